/*
 * Derives values the bridge hands to JS from the SDK config service and the build flavor.
 * getSecretUid hashes the signed-in id, and getServerRegion maps the flavor to a region number.
 */
package g.optional.rn;

import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SdkInfo {
    private static final int REGION_CN = 1;
    private static final int REGION_GLOBAL = 2;

    /** The SHA-256 of the unique id in hex, "" while no one is signed in. */
    public static String getSecretUid() {
        String uniqueId = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId();
        // A null or empty id both count as signed out.
        if (TextUtils.isEmpty(uniqueId)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(uniqueId.getBytes(StandardCharsets.UTF_8));
            // %064x pads leading zeros to exactly 64 hex digits, and signum 1 keeps the number
            // positive even when the first byte is 0x80 or more.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this path is not expected.
            throw new IllegalStateException(e);
        }
    }

    public static int getServerRegion() {
        // The CN flavor gives 1, and every other flavor gives 2.
        return FlavorUtilKt.isCnFlavor() ? REGION_CN : REGION_GLOBAL;
    }
}
