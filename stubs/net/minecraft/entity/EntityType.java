// Stand-in for Minecraft 1.16.5's EntityType: the kind of an entity, named by its registry id.
package net.minecraft.entity;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static final EntityType<Entity> ITEM = new EntityType<>(new ResourceLocation("item"));
    public static final EntityType<Entity> PLAYER = new EntityType<>(new ResourceLocation("player"));

    public EntityType(ResourceLocation name) {
        setRegistryName(name);
    }
}
