/* Stand-in of the Minecraft server's API: a class whose @EventHandler methods handle events. */
package org.bukkit.event;

public interface Listener {
}
