/*
 * Plugin entry point: on enable it announces itself in the console, binds ACCommand to /ac,
 * registers EventClass for events, then writes default config values to disk.
 */
package me.jaltenia.main;

import me.jaltenia.chat.EventClass;
import me.jaltenia.command.ACCommand;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	
	String prefix = ChatColor.YELLOW + "Anti-Chat " + ChatColor.DARK_GRAY + ChatColor.BOLD + "|| ";
	String version = ChatColor.GOLD + " 1.0.4";
	
	@Override
	public void onEnable() {
		// message in console to tell if on
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.GOLD + "Anti-Chat has been Enabled!" + version);
		
		getCommand("ac").setExecutor(new ACCommand());
		getServer().getPluginManager().registerEvents(new EventClass(), this);
		// load config
		loadConfig();
	
	}
	
	@Override
	public void onDisable() {
		
		
	}
	
	// config
	public void loadConfig() {
		// Copies keys from the bundled default config into the live one, so the saveConfig call
		// writes any missing keys to config.yml.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

}
