/*
 * Defines the key binding that opens the vehicle radio screen, with R as its default key under the
 * misc category, and registers it on the client only, when client setup fires on the mod event
 * bus.
 */
package com.mirerex.vehicleradioaddon.client;

import com.mirerex.vehicleradioaddon.VehicleRadioAddon;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = VehicleRadioAddon.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientKeyBindings {

    public static final KeyBinding OPEN_RADIO_GUI = new KeyBinding(
            "key.vehicleradioaddon.open_radio_gui",
            InputMappings.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.misc"
    );

    private ClientKeyBindings() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Registration goes through enqueueWork so it runs on the main thread rather than on the
        // parallel setup thread that delivers this event.
        event.enqueueWork(() -> ClientRegistry.registerKeyBinding(OPEN_RADIO_GUI));
    }
}
