/*
 * Declares an empty public class BR in the player package, with no members.
 */
package com.gardenex.audiobooks.player;

public class BR {
}
