package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the server: the superclass of a plug-in's main class.
 */
public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

	/**
	 * The plug-in whose main class is the given one, the newest when it was loaded anew. Known
	 * only once the server has created it, as on a real host.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		JavaPlugin plugin = plugins.get(clazz);
		if (plugin == null) {
			throw new IllegalStateException("Cannot get plugin for " + clazz + " from a static initializer");
		}
		return clazz.cast(plugin);
	}

	/** Called by the stand-in server after it creates the main class, before onEnable. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		plugins.put(getClass(), this);
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.getCommand(name);
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}

	/** The data folder's config.yml over the jar's config.yml, read once. */
	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new FileConfiguration(configFile(), getClass().getClassLoader().getResourceAsStream("config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			server.getLogger().severe("Could not save config.yml: " + e);
		}
	}

	/** Copies the jar's config.yml into the data folder unless one is there. */
	public void saveDefaultConfig() {
		if (configFile().exists()) {
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, configFile().toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
