package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's upload progress of a message's media.
 */
public class AIMMsgSendMediaProgress {
    public String cid;
    public String localid;
    public double progress;
}
