/*
 * Item that installs a radio when used. When world.field_72995_K is false, it takes the entity
 * returned by func_184187_bx and passes it, with the player and the held stack, to the addon's
 * RadioManager.installRadio. That call's boolean becomes SUCCESS or FAIL. With no such entity it
 * only sends a yellow hint and returns PASS.
 */
package com.mirerex.vehicleradioaddon.item;

import com.mirerex.vehicleradioaddon.VehicleRadioAddon;
import com.mirerex.vehicleradioaddon.radio.RadioManager;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class RadioModuleItem extends Item {
    public RadioModuleItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // When field_72995_K is true the method returns SUCCESS at once, so installRadio is only
        // reached when it is false.
        if (world.field_72995_K) {
            return new ActionResult<>(ActionResultType.SUCCESS, stack);
        }

        Entity target = player.func_184187_bx();
        if (target == null) {
            player.func_146105_b(new StringTextComponent("Right-click a vehicle with this module, or sit in one and use it.")
                    .func_240699_a_(TextFormatting.YELLOW), false);
            return new ActionResult<>(ActionResultType.PASS, stack);
        }

        RadioManager radioManager = VehicleRadioAddon.getInstance().getRadioManager();
        // This method never shrinks the stack itself; every result wraps the same stack instance
        // it read from the hand.
        boolean installed = radioManager.installRadio(player, target, stack);
        return new ActionResult<>(installed ? ActionResultType.SUCCESS : ActionResultType.FAIL, stack);
    }
}
