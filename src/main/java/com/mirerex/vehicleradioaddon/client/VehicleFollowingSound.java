/*
 * Sound in the records category that follows a vehicle: its position is updated each tick to one
 * block above the vehicle, and it stops itself once the vehicle is removed or the listening player
 * no longer rides it. ClientRadioController creates one per playback and replaces it when the
 * settings change.
 */
package com.mirerex.vehicleradioaddon.client;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class VehicleFollowingSound extends TickableSound {

    private final Entity vehicle;
    private final PlayerEntity listener;

    public VehicleFollowingSound(SoundEvent soundEvent, Entity vehicle, PlayerEntity listener, int volumePercent) {
        super(soundEvent, SoundCategory.RECORDS);
        this.vehicle = vehicle;
        this.listener = listener;
        this.field_147659_g = true;
        this.field_147665_h = 0;
        this.field_147666_i = ISound.AttenuationType.LINEAR;
        this.field_217862_m = false;
        this.field_147662_b = toVolume(volumePercent);
        this.field_147663_c = 1.0F;
        // The position is set right away so the sound starts at the vehicle rather than at the
        // origin.
        updatePosition();
    }

    @Override
    public void func_73660_a() {
        // Stops when the vehicle's field_70128_L flag is set or the listener is riding something
        // else. The controller then sees the finished sound and rebuilds or clears it on its next
        // tick.
        if (this.vehicle == null || this.listener == null || this.vehicle.field_70128_L || this.listener.func_184187_bx() != this.vehicle) {
            this.func_239509_o_();
            return;
        }
        updatePosition();
    }

    private void updatePosition() {
        this.field_147660_d = this.vehicle.func_226277_ct_();
        this.field_147661_e = this.vehicle.func_226278_cu_() + 1.0D;
        this.field_147658_f = this.vehicle.func_226281_cx_();
    }

    /**
     * Maps percent to the sound's volume by dividing by 50 after clamping to 0–100. So 50% gives
     * 1.0, 100% gives 2.0 and 0% gives silence.
     */
    private static float toVolume(int volumePercent) {
        int clamped = volumePercent;
        if (clamped < 0) {
            clamped = 0;
        }
        if (clamped > 100) {
            clamped = 100;
        }
        return clamped / 50.0F;
    }
}
