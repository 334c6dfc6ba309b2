package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's conversation: its id and business type.
 */
public class AIMConversation {
    public String cid;
    public String bizType;

    public String getBizType() {
        return bizType;
    }
}
