// Stand-in for Forge's Event (host stand-in, see README).
package net.minecraftforge.eventbus.api;

/** Base of every event posted on a bus. */
public class Event {
}
