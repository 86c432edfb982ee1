package tech.ixnelin.taxi.user.utils;

import android.widget.Toast;

import tech.ixnelin.taxi.user.base.App;

/**
 * One toast, made on the application's context and reused, so a new text replaces the shown one.
 */
public class ToastUtils {
    private static Toast toast;

    public static void showSingleToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
