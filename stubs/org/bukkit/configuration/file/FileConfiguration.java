// Stand-in for the Bukkit server API (no registry serves it).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	/** Default values by path. */
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private String header;
	private boolean copyDefaults;

	public class Options {

		public Options header(String value) {
			header = value;
			return this;
		}

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	/** Reads the file, with its leading # lines as the header; a missing file gives an empty configuration. */
	public static FileConfiguration load(File file) {
		FileConfiguration c = new FileConfiguration();
		if (!file.isFile()) return c;
		try {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			List<String> headerLines = new ArrayList<String>();
			for (String line : text.split("\n")) {
				if (!line.startsWith("#")) break;
				headerLines.add(line.replaceFirst("^# ?", ""));
			}
			if (!headerLines.isEmpty()) c.header = String.join("\n", headerLines);
			Map<String, Object> map = new Yaml().load(text);
			if (map != null) c.root = map;
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load " + file, e);
		}
		return c;
	}

	/** Writes the header as # lines, then the values, with the defaults when copyDefaults is set. */
	public void save(File file) throws IOException {
		if (copyDefaults) {
			for (Map.Entry<String, Object> e : defaults.entrySet()) {
				if (find(e.getKey()) == null) set(e.getKey(), e.getValue());
			}
		}
		StringBuilder sb = new StringBuilder();
		if (header != null) {
			for (String line : header.split("\n", -1)) {
				sb.append(("# " + line).trim()).append('\n');
			}
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		sb.append(new Yaml(options).dump(root));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	public Options options() {
		return new Options();
	}

	@SuppressWarnings("unchecked")
	private Object find(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<String, Object>) value).get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = map.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				map.put(keys[i], child);
			}
			map = (Map<String, Object>) child;
		}
		map.put(keys[keys.length - 1], value);
	}

	/** The value at the path, else its default. */
	public Object get(String path) {
		Object value = find(path);
		return value != null ? value : defaults.get(path);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof Map;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? deep -> ((Map<String, Object>) value).keySet() : null;
	}

	public void addDefault(String path, Object value) {
		// Kept flat by full path, so a parent path never sees defaults under it; Bukkit nests
		// defaults into sections.
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	/** The list's items as strings; empty when the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				// Every item is kept, maps and nulls included; Bukkit keeps only strings and
				// primitive wrappers.
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}
