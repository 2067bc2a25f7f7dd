package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server, not a server: it loads one plug-in from its plugin.yml, keeps
 * the online players in one world of air, and hands typed commands to the plug-in's executors.
 * Its main reads console lines from standard input (see the README).
 */
public class Server {
	private final File root;
	private final ClassLoader loader;
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Logger logger = Logger.getAnonymousLogger();
	private JavaPlugin plugin;
	private PluginManager pluginManager;
	private int joins;

	/** Loads and enables the plug-in whose plugin.yml the loader finds; its data folder lies below root. */
	public Server(File root, ClassLoader loader) {
		this.root = root;
		this.loader = loader;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				console.sendMessage(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		load();
	}

	private void load() {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
			commands.clear();
			pluginManager = new PluginManager();
			for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
				commands.put(name.toString().toLowerCase(), new Command(name.toString()));
			}
			plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load the plug-in", e);
		}
		plugin.init(this, new File(root, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	/** Creates the plug-in anew and enables it again, so its state starts over and its config is read again. */
	public void reload() {
		System.out.println("* reloading");
		// The old instance gets no onDisable, unlike a Bukkit reload, which disables plug-ins
		// before loading them again.
		load();
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Logger getLogger() {
		return logger;
	}

	public World getWorld() {
		return world;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	/** An online player with that exact name, else the first whose name starts with it, ignoring case. */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		// Takes the first prefix match in join order, whereas Bukkit picks the match whose name is
		// closest in length.
		for (Player player : players) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** A player joins at the world's spawn, facing south. */
	public Player join(String name, boolean op) {
		Player player = new Player(this, name, op, new Location(world, 0, 64, 0), 50000 + joins++);
		players.add(player);
		world.getEntities().add(player);
		System.out.println("* " + name + " joined" + (op ? " as op" : ""));
		broadcast(pluginManager.callEvent(new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game")).getJoinMessage());
		return player;
	}

	public void quit(Player player) {
		players.remove(player);
		world.getEntities().remove(player);
		System.out.println("* " + player.getName() + " left");
		broadcast(pluginManager.callEvent(new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game")).getQuitMessage());
	}

	private void broadcast(String message) {
		if (message != null) {
			for (Player player : players) {
				player.sendMessage(message);
			}
			console.sendMessage(message);
		}
	}

	/** Fires what a player does (move, fly, chat TEXT, damage, hit OTHER, place, break) and, unless cancelled, does it. */
	private boolean act(Player player, String action, String rest) {
		Player other = getPlayerExact(rest);
		Event event = switch (action) {
			case "move" -> new PlayerMoveEvent(player);
			case "fly" -> new PlayerToggleFlightEvent(player);
			// This chat event carries no text, so handlers cannot change the line broadcast below,
			// unlike Bukkit's, whose message and format can be set.
			case "chat" -> new AsyncPlayerChatEvent(player);
			case "damage" -> new EntityDamageEvent(player);
			case "hit" -> other == null ? null : new EntityDamageByEntityEvent(player, other);
			case "place" -> new BlockPlaceEvent(player);
			case "break" -> new BlockBreakEvent(player);
			default -> null;
		};
		if (event == null) {
			return false;
		}
		boolean done = !pluginManager.callEvent(event).isCancelled();
		System.out.println("* " + player.getName() + " " + action + ": " + (done ? "went through" : "cancelled"));
		Location l = player.getLocation();
		if (done && action.equals("move")) {
			player.teleport(new Location(world, l.getX(), l.getY(), l.getZ() + 1, l.getYaw(), l.getPitch()));
		} else if (done && action.equals("chat")) {
			broadcast("<" + player.getName() + "> " + rest);
		} else if (done && event instanceof EntityDamageEvent damage) {
			Player hurt = (Player) damage.getEntity();
			// Always one point, since these damage events carry no amount, unlike Bukkit's, which
			// have getDamage and setDamage.
			hurt.setHealth(hurt.getHealth() - 1);
		}
		return true;
	}

	/** Runs "/name args..." for the sender through the executor set on that command. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.substring(line.startsWith("/") ? 1 : 0).trim().split(" +");
		Command command = getCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return;
		}
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		// The executor's boolean is ignored; Bukkit sends the command's usage text when it returns
		// false.
		command.getExecutor().onCommand(sender, command, words[0], args);
	}

	/** One console line: join NAME [op], quit NAME, console /command args, NAME /command args, or NAME and an action. */
	public void console(String line) {
		String[] words = line.trim().split(" +", 3);
		if (words[0].isEmpty()) {
			return;
		}
		System.out.println("> " + line.trim());
		Player player = words.length > 1 ? getPlayerExact(words[words[0].equals("join") || words[0].equals("quit") ? 1 : 0]) : null;
		String rest = words.length > 1 ? line.trim().substring(words[0].length()).trim() : "";
		if (words[0].equals("join") && words.length > 1 && player == null) {
			join(words[1], words.length > 2 && words[2].equals("op"));
		} else if (words[0].equals("quit") && player != null) {
			quit(player);
		} else if (words[0].equals("console") && rest.startsWith("/")) {
			dispatch(console, rest);
		} else if (player != null && rest.startsWith("/")) {
			dispatch(player, rest);
		} else if (player == null || words.length < 2 || !act(player, words[1], words.length > 2 ? words[2] : "")) {
			System.out.println("* cannot run that: see the README for the console lines");
		}
	}

	public static void main(String[] args) throws IOException {
		ClassLoader loader = Server.class.getClassLoader();
		if (args.length > 0) {
			loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, loader);
		}
		Server server = new Server(new File("."), loader);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
	}
}
