/* Stand-in of the Minecraft server's API: the base of a plug-in's main class, with the commands
 * that its plugin.yml declares and its config.yml in its data folder. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> LOADED = new HashMap<>();
	private Server server;
	private Map<String, Command> commands;
	private File configFile;
	private FileConfiguration config;

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(LOADED.get(type));
	}

	/** Called by the server once it has created the plug-in, before onEnable. */
	public void init(Server server, File dataFolder, Map<String, Command> commands) {
		this.server = server;
		this.commands = commands;
		configFile = new File(dataFolder, "config.yml");
		LOADED.put(getClass(), this);
		reloadConfig();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public void reloadConfig() {
		config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
	}
}
