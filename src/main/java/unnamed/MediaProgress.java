/*
 * Copies the engine's upload progress into final fields, giving listeners a snapshot of cid, local
 * id and progress.
 */
package unnamed;

import com.alibaba.android.ark.AIMMsgSendMediaProgress;

/**
 * Upload progress of a message's media.
 */
public final class MediaProgress {
    public final String cid;
    public final String localId;
    public final double progress;

    MediaProgress(AIMMsgSendMediaProgress progress) {
        this.cid = progress.cid;
        this.localId = progress.localid;
        this.progress = progress.progress;
    }
}
