// Stand-in for Minecraft 1.16.5's TextFieldWidget: a one-line field that takes typed characters while focused.
package net.minecraft.client.gui.widget;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

public class TextFieldWidget extends Widget {
    private String text = "";
    private String suggestion;
    private int maxStringLength = 32;
    private boolean focused;
    private boolean canLoseFocus = true;

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, ITextComponent title) {
        super(x, y, width, height, title);
    }

    public void func_146203_f(int length) {
        maxStringLength = length;
        text = text.substring(0, Math.min(text.length(), length));
    }

    public void func_195612_c(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void func_146185_a(boolean enableBackgroundDrawing) {
    }

    public void func_146189_e(boolean visible) {
        this.visible = visible;
    }

    public void func_146205_d(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public String func_146179_b() {
        return text;
    }

    /**
     * This is empty here; the game's tick only advances the cursor blink counter.
     */
    public void func_146178_a() {
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        boolean inside = clicked(mouseX, mouseY);
        if (canLoseFocus) {
            focused = inside;
        }
        return inside && button == 0;
    }

    @Override
    public boolean func_231042_a_(char codePoint, int modifiers) {
        if (!focused || !visible || codePoint < ' ' || codePoint == 127 || codePoint == '\u00a7') {
            return false;
        }
        if (text.length() < maxStringLength) {
            // The game inserts at the cursor and can replace a selection; this stub has no cursor
            // and only appends at the end.
            text += codePoint;
        }
        return true;
    }
}
