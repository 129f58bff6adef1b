/*
 * Client entry point. It builds the config, registers the tooltip and chat listeners, and adds a
 * /ctdc command that opens the config screen. It also holds the shared ACTIVE flag, which the
 * transformers read to decide whether to change anything. The flag starts false, and only
 * ProfileDetectionListener's events change it through setActive.
 */
package app.qwertz.ctdc;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConvertThisDarnCoop implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("ConvertThisDarnCoop");
    /**
     * True only while the current SkyBlock profile has been detected as co-op with no partners.
     */
    public static boolean ACTIVE = false;

    @Override
    public void onInitializeClient() {
        // The config is built first so it exists before any registered callback can read it.
        ConvertThisDarnCoopConfig.initialize();
        ProfileDetectionListener.initialize();
        CollectionLoreTransformer.initialize();
        AuctionLoreTransformer.initialize();
        GardenVisitorLoreTransformer.initialize();
        registerCommands();

        LOGGER.info("ConvertThisDarnCoop initialized; waiting for a SkyBlock profile message");
    }

    private static void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommands.literal("ctdc").executes(context -> {
                    // The screen is opened through the client's execute rather than directly
                    // inside the command callback.
                    context.getSource().getClient()
                            .execute(() -> ConvertThisDarnCoopConfig.get().openScreen());
                    // Returning 1 reports the command as successful.
                    return 1;
                })));
    }

    static void setActive(boolean active) {
        // Changes are logged only when the value actually flips, so repeated detections of the
        // same state stay quiet.
        if (ACTIVE != active) {
            ACTIVE = active;
            LOGGER.info("ConvertThisDarnCoop is now {}", active ? "active" : "inactive");
        }
    }
}
