/* Stand-in of the Minecraft server's API: the console or a player, who can be sent a message and has
 * permissions. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);
}
