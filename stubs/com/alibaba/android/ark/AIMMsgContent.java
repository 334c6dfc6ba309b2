package com.alibaba.android.ark;

/**
 * Stand-in for the messaging SDK's message content; the project reads only audio.
 */
public class AIMMsgContent {
    public AIMMsgAudioContent audioContent;
}
