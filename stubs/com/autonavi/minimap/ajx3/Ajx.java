package com.autonavi.minimap.ajx3;

import com.autonavi.minimap.ajx3.inspect.OnRequestOpListener;

/**
 * Stand-in for the script engine: runs no script, keeps the debug switches it is given and the
 * request listener that it would call.
 */
public final class Ajx {
    private static final Ajx instance = new Ajx();

    /** Whether the loaded engine library can be debugged; a test may set it. */
    public boolean debuggerSupported;
    public boolean debuggerWait;
    public boolean eagleEyeEnabled;
    public boolean performanceLogEnabled;
    public OnRequestOpListener requestOpListener;

    public static Ajx getInstance() {
        return instance;
    }

    public boolean isDebuggerSupported() {
        return debuggerSupported;
    }

    public void enableDebuggerWait() {
        debuggerWait = true;
    }

    public void disableDebuggerWait() {
        debuggerWait = false;
    }

    public void setEagleEyeEnable(boolean enable) {
        eagleEyeEnabled = enable;
    }

    public void setPerformanceLogEnabled(boolean enable) {
        performanceLogEnabled = enable;
    }
}
