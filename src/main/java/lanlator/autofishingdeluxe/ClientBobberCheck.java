/*
 * Looks up the local player's fishing bobber: get gives null without a player or bobber, and
 * exists also rejects one marked removed.
 */
package lanlator.autofishingdeluxe;

import net.minecraft.class_1536;
import net.minecraft.class_310;

/** The player's own fishing bobber. */
public class ClientBobberCheck {

    public static class_1536 get() {
        var player = class_310.method_1551().field_1724;
        return player == null ? null : player.field_7513;
    }

    public static boolean exists() {
        class_1536 hook = get();
        return hook != null && !hook.method_31481();
    }
}
