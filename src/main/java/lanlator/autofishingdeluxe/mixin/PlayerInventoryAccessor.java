/*
 * Mixin accessor reading the player inventory's field_7545, which the test host's slot command
 * sets.
 */
package lanlator.autofishingdeluxe.mixin;

import net.minecraft.class_1661;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1661.class)
public interface PlayerInventoryAccessor {
	@Accessor("field_7545")
	int getSelectedSlot();
}
