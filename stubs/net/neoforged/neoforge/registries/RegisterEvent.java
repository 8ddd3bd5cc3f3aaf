// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Empty here, unlike NeoForge's event, which offers methods for registering entries.
 */
public class RegisterEvent extends Event implements IModBusEvent {
}
