// Stand-in for Minecraft 1.16.5's World: one side's world and the entities added to it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class World {
    public final boolean field_72995_K;
    private final List<Entity> entities = new ArrayList<>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public void addEntity(Entity entity) {
        // Always accepts; Minecraft's addEntity returns whether the entity was added.
        entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
