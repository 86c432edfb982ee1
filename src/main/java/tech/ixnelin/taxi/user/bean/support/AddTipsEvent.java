package tech.ixnelin.taxi.user.bean.support;

/**
 * A tip: type 0 carries the amount chosen on the tip wheel, type 1 (an empty price) asks for the
 * tip wheel from the order menu.
 */
public class AddTipsEvent {
    public final String price;
    public final int type;

    public AddTipsEvent(String price, int type) {
        this.price = price;
        this.type = type;
    }
}
