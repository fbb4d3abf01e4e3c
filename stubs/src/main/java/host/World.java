// Stand-in for the game: creates the client, starts the mod's client entrypoints, then runs the world from commands.
package host;

import java.io.BufferedReader;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class World {
    public static void run(Path gameDir, List<String> entrypoints, BufferedReader commands) throws Exception {
        new FabricLoader(gameDir);
        class_310 client = new class_310();
        class_746 player = client.field_1724;
        class_1661 inventory = player.method_31548();
        for (String entrypoint : entrypoints) {
            ((ClientModInitializer) Class.forName(entrypoint, true, World.class.getClassLoader())
                    .getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        for (String line; (line = commands.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            switch (word[0]) {
                // Time moves only on tick commands, one world tick then one END_CLIENT_TICK per
                // count, while Minecraft's client ticks by itself twenty times a second.
                case "tick" -> {
                    for (int n = word.length > 1 ? Integer.parseInt(word[1]) : 1; n > 0; n--) {
                        client.field_1687.tick(player);
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    }
                }
                case "key" -> class_304.field_1657.get(word[1]).field_1661++;
                case "bite" -> client.field_1687.bite(client, word.length > 2 ? Double.parseDouble(word[1]) : 0,
                        word.length > 2 ? Double.parseDouble(word[2]) : 0);
                case "slot" -> inventory.field_7545 = Integer.parseInt(word[1]);
                case "fill", "clear" -> {
                    for (int i = 0; i < inventory.main.length; i++) {
                        if (word[0].equals("fill") && inventory.main[i].method_7960()) inventory.main[i] = new class_1799("cobblestone");
                        if (word[0].equals("clear") && !inventory.main[i].item.equals("fishing_rod")) inventory.main[i] = class_1799.field_8037;
                    }
                }
                case "tp" -> {
                    player.x = Double.parseDouble(word[1]);
                    player.y = Double.parseDouble(word[2]);
                    player.z = Double.parseDouble(word[3]);
                }
                case "water" -> client.field_1687.water = word[1].equals("on");
                default -> { }
            }
        }
    }
}
