package com.autonavi.minimap.ajx3;

/**
 * Stand-in for the script engine's constants: the version of a release build.
 */
public final class AjxConstant {
    public static final String AAR_VERSION = "3.2.7";

    private AjxConstant() {
    }
}
