package net.ixtalor.app.kmdcp;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the classes whose callers hand them none.
 */
public final class App extends Application {

  private static Context context;

  @Override
  public final void onCreate() {
    super.onCreate();
    // context() returns null until this has run.
    context = getApplicationContext();
  }

  public static Context context() {
    return context;
  }

}
