/*
 * Drives fishing from tick, which runs at the end of every client tick. A tick takes any splash
 * mark, counts ticks since the last cast and runs FailsafeMacro; only while fishing and not paused
 * do the failsafes run and the two countdowns advance. A splash starts the reel-in countdown,
 * which in turn starts the recast countdown, and stopping or pausing clears both.
 */
package lanlator.autofishingdeluxe;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1536;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Casts, reels in on a bite heard through SoundGate, casts again, and runs the failsafes each
 * tick while fishing and not paused by the macro.
 */
public class AutoFishingHandler {
    private static AutoFishingHandler instance;

    private final class_310 client = class_310.method_1551();
    private final AutoFishingConfig config;
    private boolean fishingActive = false;
    private boolean pausedForMacro = false;
    private int ticksSinceLastCast = 0;
    private int reelInTimer = -1;  // ticks until the reel-in after a bite, -1 when none is due
    private int recastTimer = -1;  // ticks until the cast after a reel-in, -1 when none is due

    public AutoFishingHandler(AutoFishingConfig config) {
        this.config = config;
        instance = this;
    }

    public static AutoFishingHandler getInstance() { return instance; }

    public AutoFishingConfig getConfig() { return config; }

    public boolean isFishingActive() { return fishingActive; }

    public int getTicksSinceLastCast() { return ticksSinceLastCast; }

    public void toggleAutoFishing() {
        if (fishingActive) {
            stopAutoFishing();
            sendChatMessage(class_2561.method_43470("Auto fishing disabled").method_27692(class_124.field_1054));
            return;
        }
        fishingActive = true;
        Failsafe_Teleport.reset();
        Failsafe_Recast.reset();
        ItemSwapFailsafe.startTracking();
        sendChatMessage(class_2561.method_43470("Auto fishing enabled").method_27692(class_124.field_1060));
        // With no bobber out this call casts, so fishing starts at once.
        if (!hasBobberOut()) reelInFishingRod();
    }

    public void stopAutoFishing() {
        fishingActive = false;
        pausedForMacro = false;
        reelInTimer = recastTimer = -1;
        ItemSwapFailsafe.stopTracking();
    }

    public void triggerFailsafe(String reason) {
        stopAutoFishing();
        sendChatMessage(class_2561.method_43470("Auto fishing stopped: " + reason).method_27692(class_124.field_1061));
        playStopAlertSound();
    }

    public void pauseForMacro() {
        pausedForMacro = true;
        reelInTimer = recastTimer = -1;
    }

    public void resumeFromMacro() { pausedForMacro = false; }

    /** The macro's one cast: a bobber still out from before is pulled in first. */
    public void simulateOneCast() {
        // With a bobber out the first use reels it in and the second casts; either way a player
        // ends with a fresh cast.
        if (hasBobberOut()) reelInFishingRod();
        reelInFishingRod();
    }

    public void prepareAfterMacroReactivate() {
        Failsafe_Recast.reset();
        Failsafe_Teleport.reset();
        ItemSwapFailsafe.ignoreNextSwap();
    }

    public void tick() {
        // Taken before the early return below, so a splash heard while stopped or paused is
        // dropped instead of causing a reel-in later.
        boolean splash = AutoFishingDetectionMethod.SoundGate.takeSplash();
        ticksSinceLastCast++;
        // Runs before the active check, so it still ticks while fishing is stopped or paused.
        FailsafeMacro.tick(this);
        if (!fishingActive || pausedForMacro) return;

        Failsafe_Teleport.tick();
        ItemSwapFailsafe.checkFailsafe();
        Failsafe_Recast.tick(this);
        if (!fishingActive) return;

        // A splash while either countdown runs is ignored, so one bite gives one reel-in.
        if (splash && reelInTimer < 0 && recastTimer < 0) reelInTimer = config.reelInDelayTicks;
        // With the default 5 the timer is set on the splash tick and reads 5, 4, 3, 2, 1, then 0,
        // so the reel-in comes five ticks later; a delay of 0 reels in on the splash tick. Firing
        // leaves it at -1.
        if (reelInTimer >= 0 && reelInTimer-- == 0) {
            reelInFishingRod();
            recastTimer = config.recastDelayTicks;
        } else if (recastTimer >= 0 && recastTimer-- == 0) {
            reelInFishingRod();
        }
    }

    /** Uses the rod in the main hand: reels in when a bobber is out, casts otherwise. */
    public void reelInFishingRod() {
        if (client.field_1724 == null || client.field_1761 == null) return;
        // Decided before the use, because using the rod changes whether a bobber exists.
        boolean casting = !hasBobberOut();
        client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
        if (casting) ticksSinceLastCast = 0;
    }

    public boolean hasBobberOut() { return ClientBobberCheck.exists(); }

    public boolean isBobberInLiquid() {
        class_1536 hook = ClientBobberCheck.get();
        return hasBobberOut() && (hook.method_5799() || hook.method_5771());
    }

    public void sendChatMessage(class_2561 message) {
        if (client.field_1724 != null) client.field_1724.method_7353(message, false);
    }

    public void playStopAlertSound() { FailsafeSoundTrigger.playFromConfig(config); }
}
