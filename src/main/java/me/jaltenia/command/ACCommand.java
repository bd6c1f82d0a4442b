/*
 * Handles the /ac command: with no arguments it shows a help page, and otherwise it reloads the
 * config, writes one of the three toggles the event listener reads, or prints the current
 * settings. The subcommands sit in one chain of nested permission checks, so each later one is
 * reached only if the sender holds every permission tested before it. Toggles are written into the
 * shared config of the plugin instance, saved to disk and reloaded, and the listener picks them up
 * on its next event.
 */
package me.jaltenia.command;

import me.jaltenia.main.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ACCommand implements CommandExecutor {
	
	/**
	 * Fetched once when onEnable builds this executor; it is the same plugin instance whose config
	 * EventClass reads, so a toggle set here is what the listeners see.
	 */
	main plugin = main.getPlugin(main.class);
	String prefix = ChatColor.YELLOW + "Anti-Chat " + ChatColor.DARK_GRAY + ChatColor.BOLD + "|| ";
	String version = ChatColor.WHITE + " 1.0.4";
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg) {
		if(cmd.getName().equalsIgnoreCase("ac")) {
			CommandSender player = sender;
			// With no arguments only ac.use matters; the help lines list the subcommands handled
			// below.
			if(arg.length == 0) {
				if(player.hasPermission("ac.use")) {
					player.sendMessage(prefix + ChatColor.GOLD + "Info/Help page" + ChatColor.GRAY + " (1/1)");
					player.sendMessage(ChatColor.GOLD + "/ac config-info " + ChatColor.GRAY + "- " + ChatColor.WHITE + "Gets Configuration info!");
					player.sendMessage(ChatColor.GOLD + "/ac words-enable " + ChatColor.GRAY + "- " + ChatColor.WHITE + "Toggles b_words enable!");
					player.sendMessage(ChatColor.GOLD + "/ac words-disable " + ChatColor.GRAY + "- " + ChatColor.WHITE + "Toggles b_words disable!");
					player.sendMessage(ChatColor.GOLD + "/ac build-(enable/disable) " + ChatColor.GRAY + "- " + ChatColor.WHITE + "Toggles build enable/disable!");
					player.sendMessage(ChatColor.GOLD + "/ac break-(enable/disable) " + ChatColor.GRAY+ "- " + ChatColor.WHITE + "Toggles break enable/disable!");
					player.sendMessage(ChatColor.GOLD + "/ac reload " + ChatColor.GRAY + "- " + ChatColor.WHITE + "Reloads the plugin!");
					player.sendMessage(ChatColor.GOLD + " ");
					player.sendMessage(ChatColor.GOLD + "Plugin Dev: " + ChatColor.WHITE + "Nimbrel");
					player.sendMessage(ChatColor.GOLD + "Version:" + this.version);
				}else if(!player.hasPermission("ac.use")) {
					player.sendMessage(ChatColor.RED + "[!] You do not have permission for this command!");
				}
			}else {
				// RELOAD
				if(player.hasPermission("ac.reload")) {
					if(arg[0].equalsIgnoreCase("reload")) {
						// With extra arguments, such as "reload now", nothing is sent;
						// reloadConfig rereads config.yml from disk and drops any unsaved change
						// in memory.
						if(arg.length == 1) {
							plugin.reloadConfig();
							sender.sendMessage(prefix + ChatColor.GOLD + "Config/files have now been reloaded!");	
						}else if(!player.hasPermission("ac.reload")) {
							player.sendMessage(ChatColor.RED + "[!] You do not have permission for this command!");
						}
					}// WORDS ENABLE // WORDS DISABLE // BUILD ENABLE // BUILD DISABLE CODE // BREAK ENABLE // BREAK DISABLE
					else if(player.hasPermission("ac.words.toggle")) {
						if(arg[0].equalsIgnoreCase("words-enable")) {
							if(arg.length == 1) {
								// Stored as the text "true" because EventClass compares the string
								// with equals; saving before reloading keeps the change, since
								// reloadConfig would otherwise reread the old file and discard it.
								plugin.getConfig().set("Toggle_Words", "true");
								plugin.saveConfig();
								plugin.reloadConfig();
								sender.sendMessage(prefix + ChatColor.GOLD + "Toggled Banned_Words: on!");	
							}else if(!player.hasPermission("ac.words.toggle")) {
								player.sendMessage(ChatColor.RED + "[!] You do not have permission for this command!");
							}
						}else if(player.hasPermission("ac.words.toggle")) {
							if(arg[0].equalsIgnoreCase("words-disable")) {
								if(arg.length == 1) {
									plugin.getConfig().set("Toggle_Words", "false");
									plugin.saveConfig();
									plugin.reloadConfig();
									sender.sendMessage(prefix + ChatColor.GOLD + "Toggled Banned_Words: off!");	
								}else if(!player.hasPermission("ac.words.toggle")) {
									player.sendMessage(ChatColor.RED + "[!] You do not have permission for this command!");
								}
							}
							// BUILD ENABLE // BUILD DISABLE CODE
							else if(player.hasPermission("ac.build.toggle")) {
								if(arg[0].equalsIgnoreCase("build-enable")) {
									if(arg.length == 1) {
										// Toggle_build is the key onbuild reads, so from the next
										// placement on, players without ac.build.bypass are
										// stopped.
										plugin.getConfig().set("Toggle_build", "true");
										plugin.saveConfig();
										plugin.reloadConfig();
										sender.sendMessage(prefix + ChatColor.GOLD + "Toggled Build: on!");	
									}else if(!player.hasPermission("ac.build.toggle")) {
										player.sendMessage(ChatColor.RED + "[!] You do not have permission for this command!");
									}
								}
								else if(player.hasPermission("ac.build.toggle")) {
									if(arg[0].equalsIgnoreCase("build-disable")) {
										if(arg.length == 1) {
											plugin.getConfig().set("Toggle_build", "false");
											plugin.saveConfig();
											plugin.reloadConfig();
											sender.sendMessage(prefix + ChatColor.GOLD + "Toggled Build: off!");	
										}else if(!player.hasPermission("ac.words.toggle")) {
											player.sendMessage(ChatColor.RED + "[!] You do not have permission for this command!");
										}
									}
									// BREAK ENABLE/DISABLE
									else if(player.hasPermission("ac.break.toggle")) {
										if(arg[0].equalsIgnoreCase("break-enable")) {
											if(arg.length == 1) {
												// Same save-then-reload order as the other toggles,
												// for the key onbreak reads.
												plugin.getConfig().set("Toggle_break", "true");
												plugin.saveConfig();
												plugin.reloadConfig();
												sender.sendMessage(prefix + ChatColor.GOLD + "Toggled Break: on!");	
											}else if(!player.hasPermission("ac.break.toggle")) {
												player.sendMessage(ChatColor.RED + "[!] You do not have permission for this command!");
											}
										}
										else if(player.hasPermission("ac.break.toggle")) {
											if(arg[0].equalsIgnoreCase("break-disable")) {
												if(arg.length == 1) {
													plugin.getConfig().set("Toggle_break", "false");
													plugin.saveConfig();
													plugin.reloadConfig();
													sender.sendMessage(prefix + ChatColor.GOLD + "Toggled Break: off!");	
												}else if(!player.hasPermission("ac.words.toggle")) {
													player.sendMessage(ChatColor.RED + "[!] You do not have permission for this command!");
												}
											}
											//  INFO ABOUT CONFIG 
											else if(player.hasPermission("ac.config.info")) {
												if(arg[0].equalsIgnoreCase("config-info")) {
													if(arg.length == 1) {
														// A gold colour code with no text, which sets the
														// block apart from earlier chat.
														sender.sendMessage(ChatColor.GOLD + "");
														sender.sendMessage(prefix + ChatColor.GOLD + "Config information:");
														sender.sendMessage(ChatColor.GOLD + "Toggle_Words: " + ChatColor.WHITE + plugin.getConfig().getString("Toggle_Words"));
														sender.sendMessage(ChatColor.GOLD + "Build: " + ChatColor.WHITE + plugin.getConfig().getString("Toggle_build"));
														sender.sendMessage(ChatColor.GOLD + "Break: " + ChatColor.WHITE + plugin.getConfig().getString("Toggle_break"));
														// Messages are shown as stored, inside quotes, with
														// & codes left unconverted, unlike when EventClass
														// sends them.
														sender.sendMessage(ChatColor.GOLD + "Words Message: " + ChatColor.WHITE + "'" + plugin.getConfig().getString("Banned_Words_Message") + "'");
														sender.sendMessage(ChatColor.GOLD + "Build Message: " + ChatColor.WHITE + "'" + plugin.getConfig().getString("Build_Message") + "'");
														sender.sendMessage(ChatColor.GOLD + "Break Message: " + ChatColor.WHITE + "'" + plugin.getConfig().getString("Break_Message") + "'");
													}else if(!player.hasPermission("ac.config.info")) {
														player.sendMessage(ChatColor.RED + "[!] You do not have permission for this command!");
													}
												}
											}
										}
									}
								}
							}
							
						}
						
					}
				}
			}
		}
		// Every path returns false, which makes Bukkit also send the usage text set for the
		// command, if one is defined.
		return false;
	}

}
