package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * Stand-in for the messaging SDK's answer to a conversation lookup.
 */
public abstract class AIMConvGetConvListener {
    public abstract void OnSuccess(ArrayList<AIMConversation> convs);

    public abstract void OnFailure(AIMError error);
}
