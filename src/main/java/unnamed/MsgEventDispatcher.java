/*
 * Listens to the AIM message service and fans events out to per-conversation ConvListeners, held
 * weakly by cid, and to global MsgListeners. The AIM listeners stay attached only while a
 * subscriber exists: each add calls register, each removal calls unregister, and the registered
 * flag guards both. Added, removed and changed batches are grouped by cid for conversation
 * listeners, and their local-to-remote id pairs are recorded. Added messages from other users, and
 * all recalled messages, also go to MsgListeners once each conversation's biz type is found
 * locally or fetched from the conversation service.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMConvGetConvListener;
import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgChangeListener;
import com.alibaba.android.ark.AIMMsgListener;
import com.alibaba.android.ark.AIMMsgSendMediaProgress;
import com.alibaba.android.ark.AIMMsgService;
import com.alibaba.android.ark.AIMNewMessage;
import com.alibaba.android.ark.AIMUserId;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This class is responsible for listening Message event changes and dispatching.
 */
public class MsgEventDispatcher {
    /**
     * RECALL is used only for MsgListeners; conversation listeners see a recall as CHANGE.
     */
    private static final int AIMMsgOperType_ADD = 1;
    private static final int AIMMsgOperType_RM = 2;
    private static final int AIMMsgOperType_CHANGE = 3;
    private static final int AIMMsgOperType_RECALL = 11;

    private static volatile MsgEventDispatcher sInstance;

    // msg listeners
    private ConcurrentHashMap<String, WeakReference<ConvListener>> convListeners = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so AIM callback threads can iterate it while add and remove run under this
     * object's lock.
     */
    private CopyOnWriteArraySet<MsgListener> msgListeners = new CopyOnWriteArraySet<>();

    /**
     * Whether msgListener and msgChangeListener are attached to the AIM service; touched only
     * inside synchronized methods.
     */
    private boolean registered = false;

    /**
     * Maps localid to mid for every message that passes through dispatchToConvListeners; this
     * class clears it only in clearAll.
     */
    public ConcurrentHashMap<String, String> localToRemoteIds = new ConcurrentHashMap<>();

