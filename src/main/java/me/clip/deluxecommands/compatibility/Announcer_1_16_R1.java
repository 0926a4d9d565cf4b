package me.clip.deluxecommands.compatibility;

/**
 * Declares nothing, so it sends through tellraw exactly as Announcer does.
 */
public class Announcer_1_16_R1 extends Announcer {
}
