/*
 * Stand-in of the WeChat SDK, which no registry serves and whose pay service can't be had here:
 * only the members that the app calls. As a billing stand-in it answers unpaid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    /** Hands the answer that WeChat started the activity with to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
