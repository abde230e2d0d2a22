// Stand-in for Minecraft 1.16.5's ItemStack: an item and a count; empty at count 0.
package net.minecraft.item;

import net.minecraft.util.IItemProvider;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private int count;

    public ItemStack(IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(IItemProvider item, int count) {
        this.item = item == null ? null : item.func_199767_j();
        this.count = count;
    }

    /**
     * An empty stack gives null here, unlike Minecraft, which gives the air item.
     */
    public Item func_77973_b() {
        return func_190926_b() ? null : item;
    }

    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    public int getCount() {
        return func_190926_b() ? 0 : count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void func_190918_g(int amount) {
        grow(-amount);
    }

    public ITextComponent func_200301_q() {
        return new StringTextComponent(item.getRegistryName().getPath());
    }
}
