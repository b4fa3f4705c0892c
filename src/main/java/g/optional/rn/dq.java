package g.optional.rn;

public class dq {
    private static final String VERSION = "1.0.0";
    private static final dq INSTANCE = new dq();

    public static dq a() {
        return INSTANCE;
    }

    /** This React Native module's version. */
    public String c() {
        return VERSION;
    }
}
