// Stand-in for Forge 36's SimpleChannel: each message is encoded with its index, decoded and handled on the other side.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, PacketBuffer> encoder,
            Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        Codec<M> codec = new Codec<>(index, encoder, decoder, messageConsumer);
        byType.put(messageType, codec);
        byIndex.put(index, codec);
    }

    /**
     * Forge sends this over the network; here it is handled only when the target is the local
     * client player's connection field, and dropped otherwise.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayerEntity player = (ServerPlayerEntity) target.getTarget();
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft != null && minecraft.field_71439_g != null && minecraft.field_71439_g.connection == player) {
            deliver(message, new NetworkEvent.Context(null));
        }
    }

    public <M> void sendToServer(M message) {
        deliver(message, new NetworkEvent.Context(Minecraft.func_71410_x().field_71439_g.connection));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Codec<M> codec = (Codec<M>) byType.get(message.getClass());
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeInt(codec.index);
        codec.encoder.accept(message, buffer);
        Codec<Object> received = (Codec<Object>) byIndex.get(buffer.readInt());
        // Handlers run at once on the caller's thread, not on Forge's network thread.
        received.consumer.accept(received.decoder.apply(buffer), () -> context);
    }

    private static final class Codec<M> {
        private final int index;
        private final BiConsumer<M, PacketBuffer> encoder;
        private final Function<PacketBuffer, M> decoder;
        private final BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private Codec(int index, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
                BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.index = index;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
        }
    }
}
