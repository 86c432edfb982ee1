package tech.ixnelin.taxi.user.bean.base;

/**
 * The server's reply: its code (200 when the request was done) and its message.
 */
public class BaseBean {
    public int code;
    public String msg;
}
