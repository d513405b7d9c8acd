package com.gardenex.downloader2;

public final class BuildConfig {
  public BuildConfig() {
  }
}
