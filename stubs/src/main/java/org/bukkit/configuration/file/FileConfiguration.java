package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server: a flat YAML config, its values over the defaults from the plug-in jar.
 */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	/** Reads the file, where it exists, over the defaults, where there are any. */
	public FileConfiguration(File file, InputStream defaults) throws IOException {
		if (defaults != null) {
			try (defaults) {
				putAll(this.defaults, new Yaml().load(defaults));
			}
		}
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				putAll(values, new Yaml().load(reader));
			}
		}
	}

	private static void putAll(Map<String, Object> into, Object yaml) {
		if (yaml instanceof Map<?, ?> map) {
			map.forEach((key, value) -> into.put(String.valueOf(key), value));
		}
	}

	private Object get(String path) {
		// Keys are matched whole, so a dotted path such as a.b never reaches a nested YAML
		// section, unlike Bukkit's configuration.
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, writer);
		}
	}
}
