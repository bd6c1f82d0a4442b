/* Stand-in of the Minecraft server's API: a player with a name and the permissions it holds. A
 * message sent to it is printed with its name. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();

	public Player(String name) {
		this.name = name;
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}
}
