package g.optional.rn;

import timber.log.Timber;

/** The call log of the bridge modules: a call's start, its success and its failure. */
public class eo {
    public static void a(String name, String params) {
        Timber.tag(name).i("call start, params:" + params);
    }

    public static void b(String name, String params) {
        Timber.tag(name).i("call success, params:" + params);
    }

    public static void a(String name, String params, String error) {
        Timber.tag(name).e("call failed, params:" + params + ", error:" + error);
    }
}
