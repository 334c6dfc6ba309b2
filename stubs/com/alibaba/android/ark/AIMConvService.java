package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the messaging SDK's conversation service: answers lookups from the conversations it holds.
 */
public class AIMConvService {
    public final ConcurrentHashMap<String, AIMConversation> conversations = new ConcurrentHashMap<String, AIMConversation>();

    public void GetConversations(ArrayList<String> cids, AIMConvGetConvListener listener) {
        ArrayList<AIMConversation> found = new ArrayList<AIMConversation>();
        for (String cid : cids) {
            AIMConversation conversation = conversations.get(cid);
            if (conversation != null) {
                found.add(conversation);
            }
        }
        listener.OnSuccess(found);
    }
}
