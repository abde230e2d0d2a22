/*
 * Lists the selectable radio stations, each with a numeric id, a display name and a vanilla music
 * disc sound. OFF has id 0 and no sound. RadioManager stores only the id, so byId turns a stored
 * number back into a station, and nextPlayable and previousPlayable cycle through ids 1 to maxId,
 * never landing on OFF.
 */
package com.mirerex.vehicleradioaddon.radio;

import javax.annotation.Nullable;

import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;

public enum RadioStation
{
    OFF(0, "Off", null),
    CAT(1, "Cat", SoundEvents.field_187832_er),
    BLOCKS(2, "Blocks", SoundEvents.field_187830_eq),
    CHIRP(3, "Chirp", SoundEvents.field_187834_es),
    FAR(4, "Far", SoundEvents.field_187836_et),
    MALL(5, "Mall", SoundEvents.field_187838_eu),
    MELLOHI(6, "Mellohi", SoundEvents.field_187840_ev),
    STAL(7, "Stal", SoundEvents.field_187842_ew),
    STRAD(8, "Strad", SoundEvents.field_187844_ex),
    WARD(9, "Ward", SoundEvents.field_187848_ez),
    ELEVEN(10, "11", SoundEvents.field_187826_eo),
    WAIT(11, "Wait", SoundEvents.field_187846_ey),
    PIGSTEP(12, "Pigstep", SoundEvents.field_232758_if_);

    /**
     * Cached once so byId and maxId don't allocate a new array from values() on every call.
     */
    private static final RadioStation[] VALUES = values();

    private final int id;
    private final String displayName;
    private final SoundEvent sound;

    RadioStation(int id, String displayName, SoundEvent sound)
    {
        this.id = id;
        this.displayName = displayName;
        this.sound = sound;
    }

    public int getId()
    {
        return this.id;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    @Nullable
    public SoundEvent getSound()
    {
        return this.sound;
    }

    /**
     * Only OFF is built with a null sound, so it is the only unplayable station.
     */
    public boolean isPlayable()
    {
        return this.sound != null;
    }

    /**
     * Gives 12 with the 13 constants. This acts as the highest id only because the ids run from 0
     * without gaps in declaration order.
     */
    public static int maxId()
    {
        return VALUES.length - 1;
    }

    /**
     * Unknown or corrupted stored ids, such as 99 or -1, resolve to OFF instead of throwing.
     */
    public static RadioStation byId(int id)
    {
        for(RadioStation station : VALUES)
        {
            if(station.id == id)
                return station;
        }

        return OFF;
    }

    /**
     * From PIGSTEP (12), next is 13, which exceeds maxId, so it wraps to 1 (CAT). From null or OFF
     * it starts at 0, giving CAT.
     */
    public static RadioStation nextPlayable(RadioStation current)
    {
        int start = current == null ? 0 : current.id;
        int next = start + 1;

        // Wrap around past the last station, skipping OFF
        if(next > maxId())
        {
            next = 1;
        }

        return byId(next);
    }

    /**
     * From CAT (1), previous is 0, which is below 1, so it wraps to maxId (PIGSTEP). A null
     * current starts at 1 and takes the same wrap.
     */
    public static RadioStation previousPlayable(RadioStation current)
    {
        int start = current == null ? 1 : current.id;
        int previous = start - 1;

        // Wrap around to the last station, skipping OFF
        if(previous < 1)
        {
            previous = maxId();
        }

        return byId(previous);
    }
}
