// Stand-in for Forge 36's ForgeRegistries: the item and sound registries.
package net.minecraftforge.registries;

import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();

    static {
        try {
            Class.forName(SoundEvents.class.getName()); // registers the vanilla sounds, as Minecraft's bootstrap does
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
