// Stand-in for Minecraft's ChatFormatting (host program, not served): the codes the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN(true),
    GRAY(true),
    YELLOW(true),
    BOLD(false);

    private final boolean color;

    ChatFormatting(boolean color) {
        this.color = color;
    }

    public boolean isColor() {
        return color;
    }

    /**
     * Removes each '§' with the code character after it.
     */
    public static String stripFormatting(String text) {
        return text.replaceAll("§.?", "");
    }
}
