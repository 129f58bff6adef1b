// Stand-in for Fabric API's FabricClientCommandSource (host, not served): who typed a client
// command.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.client.Minecraft;

public interface FabricClientCommandSource {
    Minecraft getClient();
}
