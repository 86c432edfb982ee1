package tech.ixnelin.taxi.user.bean.support;

/**
 * WeChat reported the payment as done.
 */
public class PaySuccessEvent {
}
