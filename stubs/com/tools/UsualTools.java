/*
 * Replacement of com.tools.UsualTools, a helper library that no registry serves: the two members
 * that the app calls.
 */
package com.tools;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UsualTools {
    private static final String TAG = "UsualTools";

    /** Writes the message to the log. */
    public static void showPrintMsg(String msg) {
        Log.d(TAG, msg);
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
