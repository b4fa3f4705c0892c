/* Stand-in for the SDK's build flavor: the CN flavor where the host setting sdk.flavor is cn. */
package com.bytedance.ttgame.framework.module.util;

public class FlavorUtilKt {
    public static boolean isCnFlavor() {
        return "cn".equals(System.getProperty("sdk.flavor"));
    }
}
