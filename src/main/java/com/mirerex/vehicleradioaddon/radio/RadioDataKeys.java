/*
 * Keeps a vehicle radio's settings in an entity's Forge persistent NBT compound, with each setting
 * under its own namespaced key. Every static getter and setter reaches that compound through
 * data(). isVehicleEntity is a separate check on the entity's registry id.
 */
package com.mirerex.vehicleradioaddon.radio;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.Constants;

public final class RadioDataKeys
{
    public static final String KEY_INSTALLED = "vehicleradioaddon:radio_installed";
    public static final String KEY_ENABLED = "vehicleradioaddon:radio_enabled";
    public static final String KEY_STATION = "vehicleradioaddon:radio_station";
    public static final String KEY_CUSTOM_SOUND = "vehicleradioaddon:radio_custom_sound";
    public static final String KEY_VOLUME = "vehicleradioaddon:radio_volume";

    private RadioDataKeys() {}

    public static boolean isVehicleEntity(@Nullable Entity entity)
    {
        if(entity == null)
            return false;

        // A null entity or a missing registry name both give false. Otherwise the func_110624_b
        // value must equal "vehicle".
        ResourceLocation id = entity.func_200600_R().getRegistryName();
        return id != null && "vehicle".equals(id.func_110624_b());
    }

    @Nonnull
    public static CompoundNBT data(@Nonnull Entity entity)
    {
        // Every accessor reads and writes this one compound, so the values stay only as long as
        // the entity's persistent data does.
        return entity.getPersistentData();
    }

    public static boolean isInstalled(@Nonnull Entity entity)
    {
        return data(entity).func_74767_n(KEY_INSTALLED);
    }

    public static void setInstalled(@Nonnull Entity entity, boolean installed)
    {
        data(entity).func_74757_a(KEY_INSTALLED, installed);
    }

    public static boolean isEnabled(@Nonnull Entity entity)
    {
        return data(entity).func_74767_n(KEY_ENABLED);
    }

    public static void setEnabled(@Nonnull Entity entity, boolean enabled)
    {
        data(entity).func_74757_a(KEY_ENABLED, enabled);
    }

    public static int getStationId(@Nonnull Entity entity)
    {
        return data(entity).func_74762_e(KEY_STATION);
    }

    public static void setStationId(@Nonnull Entity entity, int stationId)
    {
        data(entity).func_74768_a(KEY_STATION, stationId);
    }

    @Nullable
    public static ResourceLocation getCustomSoundId(@Nonnull Entity entity)
    {
        String id = data(entity).func_74779_i(KEY_CUSTOM_SOUND);
        // An absent or empty stored string means there is no custom sound. The caller gets null
        // rather than an id.
        if(id == null || id.isEmpty())
            return null;

        return ResourceLocation.func_208304_a(id);
    }

    public static void setCustomSoundId(@Nonnull Entity entity, @Nullable ResourceLocation soundId)
    {
        // Null removes the key instead of storing an empty string, and getCustomSoundId reads an
        // absent key as null.
        if(soundId == null)
        {
            data(entity).func_82580_o(KEY_CUSTOM_SOUND);
        }
        else
        {
            data(entity).func_74778_a(KEY_CUSTOM_SOUND, soundId.toString());
        }
    }

    public static int getVolumePercent(@Nonnull Entity entity)
    {
        CompoundNBT nbt = data(entity);

        // Missing volume defaults to 50%
        if(!nbt.func_150297_b(KEY_VOLUME, Constants.NBT.TAG_INT))
            return 50;

        return nbt.func_74762_e(KEY_VOLUME);
    }

    public static void setVolumePercent(@Nonnull Entity entity, int volumePercent)
    {
        // No clamping is done here, so a value such as 150 or -5 is stored and read back
        // unchanged.
        data(entity).func_74768_a(KEY_VOLUME, volumePercent);
    }
}
