/* Stand-in for React Native's bridge, the host: only what this module calls. */
package com.facebook.react.bridge;

import android.util.Log;

public class CatalystInstance {
    public void showDebugOption() {
        Log.i("ReactNative", "the debug menu was asked for");
    }
}
