/*
 * Feeds success and failure events straight into the messaging listener adapters and records, in
 * one string log, what each passes on to the app callbacks. It covers the send, resend and local
 * extension adapters, the offset rule and id map of the previous-messages loader, the delete
 * adapter that waits for a local delete, and the audio content JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgAudioContent;
import com.alibaba.android.ark.AIMMsgContent;
import com.alibaba.android.ark.AIMMsgDeleteLocalMsgListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImListenersTest {
    /**
     * One recorder serves all three callback types, so a single log shows the order of calls
     * across them.
     */
    static class Rec implements OperationCallback, SendCallback, MsgListCallback {
        final List<String> log = new ArrayList<>();

        public void onSuccess() { log.add("ok"); }
        public void onSuccess(MessageItem m) { log.add("ok " + m.localId); }
        public void onSuccess(List<MessageItem> m, boolean more) {
            log.add("ok " + m.get(0).localId + " " + more);
        }
        public void onFailure(ImException e) { log.add("fail " + e.code + " " + e.getMessage()); }
    }

    /**
     * Failures are expected to pass on this code and message, logged as fail 7 bad.
     */
    private static final AIMError ERR = new AIMError(7, "bad");

    @Test
    public void sendResendAndLocalExtensionReportSuccessAndFailure() {
        AIMMessage m = MsgEventDispatcherTest.msg("c", "1", "me");
        Rec rec = new Rec();
        SendListener send = new SendListener(rec);
        send.OnSuccess(m);
        send.OnFailure(ERR);
        ResendListener resend = new ResendListener(rec);
        resend.OnSuccess(m);
        resend.OnFailure(ERR);
        LocalExtListener ext = new LocalExtListener(rec);
        ext.OnSuccess();
        ext.OnFailure(ERR);
        assertEquals(Arrays.asList("ok 1", "fail 7 bad", "ok 1", "fail 7 bad", "ok", "fail 7 bad"),
                rec.log);
    }

    @Test
    public void previousMessagesLoadReportsBufferedPageOnlyWithOffsetMinusOne() {
        ConcurrentHashMap<String, String> ids = new ConcurrentHashMap<>();
        Rec rec = new Rec();
        // The loader writes each loaded message's local-to-remote id into ids, which the asserts
        // check for both messages.
        LocalMsgsLoadListener load = new LocalMsgsLoadListener(ids, rec);
        ArrayList<ArrayList<AIMMessage>> buffer = new ArrayList<>();
        buffer.add(new ArrayList<>(Arrays.asList(MsgEventDispatcherTest.msg("c", "2", "me"))));

        load.OnSuccess(new ArrayList<>(Arrays.asList(MsgEventDispatcherTest.msg("c", "1", "me"))), false);
        load.OnFailure(buffer, ERR);
        // A failure passes its buffered page on as a success with more set only when offset is -1;
        // with the default offset, or with an empty buffered page, it reports the failure.
        load.offset = -1;
        load.OnFailure(buffer, ERR);
        load.OnFailure(new ArrayList<>(Arrays.asList(new ArrayList<AIMMessage>())), ERR);

        assertEquals(Arrays.asList("ok 1 false", "fail 7 bad", "ok 2 true", "fail 7 bad"), rec.log);
        assertEquals("m1", ids.get("1"));
        assertEquals("m2", ids.get("2"));
    }

    @Test
    public void deleteWaitingForLocalDeleteReportsOnce() {
        Rec rec = new Rec();
        MsgDeleteListener del = new MsgDeleteListener(rec);
        AIMMsgDeleteLocalMsgListener local = del.newLocalDeleteListener();
        // The callback hears once, after both the remote and the local delete have reported, in
        // either order; a second local success adds nothing, and a local failure turns the pair
        // into one failure.
        del.OnSuccess();
        assertEquals(0, rec.log.size());
        local.OnSuccess();
        local.OnSuccess();

        MsgDeleteListener del2 = new MsgDeleteListener(rec);
        AIMMsgDeleteLocalMsgListener local2 = del2.newLocalDeleteListener();
        local2.OnSuccess();
        assertEquals(1, rec.log.size());
        del2.OnSuccess();

        MsgDeleteListener del3 = new MsgDeleteListener(rec);
        del3.newLocalDeleteListener().OnFailure(ERR);
        del3.OnSuccess();
        assertEquals(Arrays.asList("ok", "ok", "fail 7 bad"), rec.log);
    }

    @Test
    public void audioJsonPrefixesUrlAndOmitsAnEmptyOne() throws Exception {
        AIMMessage m = MsgEventDispatcherTest.msg("c", "1", "me");
        m.content = new AIMMsgContent();
        m.content.audioContent = new AIMMsgAudioContent();
        m.content.audioContent.url = "a.amr";
        m.content.audioContent.duration = 3;
        // The audio JSON prefixes the url with im_ and leaves the url key out when the url is
        // empty.
        JSONObject json = new MessageItem(m).content.toJson();
        assertEquals("im_a.amr", json.getString("url"));
        assertEquals(3, json.getLong("duration"));
        assertEquals("CONTENT_TYPE_AUDIO", json.getString("contentType"));
        m.content.audioContent.url = "";
        assertFalse(new MessageItem(m).content.toJson().has("url"));
    }
}
