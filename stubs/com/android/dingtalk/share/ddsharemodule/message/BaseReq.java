package com.android.dingtalk.share.ddsharemodule.message;

/**
 * Stand-in for the share SDK's request from the share app, which an intent carries under
 * EXTRA_TRANSACTION.
 */
public class BaseReq {
    public static final String EXTRA_TRANSACTION = "ddshare_req_transaction";

    public String transaction;
}
