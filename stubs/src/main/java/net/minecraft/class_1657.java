// Stand-in for Minecraft's PlayerEntity: bobber, inventory and chat (printed).
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1536 field_7513;
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() { return inventory; }

    public void method_7353(class_2561 message, boolean overlay) { System.out.println("[chat] " + message); }
}
