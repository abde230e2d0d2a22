// Stand-in for Forge 36's IForgeRegistry: entries looked up by their registry name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class IForgeRegistry<V extends ForgeRegistryEntry<V>> {
    private final Map<ResourceLocation, V> entries = new HashMap<>();

    public void register(V value) {
        if (entries.putIfAbsent(value.getRegistryName(), value) != null) {
            throw new IllegalStateException("Duplicate registration " + value.getRegistryName());
        }
    }

    /**
     * Unknown names give null; Forge's item registry gives air.
     */
    public V getValue(ResourceLocation name) {
        return entries.get(name);
    }
}
