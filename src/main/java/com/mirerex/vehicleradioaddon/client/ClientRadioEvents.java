/*
 * Client-only Forge hooks: at the end of each client tick, each queued press of the open-radio key
 * asks the controller to open the GUI for the current vehicle, and then the controller ticks;
 * logging out resets the controller.
 */
package com.mirerex.vehicleradioaddon.client;

import com.mirerex.vehicleradioaddon.VehicleRadioAddon;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = VehicleRadioAddon.MOD_ID, value = Dist.CLIENT)
public final class ClientRadioEvents {

    private ClientRadioEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // This loops rather than using an if because each func_151468_f call consumes one queued
        // press, so two presses since the last tick give two requests.
        while (ClientKeyBindings.OPEN_RADIO_GUI.func_151468_f()) {
            ClientRadioController.requestOpenGuiForCurrentVehicle();
        }
        ClientRadioController.tickClient();
    }

    @SubscribeEvent
    public static void onLoggedOut(ClientPlayerNetworkEvent.LoggedOutEvent event) {
        ClientRadioController.reset();
    }
}
