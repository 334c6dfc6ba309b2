package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's error: a code and the reason.
 */
public class AIMError {
    public int code;
    public String reason;

    public AIMError(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "AIMError{code=" + code + ", reason=" + reason + "}";
    }
}
