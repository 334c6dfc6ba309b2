package com.android.dingtalk.share.ddsharemodule.message;

/**
 * Stand-in for the share SDK's response to a share: an error code and an error text, which an
 * intent carries under EXTRA_ERR_CODE and EXTRA_ERR_STR.
 */
public class BaseResp {
    public static final String EXTRA_ERR_CODE = "ddshare_resp_err_code";
    public static final String EXTRA_ERR_STR = "ddshare_resp_err_str";

    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String errStr;
}
