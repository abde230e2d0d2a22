// Stand-in for Minecraft 1.16.5's TickableSound: a sound that updates itself each tick until done.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class TickableSound implements ISound {
    protected final ResourceLocation location;
    protected float field_147662_b = 1.0F;
    protected float field_147663_c = 1.0F;
    protected double field_147660_d;
    protected double field_147661_e;
    protected double field_147658_f;
    protected boolean field_147659_g;
    protected int field_147665_h;
    protected ISound.AttenuationType field_147666_i = ISound.AttenuationType.LINEAR;
    protected boolean field_217862_m;
    private boolean donePlaying;

    /**
     * The category is dropped in this stub, while the game's sound stores it and reports it
     * through its category getter.
     */
    protected TickableSound(SoundEvent sound, SoundCategory category) {
        this.location = sound.getRegistryName();
    }

    public abstract void func_73660_a();

    public boolean func_147667_k() {
        return donePlaying;
    }

    protected final void func_239509_o_() {
        donePlaying = true;
        field_147659_g = false;
    }

    @Override
    public ResourceLocation getSoundLocation() {
        return location;
    }

    @Override
    public float getVolume() {
        return field_147662_b;
    }

    @Override
    public double getX() {
        return field_147660_d;
    }

    @Override
    public double getY() {
        return field_147661_e;
    }

    @Override
    public double getZ() {
        return field_147658_f;
    }
}
