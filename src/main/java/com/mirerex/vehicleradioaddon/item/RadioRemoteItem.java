/*
 * Handheld remote for a vehicle radio. When world.field_72995_K is false it runs two checks in
 * order: the entity from func_184187_bx must be accepted by RadioDataKeys.isVehicleEntity, and
 * RadioManager must report a radio installed on it. A miss on either sends a red chat message and
 * returns FAIL. After that, func_225608_bj_ picks the action: true toggles power and reports the
 * new state, false asks RadioManager to open the control screen.
 */
package com.mirerex.vehicleradioaddon.item;

import com.mirerex.vehicleradioaddon.VehicleRadioAddon;
import com.mirerex.vehicleradioaddon.radio.RadioDataKeys;
import com.mirerex.vehicleradioaddon.radio.RadioManager;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class RadioRemoteItem extends Item {
    public RadioRemoteItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (world.field_72995_K) {
            return new ActionResult<>(ActionResultType.SUCCESS, stack);
        }

        Entity vehicle = player.func_184187_bx();
        // The null test comes first, so isVehicleEntity is never handed a null entity.
        if (vehicle == null || !RadioDataKeys.isVehicleEntity(vehicle)) {
            player.func_146105_b(new StringTextComponent("You must be inside a MrCrayfish vehicle.")
                    .func_240699_a_(TextFormatting.RED), false);
            return new ActionResult<>(ActionResultType.FAIL, stack);
        }

        RadioManager radioManager = VehicleRadioAddon.getInstance().getRadioManager();
        if (!radioManager.hasInstalledRadio(vehicle)) {
            player.func_146105_b(new StringTextComponent("No radio installed on this vehicle.")
                    .func_240699_a_(TextFormatting.RED), false);
            return new ActionResult<>(ActionResultType.FAIL, stack);
        }

        if (player.func_225608_bj_()) {
            // toggle returns the state after the flip, and that one value picks both the ON/OFF
            // text and its green or red colour.
            boolean enabled = radioManager.toggle(vehicle);
            player.func_146105_b(new StringTextComponent(enabled ? "Radio turned ON." : "Radio turned OFF.")
                    .func_240699_a_(enabled ? TextFormatting.GREEN : TextFormatting.RED), false);
            return new ActionResult<>(ActionResultType.SUCCESS, stack);
        }

        // The cast is needed because openGui takes a ServerPlayerEntity; any other player type
        // falls through to PASS without opening anything.
        if (player instanceof ServerPlayerEntity) {
            radioManager.openGui((ServerPlayerEntity) player, vehicle);
            return new ActionResult<>(ActionResultType.SUCCESS, stack);
        }

        return new ActionResult<>(ActionResultType.PASS, stack);
    }
}
