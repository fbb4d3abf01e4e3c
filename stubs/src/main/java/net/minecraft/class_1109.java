// Stand-in for Minecraft's PositionedSoundInstance.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_2960 id;
    final float volume;
    private final double x, z;

    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat,
            int repeatDelay, class_1113.class_1114 attenuationType, double x, double y, double z, boolean relative) {
        // Keeps only id, volume, x and z; Minecraft's keeps the other arguments too.
        this.id = id;
        this.volume = volume;
        this.x = x;
        this.z = z;
    }

    public class_2960 method_4775() { return id; }

    public double method_4784() { return x; }

    public double method_4778() { return z; }
}
