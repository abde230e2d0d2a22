/*
 * Keeps each vehicle's radio state (installed, enabled, station, custom sound, volume) in
 * RadioDataKeys on the entity itself, and turns player actions into reads and writes of that
 * state. Every read and write first checks hasInstalledRadio, so entities that are not vehicles or
 * have no radio get fixed defaults: OFF, null, or 50 volume. Each method that changes state ends
 * by calling syncVehicle, which sends a RadioStatePacket to the server players riding the vehicle.
 * openGui sends the same packet to one player and then the packet that opens the GUI. Sounds come
 * from a registered custom sound first, then from the station's disc sound.
 */
package com.mirerex.vehicleradioaddon.radio;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import com.mirerex.vehicleradioaddon.network.NetworkHandler;
import com.mirerex.vehicleradioaddon.network.packet.OpenRadioGuiPacket;
import com.mirerex.vehicleradioaddon.network.packet.RadioStatePacket;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.registries.ForgeRegistries;

public class RadioManager
{
    /**
     * Installs a radio only on a vehicle entity that has none yet, and sends a coloured chat reply
     * for each outcome. It starts the radio enabled on CAT at 50% volume with no custom sound. The
     * stack shrinks by one unless that player flag is set, and passengers are synced at the end.
     */
    public boolean installRadio(@Nonnull PlayerEntity player, @Nullable Entity target, @Nonnull ItemStack stack)
    {
        if(target == null || !RadioDataKeys.isVehicleEntity(target))
        {
            player.func_146105_b(new StringTextComponent("That target is not a MrCrayfish vehicle.")
                    .func_240699_a_(TextFormatting.RED), false);
            return false;
        }

        if(RadioDataKeys.isInstalled(target))
        {
            player.func_146105_b(new StringTextComponent("This vehicle already has a radio installed.")
                    .func_240699_a_(TextFormatting.YELLOW), false);
            return false;
        }

        RadioDataKeys.setInstalled(target, true);
        RadioDataKeys.setEnabled(target, true);
        RadioDataKeys.setStationId(target, RadioStation.CAT.getId());
        RadioDataKeys.setCustomSoundId(target, null);
        RadioDataKeys.setVolumePercent(target, 50);

        if(!player.field_71075_bZ.field_75098_d)
        {
            stack.func_190918_g(1);
        }

        player.func_146105_b(new StringTextComponent("Radio installed. Use /vehicleradio gui or the Radio Remote.")
                .func_240699_a_(TextFormatting.GREEN), false);
        syncVehicle(target);
        return true;
    }

    /**
     * This null and vehicle check guards every other public accessor, so an uninstalled radio
     * never reads its raw stored keys.
     */
    public boolean hasInstalledRadio(@Nullable Entity vehicle)
    {
        return vehicle != null && RadioDataKeys.isVehicleEntity(vehicle) && RadioDataKeys.isInstalled(vehicle);
    }

    public boolean isRadioEnabled(@Nullable Entity vehicle)
    {
        return hasInstalledRadio(vehicle) && RadioDataKeys.isEnabled(vehicle);
    }

    @Nonnull
    public RadioStation getStation(@Nullable Entity vehicle)
    {
        if(!hasInstalledRadio(vehicle))
            return RadioStation.OFF;

        return RadioStation.byId(RadioDataKeys.getStationId(vehicle));
    }

    @Nullable
    public ResourceLocation getCustomSoundId(@Nullable Entity vehicle)
    {
        if(!hasInstalledRadio(vehicle))
            return null;

        return RadioDataKeys.getCustomSoundId(vehicle);
    }

