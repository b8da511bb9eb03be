/*
 * Keeps one additive flask-capacity modifier, keyed by a fixed UUID from FlaskIds, in step with
 * the vial the player has equipped, and reads the resulting capacity back as a whole number.
 * refreshEquippedVialAttribute always clears first, then adds a bonus only when FlaskData reports
 * an equipped flask with nonzero capacity. Both public mutators end by sending the player's
 * attributes to the client, so callers need no call order of their own.
 */
package talvevio.flaskbound.util;

import talvevio.flaskbound.registry.AttributeInit;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.vials.FlaskDefinition;

import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

/**
 * Responsible for applying and removing the
 * equipped-vial capacity bonus.
 */
public final class FlaskAttributeHelper {

    /**
     * Display name stored on the modifier; removal matches on the UUID, not on this name.
     */
    private static final String EQUIPPED_VIAL_FLASK_CAPACITY_NAME =
            "equipped_vial_flask_capacity";

    private FlaskAttributeHelper() {

    }

    /**
     * Resets and reapplies the equipped-vial capacity
     * modifier based on the equipped vial.
     */
    public static void refreshEquippedVialAttribute(
            final Player player
    ) {

        // Clearing before the lookup means an unequipped or changed vial never leaves the previous
        // bonus behind.
        clearAllEquippedFlaskAttributes(player);

        FlaskDefinition flask =
                FlaskData.getEquippedFlask(player);

        // With no vial equipped the player ends with no bonus, but the client is still sent the
        // cleared state.
        if (flask == null) {
            sync(player);
            return;
        }

        applyCapacityBonus(player, flask);

        sync(player);
    }

    /**
     * Removes all equipped-vial modifiers.
     */
    public static void clearEquippedVialAttribute(
            final Player player
    ) {

        clearAllEquippedFlaskAttributes(player);

        sync(player);
    }

    /**
     * Removes all modifiers previously applied
     * by the equipped vial system.
     */
    private static void clearAllEquippedFlaskAttributes(
            final Player player
    ) {

        AttributeInstance capacityInstance =
                player.m_21051_(
                        AttributeInit.FLASK_CAPACITY.get()
                );

        // A null instance means the player has no flask-capacity attribute, so there is nothing to
        // remove.
        if (capacityInstance != null) {

            capacityInstance.m_22120_(
                    FlaskIds.EQUIPPED_VIAL_FLASK_CAPACITY
            );
        }
    }

    /**
     * Applies the vial's capacity bonus
     * to the player's attribute.
     */
    private static void applyCapacityBonus(
            final Player player,
            final FlaskDefinition flask
    ) {

        AttributeInstance instance =
                player.m_21051_(
                        AttributeInit.FLASK_CAPACITY.get()
                );

        if (instance == null) {
            return;
        }

        double capacityBonus =
                flask.flaskCapacity();

        // A zero bonus adds no modifier; negative capacities never reach here because
        // FlaskDefinition clamps them to 0.
        if (capacityBonus == 0.0D) {
            return;
        }

        // Removing by the same ID first keeps that ID from being added twice, even if a caller
        // skipped the clear.
        instance.m_22120_(
                FlaskIds.EQUIPPED_VIAL_FLASK_CAPACITY
        );

        // ADDITION adds the raw bonus to the attribute value, so a value of 3 with a vial capacity
        // of 2 gives 5.
        AttributeModifier modifier =
                new AttributeModifier(
                        FlaskIds.EQUIPPED_VIAL_FLASK_CAPACITY,
                        EQUIPPED_VIAL_FLASK_CAPACITY_NAME,
                        capacityBonus,
                        AttributeModifier.Operation.ADDITION
                );

        instance.m_22118_(modifier);
    }

    /**
     * Returns the player's total flask capacity
     * after all modifiers are applied.
     */
    public static int getCurrentFlaskCapacity(
            final Player player
    ) {

        AttributeInstance instance =
                player.m_21051_(
                        AttributeInit.FLASK_CAPACITY.get()
                );

        if (instance == null) {
            return 0;
        }

        // Floors the modified value and clamps at zero: 4.9 reads as 4, while -0.5 floors to -1
        // and reads as 0.
        return Math.max(
                0,
                (int) Math.floor(
                        instance.m_22135_()
                )
        );
    }

    /**
     * Sends attribute updates to the client.
     */
    private static void sync(
            final Player player
    ) {

        // Only server-side players have a connection to send on; on a client-side player the
        // attribute changes without any packet.
        if (player instanceof ServerPlayer serverPlayer) {

            // Send failures are swallowed, so the modifier change already made stays in place.
            try {

                // Builds one update packet from the player's entity id and attribute set and sends
                // it over the player's connection.
                serverPlayer.f_8906_.m_9829_(
                        new ClientboundUpdateAttributesPacket(
                                serverPlayer.m_19879_(),
                                serverPlayer.m_21204_()
                                        .m_22170_()
                        )
                );

            } catch (Exception ignored) {
                // Send failures are ignored
            }
        }
    }
}
