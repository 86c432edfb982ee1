/*
 * Stand-in of the WeChat SDK, which no registry serves and whose pay service can't be had here:
 * only the members that the app calls. As a billing stand-in it answers unpaid.
 */
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer: errCode 0 is done, -1 failed, -2 cancelled by the user. */
public class BaseResp {
    public int errCode;
    public String errStr;
    public String openId;
    public String transaction;
}
