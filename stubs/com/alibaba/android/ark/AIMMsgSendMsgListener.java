package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's answer to a message send, with its progress.
 */
public abstract class AIMMsgSendMsgListener {
    public abstract void OnSuccess(AIMMessage message);

    public abstract void OnProgress(double progress);

    public abstract void OnFailure(AIMError error);
}
