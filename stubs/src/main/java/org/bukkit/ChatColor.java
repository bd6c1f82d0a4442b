/* Stand-in of the Minecraft server's API: the chat colours and formats that the plug-in uses, each
 * printing as the section sign and its code. */
package org.bukkit;

public enum ChatColor {
	YELLOW('e'), DARK_GRAY('8'), BOLD('l'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
