/*
 * Creates the mod's single Forge SimpleChannel, registers its four packet types, and offers
 * helpers to send a packet to one server-side player or from the client to the server. A peer is
 * accepted only if its protocol string equals the local one on both sides, so changing any packet
 * format should come with a new PROTOCOL_VERSION. init() must run before any send.
 */
package com.mirerex.vehicleradioaddon.network;

import com.mirerex.vehicleradioaddon.VehicleRadioAddon;
import com.mirerex.vehicleradioaddon.network.packet.OpenRadioGuiPacket;
import com.mirerex.vehicleradioaddon.network.packet.RadioActionPacket;
import com.mirerex.vehicleradioaddon.network.packet.RadioStatePacket;
import com.mirerex.vehicleradioaddon.network.packet.RequestOpenRadioGuiPacket;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class NetworkHandler {
    private static final String PROTOCOL_VERSION = "2";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(VehicleRadioAddon.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Set after the four registrations so later init calls return early.
     */
    private static boolean initialized = false;

    private NetworkHandler() {
    }

    public static void init() {
        if (initialized) {
            return;
        }

        // Discriminators follow registration order (RadioActionPacket 0, RadioStatePacket 1,
        // OpenRadioGuiPacket 2, RequestOpenRadioGuiPacket 3), so both sides must register in this
        // order and new packets go at the end.
        int id = 0;
        CHANNEL.registerMessage(id++, RadioActionPacket.class, RadioActionPacket::encode, RadioActionPacket::decode, RadioActionPacket::handle);
        CHANNEL.registerMessage(id++, RadioStatePacket.class, RadioStatePacket::encode, RadioStatePacket::decode, RadioStatePacket::handle);
        CHANNEL.registerMessage(id++, OpenRadioGuiPacket.class, OpenRadioGuiPacket::encode, OpenRadioGuiPacket::decode, OpenRadioGuiPacket::handle);
        CHANNEL.registerMessage(id, RequestOpenRadioGuiPacket.class, RequestOpenRadioGuiPacket::encode, RequestOpenRadioGuiPacket::decode, RequestOpenRadioGuiPacket::handle);

        initialized = true;
    }

    public static void sendToPlayer(ServerPlayerEntity player, Object packet) {
        // Targets only this player's connection, and the packet's class must be one registered in
        // init.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }
}
