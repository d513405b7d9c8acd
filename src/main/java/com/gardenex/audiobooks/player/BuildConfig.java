package com.gardenex.audiobooks.player;

public final class BuildConfig {
}
