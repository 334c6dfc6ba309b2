/*
 * Starts the share result activity with intents carrying a response code and error text, then
 * checks which toast it shows and that it is finishing after each one.
 */
package net.ixtalor.app.kmdcp.ddshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DDShareActivityTest {

  private static Activity start(Intent intent) {
    return Robolectric.buildActivity(DDShareActivity.class, intent).setup().get();
  }

  /**
   * Builds an intent carrying only the response extras; err may be null, as the success and cancel
   * cases pass it.
   */
  private static Intent resp(int code, String err) {
    return new Intent().putExtra(BaseResp.EXTRA_ERR_CODE, code)
        .putExtra(BaseResp.EXTRA_ERR_STR, err);
  }

  @Test
  public void successfulShareToastsAndFinishes() {
    Activity screen = start(resp(BaseResp.ERR_OK, null));
    assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void cancelledAndFailedSharesToastTheirOutcome() {
    assertTrue(start(resp(BaseResp.ERR_USER_CANCEL, null)).isFinishing());
    assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
    // An unlisted code such as -1 is expected to count as a failure whose toast appends the error
    // text to the failure prefix.
    assertTrue(start(resp(-1, "网络错误")).isFinishing());
    assertEquals("分享失败：网络错误", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void intentWithoutResponseFinishesSilently() {
    assertTrue(start(new Intent()).isFinishing());
    // A request transaction extra with no response code is expected to finish without any toast,
    // just like an empty intent.
    assertTrue(start(new Intent().putExtra(BaseReq.EXTRA_TRANSACTION, "t")).isFinishing());
    assertNull(ShadowToast.getTextOfLatestToast());
  }

}
