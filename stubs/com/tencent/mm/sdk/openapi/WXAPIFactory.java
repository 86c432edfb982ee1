/*
 * Stand-in of the WeChat SDK, which no registry serves and whose pay service can't be had here:
 * only the members that the app calls. As a billing stand-in it answers unpaid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    /** The stand-in API: every intent is answered with a failed payment. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp();
                resp.errCode = -1;
                resp.errStr = "unpaid: no WeChat pay service here";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
