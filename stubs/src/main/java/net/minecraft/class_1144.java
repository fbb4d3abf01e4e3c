// Stand-in for Minecraft's SoundManager: prints each sound played.
package net.minecraft;

public class class_1144 {
    public boolean method_4873(class_1113 sound) {
        System.out.println("[sound] " + sound.method_4775() + " volume " + ((class_1109) sound).volume);
        return true;
    }
}
