// Stand-in for Minecraft 1.16.5's ClientPlayerEntity: the local player; connection is its player on the server.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.World;

public class ClientPlayerEntity extends PlayerEntity {
    public final ServerPlayerEntity connection;

    public ClientPlayerEntity(World world, GameProfile gameProfile, ServerPlayerEntity connection) {
        super(world, gameProfile);
        this.connection = connection;
    }
}
