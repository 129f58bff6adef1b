// Stand-in for Fabric API's ClientReceiveMessageEvents (host, not served): MODIFY_GAME only.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

public final class ClientReceiveMessageEvents {
    /**
     * Each listener gets the message that the one before it returned; the last one's is shown.
     */
    public static final Event<ModifyGame> MODIFY_GAME = new Event<>(listeners -> (message, overlay) -> {
        Component result = message;
        for (ModifyGame listener : listeners) {
            result = listener.modifyReceivedMessage(result, overlay);
        }
        return result;
    });

    private ClientReceiveMessageEvents() {
    }

    public interface ModifyGame {
        Component modifyReceivedMessage(Component message, boolean overlay);
    }
}
