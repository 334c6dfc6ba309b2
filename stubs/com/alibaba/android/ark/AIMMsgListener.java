package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * Stand-in for the messaging SDK's listener of added, stored and removed messages.
 */
public abstract class AIMMsgListener {
    public abstract void OnAddedMessages(ArrayList<AIMNewMessage> messages);

    public abstract void OnStoredMessages(ArrayList<AIMMessage> messages);

    public abstract void OnRemovedMessages(ArrayList<AIMMessage> messages);
}
