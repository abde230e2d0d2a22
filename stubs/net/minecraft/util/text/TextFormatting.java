// Stand-in for Minecraft 1.16.5's TextFormatting: the colours the mod uses.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_GRAY, GRAY, GREEN, AQUA, RED, GOLD, YELLOW
}
