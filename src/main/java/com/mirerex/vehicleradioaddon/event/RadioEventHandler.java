/*
 * Hooks game events on the logical server to install, sync and clear vehicle radios through a
 * shared RadioManager. Right-clicking an entity while holding the radio module asks the manager to
 * install it. Mounting a radio-equipped vehicle pushes its radio state to the mounting player.
 * Logging out while riding clears that vehicle in the manager.
 */
package com.mirerex.vehicleradioaddon.event;

import com.mirerex.vehicleradioaddon.item.ModItems;
import com.mirerex.vehicleradioaddon.radio.RadioDataKeys;
import com.mirerex.vehicleradioaddon.radio.RadioManager;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RadioEventHandler
{
    /**
     * Same manager instance the commands use, so installs and syncs here act on the same radio
     * data.
     */
    private final RadioManager manager;

    public RadioEventHandler(RadioManager manager)
    {
        this.manager = manager;
    }

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event)
    {
        PlayerEntity player = event.getPlayer();
        // Client-side copies of the event are ignored; installation only happens on the server.
        if(player.field_70170_p.field_72995_K)
        {
            return;
        }

        ItemStack held = player.func_184586_b(event.getHand());
        if(held.func_77973_b() != ModItems.RADIO_MODULE.get())
        {
            return;
        }

        Entity target = event.getTarget();
        // The manager decides whether the target is valid and whether it consumes the held stack.
        boolean success = manager.installRadio(player, target, held);
        if(success)
        {
            // The interaction is cancelled only when the install succeeds; otherwise the vehicle's
            // normal right-click behaviour, such as mounting, still runs.
            event.setCancellationResult(ActionResultType.SUCCESS);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onMount(EntityMountEvent event)
    {
        if(!(event.getEntityMounting() instanceof ServerPlayerEntity))
        {
            return;
        }
        // Dismount events also pass through this handler, and isMounting() filters them out.
        if(event.getEntityMounting().field_70170_p.field_72995_K || !event.isMounting())
        {
            return;
        }
        ServerPlayerEntity player = (ServerPlayerEntity)event.getEntityMounting();
        Entity mounted = event.getEntityBeingMounted();
        if(!RadioDataKeys.isVehicleEntity(mounted))
        {
            return;
        }
        if(manager.hasInstalledRadio(mounted))
        {
            // Mounting players get the current radio state right away, without having to run a
            // command first.
            manager.syncToPlayer(player, mounted);
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event)
    {
        if(!(event.getPlayer() instanceof ServerPlayerEntity))
        {
            return;
        }
        ServerPlayerEntity player = (ServerPlayerEntity)event.getPlayer();
        // Only the vehicle ridden at logout is cleared; a player on foot leaves manager state
        // untouched.
        Entity vehicle = player.func_184187_bx();
        if(vehicle != null)
        {
            manager.clearVehicle(vehicle);
        }
    }
}
