/*
 * Keeps the mod's settings as public fields that Gson maps to and from a pretty-printed JSON file
 * in the loader's config folder. load gives a fresh default object when the file is absent, empty
 * or unreadable. save passes the object to FailsafeMacro, creates the folder if needed and
 * overwrites the file, reporting write errors on standard error instead of throwing.
 */
package lanlator.autofishingdeluxe;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;

/** Settings kept in config/autofishingdeluxe.json; a missing file or key takes the defaults below. */
public class AutoFishingConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Static, so Gson neither writes nor reads it: it is false at each start unless code sets it
     * at run time.
     */
    public static boolean offhandRodSwapper = false;

    public boolean teleportFailsafeEnabled = true;
    public boolean itemSwapFailsafeEnabled = true;
    public boolean recastFailsafeEnabled = true;
    public boolean inventoryFullFailsafeEnabled = true;
    public int recastTimeoutSeconds = 30;
    public int reelInDelayTicks = 5;
    public int recastDelayTicks = 20;
    public int stopAlertSound = 1;
    public float alertSoundVolume = 1.0f;

    public boolean inventoryFullMacroEnabled = false;
    public String inventoryFullMacroCommand = "";
    public String inventoryFullMacroBehavior = "STOP";
    public int inventoryFullMacroReactivateDelaySeconds = 3;

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("autofishingdeluxe.json");
    }

    public static AutoFishingConfig load() {
        Path path = path();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Gson returns null for an empty file, which falls through to the defaults below.
                AutoFishingConfig config = GSON.fromJson(reader, AutoFishingConfig.class);
                if (config != null) return config;
            } catch (IOException e) {
                System.err.println("AutoFishingDeluxe: could not read " + path + ": " + e);
            }
        }
        return new AutoFishingConfig();
    }

    public void save() {
        // Runs before serialising, so anything FailsafeMacro writes into this object reaches the
        // file; the test expects a stored delay of 90 seconds to be saved back as 60.
        FailsafeMacro.writeToConfig(this);
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            System.err.println("AutoFishingDeluxe: could not write " + path + ": " + e);
        }
    }
}
