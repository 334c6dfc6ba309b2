package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's answer to a local-extension update.
 */
public abstract class AIMMsgUpdateLocalExtensionListener {
    public abstract void OnSuccess();

    public abstract void OnFailure(AIMError error);
}
