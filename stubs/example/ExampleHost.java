// Example host (stands in for Minecraft with Fabric Loader, Fabric API and Mod Menu): loads the mod
// from fabric.mod.json, fires the events it listens to, and prints what the player would see.
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) throws Exception {
        ExampleHost.<ClientModInitializer>createEntrypoint("client").onInitializeClient();
        Minecraft client = Minecraft.getInstance();
        client.player = new LocalPlayer("Steve");
        // Handler and sender are null here, whereas Fabric API passes the connection's packet
        // listener and a packet sender.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);

        Component profile = Component.literal("You are playing on profile: Mango ").append(Component.literal("(Co-op)")
                .withStyle(Style.EMPTY.withHoverEvent(new HoverEvent.ShowText(Component.literal("Co-op partners:")))));
        System.out.println("Chat: " + render(ClientReceiveMessageEvents.MODIFY_GAME.invoker()
                .modifyReceivedMessage(profile, false)));

        printTooltip(tooltip(new Item(), "Wheat Collection", "", "Co-op Contributions:", "[MVP+] Steve: 12.5k",
                "Alex: 0", "", "Click to view!"));
        printTooltip(tooltip(new Item(), "Manage Auctions", "You own 1 auction.", "",
                "Auctions in co-op are shared!", "", "Click to manage!"));
        printTooltip(tooltip(Items.PLAYER_HEAD, "Jacob", "Times Visited: 12", "Offers Accepted: 10",
                "Unlocked by: Steve"));

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        dispatcher.execute("ctdc", () -> client);
        System.out.println("/ctdc opened: " + client.screen.getTitle().getString());
        ModMenuApi modMenu = createEntrypoint("modmenu");
        System.out.println("Mod Menu opens: "
                + modMenu.getModConfigScreenFactory().create(client.screen).getTitle().getString());
    }

    /**
     * Creates the first class named under the entrypoint key in fabric.mod.json, as Fabric Loader
     * does.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createEntrypoint(String key) throws Exception {
        try (Reader reader = new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            String className = entrypoints.getAsJsonArray(key).get(0).getAsString();
            // Only the first entry is read, and it must be a plain class-name string. Fabric
            // Loader creates every listed entrypoint and also accepts object entries that name an
            // adapter.
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        }
    }

    /**
     * Fires the tooltip event for a stack of the item, and renders the lines after the handlers ran.
     */
    public static List<String> tooltip(Item item, String... lines) {
        List<Component> tooltip = new ArrayList<>(Stream.of(lines).<Component>map(Component::literal).toList());
        // Context and flag are passed as null, whereas Fabric API hands listeners a real tooltip
        // context and tooltip flag.
        ItemTooltipCallback.EVENT.invoker().getTooltip(new ItemStack(item), null, null, tooltip);
        return tooltip.stream().map(ExampleHost::render).toList();
    }

    /**
     * The text of each segment, after its colour, boldness and hover text in brackets.
     */
    public static String render(Component line) {
        StringBuilder out = new StringBuilder();
        line.visit((style, text) -> {
            String marks = Stream.of(style.getColor() == null ? null : style.getColor().name(),
                            style.isBold() ? "BOLD" : null,
                            style.getHoverEvent() instanceof HoverEvent.ShowText show
                                    ? "hover: " + show.value().getString() : null)
                    .filter(Objects::nonNull).collect(Collectors.joining(", "));
            out.append(marks.isEmpty() || text.isEmpty() ? "" : "[" + marks + "]").append(text);
            return Optional.empty();
        }, Style.EMPTY);
        return out.toString();
    }

    private static void printTooltip(List<String> lines) {
        System.out.println("Tooltip:");
        lines.forEach(line -> System.out.println("  | " + line));
    }
}
