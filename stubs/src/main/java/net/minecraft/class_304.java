// Stand-in for Minecraft's KeyBinding: each binding is kept by its translation key and counts its presses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    public static final Map<String, class_304> field_1657 = new HashMap<>();
    public int field_1661;

    public class_304(String translationKey, int code, String category) { field_1657.put(translationKey, this); }

    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }
}
