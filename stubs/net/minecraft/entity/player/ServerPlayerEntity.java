// Stand-in for Minecraft 1.16.5's ServerPlayerEntity: a player on the server.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayerEntity(World world, GameProfile gameProfile) {
        super(world, gameProfile);
    }
}
