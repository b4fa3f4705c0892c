/*
 * Gives this module's fixed version, 1.0.0, through a single eagerly created instance.
 */
package g.optional.rn;

public class ModuleInfo {
    private static final String VERSION = "1.0.0";
    private static final ModuleInfo INSTANCE = new ModuleInfo();

    public static ModuleInfo getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return VERSION;
    }
}
