// Stand-in for Minecraft 1.16.5's Widget: a labelled box on a screen that can be clicked.
package net.minecraft.client.gui.widget;

import net.minecraft.util.text.ITextComponent;

public abstract class Widget {
    public final int x;
    public final int y;
    protected final int width;
    protected final int height;
    protected boolean visible = true;
    private final ITextComponent message;

    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public ITextComponent getMessage() {
        return message;
    }

    protected boolean clicked(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    /**
     * The game also requires the widget to be active and plays the click sound; this stub has no
     * active flag and no sound.
     */
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (button == 0 && clicked(mouseX, mouseY)) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public boolean func_231042_a_(char codePoint, int modifiers) {
        return false;
    }
}
