/*
 * Client entrypoint: loads the config, hands it to FailsafeMacro and saves it at once, so a first
 * start writes the file. It then builds the single handler, registers sounds and the
 * inventory-full check, binds the toggle key and drives the handler from every client tick.
 */
package lanlator.autofishingdeluxe;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;

public class AutoFishingDeluxe implements ClientModInitializer {
    public static final String MOD_ID = "autofishingdeluxe";

    private static AutoFishingHandler handler;

    public static class_2960 createIdentifier(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    public static AutoFishingHandler getHandler() { return handler; }

    @Override
    public void onInitializeClient() {
        AutoFishingConfig config = AutoFishingConfig.load();
        FailsafeMacro.initFromConfig(config);
        config.save();
        handler = new AutoFishingHandler(config);

        SoundInit.registerSounds();
        Failsafe_InventoryFull.register();

        // 75 is the K key.
        class_304 toggleKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.autofishingdeluxe.toggle", 75, "category.autofishingdeluxe"));
        // Each pass of the loop consumes one queued press, so all presses since the last tick are
        // handled before the handler ticks; two presses in one tick switch fishing on and off
        // again.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleKey.method_1436()) handler.toggleAutoFishing();
            handler.tick();
        });
    }
}
