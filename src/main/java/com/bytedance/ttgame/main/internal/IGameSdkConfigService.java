package com.bytedance.ttgame.main.internal;

public interface IGameSdkConfigService {
    String getAccessToken();

    /** The signed-in user's unique id; null or empty while no one is signed in. */
    String getUniqueId();

    String getSdkVersion();

    String getGlobalSdkVersion();
}
