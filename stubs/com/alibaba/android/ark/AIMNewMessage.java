package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's wrapper of a newly added message.
 */
public class AIMNewMessage {
    public AIMMessage msg;
}
