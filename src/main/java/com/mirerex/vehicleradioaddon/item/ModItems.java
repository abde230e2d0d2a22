/*
 * Declares the mod's two items in a deferred item register keyed by the mod id. Each entry's
 * supplier builds its RadioModuleItem or RadioRemoteItem only when Forge fires item registration,
 * which happens only once REGISTER is registered on the mod event bus.
 */
package com.mirerex.vehicleradioaddon.item;

import com.mirerex.vehicleradioaddon.VehicleRadioAddon;

import net.minecraft.item.Item;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModItems {
    public static final DeferredRegister<Item> REGISTER =
            DeferredRegister.create(ForgeRegistries.ITEMS, VehicleRadioAddon.MOD_ID);

    /**
     * The RegistryObject stays empty until that registration runs, so calling get() earlier fails.
     */
    public static final RegistryObject<Item> RADIO_MODULE = REGISTER.register(
            "radio_module",
            () -> new RadioModuleItem(new Item.Properties().func_200916_a(VehicleRadioAddon.ITEM_GROUP).func_200917_a(16))
    );

    public static final RegistryObject<Item> RADIO_REMOTE = REGISTER.register(
            "radio_remote",
            () -> new RadioRemoteItem(new Item.Properties().func_200916_a(VehicleRadioAddon.ITEM_GROUP).func_200917_a(1))
    );

    /**
     * Holds only static fields, so it is never instantiated.
     */
    private ModItems() {
    }
}
