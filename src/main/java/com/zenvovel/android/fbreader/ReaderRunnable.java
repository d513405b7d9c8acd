package com.zenvovel.android.fbreader;

/**
 * A task the reader hands to the position sync; it runs once the remote positions are ready.
 */
public interface ReaderRunnable extends Runnable {
}
