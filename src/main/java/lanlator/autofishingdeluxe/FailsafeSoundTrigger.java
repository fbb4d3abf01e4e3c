/*
 * Plays failsafe alert sounds. playFromConfig maps the configured sound choice to one of five
 * sound constants, clamps the volume and passes both to play, which builds one sound instance and
 * hands it to the client's sound method. Both methods do nothing unless the client and its
 * field_1724 and field_1687 fields are all non-null.
 */
package lanlator.autofishingdeluxe;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Centralized sound triggering for failsafes.
 */
public final class FailsafeSoundTrigger {
    /**
     * Read once when the class loads; if it were null then, every call would stay a no-op.
     */
    private static final class_310 client = class_310.method_1551();

    private FailsafeSoundTrigger() {}

    /** Convenience: play using a config-selected sound id. */
    public static void playFromConfig(AutoFishingConfig config) {
        if (client == null || client.field_1724 == null || client.field_1687 == null) return;
        class_3414 chosen = resolveSound(config.stopAlertSound);
        // Negative volumes clamp to 0; there is no upper limit.
        float volume = Math.max(0f, config.alertSoundVolume);
        play(chosen, volume);
    }

    /** Core play helper. Safe on client (no-op if world/player null). */
    public static void play(class_3414 sound, float volume) {
        if (client == null || client.field_1724 == null || client.field_1687 == null) return;
        // The volume is clamped again because play can also be called directly with any value.
        client.method_1483().method_4873(
                new class_1109(
                        sound.comp_3319(),
                        class_3419.field_15250,
                        Math.max(0f, volume),
                        1.0f,
                        client.field_1724.method_59922(),
                        false,
                        0,
                        class_1113.class_1114.field_5478,
                        0.0,
                        0.0,
                        0.0,
                        true
                )
        );
    }

    /**
     * Choices 1 to 5 each pick a sound; any other value, such as 0, falls back to the same sound
     * as choice 1.
     */
    private static class_3414 resolveSound(int choice) {
        return switch (choice) {
            case 1 -> class_3417.field_14785;
            case 2 -> class_3417.field_15008;
            case 3 -> class_3417.field_19167;
            case 4 -> class_3417.field_14709;
            case 5 -> class_3417.field_14627;
            default -> class_3417.field_14785;
        };
    }
}
