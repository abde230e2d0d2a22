// Stand-in for Minecraft 1.16.5's AbstractGui: fills draw nothing; centred text goes through the font.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.ITextComponent;

public abstract class AbstractGui {
    public static void func_238467_a_(MatrixStack matrixStack, int x1, int y1, int x2, int y2, int colour) {
    }

    public static void func_238472_a_(MatrixStack matrixStack, FontRenderer font, ITextComponent text, int x, int y, int colour) {
        font.func_238421_b_(matrixStack, text.getString(), x - font.func_78256_a(text.getString()) / 2, y, colour);
    }
}
