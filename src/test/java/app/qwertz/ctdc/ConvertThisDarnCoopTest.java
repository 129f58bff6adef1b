/*
 * Runs the mod's chat, tooltip, connection, command and Mod Menu handlers through the example host
 * and compares what they leave, rendered with colour marks, against the expected text. Each test
 * starts in the solo co-op state, which is reached by receiving a profile message whose Co-op
 * hover names no partners. After each test, the four options that tests change are reset to the
 * values listed in restoreOptions. ConvertThisDarnCoop.ACTIVE and the config are static and shared
 * by all tests, so each test depends on these two steps and not on what an earlier test left
 * behind.
 */
package app.qwertz.ctdc;

import static example.ExampleHost.render;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import example.ExampleHost;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the mod as the host does: loaded once through fabric.mod.json, then reached only through
 * the events it registered on.
 */
class ConvertThisDarnCoopTest {
    /**
     * The stub's single client instance: the join and disconnect events and the command source all
     * hand this same object to the mod.
     */
    private static final Minecraft CLIENT = Minecraft.getInstance();
    /**
     * A plain item, unlike Items.PLAYER_HEAD, so the garden-visitor tests can show that the item
     * type decides whether that rule runs.
     */
    private static final Item PAPER = new Item();

    @BeforeAll
    static void loadMod() throws Exception {
        ExampleHost.<ClientModInitializer>createEntrypoint("client").onInitializeClient();
        // Steve matches the contribution lines that the collection tests treat as the player's
        // own; nothing resets this player between tests.
        CLIENT.player = new LocalPlayer("Steve");
    }

    @BeforeEach
    void enterSoloCoop() {
        // The hover lists no partner names. detectionBranches shows this is what makes ACTIVE
        // true.
        receive(profile("You are playing on profile: Mango", "§7Co-op partners:"));
    }

    @AfterEach
    void restoreOptions() {
        // These are the values the tests treat as defaults. A dropdown value must be one of its
        // choices, or the stub's setValue throws.
        option("profileMessage", "Show (Solo)");
        option("collectionLore", "Show Solo View");
        option("auctionLore", true);
        option("gardenVisitorLore", true);
    }

    private static <T> void option(String id, T value) {
        // The type argument only fixes T for getOption's unchecked cast. An unknown id gives null
        // from the map, so setValue would throw NullPointerException.
        ConvertThisDarnCoopConfig.get().<T>getOption(id).setValue(value);
    }

    private static Component profile(String prefix, String hover) {
        // The " (Co-op)" label is its own sibling carrying the hover text, which is the shape
        // detection reads.
        return Component.literal(prefix).append(Component.literal(" (Co-op)")
                .withStyle(Style.EMPTY.withHoverEvent(new HoverEvent.ShowText(Component.literal(hover)))));
    }

    private static Component receive(Component message) {
        // overlay false means a chat line. With true (action bar), detectionBranches shows the
        // message is returned untouched and ACTIVE is unchanged.
        return ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedMessage(message, false);
    }

    private static void assertUnchanged(Item item, String... lines) {
        assertEquals(List.of(lines), ExampleHost.tooltip(item, lines));
    }

    @Test
    void soloCoopMessageActivatesAndSoloProfileDeactivates() {
        assertTrue(ConvertThisDarnCoop.ACTIVE);
        // A profile message with no Co-op label turns ACTIVE off, even when it carries § codes.
        receive(Component.literal("§aYou are playing on profile: §eMango"));
        assertFalse(ConvertThisDarnCoop.ACTIVE);
    }

    @Test
    void coopLabelBecomesGreenSoloWithoutHover() {
        Component shown = receive(profile("You are playing on profile: Mango", "Co-op partners:"));
        // render shows " (Co-op)" replaced by a green "(Solo)" with no "hover:" mark, so the hover
        // text is dropped.
        assertEquals("You are playing on profile: Mango [GREEN](Solo)", render(shown));
    }

