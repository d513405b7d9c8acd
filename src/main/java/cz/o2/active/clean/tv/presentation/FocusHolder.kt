/*
 * Pairs a focus flag with a weakly held view.
 */
package cz.o2.active.clean.tv.presentation

import android.view.View
import java.lang.ref.WeakReference

class FocusHolder {
    var focused: Boolean = false
    var viewRef: WeakReference<View>? = null
}
