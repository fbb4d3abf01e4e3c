/*
 * Runs a tick-driven sequence that takes over when a full inventory is reported and the macro is
 * enabled. onInventoryFullTriggered pauses the handler and starts a randomized wait, and tick then
 * walks the phases: send the configured text, wait 40 ticks, and check slots 0–35. If they are
 * still full, control returns to the handler's failsafe; otherwise STOP ends auto fishing, while
 * REACTIVATE waits, simulates one cast and resumes. All state is static and shared, so only one
 * sequence runs at a time, and tick does nothing until a trigger sets running.
 */
package lanlator.autofishingdeluxe;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class FailsafeMacro {

    /**
     * Used only after the verify step finds free space: STOP stops auto fishing, REACTIVATE casts
     * once and resumes.
     */
    public enum Behavior { STOP, REACTIVATE }

    // config-backed state
    private static boolean enabled = false;
    private static String command = "";
    private static Behavior behavior = Behavior.STOP;
    /**
     * The setter clamps any value, so 90 is stored as 60 and 0 as 3; VERIFY_AFTER_CMD turns it
     * into ticks by multiplying by 20.
     */
    private static int reactivateDelaySeconds = 3; // 3..60 (validated), default 3

    // runtime state
    private static final Random RNG = new Random();
    private static boolean running = false;
    private static Phase phase = Phase.IDLE;
    /**
     * Counted down once per tick before the phase acts, so a phase with timer 40 does its work on
     * the 41st tick.
     */
    private static int timer = 0; // ticks

    private enum Phase {
        IDLE,
        WAIT_RANDOM,          // 2s + 0..2s, then send command
        SEND_CMD,             // issue chat / command
        VERIFY_AFTER_CMD,     // settle ~2s, check inventory
        REACT_DELAY,          // X seconds before reactivation casts
        CAST_ONCE,            // one simulated cast
        WAIT_ONE_SEC,         // short wait then resume
        DONE
    }

    // ====== Public API ======

    public static boolean isEnabled() { return enabled; }

    public static void setEnabled(boolean value) { enabled = value; }

    public static String getCommand() { return command; }

    public static void setCommand(String newCommand) {
        // Null becomes an empty string so the trim in SEND_CMD cannot fail; an empty command sends
        // nothing but the phases still advance.
        command = (newCommand == null) ? "" : newCommand;
    }

    public static Behavior getBehavior() { return behavior; }

    public static void setBehavior(Behavior newBehavior) {
        // Null falls back to STOP.
        behavior = (newBehavior == null) ? Behavior.STOP : newBehavior;
    }

    public static void toggleBehavior() {
        behavior = (behavior == Behavior.STOP) ? Behavior.REACTIVATE : Behavior.STOP;
    }

    public static int getReactivateDelaySeconds() { return reactivateDelaySeconds; }

    public static void setReactivateDelaySeconds(int seconds) {
        reactivateDelaySeconds = Math.max(3, Math.min(60, seconds));
    }

    /** Call when you detect "inventory full". Returns true if macro took control. */
    public static boolean onInventoryFullTriggered(AutoFishingHandler handler) {
        // Returning false when disabled lets the caller run its own inventory-full failsafe
        // instead.
        if (!enabled) return false;
        // A repeat trigger during a sequence is absorbed without restarting the wait.
        if (running) return true;

        running = true;
        phase = Phase.WAIT_RANDOM;
        // nextInt(41) yields 0..40, so the wait is 40–80 ticks, e.g. 40 + 17 = 57.
        timer = 40 + RNG.nextInt(41); // 2s + (0..2s)
        handler.pauseForMacro();

        handler.sendChatMessage(class_2561.method_43470("Inventory Full Macro active…")
                .method_27692(class_124.field_1080));
        return true;
    }

    /** Single client tick */
    public static boolean tick(AutoFishingHandler handler) {
        if (!running) return false;

        if (timer > 0) { timer--; return true; }

        switch (phase) {
            // Reaching IDLE or DONE while running just clears the state.
            case IDLE, DONE -> reset();

            case WAIT_RANDOM -> phase = Phase.SEND_CMD;

            case SEND_CMD -> {
                String cmd = command.trim();
                var mc = class_310.method_1551();
                // With no text or no connection the send is skipped, but the inventory is still
                // verified afterwards.
                if (!cmd.isEmpty() && mc != null && mc.method_1562() != null) {
                    // Send as chat or command based on leading slash
                    if (cmd.startsWith("/")) mc.method_1562().method_45730(cmd.substring(1));
                    else mc.method_1562().method_45729(cmd);
                }
                phase = Phase.VERIFY_AFTER_CMD;
                timer = 40; // ~2s settle
            }

            case VERIFY_AFTER_CMD -> {
                if (isInventoryFull()) {
                    // Need real items → resume then global failsafe
                    handler.resumeFromMacro();
                    handler.triggerFailsafe("Inventory Full");
                    reset();
                    return true;
                }

                if (behavior == Behavior.STOP) {
                    handler.sendChatMessage(class_2561.method_43470("Command executed, stopped."));
                    PushNotifications.addNotification(class_2561.method_43470("AutoFishingDeluxe"), class_2561.method_43470("Command executed, stopped."));
                    handler.resumeFromMacro();
                    handler.stopAutoFishing();
                    reset();
                    return true;
                } else {
                    phase = Phase.REACT_DELAY;
                    // With the default of 3 seconds this is 60 ticks.
                    timer = reactivateDelaySeconds * 20;
                }
            }

            case REACT_DELAY -> phase = Phase.CAST_ONCE;

            case CAST_ONCE -> {
                handler.simulateOneCast();
                phase = Phase.WAIT_ONE_SEC;
                // The handler resumes 20 ticks after the simulated cast.
                timer = 20;
            }

            case WAIT_ONE_SEC -> {
                handler.prepareAfterMacroReactivate();
                handler.resumeFromMacro();
                reset();
            }

            default -> {}
        }
        // Returns true on every tick spent running, including the one where a phase calls reset.
        return true;
    }

    public static boolean isRunning() { return running; }

    // ====== Inventory helpers ======

    private static boolean isInventoryFull() {
        var mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null) return false;
        // Any empty stack in slots 0–35 means not full; a missing client or player also counts as
        // not full.
        for (int i = 0; i < 36; i++) { // slots 0–35
            class_1799 st = mc.field_1724.method_31548().method_5438(i);
            if (st.method_7960()) return false;
        }
        return true;
    }

    // ====== Internals ======

    private static void reset() {
        running = false;
        phase = Phase.IDLE;
        timer = 0;
    }

    // ====== Config hooks ======

    public static void initFromConfig(AutoFishingConfig cfg) {
        if (cfg == null) return;
        setEnabled(cfg.inventoryFullMacroEnabled);
        setCommand(cfg.inventoryFullMacroCommand);
        // Only "REACTIVATE" in any letter case selects REACTIVATE; any other value, including
        // null, gives STOP.
        setBehavior("REACTIVATE".equalsIgnoreCase(cfg.inventoryFullMacroBehavior)
                ? Behavior.REACTIVATE : Behavior.STOP);
        setReactivateDelaySeconds(cfg.inventoryFullMacroReactivateDelaySeconds);
    }

    public static void writeToConfig(AutoFishingConfig cfg) {
        if (cfg == null) return;
        cfg.inventoryFullMacroEnabled = isEnabled();
        cfg.inventoryFullMacroCommand = getCommand();
        // Stores the enum name, which initFromConfig reads back case-insensitively.
        cfg.inventoryFullMacroBehavior = getBehavior().name();
        cfg.inventoryFullMacroReactivateDelaySeconds = getReactivateDelaySeconds();
    }
}
