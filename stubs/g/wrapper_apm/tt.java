/* Stand-in for the APM SDK's monitor: it logs each event. */
package g.wrapper_apm;

import android.util.Log;

import org.json.JSONObject;

public class tt {
    public static void b(String logType, JSONObject metric, JSONObject category, JSONObject extra) {
        Log.i("Apm", logType + " metric:" + metric + " category:" + category + " extra:" + extra);
    }
}
