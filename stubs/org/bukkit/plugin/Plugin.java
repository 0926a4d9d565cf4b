// Stand-in for the Bukkit server API (no registry serves it).
package org.bukkit.plugin;

public interface Plugin {

	void onDisable();
}
