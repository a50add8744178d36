// Stand-in for Forge's client player network events.
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent
{
    public static class LoggingIn extends ClientPlayerNetworkEvent
    {
    }
}
