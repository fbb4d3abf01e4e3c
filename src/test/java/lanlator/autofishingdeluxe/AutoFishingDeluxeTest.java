package lanlator.autofishingdeluxe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;

/** Starts the mod through the stand-in launcher (real mixins) and plays the world from commands. */
class AutoFishingDeluxeTest {
    private static final String TOGGLE = "key key.autofishingdeluxe.toggle";
    private static final String SPLASH = "[sound] minecraft:entity.fishing_bobber.splash volume 1.0";

    @TempDir
    Path gameDir;

    private String play(String... commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true, StandardCharsets.UTF_8));
        try {
            Launcher.run(gameDir, new BufferedReader(new StringReader(String.join("\n", commands))));
        } finally {
            System.setOut(out);
        }
        return seen.toString(StandardCharsets.UTF_8);
    }

    private static long count(String output, String line) {
        return output.lines().filter(line::equals).count();
    }

    // Fishing: bite, reel in, cast again, toggle

    @Test
    void fishingLoopCatchesTwiceThenToggledOff() throws Exception {
        String out = play(TOGGLE, "tick 30", "bite", "tick 60", "bite", "tick 60", TOGGLE, "tick", "bite", "tick 60");
        assertEquals(String.join("\n", "[chat] Auto fishing enabled", "[rod] cast",
                SPLASH, "[rod] reeled in", "[rod] caught cod", "[rod] cast",
                SPLASH, "[rod] reeled in", "[rod] caught cod", "[rod] cast",
                "[chat] Auto fishing disabled", SPLASH, ""), out);
    }

    @Test
    void splashesTooSoonOrTooFarAreIgnored() throws Exception {
        String out = play(TOGGLE, "tick 10", "bite", "tick 30", "bite 3 0", "tick 30", "bite 0.5 0.5", "tick 30");
        assertEquals(1, count(out, "[rod] reeled in"));
    }
}
