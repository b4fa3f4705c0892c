/* Stand-in for the device-register SDK's device id: a random UUID, made once and kept. */
package g.wrapper_applog;

import java.util.UUID;

public class z {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static String d() {
        return DEVICE_ID;
    }
}
