package me.clip.deluxecommands.compatibility;

/**
 * Declares nothing, so it sends through tellraw exactly as Announcer does.
 */
public class Announcer_1_7_10 extends Announcer {
}
