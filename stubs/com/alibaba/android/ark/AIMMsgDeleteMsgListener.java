package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's answer to a message delete.
 */
public abstract class AIMMsgDeleteMsgListener {
    public abstract void OnSuccess();

    public abstract void OnFailure(AIMError error);
}
