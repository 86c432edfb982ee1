package tech.ixnelin.taxi.user.bean.support;

/**
 * The rider confirmed cancelling the order.
 */
public class CancelOrderEvent {
}
