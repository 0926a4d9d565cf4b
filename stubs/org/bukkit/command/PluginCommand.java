// Stand-in for the Bukkit server API (no registry serves it).
package org.bukkit.command;

public final class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** False when no executor is set. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, sends no usage message on false.
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
