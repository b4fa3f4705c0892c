/*
 * Stand-in for the SDK's sign-in state, versions, env and channel op, which the SDK that loads this
 * module hands in: read from the host's settings, the sdk.* Java system properties.
 */
package com.bytedance.ttgame.main.internal;

public class HostSdkService implements IGameSdkConfigService, IMainInternalService {
    @Override
    public String getAccessToken() {
        return System.getProperty("sdk.accessToken");
    }

    @Override
    public String getUniqueId() {
        return System.getProperty("sdk.uniqueId");
    }

    @Override
    public String getSdkVersion() {
        return System.getProperty("sdk.version");
    }

    @Override
    public String getGlobalSdkVersion() {
        return System.getProperty("sdk.globalVersion");
    }

    @Override
    public String getEnv() {
        return System.getProperty("sdk.env");
    }

    @Override
    public SdkConfig getSdkConfig() {
        return new SdkConfig(System.getProperty("sdk.channelOp"));
    }
}
