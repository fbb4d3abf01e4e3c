package lanlator.autofishingdeluxe;

import java.util.Random;

/**
 * Watchdog that reels in and recasts when the bobber stays in liquid for recastTimeoutSeconds
 * without leaving it.
 */
public class Failsafe_Recast {

    private enum Phase { IDLE, COUNTING, WAIT_REEL, WAIT_CAST, WAIT_WATER }
    private static final Random RAND = new Random();
    private static Phase phase = Phase.IDLE;

    private static int phaseTicks = 0;      // counts ticks in the current substate
    private static int waterTicks = 0;      // counts ticks while bobber is in liquid (armed)
    private static int reelWaitTarget = 0;  // ticks to wait before reel
    private static int castWaitTarget = 0;  // ticks to wait before cast
    private static int waterRetryTarget = 0;// ticks to wait for water

    public static void reset() {
        phase = Phase.IDLE;
        phaseTicks = waterTicks = waterRetryTarget = castWaitTarget = reelWaitTarget = 0;
    }

    /**
     * Call once per client tick; resets itself while fishing or the failsafe is off.
     */
    public static void tick(AutoFishingHandler handler) {
        if (!handler.isFishingActive() || !handler.getConfig().recastFailsafeEnabled) {
            reset();
            return;
        }

        // Get configured waits (ticks)
        final int timeoutTicks = handler.getConfig().recastTimeoutSeconds * 20;
        final int reelDelay    = handler.getConfig().reelInDelayTicks;
        final int recastDelay  = handler.getConfig().recastDelayTicks;

        switch (phase) {
            case IDLE -> {
                // Only arm once the bobber is already in liquid
                if (handler.isBobberInLiquid()) {
                    waterTicks = 0;
                    phase = Phase.COUNTING;
                    phaseTicks = 0;
                }
            }

            case COUNTING -> {
                if (!handler.isBobberInLiquid()) {
                    // It left the liquid → restart the count
                    waterTicks = 0;
                    // The phase stays COUNTING, so the timeout measures continuous time in liquid,
                    // not total time.
                    break;
                }

                waterTicks++;
                if (waterTicks >= timeoutTicks) {
                    // For example, reelDelay 10 gives 10..20 ticks.
                    reelWaitTarget = reelDelay + RAND.nextInt(11); // +0..10 ticks
                    phase = Phase.WAIT_REEL;
                    phaseTicks = 0;
                }
            }

            case WAIT_REEL -> {
                phaseTicks++;
                if (phaseTicks >= reelWaitTarget) {
                    handler.reelInFishingRod(); // reel
                    castWaitTarget = recastDelay + RAND.nextInt(11);
                    phase = Phase.WAIT_CAST;
                    phaseTicks = 0;
                }
            }

            case WAIT_CAST -> {
                phaseTicks++;
                if (phaseTicks >= castWaitTarget) {
                    // The same call reels in and casts; the current rod state decides which
                    // happens.
                    handler.reelInFishingRod(); // cast (via the same hook)
                    waterRetryTarget = recastDelay + RAND.nextInt(11);
                    phase = Phase.WAIT_WATER;
                    phaseTicks = 0;
                }
            }

            case WAIT_WATER -> {
                if (handler.isBobberInLiquid()) {
                    // Water reached → re-arm watchdog
                    waterTicks = 0;
                    phase = Phase.COUNTING;
                    phaseTicks = 0;
                    break;
                }
                phaseTicks++;
                // If the bobber has not reached water in time, pull it in when out and retry the
                // cast. This loops until it lands.
                if (phaseTicks >= waterRetryTarget) {
                    // Extra safety: ensure the bobber is out, then go back to WAIT_CAST
                    if (handler.hasBobberOut()) handler.reelInFishingRod();
                    castWaitTarget = recastDelay + RAND.nextInt(11);
                    phase = Phase.WAIT_CAST;
                    phaseTicks = 0;
                }
            }
        }
    }
}
