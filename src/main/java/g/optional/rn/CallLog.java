/*
 * Logs each stage of a bridge call through Timber, tagged with the call's name; failures go at
 * error level, start and success at info.
 */
package g.optional.rn;

import timber.log.Timber;

/** The call log of the bridge modules. */
public class CallLog {
    public static void start(String name, String params) {
        Timber.tag(name).i("call start, params:" + params);
    }

    public static void success(String name, String params) {
        Timber.tag(name).i("call success, params:" + params);
    }

    public static void fail(String name, String params, String error) {
        Timber.tag(name).e("call failed, params:" + params + ", error:" + error);
    }
}