    @Test
    void profileLabelOptions() {
        option("profileMessage", "Hide Profile Type");
        assertEquals("You are playing on profile: Mango",
                render(receive(profile("You are playing on profile: Mango", "Co-op partners:"))));
        option("profileMessage", "OFF");
        Component message = profile("You are playing on profile: Mango", "Co-op partners:");
        // With OFF, the very same object comes back, which is checked by identity and not by equal
        // text.
        assertSame(message, receive(message));
    }

    @Test
    void detectionBranches() {
        // A partner name after "Co-op partners:" means a real co-op, so ACTIVE goes off. The
        // singular "Co-op partner:" with nothing after it counts as solo.
        receive(profile("Your profile was changed to: Mango", "Co-op partners: Alex"));
        assertFalse(ConvertThisDarnCoop.ACTIVE);
        receive(profile("Your profile was changed to: Mango", "Co-op partner:"));
        assertTrue(ConvertThisDarnCoop.ACTIVE);

        Component unrelated = Component.literal("Welcome to Hypixel SkyBlock!");
        assertSame(unrelated, receive(unrelated));
        assertTrue(ConvertThisDarnCoop.ACTIVE);
        Component actionBar = Component.literal("You are playing on profile: Mango");
        assertSame(actionBar, ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedMessage(actionBar, true));
        assertTrue(ConvertThisDarnCoop.ACTIVE);

        // Joining clears ACTIVE. The handler and sender arrive as null, so the listener cannot
        // rely on them.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, CLIENT);
        assertFalse(ConvertThisDarnCoop.ACTIVE);
        // Restores ACTIVE to true so that the disconnect check starts from the on state.
        enterSoloCoop();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, CLIENT);
        assertFalse(ConvertThisDarnCoop.ACTIVE);
    }

    @Test
    void maxedCollectionShowsSoloTotal() {
        // Amounts summed: 1,234.5 + 1.5k (1,500) + 2m (2,000,000) + 0.001B (1,000,000) =
        // 3,002,734.5, shown as 3,002,735. The rank and § codes before Steve's name do not stop
        // that line from parsing. The header and the four lines become the two summary lines.
        List<String> shown = ExampleHost.tooltip(PAPER, "Wheat Collection", "", "§7Co-op Contributions:",
                "§b[MVP+] Steve§7: §e1,234.5", "Alex: 1.5k", "Bob: 2m", "Eve: 0.001B", "", "Click to view!");
        assertEquals(List.of("Wheat Collection", "", "[GREEN, BOLD]COLLECTION MAXED OUT!",
                "[GRAY]Total Collected: [YELLOW]3,002,735", "", "Click to view!"), shown);
    }

    @Test
    void collectionBranches() {
        // When a Progress line is present, the contributions go but no maxed banner or total is
        // added.
        assertEquals(List.of("Wheat", "", "Progress to Wheat IX: 50%"), ExampleHost.tooltip(PAPER,
                "Wheat", "", "Co-op Contributions:", "Steve: 5", "", "Progress to Wheat IX: 50%"));
        // An existing Total Collected line is kept, and no second one is added.
        assertEquals(List.of("Wheat", "Total Collected: 5", "", "Click"), ExampleHost.tooltip(PAPER,
                "Wheat", "Total Collected: 5", "", "Co-op Contributions:", "Steve: 5", "", "Click"));
        // A line that is not "name: amount" leaves the whole tooltip as it is.
        assertUnchanged(PAPER, "Wheat", "Co-op Contributions:", "no amounts here", "Click");

        // Zero lines are dropped. If the player's own line is the only non-zero one, the maxed
        // view appears (second assertion). A sole non-zero line from someone else keeps the list.
        option("collectionLore", "Hide Zero Contributions");
        assertEquals(List.of("Wheat", "Co-op Contributions:", "Alex: 100"),
                ExampleHost.tooltip(PAPER, "Wheat", "Co-op Contributions:", "Steve: 0", "Alex: 100", "Bob: 0"));
        assertEquals(List.of("Wheat", "[GREEN, BOLD]COLLECTION MAXED OUT!", "[GRAY]Total Collected: [YELLOW]100"),
                ExampleHost.tooltip(PAPER, "Wheat", "Co-op Contributions:", "Steve: 100", "Alex: 0"));

        option("collectionLore", "OFF");
        assertUnchanged(PAPER, "Wheat", "Co-op Contributions:", "Steve: 100");
    }

    @Test
    void manageAuctionsLosesCoopLine() {
        // The co-op line is removed together with one blank line next to it, so a single blank
        // stays before "Click!".
        assertEquals(List.of("Manage Auctions", "You own 1 auction.", "", "Click!"), ExampleHost.tooltip(PAPER,
                "Manage Auctions", "You own 1 auction.", "", "§7Auctions in co-op are shared!", "", "Click!"));
    }

    @Test
    void auctionTitleLosesCoop() {
        // Only the "Co-op " part of the title is removed.
        assertEquals("Auction House",
                AuctionLoreTransformer.transformScreenTitle(Component.literal("Co-op Auction House")).getString());
    }

    @Test
    void auctionBranches() {
        // The "only you" line and the blank after it are both removed.
        assertEquals(List.of("Seller Stats", "Sold: 4"),
                ExampleHost.tooltip(PAPER, "Seller Stats", "Not co-op, only you!", "", "Sold: 4"));
        // The same shared-auctions line under an unrelated item name is kept.
        assertUnchanged(PAPER, "Diamond Sword", "", "Auctions in co-op are shared!");
        Component otherTitle = Component.literal("Bazaar");
        assertSame(otherTitle, AuctionLoreTransformer.transformScreenTitle(otherTitle));
        // A profile message without a Co-op label turns ACTIVE off, and the auction line then
        // stays.
        receive(Component.literal("You are playing on profile: Mango"));
        assertUnchanged(PAPER, "Create Auction", "", "Auctions in co-op are shared!");
    }

    @Test
    void changedOptionAppliesToNextTooltip() {
        // The option is read when the tooltip is built, not cached at startup.
        option("auctionLore", false);
        assertUnchanged(PAPER, "Manage Auctions", "", "Auctions in co-op are shared!");
    }

    @Test
    void gardenVisitorLosesUnlockedBy() {
        // Only the "Unlocked by:" line goes; the § codes in the stats lines are kept.
        assertEquals(List.of("Jacob", "§7Times Visited: §a1,204", "Offers Accepted: 10"), ExampleHost.tooltip(
                Items.PLAYER_HEAD, "Jacob", "§7Times Visited: §a1,204", "Offers Accepted: 10", "Unlocked by: Steve"));
    }

    @Test
    void gardenBranches() {
        // The lines are the same as in the passing case, but on paper they are untouched, so the
        // rule applies only to player heads.
        assertUnchanged(PAPER, "Jacob", "Times Visited: 12", "Offers Accepted: 10", "Unlocked by: Steve");
        // Each "Unlocked by:" lacks one of the two stats lines right above it.
        assertUnchanged(Items.PLAYER_HEAD, "Times Visited: 12", "Visitor", "Unlocked by: Steve",
                "Offers Accepted: 10", "Unlocked by: Steve");
    }

    @Test
    void commandAndModMenuOpenConfigScreen() throws Exception {
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // The registry access is passed as null.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        // The lambda is the FabricClientCommandSource, and its getClient returns CLIENT.
        dispatcher.execute("ctdc", () -> CLIENT);
        assertEquals("Convert This Darn Coop", CLIENT.screen.getTitle().getString());
        // The factory gets the screen that /ctdc just opened as its parent.
        ModMenuApi modMenu = ExampleHost.createEntrypoint("modmenu");
        assertEquals("Convert This Darn Coop",
                modMenu.getModConfigScreenFactory().create(CLIENT.screen).getTitle().getString());
    }
}