    /**
     * A custom sound id that is no longer in the sound registry falls back to the station sound.
     * That result is null when the stored station is OFF.
     */
    @Nullable
    public SoundEvent getSelectedSound(@Nullable Entity vehicle)
    {
        if(!hasInstalledRadio(vehicle) || !isRadioEnabled(vehicle))
            return null;

        ResourceLocation customSoundId = getCustomSoundId(vehicle);
        if(customSoundId != null)
        {
            SoundEvent customSound = ForgeRegistries.SOUND_EVENTS.getValue(customSoundId);
            if(customSound != null)
                return customSound;
        }

        RadioStation station = getStation(vehicle);
        return station.getSound();
    }

    public void setEnabled(@Nullable Entity vehicle, boolean enabled)
    {
        if(!hasInstalledRadio(vehicle))
            return;

        RadioDataKeys.setEnabled(vehicle, enabled);
        syncVehicle(vehicle);
    }

    /**
     * The new state is computed from the current enabled flag before setEnabled runs. setEnabled
     * writes nothing when no radio is installed.
     */
    public boolean toggle(@Nullable Entity vehicle)
    {
        boolean newState = !isRadioEnabled(vehicle);
        setEnabled(vehicle, newState);
        return newState;
    }

    /**
     * Rejects ids the sound registry doesn't know, so a stored custom id resolved at least once.
     * Setting one also switches the radio on, but the stored station id is left as it was.
     */
    public boolean setCustomSound(@Nullable Entity vehicle, @Nullable ResourceLocation soundId)
    {
        if(!hasInstalledRadio(vehicle) || soundId == null)
            return false;

        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
        if(sound == null)
            return false;

        RadioDataKeys.setCustomSoundId(vehicle, soundId);
        RadioDataKeys.setEnabled(vehicle, true);
        syncVehicle(vehicle);
        return true;
    }

    /**
     * Picking a station always clears any custom sound, and enabled follows the choice: false for
     * OFF, true for any other station.
     */
    public RadioStation setStation(@Nullable Entity vehicle, @Nonnull RadioStation station)
    {
        if(!hasInstalledRadio(vehicle))
            return RadioStation.OFF;

        RadioDataKeys.setCustomSoundId(vehicle, null);
        RadioDataKeys.setStationId(vehicle, station.getId());

        if(station == RadioStation.OFF)
        {
            RadioDataKeys.setEnabled(vehicle, false);
        }
        else
        {
            RadioDataKeys.setEnabled(vehicle, true);
        }

        syncVehicle(vehicle);
        return station;
    }

    /**
     * Stepping from OFF, or on a vehicle without a radio, starts from id 0, so the next station is
     * CAT. For an uninstalled radio, setStation still returns OFF.
     */
    public RadioStation nextStation(@Nullable Entity vehicle)
    {
        RadioStation current = getStation(vehicle);
        return setStation(vehicle, RadioStation.nextPlayable(current));
    }

    public RadioStation previousStation(@Nullable Entity vehicle)
    {
        RadioStation current = getStation(vehicle);
        return setStation(vehicle, RadioStation.previousPlayable(current));
    }

    public int getVolumePercent(@Nullable Entity vehicle)
    {
        if(!hasInstalledRadio(vehicle))
            return 50;

        return clampVolume(RadioDataKeys.getVolumePercent(vehicle));
    }

    /**
     * Out-of-range input is clamped before storing: 150 stores and returns 100, and -5 gives 0.
     */
    public int setVolumePercent(@Nullable Entity vehicle, int volumePercent)
    {
        if(!hasInstalledRadio(vehicle))
            return 50;

        int clamped = clampVolume(volumePercent);
        RadioDataKeys.setVolumePercent(vehicle, clamped);
        syncVehicle(vehicle);
        return clamped;
    }

    public void sendStatus(@Nonnull PlayerEntity player, @Nullable Entity vehicle)
    {
        if(!hasInstalledRadio(vehicle))
        {
            player.func_146105_b(new StringTextComponent("No radio installed on this vehicle.").func_240699_a_(TextFormatting.RED), false);
            return;
        }

        player.func_146105_b(createStatusComponent(vehicle), false);
    }

