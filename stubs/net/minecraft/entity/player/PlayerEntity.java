// Stand-in for Minecraft 1.16.5's PlayerEntity: inventory, held items, abilities and the chat lines it receives.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends Entity {
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    public final PlayerInventory field_71071_by = new PlayerInventory();
    public final List<ITextComponent> receivedMessages = new ArrayList<>();
    private final GameProfile gameProfile;

    public PlayerEntity(World world, GameProfile gameProfile) {
        super(EntityType.PLAYER, world);
        this.gameProfile = gameProfile;
    }

    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? field_71071_by.field_70462_a.get(field_71071_by.currentItem) : field_71071_by.field_184439_c.get(0);
    }

    /**
     * Keeps every message and ignores actionBar; Minecraft's PlayerEntity does nothing here.
     */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        receivedMessages.add(message);
    }

    public GameProfile func_146103_bH() {
        return gameProfile;
    }

    /**
     * Spawns even empty stacks, without Minecraft's throw motion or pickup delay.
     */
    public ItemEntity func_71019_a(ItemStack stack, boolean traceItem) {
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226278_cu_() + 1.5D, func_226281_cx_(), stack);
        field_70170_p.addEntity(item);
        return item;
    }
}
