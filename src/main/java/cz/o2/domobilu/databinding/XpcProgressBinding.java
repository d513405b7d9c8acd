/*
 * A ViewBinding implementation that holds no views and offers no bind or inflate factory, only
 * getRoot.
 */
package cz.o2.domobilu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class XpcProgressBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
