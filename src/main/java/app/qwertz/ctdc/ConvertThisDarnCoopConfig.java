/*
 * Builds the mod's ModernConfig with two dropdowns and two toggles, and turns their stored values
 * into typed settings. Dropdown choices are stored as their display strings and mapped to enums by
 * exact text, so the labels here and the strings in fromConfigValue must stay identical. Every
 * getter dereferences config, so initialize must run before any of them.
 */
package app.qwertz.ctdc;

import app.qwertz.modernconfig.config.ConfigBuilder;
import app.qwertz.modernconfig.config.ModernConfig;
import app.qwertz.modernconfig.theme.ModernConfigTheme;

import java.util.List;

import net.minecraft.resources.Identifier;

public final class ConvertThisDarnCoopConfig {
    private static final Identifier ICON = Identifier.fromNamespaceAndPath("ctdc", "icon.png");
    private static final String PROFILE_MESSAGE_OPTION = "profileMessage";
    private static final String COLLECTION_LORE_OPTION = "collectionLore";
    private static final String AUCTION_LORE_OPTION = "auctionLore";
    private static final String GARDEN_VISITOR_OPTION = "gardenVisitorLore";
    /**
     * Set only by initialize; it stays null until then.
     */
    private static ModernConfig config;

    private ConvertThisDarnCoopConfig() {
    }

    public static void initialize() {
        // The defaults make the co-op label show "(Solo)", turn on the full solo contribution
        // view, and enable both hide toggles.
        config = ConfigBuilder.create(
                        "Convert This Darn Coop",
                        "Shows every coop related thing in hypixel skyblock as if it were a solo profile :)",
                        ICON,
                        ModernConfigTheme.GREEN)
                .dropdown(PROFILE_MESSAGE_OPTION, "Co-op Profile Label",
                        List.of("OFF", "Show (Solo)", "Hide Profile Type"), "Show (Solo)")
                .dropdown(COLLECTION_LORE_OPTION, "Contribution Display",
                        List.of("OFF", "Hide Zero Contributions", "Show Solo View"), "Show Solo View")
                .toggle(AUCTION_LORE_OPTION, "Hide Auction Co-op Lore", true)
                .toggle(GARDEN_VISITOR_OPTION, "Hide Garden Co-op Lore", true)
                .build();
    }

    public static ModernConfig get() {
        return config;
    }

    public static ProfileMessageMode profileMessageMode() {
        // The stored dropdown value is the chosen label string.
        return ProfileMessageMode.fromConfigValue((String) config.getOption(PROFILE_MESSAGE_OPTION).getValue());
    }

    public static CollectionLoreMode collectionLoreMode() {
        return CollectionLoreMode.fromConfigValue((String) config.getOption(COLLECTION_LORE_OPTION).getValue());
    }

    public static boolean hideAuctionCoopLore() {
        // The stored toggle value is a Boolean and is unboxed here.
        return (Boolean) config.getOption(AUCTION_LORE_OPTION).getValue();
    }

    public static boolean hideGardenCoopLore() {
        return (Boolean) config.getOption(GARDEN_VISITOR_OPTION).getValue();
    }

    /**
     * DISABLED leaves profile messages alone, SOLO replaces the co-op label with a green "(Solo)",
     * and COMPLETELY_GONE removes the label.
     */
    public enum ProfileMessageMode {
        DISABLED,
        SOLO,
        COMPLETELY_GONE;

        /**
         * "OFF" and any unrecognised label both map to DISABLED.
         */
        private static ProfileMessageMode fromConfigValue(String value) {
            return switch (value) {
                case "Show (Solo)" -> SOLO;
                case "Hide Profile Type" -> COMPLETELY_GONE;
                default -> DISABLED;
            };
        }
    }

    /**
     * OFF leaves collection tooltips alone, ONLY_ZERO removes zero-contribution rows, and SOLO
     * removes the whole contribution block.
     */
    public enum CollectionLoreMode {
        OFF,
        ONLY_ZERO,
        SOLO;

        /**
         * "OFF" and any unrecognised label both map to OFF.
         */
        private static CollectionLoreMode fromConfigValue(String value) {
            return switch (value) {
                case "Hide Zero Contributions" -> ONLY_ZERO;
                case "Show Solo View" -> SOLO;
                default -> OFF;
            };
        }
    }
}
