// Stand-in for Forge 36's FMLServerStoppingEvent: fired as the server stops.
package net.minecraftforge.fml.event.server;

import net.minecraftforge.eventbus.api.Event;

public class FMLServerStoppingEvent extends Event {
}
