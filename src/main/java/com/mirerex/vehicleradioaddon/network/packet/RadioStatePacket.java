/*
 * Server-to-client snapshot of one vehicle's radio, keyed by its entity id: installed and enabled
 * flags, station id, custom sound id and volume percent. encode and decode use the same field
 * order. handle queues the packet for ClientRadioController.handleStatePacket on the client only,
 * and client code reads the values through the getters.
 */
package com.mirerex.vehicleradioaddon.network.packet;

import com.mirerex.vehicleradioaddon.client.ClientRadioController;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

public class RadioStatePacket {
    private final int vehicleId;
    private final boolean installed;
    private final boolean enabled;
    private final int stationId;
    /**
     * Null is replaced by an empty string, so encode always has a string to write and readers of
     * getCustomSoundId need no null check.
     */
    private final String customSoundId;
    private final int volumePercent;

    public RadioStatePacket(int vehicleId, boolean installed, boolean enabled, int stationId, String customSoundId, int volumePercent) {
        this.vehicleId = vehicleId;
        this.installed = installed;
        this.enabled = enabled;
        this.stationId = stationId;
        this.customSoundId = customSoundId == null ? "" : customSoundId;
        this.volumePercent = volumePercent;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public boolean isInstalled() {
        return installed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getStationId() {
        return stationId;
    }

    public String getCustomSoundId() {
        return customSoundId;
    }

    public int getVolumePercent() {
        return volumePercent;
    }

    public static void encode(RadioStatePacket message, PacketBuffer buffer) {
        // The write order is vehicle id, installed, enabled, station id, sound id, volume. decode
        // relies on left-to-right argument evaluation in the constructor call to read them back in
        // the same order.
        buffer.writeInt(message.vehicleId);
        buffer.writeBoolean(message.installed);
        buffer.writeBoolean(message.enabled);
        buffer.writeInt(message.stationId);
        buffer.func_180714_a(message.customSoundId);
        buffer.writeInt(message.volumePercent);
    }

    public static RadioStatePacket decode(PacketBuffer buffer) {
        return new RadioStatePacket(
                buffer.readInt(),
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.readInt(),
                buffer.func_150789_c(32767),
                buffer.readInt()
        );
    }

    public static void handle(RadioStatePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is queued rather than run in the handler, and it runs only on Dist.CLIENT.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientRadioController.handleStatePacket(message)));
        context.setPacketHandled(true);
    }
}
