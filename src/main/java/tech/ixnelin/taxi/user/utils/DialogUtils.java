/*
 * Two static helpers start UI from an activity: a confirm dialog whose only effect is an EventBus
 * post, and a dial intent.
 */
package tech.ixnelin.taxi.user.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dejingit.depaotui.user.R;

import org.greenrobot.eventbus.EventBus;

import tech.ixnelin.taxi.user.bean.support.CancelOrderEvent;

public class DialogUtils {
    /** Asks the rider to confirm; a confirmation posts CancelOrderEvent for the order screen. */
    public static void showCancelOrderDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.cancel_order_ask)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The event goes to whatever subscribers are registered on the default bus
                        // at that moment; with none registered, nothing acts on the cancel.
                        EventBus.getDefault().post(new CancelOrderEvent());
                    }
                })
                .show();
    }

    /** Opens the dialer on the number. */
    public static void takePhone(Activity activity, String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // it needs no call permission.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
