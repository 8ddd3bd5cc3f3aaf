// Stand-in for NeoForge.
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadContext {
	void enqueueWork(Runnable work);
}
