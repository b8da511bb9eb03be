// Stand-in for Minecraft's ClientboundUpdateAttributesPacket (host stand-in, see README).
package net.minecraft.network.protocol.game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

/** Sends an entity's attribute values (base and modifiers) to the client, which applies them to its copy. */
public class ClientboundUpdateAttributesPacket implements Packet<ClientGamePacketListener> {
    private final int entityId;
    private final List<AttributeSnapshot> attributes = new ArrayList<>();

    public record AttributeSnapshot(Attribute attribute, double base, List<AttributeModifier> modifiers) {
    }

    public ClientboundUpdateAttributesPacket(int entityId, Collection<AttributeInstance> instances) {
        this.entityId = entityId;
        for (AttributeInstance instance : instances) {
            attributes.add(new AttributeSnapshot(instance.getAttribute(), instance.getBaseValue(), List.copyOf(instance.getModifiers())));
        }
    }

    /** On the client: the entity with that id (here the client's player) takes the values. */
    @Override
    public void handle(ClientGamePacketListener listener) {
        Player player = listener.clientPlayer();
        if (player == null || player.m_19879_() != entityId) {
            return;
        }
        for (AttributeSnapshot snapshot : attributes) {
            AttributeInstance instance = player.m_21051_(snapshot.attribute());
            if (instance != null) {
                instance.replaceFrom(snapshot.base(), snapshot.modifiers());
            }
        }
    }
}
