// Stand-in for Minecraft 1.16.5's ISound: a sound with its id, volume and position.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public interface ISound {
    ResourceLocation getSoundLocation();

    float getVolume();

    double getX();

    double getY();

    double getZ();

    enum AttenuationType {
        NONE, LINEAR
    }
}
