// Stand-in for Minecraft 1.16.5's SoundEvents: the music-disc sounds, registered in SOUND_EVENTS.
package net.minecraft.util;

import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent field_187832_er = register("music_disc.cat");
    public static final SoundEvent field_187830_eq = register("music_disc.blocks");
    public static final SoundEvent field_187834_es = register("music_disc.chirp");
    public static final SoundEvent field_187836_et = register("music_disc.far");
    public static final SoundEvent field_187838_eu = register("music_disc.mall");
    public static final SoundEvent field_187840_ev = register("music_disc.mellohi");
    public static final SoundEvent field_187842_ew = register("music_disc.stal");
    public static final SoundEvent field_187844_ex = register("music_disc.strad");
    public static final SoundEvent field_187848_ez = register("music_disc.ward");
    public static final SoundEvent field_187826_eo = register("music_disc.11");
    public static final SoundEvent field_187846_ey = register("music_disc.wait");
    public static final SoundEvent field_232758_if_ = register("music_disc.pigstep");

    /**
     * Only these disc sounds are made; Minecraft's class holds every vanilla sound.
     */
    private static SoundEvent register(String path) {
        SoundEvent sound = new SoundEvent(new ResourceLocation("minecraft", path));
        ForgeRegistries.SOUND_EVENTS.register(sound);
        return sound;
    }
}
