package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's message: the fields that the project reads.
 */
public class AIMMessage {
    public String cid;
    public String localid;
    public String mid;
    public AIMUserId sender;
    public AIMMsgContent content;

    public String getCid() {
        return cid;
    }
}
