/*
 * Implements the AndroidX ViewBinding interface, whose single getRoot() accessor is declared
 * @NonNull and typed as a plain View.
 */
package com.gardenex.audiobooks.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutAudiobookPlayerCastButtonBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
