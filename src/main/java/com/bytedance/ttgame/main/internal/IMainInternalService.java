/*
 * Gives the SDK's current env name and its config, including the channel op.
 */
package com.bytedance.ttgame.main.internal;

public interface IMainInternalService {
    String getEnv();

    SdkConfig getSdkConfig();
}
