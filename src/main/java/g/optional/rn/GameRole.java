package g.optional.rn;

/** The game's current server id (f), role id (g) and role name (h), which the game sets. */
public class gr {
    public static String f;
    public static String g;
    public static String h;
}
