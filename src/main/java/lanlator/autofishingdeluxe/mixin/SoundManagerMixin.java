/*
 * Runs at the start of method_4873 for every sound it receives, and when a fishing bobber splash
 * plays within one block horizontally of the client's bobber, at least 15 ticks after the last
 * cast, it reports the splash through SoundGate.markMySplash.
 */
package lanlator.autofishingdeluxe.mixin;

import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1536;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanlator.autofishingdeluxe.AutoFishingDeluxe;
import lanlator.autofishingdeluxe.AutoFishingDetectionMethod;
import lanlator.autofishingdeluxe.AutoFishingHandler;
import lanlator.autofishingdeluxe.ClientBobberCheck;

@Mixin(class_1144.class)
public abstract class SoundManagerMixin {
	@Inject(method = "method_4873", at = @At("HEAD"), cancellable = true)
	private void onPlay(class_1113 sound, CallbackInfoReturnable<Boolean> cir) {
		if(sound == null) return;
		if(!"entity.fishing_bobber.splash".equals(sound.method_4775().method_12832())) return;

		if(!ClientBobberCheck.exists()) return;

		class_1536 hook = ClientBobberCheck.get();
		if(hook == null || hook.method_31481()) return;

		// only count splashes within one block (horizontally) of our own bobber
		double dx = hook.method_23317() - sound.method_4784();
		double dz = hook.method_23321() - sound.method_4778();
		double horizSq = dx * dx + dz * dz;

		// Comparing the squared distance with 1.0 avoids a square root; dx 0.6 and dz 0.8 give
		// exactly 1.0, which still counts.
		if(horizSq > 1.0) return;

		// ignore the splash caused by the bobber landing right after a cast
		AutoFishingHandler handler = AutoFishingDeluxe.getHandler();
		// If no handler exists, the cast-delay check is skipped and the splash is still marked.
		if(handler != null && handler.getTicksSinceLastCast() < 15) return;

		AutoFishingDetectionMethod.SoundGate.markMySplash();
	}

}
