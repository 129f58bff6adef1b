// Stand-in for Fabric API's ItemTooltipCallback (host, not served): lets listeners edit a tooltip's
// lines.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public interface ItemTooltipCallback {
    Event<ItemTooltipCallback> EVENT = new Event<>(listeners -> (stack, context, flag, lines) ->
            listeners.forEach(listener -> listener.getTooltip(stack, context, flag, lines)));

    void getTooltip(ItemStack stack, Object context, Object flag, List<Component> lines);
}
