package g.optional.rn;

/** The game's current server and role, which the game sets. */
public class GameRole {
    public static String serverId;
    public static String roleId;
    public static String roleName;
}
