package com.autonavi.server.aos;

import net.ixtalor.app.kmdcp.App;
import net.ixtalor.app.kmdcp.R;

/**
 * Stand-in for the native key library: answers the app's url scheme from the string resource
 * app_scheme.
 */
public final class serverkey {
    private serverkey() {
    }

    public static String getAppScheme() {
        return App.context().getString(R.string.app_scheme);
    }
}
