package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's audio content: the fields that AudioMessage copies.
 */
public class AIMMsgAudioContent {
    public String localPath;
    public String mimeType;
    public String url;
    public String mediaId;
    public AIMMsgAudioType audioType;
    public long duration;
}
