/*
 * Defines ids for two stop-alert sounds, builds a sound event from each, and registers both pairs
 * in the game's sound registry when registerSounds runs.
 */
package lanlator.autofishingdeluxe;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class SoundInit {

    public static final class_2960 STOP_ALERT_1_ID =
            AutoFishingDeluxe.createIdentifier("stop_alert_1");
    public static final class_2960 STOP_ALERT_2_ID =
            AutoFishingDeluxe.createIdentifier("stop_alert_2");

    /**
     * Each event is built from its own id, so the event and its registry entry share one key.
     */
    public static final class_3414 STOP_ALERT_1 =
            class_3414.method_47908(STOP_ALERT_1_ID);
    public static final class_3414 STOP_ALERT_2 =
            class_3414.method_47908(STOP_ALERT_2_ID);

    public static void registerSounds() {
        class_2378.method_10230(class_7923.field_41172, STOP_ALERT_1_ID, STOP_ALERT_1);
        class_2378.method_10230(class_7923.field_41172, STOP_ALERT_2_ID, STOP_ALERT_2);
    }
}
