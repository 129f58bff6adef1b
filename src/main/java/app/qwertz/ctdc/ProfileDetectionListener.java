/*
 * Links connection and chat events to the co-op state. Joining or leaving a server resets ACTIVE
 * to false until a profile message is seen again. Each non-overlay game message is passed to
 * ProfileMessageDetector, and its result, if any, updates ACTIVE. Messages detected as
 * partner-less co-op are then rewritten by ProfileMessageTransformer.
 */
package app.qwertz.ctdc;

import java.util.Optional;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.network.chat.Component;

public final class ProfileDetectionListener {
    private ProfileDetectionListener() {
    }

    static void initialize() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                ConvertThisDarnCoop.setActive(false));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                ConvertThisDarnCoop.setActive(false));
        ClientReceiveMessageEvents.MODIFY_GAME.register((message, overlay) -> {
            // Overlay (action bar) messages pass through unchanged and never affect the state.
            if (overlay) {
                return message;
            }

            Optional<Boolean> detectedState = ProfileMessageDetector.detect(message);
            detectedState.ifPresent(ConvertThisDarnCoop::setActive);

            // Only a detected true result rewrites the message; non-profile and solo messages are
            // returned as received.
            return detectedState.orElse(false)
                    ? ProfileMessageTransformer.transform(message)
                    : message;
        });
    }

    /**
     * Runs the same detection and state update, but does not rewrite the message.
     */
    public static void handleMessage(Component message) {
        ProfileMessageDetector.detect(message).ifPresent(ConvertThisDarnCoop::setActive);
    }
}
