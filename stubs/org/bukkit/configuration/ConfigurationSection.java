// Stand-in for the Bukkit server API (no registry serves it).
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

	/** The keys directly under this section; deep is not used by the plug-in and ignored. */
	Set<String> getKeys(boolean deep);
}
