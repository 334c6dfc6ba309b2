/*
 * Builds audio message content from an AIM audio content by copying its local path, mime type,
 * url, media id, type and duration, and writes part of it as JSON. fillJson always writes the
 * local path and duration. It writes the url only when the url is non-empty, and then with an
 * "im_" prefix.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMMsgAudioContent;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioMessage extends MessageContent {
    public String localPath;
    public String mimeType;

    private String url;
    private String mediaId;
    public AudioType audioType = AudioType.AUDIO_TYPE_UNKNOWN;
    public long duration;

    public AudioMessage() {
    }

    public AudioMessage(AIMMsgAudioContent aimAudioContent) {
        super();
        contentType = ContentType.CONTENT_TYPE_AUDIO;
        if (aimAudioContent != null) {
            this.localPath = aimAudioContent.localPath;
            this.mimeType = aimAudioContent.mimeType;
            this.url = aimAudioContent.url;
            this.mediaId = aimAudioContent.mediaId;
            // audioType stays AUDIO_TYPE_UNKNOWN when the AIM content has no type; otherwise it is
            // mapped by its numeric value.
            if (aimAudioContent.audioType != null) {
                this.audioType = AudioType.fromValue(aimAudioContent.audioType.getValue());
            }
            this.duration = aimAudioContent.duration;
        }
    }

    @Override
    protected final void fillJson(JSONObject object) throws JSONException {
        object.put("localPath", this.localPath);
        if (!TextUtils.isEmpty(url)) {
            object.put("url", "im_"
                    + url);
        }
        object.put("duration", this.duration);
    }
}
