// Stand-in for Minecraft's MinecraftClient: the members the mod calls, and one client per run.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724 = new class_746();
    public class_638 field_1687 = new class_638();
    public class_636 field_1761 = new class_636();
    private final class_1144 soundManager = new class_1144();
    private final class_634 networkHandler = new class_634();
    private final class_374 toastManager = new class_374();

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    public class_1144 method_1483() { return soundManager; }

    public class_634 method_1562() { return networkHandler; }

    public class_374 method_1566() { return toastManager; }
}
