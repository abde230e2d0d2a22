// Stand-in for Minecraft 1.16.5's IFormattableTextComponent: a text that takes a style and appended parts.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    IFormattableTextComponent func_240699_a_(TextFormatting formatting);

    IFormattableTextComponent func_230529_a_(ITextComponent sibling);
}
