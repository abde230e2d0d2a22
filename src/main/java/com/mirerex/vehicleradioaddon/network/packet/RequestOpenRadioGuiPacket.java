/*
 * Empty client request asking the server to open the radio screen for whatever vehicle the sender
 * is in. It has no fields, so encode writes nothing and decode reads nothing. The vehicle is taken
 * from the server's own view of the sender.
 */
package com.mirerex.vehicleradioaddon.network.packet;

import com.mirerex.vehicleradioaddon.VehicleRadioAddon;
import com.mirerex.vehicleradioaddon.radio.RadioDataKeys;
import com.mirerex.vehicleradioaddon.radio.RadioManager;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class RequestOpenRadioGuiPacket {
    public static void encode(RequestOpenRadioGuiPacket message, PacketBuffer buffer) {
    }

    public static RequestOpenRadioGuiPacket decode(PacketBuffer buffer) {
        return new RequestOpenRadioGuiPacket();
    }

    public static void handle(RequestOpenRadioGuiPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Each failed check (no sender, no vehicle entity, no installed radio) returns silently,
        // with no chat message. Only a request passing all three reaches openGui.
        context.enqueueWork(() -> {
            ServerPlayerEntity player = context.getSender();
            if (player == null) {
                return;
            }

            Entity vehicle = player.func_184187_bx();
            if (vehicle == null || !RadioDataKeys.isVehicleEntity(vehicle)) {
                return;
            }

            RadioManager radioManager = VehicleRadioAddon.getInstance().getRadioManager();
            if (!radioManager.hasInstalledRadio(vehicle)) {
                return;
            }

            radioManager.openGui(player, vehicle);
        });
        // The packet is marked handled straight away, whether or not the queued checks later pass.
        context.setPacketHandled(true);
    }
}
