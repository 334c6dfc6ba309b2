/*
 * Displays one screen: onCreate first runs the base Activity setup, then installs its own layout
 * as content.
 */
package net.ixtalor.app.kmdcp.cb28;

import android.app.Activity;
import android.os.Bundle;

import net.ixtalor.app.kmdcp.R;

public class Eb30Activity extends Activity {

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.blm_net_ixtalor_app_kmdcp_cb28_activity_eb30);
  }

}
