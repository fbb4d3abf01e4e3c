package lanlator.autofishingdeluxe;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Edge-triggered: acts only when the inventory goes from not full to full, so a full inventory
 * that stays full fires once.
 */
public class Failsafe_InventoryFull {
    private static final class_310 client = class_310.method_1551();
    private static boolean wasFull = false;
    private static boolean wasMacroRunning = false;
    private static boolean prevFishingActive = false;
    private static int rearmCooldown = 0; // ticks to skip edge detection after re-arm

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(tickClient -> {
            AutoFishingHandler handler = AutoFishingHandler.getInstance();
            if (handler == null || client.field_1724 == null) return;

            boolean fishingActive = handler.isFishingActive();
            // Rising edge of fishingActive: clears any stale full state and starts a grace period.
            if (!prevFishingActive && fishingActive) {
                // Fresh start: reset full detection to avoid stale state
                wasFull = false;
                rearmCooldown = 20; // ~1s grace after re-arm
            }
            // Updated before the early return below, so the next start is still seen as an edge.
            prevFishingActive = fishingActive;
            if (!fishingActive) return;

            if (!handler.getConfig().inventoryFullFailsafeEnabled) return;

            boolean macroRunning = FailsafeMacro.isRunning();
            if (wasMacroRunning && !macroRunning) {
                // Macro just finished; clear previous full so it can retrigger later
                wasFull = false;
                rearmCooldown = 40; // ~2s grace to avoid immediate retrigger
            }
            // Updated before the macroRunning return, so the macro's finish is seen as an edge.
            wasMacroRunning = macroRunning;
            if (macroRunning) return; // don't evaluate or arm while the macro is active

            // Skip edge trigger briefly after re-arm
            if (rearmCooldown > 0) {
                rearmCooldown--;
                // An inventory that is still full when the grace period ends does not count as a
                // new edge and will not retrigger.
                wasFull = isInventoryFull(); // keep state fresh
                return;
            }

            boolean isFull = isInventoryFull();

            // Edge-trigger: full → trigger failsafe or macro
            if (isFull && !wasFull) {
                if (FailsafeMacro.isEnabled()) {
                    boolean consumed = FailsafeMacro.onInventoryFullTriggered(handler);
                    // False only when the macro is disabled by the time it is called; fall back to
                    // the normal failsafe.
                    if (!consumed) {
                        handler.triggerFailsafe("Inventory Full");
                        PushNotifications.addNotification(class_2561.method_43470("AutoFishingDeluxe"), class_2561.method_43470("Stopped! Full Inventory"));
                    }
                } else {
                    handler.triggerFailsafe("Inventory Full");
                    PushNotifications.addNotification(class_2561.method_43470("AutoFishingDeluxe"), class_2561.method_43470("Stopped! Full Inventory"));
                }
            }

            wasFull = isFull;
        });
    }

    private static boolean isInventoryFull() {
        // Slots 0–35 (hotbar + main inventory)
        for (int i = 0; i < 36; i++) {
            // field_1724 is non-null here because the tick handler returns early when it is null.
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (stack.method_7960()) return false;
        }
        return true;
    }
}
