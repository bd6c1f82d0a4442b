/*
 * Blocks chat messages containing listed words, block placing and block breaking for players who
 * lack the matching bypass permission, with each check switched by a text toggle in the plugin
 * config. The handlers read the config on each event instead of keeping it, so a toggle changed by
 * the command class applies from the next event on, and only the exact value "true" blocks. A
 * blocked player gets the configured message with & turned into the § colour code.
 */
package me.jaltenia.chat;

import me.jaltenia.main.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class EventClass implements Listener {
	
	main plugin = main.getPlugin(main.class);
	
	@EventHandler(ignoreCancelled = true)
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		if(!e.getPlayer().hasPermission("ac.words.bypass")) {
			 // Words come from splitting on single spaces and must equal a list entry exactly, so
			 // "Bad" or "bad!" does not match "bad"; the message is sent once per matching word,
			 // so "bad and bad" sends it twice.
			 for (final String s : e.getMessage().split(" ")) {
		            if (plugin.getConfig().getString("Toggle_Words").equals("true")) {
		                if (plugin.getConfig().getStringList("Banned_Words").contains(s)) {
		                    e.setCancelled(true);
		                    String messageconfig = plugin.getConfig().getString("Banned_Words_Message");
		                    // replaceAll takes a regex, but & has no special meaning in one, so
		                    // "&cNo" becomes "§cNo", shown in red.
		                    messageconfig = messageconfig.replaceAll("&", "§");
		                    e.getPlayer().sendMessage(messageconfig);
		                }
		                else if(plugin.getConfig().getString("Toggle_Words").equals("false")) {
		                
		                e.setCancelled(false);
		                }
		            }
		        }
		}else {
			e.setCancelled(false);
		}
		
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onbuild(BlockPlaceEvent e) {
		// An event that an earlier listener cancelled is skipped, so setting cancelled to false
		// here never undoes that cancel. Toggle values other than "true" and "false" leave the
		// event as it is.
		if(e.getPlayer().hasPermission("ac.build.bypass")) {
			e.setCancelled(false);
		}else if(plugin.getConfig().getString("Toggle_build").equals("true")) {
			e.setCancelled(true);
			String buildmsg = plugin.getConfig().getString("Build_Message");
			 buildmsg = buildmsg.replaceAll("&", "§");
			   e.getPlayer().sendMessage(buildmsg);
		}else if(plugin.getConfig().getString("Toggle_build").equals("false")) {
			e.setCancelled(false);
		}
	}
	
	
	

	@EventHandler(ignoreCancelled = true)
	public void onbreak(BlockBreakEvent e) {
		if(e.getPlayer().hasPermission("ac.break.bypass")) {
			e.setCancelled(false);
		}else if(plugin.getConfig().getString("Toggle_break").equals("true")) {
			e.setCancelled(true);
			String breakmsg = plugin.getConfig().getString("Break_Message");
			 breakmsg = breakmsg.replaceAll("&", "§");
			   e.getPlayer().sendMessage(breakmsg);
		}else if(plugin.getConfig().getString("Toggle_break").equals("false")) {
			e.setCancelled(false);
		}
		
			
		
		
		
	}
}
