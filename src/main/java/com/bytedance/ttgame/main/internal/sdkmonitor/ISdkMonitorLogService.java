/*
 * Takes one monitor event: its log type plus metric, category and extra JSON objects.
 */
package com.bytedance.ttgame.main.internal.sdkmonitor;

import org.json.JSONObject;

public interface ISdkMonitorLogService {
    void monitorEvent(String logType, JSONObject metric, JSONObject category, JSONObject extra);
}
