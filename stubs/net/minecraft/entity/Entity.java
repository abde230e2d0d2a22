// Stand-in for Minecraft 1.16.5's Entity: id, type, world, position, riding and Forge's persistent data.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMountEvent;

public class Entity {
    private static int nextEntityId;

    public World field_70170_p;
    public boolean field_70128_L;
    private int entityId = nextEntityId++;
    private final EntityType<?> type;
    private final List<Entity> passengers = new ArrayList<>();
    private final CompoundNBT persistentData = new CompoundNBT();
    private Entity ridingEntity;
    private boolean sneaking;
    private double posX;
    private double posY;
    private double posZ;

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
    }

    public int func_145782_y() {
        return entityId;
    }

    public void setEntityId(int id) {
        this.entityId = id;
    }

    public EntityType<?> func_200600_R() {
        return type;
    }

    public Entity func_184187_bx() {
        return ridingEntity;
    }

    public List<Entity> func_184188_bt() {
        return passengers;
    }

    /**
     * The game fires the mount event before leaving any current vehicle and also checks that the
     * vehicle can take this rider; here the old vehicle is left first, so a cancelled mount still
     * leaves the entity on foot.
     */
    public boolean startRiding(Entity vehicle) {
        stopRiding();
        if (ridingEntity != null || MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, true))) {
            return false;
        }
        ridingEntity = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (ridingEntity != null && !MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, ridingEntity, false))) {
            ridingEntity.passengers.remove(this);
            ridingEntity = null;
        }
    }

    public boolean func_225608_bj_() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public CompoundNBT getPersistentData() {
        return persistentData;
    }
}
