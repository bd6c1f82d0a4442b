/*
 * Runs the plug-in end to end: each test builds a fresh Server, loads the compiled plug-in from
 * target/classes with its data folder in a temporary directory, and captures everything the server
 * prints by swapping System.out. Tests feed session lines through play, which returns only the
 * text those lines printed, and compare it with the exact transcript expected, colour codes
 * included. The config file on disk is read back to check what the toggles write, and
 * staysCancelled calls events directly to check that the handlers leave an event cancelled by
 * someone else as it is.
 */
package me.jaltenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.yaml.snakeyaml.Yaml;

/** Drives the plug-in as the server does: loaded by the server stand-in, its config in a temporary folder. */
class AntiChatTest {
	/**
	 * Each ChatColor prints as the section sign and its code, so yellow, dark gray and bold give
	 * §e, §8 and §l here.
	 */
	static final String PREFIX = "§eAnti-Chat §8§l|| ";
	/**
	 * One perm line that creates player admin and grants all five subcommand permissions, so it
	 * must be played before admin's commands.
	 */
	static final String ADMIN = "perm admin ac.reload ac.words.toggle ac.build.toggle ac.break.toggle ac.config.info";
	/**
	 * A new folder for every test, so each starts without config.yml and the plug-in writes its
	 * defaults again on enable.
	 */
	@TempDir
	Path plugins;
	Path config;
	/**
	 * JUnit makes a new instance per test, so players, their permissions and the command map never
	 * carry over between tests.
	 */
	final Server server = new Server();
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream stdout = System.out;

