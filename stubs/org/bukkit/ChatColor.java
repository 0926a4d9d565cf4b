// Stand-in for the Bukkit server API (no registry serves it).
package org.bukkit;

public final class ChatColor {

	/**
	 * Lacks X and x, which Bukkit also translates for hex colours.
	 */
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	/** Turns each altColorChar that is followed by a colour or format character into a §-code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
