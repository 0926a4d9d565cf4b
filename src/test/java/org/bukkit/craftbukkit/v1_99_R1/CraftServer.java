/*
 * All behaviour comes from the v1_16_R2 server; only the package name differs.
 */
package org.bukkit.craftbukkit.v1_99_R1;

import java.io.File;

/**
 * A server whose package names v1_99_R1, which the plug-in does not support.
 */
public class CraftServer extends org.bukkit.craftbukkit.v1_16_R2.CraftServer {

	public CraftServer(File plugins) throws ReflectiveOperationException {
		super(plugins);
	}
}
