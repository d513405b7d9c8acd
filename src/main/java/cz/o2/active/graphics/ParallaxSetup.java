package cz.o2.active.graphics;

/**
 * Holds no members; the listeners are in ParallaxSetup$1 to $6.
 */
public class ParallaxSetup {}
