/*
 * Checks under Robolectric that each listed screen activity starts, resumes and shows exactly one
 * FrameLayout as its content without finishing itself.
 */
package net.ixtalor.app.kmdcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  /**
   * Each entry is a package and class prefix below net.ixtalor.app.kmdcp; the test appends
   * Activity, so a0.A0 loads net.ixtalor.app.kmdcp.a0.A0Activity.
   */
  private static final String[] SCREENS = {
      "a0.A0", "a0.B1", "a0.C2", "ab26.Ab26", "ab26.Bb27", "ab26.Cb28", "b1.B1", "b1.C2", "b1.D3",
      "bb27.Bb27", "bb27.Cb28", "bb27.Db29", "c2.C2", "c2.D3", "c2.E4", "cb28.Cb28", "cb28.Db29",
      "cb28.Eb30", "d3.D3", "d3.E4", "d3.F5", "db29.Db29", "db29.Eb30", "db29.Fb31", "e4.E4",
      "e4.F5", "e4.G6"};

  @Test
  public void eachScreenResumesWithItsLayoutAsContent() throws Exception {
    for (String screen : SCREENS) {
      Class<? extends Activity> type = Class.forName("net.ixtalor.app.kmdcp." + screen + "Activity")
          .asSubclass(Activity.class);
      // setup drives create, start and resume, so the checks below see the resumed layout.
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
      Activity activity = controller.get();
      ViewGroup content = activity.findViewById(android.R.id.content);
      assertEquals(screen, 1, content.getChildCount());
      assertEquals(screen, FrameLayout.class, content.getChildAt(0).getClass());
      assertFalse(screen, activity.isFinishing());
      // Tears each screen down before the next one starts, so one activity's state does not carry
      // into the next.
      controller.pause().stop().destroy();
    }
  }

}
