package cz.o2.active.clean.tv.presentation.grid

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter

fun ArrayObjectAdapter.submitItemsFadeIn(items: List<*>, gridView: View) {
  // Pokud je adapter prázdný, seznam se plynule zobrazí.
  if (this.size() <= 0) {
    // Forced to transparent first, so the fade always runs from 0 to 1 over 300 ms.
    gridView.alpha = 0f
    gridView.animate().alpha(1f).setDuration(300).start()
  }
  // The diff keeps the views of unchanged items and animates only the real changes.
  this.setItems(items, DiffPoorAudiobook)
}