    /**
     * Returns early when that world flag is set, so packets are built only where the flag is
     * false. Only ServerPlayerEntity passengers receive the state; other passengers and nearby
     * players do not.
     */
    public void syncVehicle(@Nullable Entity vehicle)
    {
        if(vehicle == null || vehicle.field_70170_p.field_72995_K)
            return;

        for(Entity passenger : vehicle.func_184188_bt())
        {
            if(passenger instanceof ServerPlayerEntity)
            {
                syncToPlayer((ServerPlayerEntity) passenger, vehicle);
            }
        }
    }

    public void syncToPlayer(@Nullable ServerPlayerEntity player, @Nullable Entity vehicle)
    {
        if(player == null || vehicle == null)
            return;

        ResourceLocation customSoundId = getCustomSoundId(vehicle);
        // An empty string stands for "no custom sound" in the packet, because the packet field is
        // a String, not a nullable id.
        String customSoundString = customSoundId == null ? "" : customSoundId.toString();

        RadioStatePacket packet = new RadioStatePacket(
            vehicle.func_145782_y(),
            hasInstalledRadio(vehicle),
            isRadioEnabled(vehicle),
            getStation(vehicle).getId(),
            customSoundString,
            getVolumePercent(vehicle)
        );

        NetworkHandler.sendToPlayer(player, packet);
    }

    public void openGui(@Nonnull ServerPlayerEntity player, @Nonnull Entity vehicle)
    {
        // The state packet is sent before the open packet, so the client already has this
        // vehicle's values when its GUI opens.
        syncToPlayer(player, vehicle);
        NetworkHandler.sendToPlayer(player, new OpenRadioGuiPacket(vehicle.func_145782_y()));
    }

    public void clearVehicle(@Nullable Entity vehicle)
    {
        // The radio state is already stored in the vehicle entity's persistent data.
        // Therefore there is no separate server-side cache to clear here.
    }

    public void clearAll()
    {
        // Nothing to clear; state lives in NBT persistent data.
    }

    /**
     * Builds a line such as "Vehicle Radio | State: ON | Source: Cat | Volume: 50%", where each
     * part has its own colour.
     */
    private IFormattableTextComponent createStatusComponent(@Nonnull Entity vehicle)
    {
        IFormattableTextComponent text = new StringTextComponent("Vehicle Radio ").func_240699_a_(TextFormatting.GOLD);

        text.func_230529_a_(new StringTextComponent("| ").func_240699_a_(TextFormatting.DARK_GRAY));
        text.func_230529_a_(new StringTextComponent("State: ").func_240699_a_(TextFormatting.GRAY));
        text.func_230529_a_(new StringTextComponent(isRadioEnabled(vehicle) ? "ON" : "OFF")
            .func_240699_a_(isRadioEnabled(vehicle) ? TextFormatting.GREEN : TextFormatting.RED));

        text.func_230529_a_(new StringTextComponent(" | Source: ").func_240699_a_(TextFormatting.DARK_GRAY));
        text.func_230529_a_(new StringTextComponent(getSourceName(vehicle)).func_240699_a_(TextFormatting.AQUA));

        text.func_230529_a_(new StringTextComponent(" | Volume: ").func_240699_a_(TextFormatting.DARK_GRAY));
        text.func_230529_a_(new StringTextComponent(getVolumePercent(vehicle) + "%").func_240699_a_(TextFormatting.YELLOW));

        return text;
    }

    /**
     * A custom sound shows as its full id string, for example namespace:path. Otherwise the
     * station's display name is used.
     */
    private String getSourceName(@Nonnull Entity vehicle)
    {
        ResourceLocation customSoundId = getCustomSoundId(vehicle);
        if(customSoundId != null)
            return customSoundId.toString();

        return getStation(vehicle).getDisplayName();
    }

    private static int clampVolume(int volumePercent)
    {
        if(volumePercent < 0)
            return 0;

        if(volumePercent > 100)
            return 100;

        return volumePercent;
    }
}
