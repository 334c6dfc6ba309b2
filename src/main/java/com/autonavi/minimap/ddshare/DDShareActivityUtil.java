package com.autonavi.minimap.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.android.dingtalk.share.ddsharemodule.DDShareApi;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

import net.ixtalor.app.kmdcp.R;

import java.util.HashMap;

/**
 * What the share callback screen does: it tells the user the outcome of a share and closes.
 */
public final class DDShareActivityUtil {

  /**
   * Holds each screen's api from onCreate until finish removes it. A screen that never calls
   * finish stays in the map.
   */
  private static final HashMap<Activity, DDShareApi> apis = new HashMap<Activity, DDShareApi>();

  private DDShareActivityUtil() {
  }

  public static void onCreate(Bundle bundle, Activity activity, IDDAPIEventHandler handler) {
    DDShareApi api = new DDShareApi(activity.getString(R.string.ddshare_app_id));
    apis.put(activity, api);
    // An intent that the share api does not handle leaves nothing to show, so the screen closes at
    // once.
    if (!api.handleIntent(activity.getIntent(), handler)) {
      activity.finish();
    }
  }

  /**
   * Any code other than OK and user cancel counts as a failure, and the toast shows the response's
   * own error text.
   */
  public static void onResp(BaseResp resp, Activity activity) {
    String text;
    switch (resp.errCode) {
      case BaseResp.ERR_OK:
        text = "分享成功";
        break;
      case BaseResp.ERR_USER_CANCEL:
        text = "分享已取消";
        break;
      default:
        text = "分享失败：" + resp.errStr;
    }
    // The application context, since the toast outlives this screen.
    Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    activity.finish();
  }

  /**
   * This app answers no request from the share app.
   */
  public static void onReq(BaseReq req, Activity activity) {
    activity.finish();
  }

  /**
   * Drops the api kept for this screen; call it as the screen finishes.
   */
  public static void finish(Activity activity) {
    apis.remove(activity);
  }

  /**
   * This pass-through screen shows no panel menu.
   */
  public static boolean onCreatePanelMenu(int featureId, Menu menu) {
    return false;
  }

}
