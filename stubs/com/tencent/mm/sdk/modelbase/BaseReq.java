/*
 * Stand-in of the WeChat SDK, which no registry serves and whose pay service can't be had here:
 * only the members that the app calls. As a billing stand-in it answers unpaid.
 */
package com.tencent.mm.sdk.modelbase;

/** A request from WeChat. */
public abstract class BaseReq {
}
