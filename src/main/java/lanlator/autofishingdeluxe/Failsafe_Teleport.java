/*
 * Watches the player's position each tick while fishing and calls the handler's failsafe once if
 * it jumps more than one block on any axis between ticks. A -1 marker means no baseline yet, and
 * reset clears both the baseline and the one-shot latch.
 */
package lanlator.autofishingdeluxe;

import net.minecraft.class_310;
import net.minecraft.class_746;

public class Failsafe_Teleport {
    private static double lastX = -1, lastY = -1, lastZ = -1;
    private static boolean hasTriggered = false;

    public static void tick() {
        if (!AutoFishingDeluxe.getHandler().isFishingActive()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        class_746 player = client.field_1724;
        double currentX = player.method_23317();
        double currentY = player.method_23318();
        double currentZ = player.method_23321();

        // The first tick after reset only records a baseline, so it can never trigger.
        if (lastX == -1 && lastY == -1 && lastZ == -1) {
            lastX = currentX;
            lastY = currentY;
            lastZ = currentZ;
            return;
        }

        // Example: x moving from 10.0 to 11.5 differs by 1.5, which is more than 1, so it counts
        // as a teleport.
        boolean teleported = Math.abs(currentX - lastX) > 1 || Math.abs(currentY - lastY) > 1 || Math.abs(currentZ - lastZ) > 1;

        // hasTriggered keeps later jumps from firing again until reset is called.
        if (teleported && AutoFishingDeluxe.getHandler().getConfig().teleportFailsafeEnabled && !hasTriggered) {
            hasTriggered = true;
            AutoFishingDeluxe.getHandler().triggerFailsafe("Teleportation Detected");
        }

        // The baseline moves every tick, so only a jump between two consecutive ticks counts, not
        // slow drift.
        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;
    }

    public static void reset() {
        lastX = -1;
        lastY = -1;
        lastZ = -1;
        hasTriggered = false;
    }
}
