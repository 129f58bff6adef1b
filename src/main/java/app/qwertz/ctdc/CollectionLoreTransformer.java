/*
 * Rewrites collection tooltips that list per-member "Co-op Contributions" so they read like a solo
 * profile. The header is located, and the member/amount lines right after it are parsed. In
 * zero-only mode the zero rows are removed, unless the contributions already look solo. Otherwise
 * the header and all rows are removed. If the tooltip has no "Progress to" line and no existing
 * total, a maxed banner and the summed total are put in their place.
 */
package app.qwertz.ctdc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.qwertz.ctdc.ConvertThisDarnCoopConfig.CollectionLoreMode;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

final class CollectionLoreTransformer {
    private static final String CONTRIBUTIONS_HEADER = "Co-op Contributions:";
    private static final String PROGRESS_PREFIX = "Progress to ";

    private CollectionLoreTransformer() {
    }

    static void initialize() {
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> transform(lines));
    }

    private static void transform(List<Component> lines) {
        // The mode is read on every tooltip, so a config change applies at once.
        CollectionLoreMode mode = ConvertThisDarnCoopConfig.collectionLoreMode();
        if (mode == CollectionLoreMode.OFF) {
            return;
        }

        int headerIndex = findLine(lines, CONTRIBUTIONS_HEADER);
        if (headerIndex < 0) {
            return;
        }

        // Rows are read from the line after the header until the first line that does not parse.
        List<Contribution> contributions = readContributions(lines, headerIndex + 1);
        if (contributions.isEmpty()) {
            return;
        }
        // This is the exclusive end of the header plus rows. For example, a header at 5 with 3
        // rows gives 9, and subList(5, 9) covers all four lines.
        int blockEnd = headerIndex + 1 + contributions.size();
        // The collection counts as maxed when no line in the whole tooltip starts with "Progress
        // to ".
        boolean maxed = lines.stream().map(CollectionLoreTransformer::plainText)
                .noneMatch(line -> line.startsWith(PROGRESS_PREFIX));
        boolean alreadyShowsTotal = lines.stream().map(CollectionLoreTransformer::plainText)
                .anyMatch(line -> line.startsWith("Total Collected:"));

        // Zero-only mode falls through to the full solo view when shouldSwitchToSolo says the
        // block is effectively solo.
        if (mode == CollectionLoreMode.ONLY_ZERO && !shouldSwitchToSolo(contributions)) {
            removeZeroContributions(lines, headerIndex + 1, contributions);
            return;
        }

        // For example, rows of 1.5K and 200 sum to 1700.
        BigDecimal totalCollected = contributions.stream()
                .map(Contribution::amount)
                .reduce(BigDecimal.ZERO, BigDecimal::add);

        // After the clear, headerIndex points at the line that followed the removed block.
        lines.subList(headerIndex, blockEnd).clear();
        if (maxed && !alreadyShowsTotal) {
            lines.add(headerIndex, Component.literal("COLLECTION MAXED OUT!")
                    .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD));
            lines.add(headerIndex + 1, Component.literal("Total Collected: ").withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(formatAmount(totalCollected)).withStyle(ChatFormatting.YELLOW)));
        } else if (alreadyShowsTotal) {
            // The tooltip already has a total, so the blank line before the removed block is
            // dropped as well.
            removePrecedingBlankLine(lines, headerIndex);
        } else {
            // Removing the block can leave two blank lines touching at headerIndex, and one of
            // them is dropped.
            removeDuplicateBlankLine(lines, headerIndex);
        }
    }

    private static int findLine(List<Component> lines, String target) {
        for (int index = 0; index < lines.size(); index++) {
            if (plainText(lines.get(index)).equals(target)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns an empty list when the line after the header is not a contribution.
     */
    private static List<Contribution> readContributions(List<Component> lines, int startIndex) {
        List<Contribution> contributions = new ArrayList<>();
        for (int index = startIndex; index < lines.size(); index++) {
            Contribution contribution = parseContribution(plainText(lines.get(index)));
            if (contribution == null) {
                break;
            }
            contributions.add(contribution);
        }
        return contributions;
    }

    private static Contribution parseContribution(String line) {
        // The last ": " is used as the split point. A line with nothing after it, such as "Bob: ",
        // is rejected.
        int separator = line.lastIndexOf(": ");
        if (separator < 0 || separator + 2 >= line.length()) {
            return null;
        }

        // The member name is the last word before the separator (a rank prefix may precede it)
        String memberPart = line.substring(0, separator).strip();
        // When there is no space, nameStart is -1 and the whole member part becomes the name.
        // "[MVP+] Alice" gives "Alice".
        int nameStart = memberPart.lastIndexOf(' ');
        String memberName = memberPart.substring(nameStart + 1);
        BigDecimal amount = parseAmount(line.substring(separator + 2));
        return amount == null ? null : new Contribution(memberName, amount);
    }

    /**
     * Commas are removed and one trailing K, M or B in either case scales the value. "1,234" gives
     * 1234 and "2.5k" gives 2.5 × 1000 = 2500.0. Text that BigDecimal rejects, including an empty
     * string, yields null.
     */
    private static BigDecimal parseAmount(String text) {
        String value = text.strip().replace(",", "");
        BigDecimal multiplier = BigDecimal.ONE;
        if (!value.isEmpty()) {
            multiplier = switch (Character.toUpperCase(value.charAt(value.length() - 1))) {
                case 'K' -> BigDecimal.valueOf(1_000);
                case 'M' -> BigDecimal.valueOf(1_000_000);
                case 'B' -> BigDecimal.valueOf(1_000_000_000);
                default -> BigDecimal.ONE;
            };
            // The last character is only cut off when it was a recognised suffix, so plain numbers
            // keep their final digit.
            if (multiplier.compareTo(BigDecimal.ONE) > 0) {
                value = value.substring(0, value.length() - 1);
            }
        }

        try {
            return new BigDecimal(value).multiply(multiplier);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Returns true when every amount is zero, or when the local player is listed and no other
     * member has a non-zero amount. With Alice (the player) at 500 and Bob at 0 this gives true;
     * with Bob at 10 it gives false. Without a player entity the name is "", so a listed member
     * only matches in the all-zero case.
     */
    private static boolean shouldSwitchToSolo(List<Contribution> contributions) {
        Minecraft client = Minecraft.getInstance();
        String playerName = client.player == null ? "" : client.player.getName().getString();
        boolean playerFound = contributions.stream().anyMatch(contribution -> contribution.memberName().equalsIgnoreCase(playerName));
        boolean anotherMemberContributed = contributions.stream()
                .anyMatch(contribution -> !contribution.memberName().equalsIgnoreCase(playerName) && contribution.amount().signum() != 0);
        boolean everyoneIsZero = contributions.stream().allMatch(contribution -> contribution.amount().signum() == 0);
        return everyoneIsZero || (playerFound && !anotherMemberContributed);
    }

    /**
     * Row i of the contributions list sits at line firstContributionIndex + i. Going backwards
     * keeps the earlier row positions valid after each removal.
     */
    private static void removeZeroContributions(List<Component> lines, int firstContributionIndex, List<Contribution> contributions) {
        for (int index = contributions.size() - 1; index >= 0; index--) {
            if (contributions.get(index).amount().signum() == 0) {
                lines.remove(firstContributionIndex + index);
            }
        }
    }

    private static void removeDuplicateBlankLine(List<Component> lines, int joinIndex) {
        if (joinIndex > 0 && joinIndex < lines.size()
                && plainText(lines.get(joinIndex - 1)).isEmpty()
                && plainText(lines.get(joinIndex)).isEmpty()) {
            lines.remove(joinIndex);
        }
    }

    /**
     * Drops the blank line that directly precedes index, if there is one.
     */
    private static void removePrecedingBlankLine(List<Component> lines, int index) {
        if (index > 0 && plainText(lines.get(index - 1)).isEmpty()) {
            lines.remove(index - 1);
        }
    }

    private static String formatAmount(BigDecimal amount) {
        // Rounds half up to a whole number and groups with commas, so 2500.5 becomes "2,501".
        return NumberFormat.getIntegerInstance(Locale.US).format(amount.setScale(0, RoundingMode.HALF_UP).toBigInteger());
    }

    private static String plainText(Component line) {
        return ChatFormatting.stripFormatting(line.getString()).strip();
    }

    private record Contribution(String memberName, BigDecimal amount) {
    }
}
