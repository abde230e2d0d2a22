// Stand-in for Minecraft 1.16.5's FontRenderer: 6 pixels a character; drawing keeps each text and where it went.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<>();

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public String func_238412_a_(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / 6));
    }

    public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int colour) {
        drawn.add(text + " @" + (int) x + "," + (int) y);
        return (int) x + func_78256_a(text);
    }
}
