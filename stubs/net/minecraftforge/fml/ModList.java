// Stand-in for Forge 36's ModList: which mods are loaded.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Forge's ModList has no add method.
     */
    public void add(String modid) {
        loaded.add(modid);
    }

    public boolean isLoaded(String modid) {
        return loaded.contains(modid);
    }
}
