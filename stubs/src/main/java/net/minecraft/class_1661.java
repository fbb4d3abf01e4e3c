// Stand-in for Minecraft's PlayerInventory: 36 slots, a fishing rod in hotbar slot 0.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public int field_7545;
    public final class_1799[] main = new class_1799[36];

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
        main[0] = new class_1799("fishing_rod");
    }

    public class_1799 method_5438(int slot) { return main[slot]; }
}
