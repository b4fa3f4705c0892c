/* Stand-in for the device-register SDK's common parameters: the device's, from android.os.Build. */
package g.wrapper_device_register;

import android.os.Build;

import g.wrapper_applog.z;

import java.util.Map;

public class d {
    public static void a(Map<String, String> params, boolean encrypted) {
        params.put("device_id", z.d());
        params.put("device_platform", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_model", Build.MODEL);
        params.put("device_brand", Build.BRAND);
    }
}
