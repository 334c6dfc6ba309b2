/*
 * Checks how MsgEventDispatcher routes message service events to per-conversation listeners and to
 * listeners for all messages, and when it attaches its own listeners to the message service. setUp
 * clears the dispatcher and the known conversations, installs the test's services on ImManager and
 * sets the self uid to me. Each test then fires events by calling the listeners that the
 * dispatcher added to the service. The Rec log writes each event as its kind followed by
 * localId/bizType for each message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgService;
import com.alibaba.android.ark.AIMNewMessage;
import com.alibaba.android.ark.AIMUserId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgEventDispatcherTest {
    static class Rec implements ConvListener, MsgListener {
        final List<String> log = new ArrayList<>();

        void rec(String kind, List<MessageItem> items) {
            StringBuilder b = new StringBuilder(kind);
            for (MessageItem m : items) {
                b.append(' ').append(m.localId).append('/').append(m.bizType);
            }
            log.add(b.toString());
        }

        public void onAdded(List<MessageItem> m) { rec("added", m); }
        public void onRemoved(List<MessageItem> m) { rec("removed", m); }
        public void onChanged(List<MessageItem> m) { rec("changed", m); }
        public void onRecalled(List<MessageItem> m) { rec("recalled", m); }
        public void onMediaProgress(MediaProgress p) { log.add("progress"); }
    }

    /**
     * The dispatcher is a shared instance, so setUp must clear it before each test.
     */
    private final MsgEventDispatcher dispatcher = MsgEventDispatcher.getInstance();
    private final AIMMsgService msgService = new AIMMsgService();
    private final AIMConvService convService = new AIMConvService();

    @Before
    public void setUp() {
        dispatcher.clearAll();
        ImManager im = ImManager.getInstance();
        im.conversations.clear();
        im.services.msgService = msgService;
        im.services.convService = convService;
        ImUser.selfUid = "me";
    }

    /**
     * The remote id is m plus the local id, which the id-map asserts rely on.
     */
    static AIMMessage msg(String cid, String localId, String uid) {
        AIMMessage m = new AIMMessage();
        m.cid = cid;
        m.localid = localId;
        m.mid = "m" + localId;
        m.sender = new AIMUserId();
        m.sender.uid = uid;
        return m;
    }

    private static ArrayList<AIMMessage> list(AIMMessage... m) {
        return new ArrayList<>(Arrays.asList(m));
    }

    @Test
    public void addedMessagesReachTheirConversationAndOthersMessagesReachMsgListeners() {
        // c1 is known to ImManager with the biz type known, c3 exists only in the conversation
        // service, and c4 is in neither.
        ImManager.getInstance().conversations.put("c1", new ConvInfo("known"));
        AIMConversation c3 = new AIMConversation();
        c3.cid = "c3";
        c3.bizType = "fetched";
        convService.conversations.put("c3", c3);
        Rec conv1 = new Rec();
        Rec conv2 = new Rec();
        Rec all = new Rec();
        dispatcher.addConvListener("c1", conv1);
        dispatcher.addConvListener("c2", conv2);
        dispatcher.addMsgListener(all);

        ArrayList<AIMNewMessage> added = new ArrayList<>();
        for (AIMMessage m : list(msg("c1", "1", "me"), msg("c1", "2", "you"),
                msg("c3", "3", "you"), msg("c4", "4", "you"))) {
            AIMNewMessage n = new AIMNewMessage();
            n.msg = m;
            added.add(n);
        }
        // The first listener the dispatcher added to the message service receives the added
        // messages.
        msgService.msgListeners.get(0).OnAddedMessages(added);

        // Conversation listeners get every message of their conversation with bizType null. The
        // all-messages listener gets only messages from other senders, each in its own call, with
        // bizType taken from ImManager or fetched from the service. The c4 message reaches no
        // listener but still records its remote id.
        assertEquals(Arrays.asList("added 1/null 2/null"), conv1.log);
        assertTrue(conv2.log.isEmpty());
        assertEquals(Arrays.asList("added 2/known", "added 3/fetched"), all.log);
        assertEquals("m4", dispatcher.localToRemoteIds.get("4"));
    }

    @Test
    public void recallIsAChangeForConversationsAndRemovalReachesOnlyThem() {
        ImManager.getInstance().conversations.put("c1", new ConvInfo("known"));
        Rec conv = new Rec();
        Rec all = new Rec();
        dispatcher.addConvListener("c1", conv);
        dispatcher.addMsgListener(all);

        // A recall reaches conversation listeners as a change but reaches the all-messages
        // listener as a recall; a removal reaches only the conversation listener.
        msgService.changeListeners.get(0).OnMsgRecalled(list(msg("c1", "1", "me")));
        msgService.msgListeners.get(0).OnRemovedMessages(list(msg("c1", "2", "you")));

        assertEquals(Arrays.asList("changed 1/null", "removed 2/null"), conv.log);
        assertEquals(Arrays.asList("recalled 1/known"), all.log);
    }

    @Test
    public void aimListenersAttachedOnlyWhileAListenerExists() {
        Rec conv = new Rec();
        Rec all = new Rec();
        // With no message service, adding the first conversation listener cannot attach; the later
        // addMsgListener attaches once, as assertAttached(1) shows.
        ImManager.getInstance().services.msgService = null;
        dispatcher.addConvListener("c1", conv);
        ImManager.getInstance().services.msgService = msgService;
        dispatcher.addMsgListener(all);
        assertAttached(1);
        // Removing with a listener that does not match keeps c1, so the listeners stay attached
        // until the last registration goes.
        dispatcher.removeConvListenerIfMatch("c1", new Rec());
        dispatcher.removeMsgListener(all);
        assertAttached(1);
        dispatcher.removeConvListenerIfMatch("c1", conv);
        assertAttached(0);
        dispatcher.addConvListener("c1", conv);
        dispatcher.addConvListener("c2", conv);
        dispatcher.removeConvListener("c1");
        assertAttached(1);
        dispatcher.removeConvListener("c2");
        assertAttached(0);
    }

    private void assertAttached(int n) {
        assertEquals(n, msgService.msgListeners.size());
        assertEquals(n, msgService.changeListeners.size());
    }
}
