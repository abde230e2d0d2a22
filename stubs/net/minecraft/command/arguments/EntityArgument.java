// Stand-in for Minecraft 1.16.5's EntityArgument: a player named on the command line, found in the source's world.
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument func_197096_c() {
        return new EntityArgument();
    }

    public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        // Only exact names in the source's world match here; Minecraft also takes selectors and
        // searches all online players.
        for (Entity entity : context.getSource().getWorld().getEntities()) {
            if (entity instanceof ServerPlayerEntity && ((ServerPlayerEntity) entity).func_146103_bH().getName().equals(playerName)) {
                return (ServerPlayerEntity) entity;
            }
        }
        throw new CommandSyntaxException(new StringTextComponent("No player was found"));
    }

    @Override
    public String parse(StringReader reader) {
        return reader.readUnquotedString();
    }
}
