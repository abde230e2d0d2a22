/*
 * Client-to-server command for a vehicle radio made of an action type, the target vehicle's entity
 * id and a string argument. The handler runs as queued work on the server. It first requires that
 * the sender's func_184187_bx entity matches the id and passes isVehicleEntity, and that a radio
 * is installed on it. It then dispatches the action to RadioManager, answering bad arguments with
 * red chat messages.
 */
package com.mirerex.vehicleradioaddon.network.packet;

import com.mirerex.vehicleradioaddon.VehicleRadioAddon;
import com.mirerex.vehicleradioaddon.radio.RadioDataKeys;
import com.mirerex.vehicleradioaddon.radio.RadioManager;
import com.mirerex.vehicleradioaddon.radio.RadioStation;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.network.NetworkEvent;

public class RadioActionPacket {
    /**
     * Constants travel as their ordinal, so both sides must share the same order; reordering or
     * inserting constants changes what received numbers mean.
     */
    public enum ActionType {
        TOGGLE,
        NEXT,
        PREVIOUS,
        OFF,
        SET_STATION,
        SET_SOUND,
        SET_VOLUME
    }

    private final ActionType actionType;
    private final int vehicleId;
    /**
     * Null is replaced by an empty string in the constructor, so encode always has a string to
     * write.
     */
    private final String value;

    public RadioActionPacket(ActionType actionType, int vehicleId, String value) {
        this.actionType = actionType;
        this.vehicleId = vehicleId;
        this.value = value == null ? "" : value;
    }

    public static void encode(RadioActionPacket message, PacketBuffer buffer) {
        // The write order here (ordinal, vehicle id, string) must match the read order in decode.
        buffer.writeInt(message.actionType.ordinal());
        buffer.writeInt(message.vehicleId);
        buffer.func_180714_a(message.value);
    }

    public static RadioActionPacket decode(PacketBuffer buffer) {
        int ordinal = buffer.readInt();
        ActionType actionType;
        ActionType[] values = ActionType.values();
        // Unknown ordinals fall back to OFF
        if (ordinal < 0 || ordinal >= values.length) {
            actionType = ActionType.OFF;
        } else {
            actionType = values[ordinal];
        }

        // Java evaluates arguments left to right, so the vehicle id int is read before the string,
        // matching the order encode wrote them.
        return new RadioActionPacket(actionType, buffer.readInt(), buffer.func_150789_c(32767));
    }

    public static void handle(RadioActionPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayerEntity player = context.getSender();
            if (player == null) {
                return;
            }

            Entity vehicle = player.func_184187_bx();
            // The sent id must equal func_145782_y of the sender's own entity, so a client cannot
            // act on a vehicle other than the one it is linked to.
            if (vehicle == null || vehicle.func_145782_y() != message.vehicleId || !RadioDataKeys.isVehicleEntity(vehicle)) {
                player.func_146105_b(new StringTextComponent("You must be in that vehicle to control radio.")
                        .func_240699_a_(TextFormatting.RED), false);
                return;
            }

            RadioManager radioManager = VehicleRadioAddon.getInstance().getRadioManager();
            if (!radioManager.hasInstalledRadio(vehicle)) {
                player.func_146105_b(new StringTextComponent("No radio installed on this vehicle.")
                        .func_240699_a_(TextFormatting.RED), false);
                return;
            }

            switch (message.actionType) {
                case TOGGLE:
                    radioManager.toggle(vehicle);
                    break;
                case NEXT:
                    radioManager.nextStation(vehicle);
                    break;
                case PREVIOUS:
                    radioManager.previousStation(vehicle);
                    break;
                case OFF:
                    radioManager.setEnabled(vehicle, false);
                    break;
                case SET_STATION:
                    try {
                        // Non-numeric values are swallowed by the catch and ids outside
                        // 0..RadioStation.maxId() are skipped, so a bad station request changes
                        // nothing but still reaches the sync below.
                        int id = Integer.parseInt(message.value);
                        if (id >= 0 && id <= RadioStation.maxId()) {
                            radioManager.setStation(vehicle, RadioStation.byId(id));
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    break;
                case SET_SOUND:
                    String rawSound = message.value == null ? "" : message.value.trim();
                    if (rawSound.contains("youtube.com") || rawSound.contains("youtu.be")) {
                        player.func_146105_b(new StringTextComponent("YouTube links are not supported directly in-game. Use a Sound ID like minecraft:music_disc.cat.")
                                .func_240699_a_(TextFormatting.RED), false);
                        break;
                    }

                    if (rawSound.startsWith("http://") || rawSound.startsWith("https://")) {
                        player.func_146105_b(new StringTextComponent("URL streaming is not supported by this addon. Use registered Sound IDs.")
                                .func_240699_a_(TextFormatting.RED), false);
                        break;
                    }

                    // A null from func_208304_a and a false return from setCustomSound both end in
                    // the same invalid-id message.
                    ResourceLocation soundId = ResourceLocation.func_208304_a(rawSound);
                    if (soundId == null || !radioManager.setCustomSound(vehicle, soundId)) {
                        player.func_146105_b(new StringTextComponent("Invalid sound id: " + rawSound)
                                .func_240699_a_(TextFormatting.RED), false);
                        break;
                    }

                    // Only a sound that setCustomSound accepted switches the radio on.
                    radioManager.setEnabled(vehicle, true);
                    break;
                case SET_VOLUME:
                    try {
                        // The value is trimmed first, so " 40 " parses as 40, while "40%" throws
                        // and gets the red range message.
                        int requestedVolume = Integer.parseInt(message.value.trim());
                        // The chat reply shows what setVolumePercent returns rather than the
                        // requested number, so any adjustment RadioManager makes is what the
                        // player sees.
                        int applied = radioManager.setVolumePercent(vehicle, requestedVolume);
                        player.func_146105_b(new StringTextComponent("Radio volume set to " + applied + "%.")
                                .func_240699_a_(TextFormatting.YELLOW), false);
                    } catch (NumberFormatException ignored) {
                        player.func_146105_b(new StringTextComponent("Volume must be a number between 0 and 100.")
                                .func_240699_a_(TextFormatting.RED), false);
                    }
                    break;
                default:
                    break;
            }

            // Reached after every action, including rejected or no-op ones, so clients are always
            // resent the vehicle's current state.
            radioManager.syncVehicle(vehicle);
        });
        context.setPacketHandled(true);
    }
}
