// Stand-in for the Bukkit server API (no registry serves it).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();

	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Public methods only; Bukkit also registers non-public declared handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new AbstractMap.SimpleEntry<Listener, Method>(listener, method));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.getValue().getAnnotation(EventHandler.class).priority()));
	}

	/** Calls each handler whose parameter takes the event, in priority order. */
	public void callEvent(Event event) {
		for (Map.Entry<Listener, Method> h : handlers) {
			if (h.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					h.getValue().invoke(h.getKey(), event);
				} catch (ReflectiveOperationException e) {
					// Bukkit logs a failing handler and goes on; here it stops the event.
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Drops the plugin and calls its onDisable, once. */
	public void disablePlugin(Plugin plugin) {
		if (plugins.values().remove(plugin)) {
			plugin.onDisable();
		}
	}
}
