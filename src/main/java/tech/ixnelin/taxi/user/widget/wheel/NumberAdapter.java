package tech.ixnelin.taxi.user.widget.wheel;

import android.content.Context;

import java.util.List;

/**
 * The texts that a wheel shows, one an item.
 */
public class NumberAdapter {
    private final List<String> items;

    public NumberAdapter(Context context, List<String> items) {
        this.items = items;
    }

    String[] getItems() {
        return items.toArray(new String[0]);
    }
}
