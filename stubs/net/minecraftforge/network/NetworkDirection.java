// Stand-in for Forge's NetworkDirection (host stand-in, see README).
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

/** Which way a packet travels. */
public enum NetworkDirection {
    PLAY_TO_SERVER(LogicalSide.SERVER),
    PLAY_TO_CLIENT(LogicalSide.CLIENT);

    private final LogicalSide receptionSide;

    NetworkDirection(LogicalSide receptionSide) {
        this.receptionSide = receptionSide;
    }

    public LogicalSide getReceptionSide() {
        return receptionSide;
    }
}
