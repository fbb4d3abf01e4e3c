// Stand-in for Minecraft's Entity: position, removal, water and random.
package net.minecraft;

public class class_1297 {
    public double x, y = 64, z;
    boolean removed, inWater;
    private final class_5819 random = new class_5819();

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public boolean method_31481() { return removed; }

    public boolean method_5799() { return inWater; }

    /**
     * Always false here; Minecraft's version checks for lava contact.
     */
    public boolean method_5771() { return false; }

    public class_5819 method_59922() { return random; }
}
