package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's user id, of which the project reads the uid.
 */
public class AIMUserId {
    public String uid;
}
