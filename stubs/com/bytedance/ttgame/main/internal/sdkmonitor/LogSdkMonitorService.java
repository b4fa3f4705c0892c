/* Stand-in for the SDK's monitor, which the SDK that loads this module hands in: it logs each event. */
package com.bytedance.ttgame.main.internal.sdkmonitor;

import android.util.Log;

import org.json.JSONObject;

public class LogSdkMonitorService implements ISdkMonitorLogService {
    @Override
    public void monitorEvent(String logType, JSONObject metric, JSONObject category, JSONObject extra) {
        Log.i("SdkMonitor", logType + " metric:" + metric + " category:" + category + " extra:" + extra);
    }
}
