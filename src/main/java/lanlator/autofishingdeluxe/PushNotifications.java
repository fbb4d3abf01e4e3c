/*
 * Static helper that passes a title and body to the running client's toast manager, so callers
 * need no client reference.
 */
package lanlator.autofishingdeluxe;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_370;

public class PushNotifications {

    /** Shows an on-screen system toast. */
    public static void addNotification(class_2561 title, class_2561 text) {
        class_310 client = class_310.method_1551();
        class_370.method_27024(client.method_1566(), class_370.class_9037.field_47588, title, text);
    }
}
