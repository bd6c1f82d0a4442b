/* Stand-in of the Minecraft server, the host of the plug-in, and of its API's Server. Run with a
 * plug-in jar, it loads it as the server loads one from its plugins folder, then plays a session
 * from standard input, one action a line, a player coming into being when a line first names it:
 *   perm <player> <permission>...   the player gets those permissions
 *   cmd <player> <label> [args...]  the player (or the console) types /<label> [args...]
 *   chat <player> <message...>      the player chats
 *   place <player>, break <player>  the player places or breaks a block
 * Every message sent is printed with who got it. At the end of input the plug-in is disabled. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("to console: " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File(args[0]), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.play(line);
		}
		server.plugin.onDisable();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads and enables the plug-in in jar (or a folder of classes), its data folder in pluginsFolder. */
	public void load(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands);
		plugin.onEnable();
	}

	/** Plays one line of a session. */
	public void play(String line) throws Exception {
		String[] words = line.split(" ");
		Player player = players.computeIfAbsent(words[1], Player::new);
		List<String> rest = Arrays.asList(words).subList(2, words.length);
		switch (words[0]) {
			case "perm" -> player.getPermissions().addAll(rest);
			case "cmd" -> {
				Command command = commands.get(words[2]);
				if (command == null) {
					System.out.println("unknown command: /" + words[2]);
				} else {
					command.execute(words[1].equals("console") ? console : player, words[2], Arrays.copyOfRange(words, 3, words.length));
				}
			}
			case "chat" -> call(new AsyncPlayerChatEvent(player, String.join(" ", rest)), "<" + words[1] + "> " + String.join(" ", rest));
			case "place" -> call(new BlockPlaceEvent(player), words[1] + " placed a block");
			case "break" -> call(new BlockBreakEvent(player), words[1] + " broke a block");
			default -> System.out.println("unknown action: " + words[0]);
		}
	}

	private void call(Event event, String done) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		System.out.println(event.isCancelled() ? "cancelled: " + done : done);
	}
}
