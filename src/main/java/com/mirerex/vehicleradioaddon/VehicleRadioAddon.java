/*
 * Entry point that Forge constructs once: it builds a single RadioManager and hands that same
 * object to the event handler, to command registration and to server-stop cleanup. It also
 * registers the item registry on the mod event bus, initialises networking and logs whether the
 * mod with id "vehicle" is present. The static instance lets other code reach the shared manager.
 */
package com.mirerex.vehicleradioaddon;

import com.mirerex.vehicleradioaddon.command.RadioCommand;
import com.mirerex.vehicleradioaddon.event.RadioEventHandler;
import com.mirerex.vehicleradioaddon.item.ModItems;
import com.mirerex.vehicleradioaddon.network.NetworkHandler;
import com.mirerex.vehicleradioaddon.radio.RadioManager;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(VehicleRadioAddon.MOD_ID)
public class VehicleRadioAddon {

    public static final String MOD_ID = "vehicleradioaddon";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * Creative tab whose label key is the mod id.
     */
    public static final ItemGroup ITEM_GROUP = new ItemGroup(MOD_ID) {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModItems.RADIO_MODULE.get());
        }
    };

    /**
     * Stays null until Forge runs the constructor.
     */
    private static VehicleRadioAddon instance;

    private final RadioManager radioManager;

    public VehicleRadioAddon() {
        instance = this;
        // Created before the handler and listeners are registered, so all of them share this one
        // manager.
        this.radioManager = new RadioManager();

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Item registration goes on the mod bus, while gameplay listeners below go on the Forge
        // bus.
        ModItems.REGISTER.register(modEventBus);
        NetworkHandler.init();

        MinecraftForge.EVENT_BUS.register(new RadioEventHandler(this.radioManager));
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
        MinecraftForge.EVENT_BUS.addListener(this::onServerStopping);

        // The check only logs, and loading continues whether or not the mod is found.
        if (!ModList.get().isLoaded("vehicle")) {
            LOGGER.warn("MrCrayfish's Vehicle Mod (modid: vehicle) was not detected. This addon requires it.");
        } else {
            LOGGER.info("Vehicle Radio Addon loaded with Vehicle Mod integration enabled.");
        }
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        RadioCommand.register(event.getDispatcher(), this.radioManager);
    }

    private void onServerStopping(FMLServerStoppingEvent event) {
        // Clearing here stops radio state from one server session reaching the next one started in
        // the same game process.
        this.radioManager.clearAll();
    }

    public static VehicleRadioAddon getInstance() {
        return instance;
    }

    public RadioManager getRadioManager() {
        return this.radioManager;
    }
}
