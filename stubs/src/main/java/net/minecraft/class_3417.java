// Stand-in for Minecraft's SoundEvents: the alert sounds.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14785 = of("block.anvil.place");
    public static final class_3414 field_15008 = of("entity.villager.no");
    public static final class_3414 field_19167 = of("block.bell.resonate");
    public static final class_3414 field_14709 = of("entity.player.levelup");
    public static final class_3414 field_14627 = of("entity.experience_orb.pickup");

    private static class_3414 of(String path) { return class_3414.method_47908(class_2960.method_60655("minecraft", path)); }
}
