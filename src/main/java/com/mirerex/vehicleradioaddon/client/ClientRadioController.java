/*
 * Tracks the last radio state the server synced for each vehicle entity id and, on every client
 * tick, makes the player's current vehicle play or stop a VehicleFollowingSound to match it.
 * handleStatePacket writes into the shared map; tickClient, requestOpenGuiForCurrentVehicle and
 * the screen read from it. At most one sound is active at a time, remembered together with the
 * vehicle id, sound key and volume it was started with. A change to any of these, or a finished
 * sound, makes the next tick stop it and start a new one. stopActive and reset return everything
 * to sentinel values.
 */
package com.mirerex.vehicleradioaddon.client;

import com.mirerex.vehicleradioaddon.network.NetworkHandler;
import com.mirerex.vehicleradioaddon.network.packet.RadioStatePacket;
import com.mirerex.vehicleradioaddon.network.packet.RequestOpenRadioGuiPacket;
import com.mirerex.vehicleradioaddon.radio.RadioDataKeys;
import com.mirerex.vehicleradioaddon.radio.RadioStation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ClientRadioController {

    /**
     * Keyed by entity id. Entries are replaced by newer packets but only removed by reset, so
     * states for vehicles the player left stay cached.
     */
    private static final Map<Integer, ClientRadioState> STATE_BY_VEHICLE = new ConcurrentHashMap<>();

    private static VehicleFollowingSound activeSound;
    /**
     * These three record what activeSound was built from. Their sentinels (MIN_VALUE, empty key,
     * -1) never match a real vehicle or volume, so a stop always forces a restart on the next
     * tick.
     */
    private static int activeVehicleId = Integer.MIN_VALUE;
    private static String activeSoundKey = "";
    private static int activeVolumePercent = -1;

    private ClientRadioController() {
    }

    /**
     * A later packet for the same vehicle overwrites the earlier state completely; fields are not
     * merged.
     */
    public static void handleStatePacket(RadioStatePacket packet) {
        STATE_BY_VEHICLE.put(packet.getVehicleId(), new ClientRadioState(
                packet.isInstalled(),
                packet.isEnabled(),
                packet.getStationId(),
                packet.getCustomSoundId(),
                packet.getVolumePercent()
        ));
    }

    public static void openGui(int vehicleId) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null) {
            return;
        }
        minecraft.func_147108_a(new RadioControlScreen(vehicleId));
    }

    /**
     * Only asks the server to open the screen; this method never opens the screen itself. It sends
     * nothing when the client has no player, when field_71441_e is null, when field_71462_r is
     * already set, or when the player is not riding a recognised vehicle.
     */
    public static void requestOpenGuiForCurrentVehicle() {
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity player = minecraft.field_71439_g;
        if (player == null || minecraft.field_71441_e == null) {
            return;
        }
        if (minecraft.field_71462_r != null) {
            return;
        }

        Entity vehicle = player.func_184187_bx();
        if (vehicle == null || !RadioDataKeys.isVehicleEntity(vehicle)) {
            return;
        }

        // A vehicle with no synced state yet still gets the request; only a known state that
        // reports no radio installed blocks it.
        ClientRadioState state = STATE_BY_VEHICLE.get(vehicle.func_145782_y());
        if (state != null && !state.isInstalled()) {
            return;
        }

        NetworkHandler.sendToServer(new RequestOpenRadioGuiPacket());
    }

    public static ClientRadioState getState(int vehicleId) {
        return STATE_BY_VEHICLE.get(vehicleId);
    }

    /**
     * Every failed check on the way down stops the current sound, so leaving the vehicle, losing
     * sync or switching the radio off silences it within one tick.
     */
    public static void tickClient() {
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity player = minecraft.field_71439_g;
        if (player == null || minecraft.field_71441_e == null) {
            stopActive(minecraft);
            return;
        }

        Entity vehicle = player.func_184187_bx();
        if (vehicle == null || !RadioDataKeys.isVehicleEntity(vehicle)) {
            stopActive(minecraft);
            return;
        }

        ClientRadioState state = STATE_BY_VEHICLE.get(vehicle.func_145782_y());
        if (state == null || !state.isInstalled() || !state.isEnabled()) {
            stopActive(minecraft);
            return;
        }

        SoundEvent soundEvent = resolveSound(state);
        if (soundEvent == null) {
            stopActive(minecraft);
            return;
        }

        ResourceLocation soundId = soundEvent.getRegistryName();
        // A sound with no registry name is keyed as "unknown" so the comparison below still works.
        String soundKey = soundId == null ? "unknown" : soundId.toString();
        // Restarts when nothing is playing, the player changed vehicle, the resolved sound
        // changed, the volume changed, or func_147667_k reports the sound as done. For example, a
        // state update from 50% to 60% makes the keys differ, so the sound is rebuilt at the new
        // volume.
        if (activeSound == null
                || activeVehicleId != vehicle.func_145782_y()
                || !activeSoundKey.equals(soundKey)
                || activeVolumePercent != state.getVolumePercent()
                || activeSound.func_147667_k()) {
            // The old sound is stopped before the new one starts, so the two never overlap.
            stopActive(minecraft);
            activeSound = new VehicleFollowingSound(soundEvent, vehicle, player, state.getVolumePercent());
            minecraft.func_147118_V().func_229364_a_(activeSound);
            activeVehicleId = vehicle.func_145782_y();
            activeSoundKey = soundKey;
            activeVolumePercent = state.getVolumePercent();
        }
    }

    public static void reset() {
        Minecraft minecraft = Minecraft.func_71410_x();
        stopActive(minecraft);
        STATE_BY_VEHICLE.clear();
    }

    /**
     * A non-empty custom id takes priority. If it does not parse into a ResourceLocation or the
     * sound registry returns null for it, the station's sound is used instead.
     */
    private static SoundEvent resolveSound(ClientRadioState state) {
        if (state.getCustomSoundId() != null && !state.getCustomSoundId().isEmpty()) {
            ResourceLocation soundId = ResourceLocation.func_208304_a(state.getCustomSoundId());
            if (soundId != null) {
                SoundEvent customEvent = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
                if (customEvent != null) {
                    return customEvent;
                }
            }
        }

        RadioStation station = RadioStation.byId(state.getStationId());
        return station.getSound();
    }

    /**
     * Safe to call when nothing is playing; it still resets the tracking fields.
     */
    private static void stopActive(Minecraft minecraft) {
        if (activeSound != null) {
            minecraft.func_147118_V().func_147683_b(activeSound);
            activeSound = null;
        }
        activeVehicleId = Integer.MIN_VALUE;
        activeSoundKey = "";
        activeVolumePercent = -1;
    }
}
