/*
 * Runs the whole mod end to end. Each test may write a config JSON into a temporary game folder,
 * then feeds text commands to the host launcher and compares the lines printed to standard output,
 * which play captures. tick advances the world and fires the client tick; key, bite, tp, slot,
 * fill, clear and water change the world between ticks.
 */
package lanlator.autofishingdeluxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;

/** Starts the mod through the stand-in launcher (real mixins) and plays the world from commands. */
class AutoFishingDeluxeTest {
    /**
     * The press is only queued; the handler acts on it at the next tick.
     */
    private static final String TOGGLE = "key key.autofishingdeluxe.toggle";
    /**
     * Printed whenever a bite command is read, even with fishing off.
     */
    private static final String SPLASH = "[sound] minecraft:entity.fishing_bobber.splash volume 1.0";
    private static final String ALERT = "[sound] minecraft:block.anvil.place volume 1.0";

    @TempDir
    Path gameDir;

    private String play(String... commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true, StandardCharsets.UTF_8));
        try {
            Launcher.run(gameDir, new BufferedReader(new StringReader(String.join("\n", commands))));
        } finally {
            // Restored in finally, so a failing run does not leave later tests writing into this
            // buffer.
            System.setOut(out);
        }
        return seen.toString(StandardCharsets.UTF_8);
    }

    private void config(String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/autofishingdeluxe.json"), json);
    }

    private static long count(String output, String line) {
        return output.lines().filter(line::equals).count();
    }

    // Fishing: bite, reel in, cast again, toggle

    @Test
    void fishingLoopCatchesTwiceThenToggledOff() throws Exception {
        // The first tick enables fishing and casts; each bite is reeled in, catches a cod and is
        // followed by a cast 20 ticks later. After the second toggle the last bite prints only its
        // splash, and the trailing empty string matches the final newline.
        String out = play(TOGGLE, "tick 30", "bite", "tick 60", "bite", "tick 60", TOGGLE, "tick", "bite", "tick 60");
        assertEquals(String.join("\n", "[chat] Auto fishing enabled", "[rod] cast",
                SPLASH, "[rod] reeled in", "[rod] caught cod", "[rod] cast",
                SPLASH, "[rod] reeled in", "[rod] caught cod", "[rod] cast",
                "[chat] Auto fishing disabled", SPLASH, ""), out);
    }

    @Test
    void splashesTooSoonOrTooFarAreIgnored() throws Exception {
        // Three bites but exactly one reel-in; the bites differ only in time since the cast and in
        // the offsets given to bite.
        String out = play(TOGGLE, "tick 10", "bite", "tick 30", "bite 3 0", "tick 30", "bite 0.5 0.5", "tick 30");
        assertEquals(1, count(out, "[rod] reeled in"));
    }

    // Failsafes

    @Test
    void teleportStopsFishingAndIsReArmedByTheToggle() throws Exception {
        // The toggle re-arms the check, so the move back to 0 64 0 counts as a second teleport:
        // two stops, two anvil alerts.
        String out = play(TOGGLE, "tick 5", "tp 5 64 0", "tick", TOGGLE, "tick 5", "tp 0 64 0", "tick");
        assertEquals(2, count(out, "[chat] Auto fishing stopped: Teleportation Detected"));
        assertEquals(2, count(out, ALERT));
    }

    @Test
    void itemSwapStopsFishing() throws Exception {
        // Fishing is off after the slot change, so the later bite ends the output with its splash
        // and no reel-in.
        String out = play(TOGGLE, "tick 3", "slot 3", "tick", "bite", "tick 30");
        assertTrue(out.endsWith(String.join("\n", "[chat] Stopped due to Item Swap!",
                "[toast] AutoFishingDeluxe: Stopped due to Item Swap!", ALERT, SPLASH, "")), out);
    }

    @Test
    void recastWatchdogRecastsAndRetriesUntilTheBobberLandsInWater() throws Exception {
        // With water off the bobber never lands in water; after the 600-tick timeout the watchdog
        // reels in and recasts rather than stopping.
        String out = play(TOGGLE, "tick 10", "water off", "tick 700", "water on", "tick 100");
        assertTrue(count(out, "[rod] reeled in") >= 2, out);
        assertTrue(count(out, "[rod] cast") >= 3, out);
        assertFalse(out.contains("stopped"), out);
    }

    @Test
    void inventoryFullStopsOnceWhileItStaysFull() throws Exception {
        // Alert sound 2 is the villager sound, played at the set volume of 0.5; toggling on again
        // while still full must not stop a second time.
        config("{\"stopAlertSound\": 2, \"alertSoundVolume\": 0.5}");
        String out = play(TOGGLE, "tick 30", "fill", "tick 5", TOGGLE, "tick 100");
        assertEquals(1, count(out, "[chat] Auto fishing stopped: Inventory Full"));
        assertEquals(1, count(out, "[toast] AutoFishingDeluxe: Stopped! Full Inventory"));
        assertEquals(1, count(out, "[sound] minecraft:entity.villager.no volume 0.5"));
    }

    @Test
    void failsafesSwitchedOffStaySilent() throws Exception {
        config("{\"teleportFailsafeEnabled\": false, \"itemSwapFailsafeEnabled\": false,"
                + " \"recastFailsafeEnabled\": false, \"inventoryFullFailsafeEnabled\": false}");
        String out = play(TOGGLE, "tick 30", "tp 9 64 9", "tick", "slot 3", "tick", "fill", "tick 700");
        assertEquals("[chat] Auto fishing enabled\n[rod] cast\n", out);
    }

    // Inventory-full macro and config

    @Test
    void macroSendsTheCommandThenRecastsAndFishesAgain() throws Exception {
        config("{\"inventoryFullMacroEnabled\": true, \"inventoryFullMacroCommand\": \"/sell all\","
                + " \"inventoryFullMacroBehavior\": \"REACTIVATE\", \"inventoryFullMacroReactivateDelaySeconds\": 5}");
        // The command reaches the server, and after the 5-second delay the rod is reeled in and
        // cast again before the next bite is fished as usual.
        String out = play(TOGGLE, "tick 30", "fill", "tick 2", "clear", "tick 300", "bite", "tick 30");
        assertEquals(String.join("\n", "[chat] Auto fishing enabled", "[rod] cast", "[chat] Inventory Full Macro active…",
                "[server] /sell all", "[rod] reeled in", "[rod] cast",
                SPLASH, "[rod] reeled in", "[rod] caught cod", "[rod] cast", ""), out);
    }

    @Test
    void macroWithStopSendsChatThenStops() throws Exception {
        // Without a leading slash the command goes out as chat, and the default STOP behaviour
        // ends fishing with a chat line and a toast.
        config("{\"inventoryFullMacroEnabled\": true, \"inventoryFullMacroCommand\": \"sell all\"}");
        String out = play(TOGGLE, "tick 30", "fill", "tick 2", "clear", "tick 200", "bite", "tick 30");
        assertTrue(out.endsWith(String.join("\n", "[server] chat sell all", "[chat] Command executed, stopped.",
                "[toast] AutoFishingDeluxe: Command executed, stopped.", SPLASH, "")), out);
    }

    @Test
    void macroStillFullFallsBackToTheFailsafe() throws Exception {
        // A blank command sends nothing and the inventory stays full, so the normal failsafe stops
        // fishing with the alert.
        config("{\"inventoryFullMacroEnabled\": true, \"inventoryFullMacroCommand\": \"  \","
                + " \"inventoryFullMacroBehavior\": \"REACTIVATE\"}");
        String out = play(TOGGLE, "tick 30", "fill", "tick 200");
        assertTrue(out.endsWith(String.join("\n", "[chat] Inventory Full Macro active…",
                "[chat] Auto fishing stopped: Inventory Full", ALERT, "")), out);
    }

    @Test
    void configIsWrittenWithDefaultsThenNormalisedOnLoad() throws Exception {
        // With no commands the startup save alone writes the file with every default.
        play();
        String defaults = Files.readString(gameDir.resolve("config/autofishingdeluxe.json"));
        assertTrue(defaults.contains("\"recastTimeoutSeconds\": 30") && defaults.contains("\"inventoryFullMacroBehavior\": \"STOP\""), defaults);
        // A lowercase behaviour and a 90-second delay come back as REACTIVATE and 60, and keys
        // left out keep their defaults.
        config("{\"inventoryFullMacroBehavior\": \"reactivate\", \"inventoryFullMacroReactivateDelaySeconds\": 90}");
        play();
        String saved = Files.readString(gameDir.resolve("config/autofishingdeluxe.json"));
        assertTrue(saved.contains("\"inventoryFullMacroBehavior\": \"REACTIVATE\"")
                && saved.contains("\"inventoryFullMacroReactivateDelaySeconds\": 60")
                && saved.contains("\"reelInDelayTicks\": 5"), saved);
    }
}
