// Stand-in for Minecraft's ClientWorld: time, whether casts land in water, and bites.
package net.minecraft;

public class class_638 {
    public boolean water = true;
    public int time, lastBite = -100;

    public void tick(class_1657 player) {
        time++;
        class_1536 hook = player.field_7513;
        if (hook != null && hook.flightTicks > 0 && --hook.flightTicks == 0) hook.inWater = water;
    }

    /** A splash at the bobber (or the player when none is out), offset horizontally. */
    public void bite(class_310 client, double dx, double dz) {
        class_1297 at = client.field_1724.field_7513 != null ? client.field_1724.field_7513 : client.field_1724;
        lastBite = time;
        client.method_1483().method_4873(new class_1109(class_2960.method_60655("minecraft", "entity.fishing_bobber.splash"),
                class_3419.field_15250, 1f, 1f, at.method_59922(), false, 0, class_1113.class_1114.field_5478,
                at.x + dx, at.y, at.z + dz, false));
    }
}
