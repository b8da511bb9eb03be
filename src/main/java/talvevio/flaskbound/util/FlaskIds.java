package talvevio.flaskbound.util;

import java.util.UUID;

/**
 * Fixed UUIDs used as attribute modifier IDs.
 */
public final class FlaskIds {

    /**
     * Not instantiable; only holds fixed modifier ids.
     */
    private FlaskIds() {

    }

    /**
     * UUID used for the equipped-vial capacity
     * attribute modifier.
     */
    public static final UUID EQUIPPED_VIAL_FLASK_CAPACITY =
            UUID.fromString("5d6a2e91-7d44-4a8c-9f1b-2f6c3a7e8b10");
}
