package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * Stand-in for the messaging SDK's answer to a load of earlier messages; a failure hands over what was buffered.
 */
public abstract class AIMMsgListPreviousMsgsListener {
    public abstract void OnSuccess(ArrayList<AIMMessage> messages, boolean hasMore);

    public abstract void OnFailure(ArrayList<ArrayList<AIMMessage>> buffer, AIMError error);
}
