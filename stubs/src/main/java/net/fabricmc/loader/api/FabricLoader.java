// Stand-in for Fabric Loader's FabricLoader: the config folder under the game directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Path configDir;

    public FabricLoader(Path gameDir) {
        configDir = gameDir.resolve("config");
        instance = this;
    }

    public static FabricLoader getInstance() { return instance; }

    public Path getConfigDir() { return configDir; }
}
