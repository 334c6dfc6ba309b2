package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's answer to the local part of a message delete.
 */
public abstract class AIMMsgDeleteLocalMsgListener {
    public abstract void OnSuccess();

    public abstract void OnFailure(AIMError error);
}
