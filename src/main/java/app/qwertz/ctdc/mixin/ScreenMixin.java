package app.qwertz.ctdc.mixin;

import app.qwertz.ctdc.AuctionLoreTransformer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Fabric offers no event for a screen's title, so the title every screen is made with passes
 * through the auction title rule here.
 */
@Mixin(Screen.class)
public abstract class ScreenMixin {
    // Static, since it runs before the superclass constructor, when the screen is not built yet.
    @ModifyVariable(method = "<init>", at = @At("HEAD"), argsOnly = true)
    private static Component ctdc$transformTitle(Component title) {
        return AuctionLoreTransformer.transformScreenTitle(title);
    }
}
