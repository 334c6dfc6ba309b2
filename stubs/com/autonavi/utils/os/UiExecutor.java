package com.autonavi.utils.os;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host framework's main-thread executor: posts to the main looper.
 */
public final class UiExecutor {
    private UiExecutor() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
