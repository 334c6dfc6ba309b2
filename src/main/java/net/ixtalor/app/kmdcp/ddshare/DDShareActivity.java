/*
 * Receives share requests and responses as an IDDAPIEventHandler and forwards each callback, along
 * with panel menu creation, activity creation and finishing, to DDShareActivityUtil, passing this
 * activity along; it keeps no state of its own.
 */
package net.ixtalor.app.kmdcp.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.autonavi.minimap.ddshare.DDShareActivityUtil;

public class DDShareActivity extends Activity implements IDDAPIEventHandler {

  @Override
  public boolean onCreatePanelMenu(int featureId, Menu menu) {
    return DDShareActivityUtil.onCreatePanelMenu(featureId, menu);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    DDShareActivityUtil.onCreate(bundle, this, this);
  }

  @Override
  public void onReq(BaseReq req) {
    DDShareActivityUtil.onReq(req, this);
  }

  @Override
  public void onResp(BaseResp baseResp) {
    DDShareActivityUtil.onResp(baseResp, this);
  }

  @Override
  public void finish() {
    // The helper runs before super.finish(), so its work happens while the activity has not yet
    // been marked as finishing.
    DDShareActivityUtil.finish(this);
    super.finish();
  }

}
