// Stand-in for Minecraft 1.16.5's Screen: title, size, font and the widgets added at init; clicks go to the widgets.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui {
    protected final ITextComponent field_230704_d_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected FontRenderer field_230712_o_;
    public final List<Widget> buttons = new ArrayList<>();

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    public ITextComponent getTitle() {
        return field_230704_d_;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.field_230712_o_ = minecraft.fontRenderer;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        buttons.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected <T extends Widget> T func_230480_a_(T widget) {
        buttons.add(widget);
        return widget;
    }

    /**
     * The game's Screen draws its widgets here; this one draws nothing unless a subclass overrides
     * it.
     */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    public void func_230446_a_(MatrixStack matrixStack) {
    }

    public void func_231023_e_() {
    }

    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /**
     * In the game, typed characters go to the focused child; here they are dropped unless a
     * subclass forwards them.
     */
    public boolean func_231042_a_(char codePoint, int modifiers) {
        return false;
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Widget widget : buttons) {
            if (widget.func_231044_a_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public boolean func_231177_au__() {
        return true;
    }
}
