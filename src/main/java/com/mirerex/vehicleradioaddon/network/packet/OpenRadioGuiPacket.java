/*
 * Message carrying one vehicle entity id, written as a single int, that tells the receiving client
 * to open the radio screen for that vehicle through ClientRadioController.openGui.
 */
package com.mirerex.vehicleradioaddon.network.packet;

import com.mirerex.vehicleradioaddon.client.ClientRadioController;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

public class OpenRadioGuiPacket {
    private final int vehicleId;

    public OpenRadioGuiPacket(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public static void encode(OpenRadioGuiPacket message, PacketBuffer buffer) {
        buffer.writeInt(message.vehicleId);
    }

    public static OpenRadioGuiPacket decode(PacketBuffer buffer) {
        return new OpenRadioGuiPacket(buffer.readInt());
    }

    public static void handle(OpenRadioGuiPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is queued rather than run in the handler, and DistExecutor restricts the
        // client-only controller call to Dist.CLIENT.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientRadioController.openGui(message.getVehicleId())));
        // The packet is marked handled immediately, before the queued work has run.
        context.setPacketHandled(true);
    }
}
