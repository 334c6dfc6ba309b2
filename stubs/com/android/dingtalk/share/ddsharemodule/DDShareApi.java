package com.android.dingtalk.share.ddsharemodule;

import android.content.Intent;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

/**
 * Stand-in for the share SDK's API object: reads the request or the response that an intent from
 * the share app carries, and hands it to a handler.
 */
public class DDShareApi {
    public final String appId;

    public DDShareApi(String appId) {
        this.appId = appId;
    }

    /**
     * @return false when the intent carries neither a request nor a response
     */
    public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        if (extras.containsKey(BaseResp.EXTRA_ERR_CODE)) {
            BaseResp resp = new BaseResp();
            resp.errCode = extras.getInt(BaseResp.EXTRA_ERR_CODE);
            resp.errStr = extras.getString(BaseResp.EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }
        if (extras.containsKey(BaseReq.EXTRA_TRANSACTION)) {
            BaseReq req = new BaseReq();
            req.transaction = extras.getString(BaseReq.EXTRA_TRANSACTION);
            handler.onReq(req);
            return true;
        }
        return false;
    }
}
