// Stand-in for Minecraft's ClientPlayerInteractionManager: using the rod casts, or reels in (with a fish after a bite).
package net.minecraft;

public class class_636 {
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1661 inventory = player.method_31548();
        if (!inventory.method_5438(inventory.field_7545).item.equals("fishing_rod")) return class_1269.field_5811;
        class_1536 hook = player.field_7513;
        if (hook == null) {
            hook = player.field_7513 = new class_1536();
            hook.x = player.x;
            hook.y = player.y;
            hook.z = player.z + 3;
            System.out.println("[rod] cast");
            return class_1269.field_5812;
        }
        hook.removed = true;
        player.field_7513 = null;
        System.out.println("[rod] reeled in");
        class_638 world = class_310.method_1551().field_1687;
        if (world.time - world.lastBite > 20) return class_1269.field_5812;
        for (int i = 0; i < inventory.main.length; i++) {
            if (inventory.main[i].method_7960()) {
                inventory.main[i] = new class_1799("cod");
                System.out.println("[rod] caught cod");
                break;
            }
        }
        return class_1269.field_5812;
    }
}
