// Stand-in for Forge's LogicalSide (host stand-in, see README).
package net.minecraftforge.fml;

/** Which logical side code runs on: the client or the (integrated) server. */
public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

    public boolean isServer() {
        return this == SERVER;
    }
}
