package tech.ixnelin.taxi.user.manager;

import com.dejingit.depaotui.user.R;

import tech.ixnelin.taxi.user.base.App;
import tech.ixnelin.taxi.user.utils.ToastUtils;

/**
 * App-wide handling of the server's reply codes.
 */
public class AppManager {
    /** The code the server answers with once the rider's login has expired. */
    public static final int CODE_LOGIN_EXPIRED = 401;

    /** Tells the rider that the login has expired when the code says so; other codes pass. */
    public static void timeOut(int code) {
        if (code == CODE_LOGIN_EXPIRED) {
            ToastUtils.showSingleToast(App.getContext().getString(R.string.login_time_out));
        }
    }
}
