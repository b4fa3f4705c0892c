/*
 * Holds the channel op an SdkConfig is built with; it never changes afterwards and may be null.
 */
package com.bytedance.ttgame.main.internal;

public class SdkConfig {
    private final String channelOp;

    public SdkConfig(String channelOp) {
        this.channelOp = channelOp;
    }

    public String getChannelOp() {
        return channelOp;
    }
}
