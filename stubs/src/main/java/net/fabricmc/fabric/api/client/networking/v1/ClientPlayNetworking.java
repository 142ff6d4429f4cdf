package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Fabric API's ClientPlayNetworking. The client and the server share one process here,
 * so sending encodes the payload with its registered codec, decodes the bytes again and hands the
 * result to the server's receiver.
 */
public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9139<? super class_9129, class_8710> codec =
            (class_9139<? super class_9129, class_8710>) PayloadTypeRegistry.playC2S().get(payload.method_56479().id());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type not registered: " + payload.method_56479().id());
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        class_8710 received = codec.decode(buf);

        class_310 client = class_310.getInstance();
        ServerPlayNetworking.receive(received, new ServerPlayNetworking.Context() {
            @Override
            public class_3222 player() {
                return client.field_1724;
            }

            @Override
            public MinecraftServer server() {
                return client.server;
            }
        });
    }
}