	@BeforeEach
	void enable() throws Exception {
		// Redirected before load, so the enable message lands in out; the first test reads out
		// without calling play.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"), plugins.toFile());
		config = plugins.resolve("Anti-Chat/config.yml");
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	/**
	 * Resetting first makes the result hold only these lines' output, for example "chat p a
	 * badword" giving "<p> a badword" or the same line prefixed with "cancelled: ".
	 */
	String play(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.play(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Calls the event as cancelled by a plug-in that ran before, and tells whether it stays so. */
	boolean staysCancelled(Event event) throws Exception {
		// PluginManager skips ignoreCancelled handlers, and any handler that runs may clear the
		// flag, so true means no handler undid the earlier cancel.
		event.setCancelled(true);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	void enableTellsTheConsoleAndWritesTheDefaults() throws Exception {
		assertEquals("to console: " + PREFIX + "§6Anti-Chat has been Enabled!§6 1.0.4\n", out.toString(StandardCharsets.UTF_8));
		Map<?, ?> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		// Comparing parsed maps rather than text ignores key order and quoting in the written
		// YAML.
		assertEquals(defaults, new Yaml().load(Files.readString(config)));
	}

	@Test
	void helpPageNeedsAcUse() throws Exception {
		assertEquals("to p: §c[!] You do not have permission for this command!\n", play("cmd p ac"));
		String help = play("perm p ac.use", "cmd p ac");
		assertTrue(help.startsWith("to p: " + PREFIX + "§6Info/Help page§7 (1/1)\n"), help);
		assertTrue(help.endsWith("to p: §6Version:§f 1.0.4\n"), help);
	}

	@Test
	void reloadReadsTheFileAgain() throws Exception {
		// The edit goes straight to disk; only the reload should make config-info show it.
		Files.writeString(config, Files.readString(config).replace("You may not build here!", "No building"));
		assertEquals("to admin: " + PREFIX + "§6Config/files have now been reloaded!\n", play(ADMIN, "cmd admin ac reload"));
		assertTrue(play("cmd admin ac config-info").contains("to admin: §6Build Message: §f'&cNo building'\n"));
		// The console's hasPermission is always true, so it reloads without any perm line.
		assertEquals("to console: " + PREFIX + "§6Config/files have now been reloaded!\n", play("cmd console ac reload"));
	}

	@Test
	void wordsToggleTurnsTheChatFilterOffAndOn() throws Exception {
		play(ADMIN, "cmd admin ac words-disable");
		// The toggle is stored as the quoted string 'false', not a YAML boolean.
		assertTrue(Files.readString(config).contains("Toggle_Words: 'false'"));
		assertEquals("<p> a badword\n", play("chat p a badword"));
		assertEquals("to admin: " + PREFIX + "§6Toggled Banned_Words: on!\n", play("cmd admin ac words-enable"));
		assertTrue(Files.readString(config).contains("Toggle_Words: 'true'"));
		assertTrue(play("chat p a badword").endsWith("cancelled: <p> a badword\n"));
	}

	@ParameterizedTest
	@CsvSource({"build, Build, place, placed, You may not build here!", "break, Break, break, broke, You may not break blocks here!"})
	void blockToggleCancelsWithItsNoticeUnlessBypassed(String toggle, String name, String action, String done, String notice) throws Exception {
		play(ADMIN, "perm q ac." + toggle + ".bypass");
		assertEquals("to admin: " + PREFIX + "§6Toggled " + name + ": on!\n", play("cmd admin ac " + toggle + "-enable"));
		assertTrue(Files.readString(config).contains("Toggle_" + toggle + ": 'true'"));
		// The handler sends its notice to p before the Server prints the cancelled line.
		assertEquals("to p: §c" + notice + "\ncancelled: p " + done + " a block\n", play(action + " p"));
		assertEquals("q " + done + " a block\n", play(action + " q"));
		assertEquals("to admin: " + PREFIX + "§6Toggled " + name + ": off!\n", play("cmd admin ac " + toggle + "-disable"));
		assertEquals("p " + done + " a block\n", play(action + " p"));
		// After the toggle goes off, a block event cancelled by another plug-in must still end
		// cancelled.
		assertTrue(staysCancelled(action.equals("place") ? new BlockPlaceEvent(new Player("p")) : new BlockBreakEvent(new Player("p"))));
	}

	@Test
	void configInfoShowsTheValuesAsStored() throws Exception {
		String info = play(ADMIN, "cmd admin ac config-info");
		for (String line : new String[] {"Toggle_Words: §ftrue", "Build: §ffalse", "Break: §ffalse", "Words Message: §f'&cPlease do not use that word!'",
				"Build Message: §f'&cYou may not build here!'", "Break Message: §f'&cYou may not break blocks here!'"}) {
			assertTrue(info.contains("to admin: §6" + line + "\n"), info);
		}
	}

	@Test
	void bannedWordCancelsChatUnlessBypassed() throws Exception {
		assertEquals("to p: §cPlease do not use that word!\ncancelled: <p> you badword\n", play("chat p you badword"));
		assertEquals("<q> you badword\n", play("perm q ac.words.bypass", "chat q you badword"));
		// Built outside play, so this player is not in the server's map; it holds the bypass yet
		// must not get an event uncancelled.
		Player muted = new Player("q");
		muted.getPermissions().add("ac.words.bypass");
		assertTrue(staysCancelled(new AsyncPlayerChatEvent(muted, "hello")));
	}

	@Test
	void wordsMatchWholeAndCaseSensitivelyWithANoticeEach() throws Exception {
		// "Badword" differs in case, "badword!" carries punctuation and "curses" only contains
		// "curse", so none matches and nothing is cancelled.
		assertEquals("<p> Badword badword! curses\n", play("chat p Badword badword! curses"));
		// Two banned words in one message give two notices.
		assertEquals(2, play("chat p badword and curse").lines().filter(line -> line.startsWith("to p: ")).count());
	}

	@Test
	void subcommandNeedsEveryPermissionBeforeItInTheChain() throws Exception {
		// The permissions form a chain reload, words, build, break, config-info: p lacks
		// ac.reload, q lacks ac.words.toggle, r lacks ac.break.toggle, and each gets no reply at
		// all.
		assertEquals("", play("perm p ac.words.toggle", "cmd p ac words-disable"));
		assertEquals("", play("perm q ac.reload ac.build.toggle", "cmd q ac build-enable"));
		assertEquals("", play("perm r ac.reload ac.words.toggle ac.build.toggle ac.config.info", "cmd r ac config-info"));
	}

	@Test
	void subcommandWithExtraArgumentsDoesNothing() throws Exception {
		// Neither subcommand runs or answers with an extra word, so the toggle keeps its default.
		assertEquals("", play(ADMIN, "cmd admin ac reload now", "cmd admin ac words-disable now"));
		assertTrue(Files.readString(config).contains("Toggle_Words: 'true'"));
	}
}
