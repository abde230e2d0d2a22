// Stand-in for Minecraft 1.16.5's CommandSource: who runs a command, with what permission level; replies go to its chat.
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class CommandSource {
    private final Entity entity;
    private final int permissionLevel;

    public CommandSource(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public World getWorld() {
        return entity.field_70170_p;
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (!(entity instanceof ServerPlayerEntity)) {
            throw new CommandSyntaxException(new StringTextComponent("A player is required to run this command here"));
        }
        return (ServerPlayerEntity) entity;
    }

    /**
     * Unlike the game, allowLogging is ignored, so nothing is broadcast to operators, and no
     * source is silent or has its feedback turned off.
     */
    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        if (entity instanceof PlayerEntity) {
            ((PlayerEntity) entity).func_146105_b(message, false);
        }
    }

    public void func_197021_a(ITextComponent message) {
        func_197030_a(new StringTextComponent("").func_230529_a_(message).func_240699_a_(TextFormatting.RED), false);
    }
}
