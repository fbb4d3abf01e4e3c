/*
 * Stops auto fishing when the selected hotbar slot changes. startTracking records the slot, and
 * each checkFailsafe call compares the current slot against it, stopping fishing with a chat
 * message, push notification and sound on any change. ignoreNextSwap lets a slot change the mod
 * makes itself pass one check, after which the new slot is adopted.
 */
package lanlator.autofishingdeluxe;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import lanlator.autofishingdeluxe.mixin.PlayerInventoryAccessor;

public class ItemSwapFailsafe {
    private static final class_310 client = class_310.method_1551();
    private static int trackedSlot = -1;
    private static boolean isTracking = false;
    private static boolean ignoreNextSwap = false;

    public static void startTracking() {
        if (client.field_1724 == null) return;
        PlayerInventoryAccessor accessor = (PlayerInventoryAccessor) client.field_1724.method_31548();
        // The slot is read through the mixin accessor on the inventory.
        trackedSlot = accessor.getSelectedSlot();
        isTracking = true;
    }

    public static void stopTracking() {
        isTracking = false;
        trackedSlot = -1;
    }

    public static void checkFailsafe() {
        // With the offhand rod swapper on, this check is skipped entirely.
        if (AutoFishingConfig.offhandRodSwapper) return;
        AutoFishingHandler handler = AutoFishingDeluxe.getHandler();
        // Nothing is checked unless tracking has started, the option is enabled and a player
        // exists.
        if (!isTracking || handler == null || !handler.getConfig().itemSwapFailsafeEnabled || client.field_1724 == null) return;

        PlayerInventoryAccessor accessor = (PlayerInventoryAccessor) client.field_1724.method_31548();
        // The flag is used up on the next check whether or not the slot actually changed.
        if (ignoreNextSwap) {
            ignoreNextSwap = false;
            // Always update trackedSlot to the actual selected slot
            trackedSlot = accessor.getSelectedSlot();
            return;
        }
        // Any difference triggers; trackedSlot is not updated here, so later calls keep comparing
        // against the same slot.
        if (accessor.getSelectedSlot() != trackedSlot) {
            trigger(handler);
        }
    }

    private static void trigger(AutoFishingHandler handler) {
        // The handler is stopped before the message, notification and sound are sent.
        handler.stopAutoFishing();
        handler.sendChatMessage(class_2561.method_43470("Stopped due to Item Swap!").method_27692(class_124.field_1061));
        PushNotifications.addNotification(class_2561.method_43470("AutoFishingDeluxe"), class_2561.method_43470("Stopped due to Item Swap!"));
        handler.playStopAlertSound();
    }

    // Call this to skip the next swap check
    public static void ignoreNextSwap() {
        // Takes effect at the next checkFailsafe call, which adopts whatever slot is selected
        // then.
        ignoreNextSwap = true;
    }
}
