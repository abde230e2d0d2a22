// Stand-in for Minecraft 1.16.5's PlayerInventory: 36 main slots and the off hand.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

public class PlayerInventory {
    public final List<ItemStack> field_70462_a = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> field_184439_c = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int currentItem;

    public boolean func_70441_a(ItemStack stack) {
        // Fills slots in index order, matching item only, whole count into empty slots; Minecraft
        // merges first and checks NBT.
        for (int slot = 0; slot < field_70462_a.size() && !stack.func_190926_b(); slot++) {
            ItemStack present = field_70462_a.get(slot);
            if (present.func_190926_b()) {
                field_70462_a.set(slot, new ItemStack(stack.func_77973_b(), stack.getCount()));
                stack.func_190918_g(stack.getCount());
            } else if (present.func_77973_b() == stack.func_77973_b()) {
                int moved = Math.min(stack.getCount(), present.func_77973_b().getMaxStackSize() - present.getCount());
                present.grow(moved);
                stack.func_190918_g(moved);
            }
        }
        return stack.func_190926_b();
    }
}
