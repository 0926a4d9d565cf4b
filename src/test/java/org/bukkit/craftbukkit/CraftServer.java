/*
 * Takes all behaviour from the v1_16_R2 server; only the package name, lacking a revision,
 * differs.
 */
package org.bukkit.craftbukkit;

import java.io.File;

/**
 * A server whose package names no revision, which the plug-in does not support.
 */
public class CraftServer extends org.bukkit.craftbukkit.v1_16_R2.CraftServer {

	public CraftServer(File plugins) throws ReflectiveOperationException {
		super(plugins);
	}
}
