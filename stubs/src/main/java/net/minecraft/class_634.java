// Stand-in for Minecraft's ClientPlayNetworkHandler: prints what the server gets.
package net.minecraft;

public class class_634 {
    public void method_45730(String command) { System.out.println("[server] /" + command); }

    public void method_45729(String message) { System.out.println("[server] chat " + message); }
}