    public static MsgEventDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (MsgEventDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new MsgEventDispatcher();
                }
            }
        }

        return sInstance;
    }

    public final synchronized void addConvListener(String cid, ConvListener listener) {
        if (listener != null) {
            // A second listener for the same cid replaces the first. Only a weak reference is
            // kept, so a listener no longer held elsewhere drops out and is pruned on the next
            // event for that cid.
            convListeners.put(cid, new WeakReference<>(listener));
            register();
        }
    }

    public final synchronized void removeConvListener(String cid) {
        convListeners.remove(cid);
        unregister();
    }

    public final synchronized void removeConvListenerIfMatch(String cid, ConvListener convListener) {
        if (convListener != null) {
            WeakReference<ConvListener> convListenerRef = convListeners.get(cid);
            // Removes the entry only when it is this very instance, so a stale owner cannot remove
            // a newer listener for the same cid.
            if ((null == convListenerRef ? null : convListenerRef.get()) == convListener) {
                convListeners.remove(cid);
                unregister();
            }
        }
    }


    public final synchronized void addMsgListener(MsgListener listener) {
        if (null != listener) {
            msgListeners.add(listener);
            register();
        }
    }

    public final synchronized void removeMsgListener(MsgListener listener) {
        if (null != listener) {
            msgListeners.remove(listener);
            unregister();
        }
    }

    public final synchronized void clearAll() {
        localToRemoteIds.clear();

        convListeners.clear();
        msgListeners.clear();
        unregister();
    }

    public final synchronized void ensureRegistered() {
        register();
    }

    private synchronized void register() {
        // If msgService is null, registered stays false, so a later add or ensureRegistered can
        // try again.
        if (!convListeners.isEmpty() || !msgListeners.isEmpty()) {
            if (!registered) {
                AIMMsgService aimMsgService = ImManager.getInstance().services.msgService;
                if (aimMsgService != null) {
                    registered = true;

                    aimMsgService.AddMsgListener(msgListener);
                    aimMsgService.AddMsgChangeListener(msgChangeListener);
                } else {
                    ImLogger.log("AIMMsgEventDispatcher", "registerAIMListener error: aimMsgService is null.", "e");
                }
            }
        }
    }

    private synchronized void unregister() {
        // Collected but unpruned weak entries still count as subscribers here, which keeps the AIM
        // listeners attached.
        if (convListeners.isEmpty() && msgListeners.isEmpty()) {
            if (registered) {
                // Cleared before the service lookup, so a null service still leaves the flag false
                // for the next register.
                registered = false;

                AIMMsgService aimMsgService = ImManager.getInstance().services.msgService;
                if (aimMsgService != null) {
                    aimMsgService.RemoveMsgListener(msgListener);
                    aimMsgService.RemoveMsgChangeListener(msgChangeListener);
                }

            }
        }
    }

    // listen for message event of AIM, and dispatch it to conversations
    private AIMMsgListener msgListener = new AIMMsgListener() {
        @Override
        public void OnAddedMessages(ArrayList<AIMNewMessage> messages) {
            // New messages are unwrapped to their AIMMessage; conversation listeners get all of
            // them, and MsgListeners only those from other users.
            ArrayList<AIMMessage> list = new ArrayList<>();
            if (messages != null && !messages.isEmpty()) {
                for (AIMNewMessage newMessage: messages) {
                    list.add(newMessage.msg);
                }
            }

            dispatchToConvListeners(list, AIMMsgOperType_ADD);

            // Runs after the conversation dispatch, so the id map already holds these messages'
            // pairs when MsgListeners hear of them.
            dispatchReceived(MsgEventDispatcher.this, list);
        }

        @Override
        public void OnStoredMessages(ArrayList<AIMMessage> messages) {
        }

        @Override
        public void OnRemovedMessages(ArrayList<AIMMessage> messages) {
            // Removals reach conversation listeners only; MsgListeners get no removal events.
            dispatchToConvListeners(messages, AIMMsgOperType_RM);
        }
    };

    // listen for message change events of AIM, and dispatch them to conversations
    private AIMMsgChangeListener msgChangeListener = new AIMMsgChangeListener() {
        @Override
        public void OnMsgRecalled(ArrayList<AIMMessage> messages) {
            // Conversation listeners see a recall as a change, while MsgListeners see it as a
            // recall, including recalls of the user's own messages.
            dispatchToConvListeners(messages, AIMMsgOperType_CHANGE);
            dispatch(AIMMsgOperType_RECALL, messages);
        }

        @Override
        public void OnMsgStatusChanged(ArrayList<AIMMessage> messages) {
            dispatchToConvListeners(messages, AIMMsgOperType_CHANGE);
        }

        @Override
        public void OnMsgUnreadCountChanged(ArrayList<AIMMessage> messages) {
            dispatchToConvListeners(messages, AIMMsgOperType_CHANGE);
        }

        @Override
        public void OnMsgReadStatusChanged(ArrayList<AIMMessage> messages) {
            dispatchToConvListeners(messages, AIMMsgOperType_CHANGE);
        }

        @Override
        public void OnMsgExtensionChanged(ArrayList<AIMMessage> messages) {
            dispatchToConvListeners(messages, AIMMsgOperType_CHANGE);
        }

        @Override
        public void OnMsgUserExtensionChanged(ArrayList<AIMMessage> messages) {
            dispatchToConvListeners(messages, AIMMsgOperType_CHANGE);
        }

        @Override
        public void OnMsgLocalExtensionChanged(ArrayList<AIMMessage> messages) {
            dispatchToConvListeners(messages, AIMMsgOperType_CHANGE);
        }

        @Override
        public void OnMsgSendMediaProgressChanged(AIMMsgSendMediaProgress progress) {
            if (progress == null || TextUtils.isEmpty(progress.cid)) {
                return;
            }

            // Runs on an AIM thread without this object's lock; the map is concurrent, and a prune
            // removes only the collected entry, not a newer listener for the same cid.
            WeakReference<ConvListener> convListenerRef = convListeners.get(progress.cid);

            if (convListenerRef != null) {
                ConvListener convListener = convListenerRef.get();
                if (convListener == null) {
                    convListeners.remove(progress.cid, convListenerRef);
                } else {
                    convListener.onMediaProgress(new MediaProgress(progress));
                }
            }
        }
    };

    /**
     * Splits the batch by whether ImManager already knows each conversation. Known ones get the
     * stored bizType and are sent at once. The rest wait for GetConversations and are sent in a
     * second, later call, so one batch can reach MsgListeners as two lists.
     */
    private void dispatch(int operType, ArrayList<AIMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }

        List<MessageItem> knownList = null;
        List<AIMMessage> unknownList = null;
        // for unknown conv cid
        Set<String> unknownCids = null;

        IdCollector collector = new IdCollector();
        for (AIMMessage message : messages) {
            ConvInfo convInfo = ImManager.getInstance().getConvInfo(message.cid);
            if (convInfo != null) {
                if (knownList == null) {
                    knownList = new ArrayList<>();
                }
                MessageItem messageItem = new MessageItem(message);
                messageItem.bizType = convInfo.bizType;

                knownList.add(messageItem);
                collector.add(messageItem.localId);
            } else {
                if (unknownList == null) {
                    unknownList = new ArrayList<>();
                }
                unknownList.add(message);

                if (unknownCids == null) {
                    unknownCids = new HashSet<>();
                }
                unknownCids.add(message.cid);
            }
        }
        dispatchToListeners(operType, knownList);

        // conversations not known locally are fetched first to resolve their biz type
        if (unknownList != null && !unknownList.isEmpty() &&
                unknownCids != null && !unknownCids.isEmpty()) {
            // When convService is null, messages of unknown conversations are not delivered; a
            // failed fetch only logs.
            AIMConvService convService = ImManager.getInstance().services.convService;
            if (null != convService) {
                final List<AIMMessage> list = unknownList;
                convService.GetConversations(new ArrayList<>(unknownCids), new AIMConvGetConvListener() {
                    @Override
                    public void OnSuccess(ArrayList<AIMConversation> convs) {
                        List<MessageItem> list1 = new ArrayList<MessageItem>();
                        IdCollector collector1 = new IdCollector();

                        // Messages are matched to fetched conversations by cid. A message whose
                        // conversation is not returned is left out, and a cid that appears twice
                        // in convs yields the message twice.
                        for (AIMMessage message : list) {
                            for (AIMConversation conversation: convs) {
                                if (message.cid.equals(conversation.cid)) {
                                    MessageItem messageItem = new MessageItem(message);
                                    messageItem.bizType = conversation.getBizType();

                                    list1.add(messageItem);
                                    collector1.add(messageItem.localId);
                                }
                            }
                        }

                        dispatchToListeners(operType, list1);
                    }

                    @Override
                    public void OnFailure(AIMError error) {
                        ImLogger.log("AIMMsgEventDispatcher", "handleWithoutBizTypeMessageList fail: " + error.toString(), "e");
                    }
                });
            }
        }
    }

    private void dispatchToConvListeners(ArrayList<AIMMessage> messages, int operType) {
        if (null != messages) {
            IdCollector collector = new IdCollector();
            // Each conversation listener is called once per batch with only its own messages, in
            // arrival order; cids themselves are visited in no defined order.
            HashMap<String, List<AIMMessage>> cidMessages = new HashMap<>(1);
            for (AIMMessage message: messages) {
                String cid = message.getCid();

                List<AIMMessage> cidMessageList = cidMessages.get(cid);
                if (null == cidMessageList) {
                    cidMessageList = new ArrayList<>();
                    cidMessages.put(cid, cidMessageList);
                }
                cidMessageList.add(message);

                // Recorded for every message, whether or not any listener watches its cid.
                localToRemoteIds.put(message.localid, message.mid);
                collector.add(message.localid);
            }

            if (!convListeners.isEmpty()) {
                for (Map.Entry<String, List<AIMMessage>> entry: cidMessages.entrySet()) {
                    String cid = entry.getKey();
                    WeakReference<ConvListener> convListenerRef = convListeners.get(cid);
                    if (convListenerRef != null) {
                        ConvListener convListener = convListenerRef.get();
                        if (convListener != null) {
                            List<AIMMessage> msgs = entry.getValue();
                            if (msgs != null && !msgs.isEmpty()) {
                                // Conversion happens only for cids with a live listener.
                                List<MessageItem> msgItems = MessageConverter.convert(msgs);
                                switch (operType) {
                                    case AIMMsgOperType_ADD:
                                        convListener.onAdded(msgItems);
                                        break;

                                    case AIMMsgOperType_RM:
                                        convListener.onRemoved(msgItems);
                                        break;

                                    case AIMMsgOperType_CHANGE:
                                        convListener.onChanged(msgItems);
                                        break;
                                }
                            }
                        } else {
                            // remove(key, value) prunes only this collected reference, leaving
                            // alone any newer listener registered for the cid in the meantime.
                            convListeners.remove(cid, convListenerRef);
                        }
                    }
                }
            }
        }
    }

    private void dispatchToListeners(int operType, List<MessageItem> messages) {
        // Only ADD and RECALL reach MsgListeners; any other code falls through the switch with no
        // call.
        if (null == msgListeners || null == messages || messages.isEmpty()) {
            return;
        }

        for (MsgListener listener : msgListeners) {
            if (null != listener) {
                switch (operType) {
                    case AIMMsgOperType_ADD:
                        listener.onAdded(messages);
                        break;

                    case AIMMsgOperType_RECALL:
                        listener.onRecalled(messages);
                        break;
                }
            }
        }
    }

    // dispatches only the messages that were not sent by the current user
    static void dispatchReceived(MsgEventDispatcher dispatcher, ArrayList<AIMMessage> messages) {
        // The only caller passes a freshly built list. A message counts as self-sent only when its
        // sender uid is non-empty and equals ImUser.selfUid, so messages without a sender are
        // treated as received.
        if (!messages.isEmpty()) {
            ArrayList<AIMMessage> received = new ArrayList<>();
            for (AIMMessage message : messages) {
                boolean selfSent = false;
                if (message != null) {
                    AIMUserId sender = message.sender;
                    if (sender != null) {
                        String uid = sender.uid;
                        selfSent = !TextUtils.isEmpty(uid) && uid.equals(ImUser.selfUid);
                    }
                }
                if (!selfSent) {
                    received.add(message);
                }
            }
            dispatcher.dispatch(AIMMsgOperType_ADD, received);
        }
    }
}
