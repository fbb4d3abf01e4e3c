// Stand-in for Minecraft's FishingBobberEntity: lands after a few ticks of flight.
package net.minecraft;

public class class_1536 extends class_1297 {
    int flightTicks = 5;
}
