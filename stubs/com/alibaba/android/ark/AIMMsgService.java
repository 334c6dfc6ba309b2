package com.alibaba.android.ark;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the messaging SDK's message service: keeps the listeners added, which the engine's side fires.
 */
public class AIMMsgService {
    public final CopyOnWriteArrayList<AIMMsgListener> msgListeners = new CopyOnWriteArrayList<AIMMsgListener>();
    public final CopyOnWriteArrayList<AIMMsgChangeListener> changeListeners = new CopyOnWriteArrayList<AIMMsgChangeListener>();

    public void AddMsgListener(AIMMsgListener listener) {
        msgListeners.add(listener);
    }

    public void RemoveMsgListener(AIMMsgListener listener) {
        msgListeners.remove(listener);
    }

    public void AddMsgChangeListener(AIMMsgChangeListener listener) {
        changeListeners.add(listener);
    }

    public void RemoveMsgChangeListener(AIMMsgChangeListener listener) {
        changeListeners.remove(listener);
    }
}
