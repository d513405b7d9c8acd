/*
 * Holds typed references to the views of the detail_download_panel layout, along with three
 * bindable values: an Item, ScreenModifications and a click handler. Instances come from the
 * static inflate and bind methods. These go through ViewDataBinding with the default binding
 * component, so the data binding library picks the concrete subclass that implements the abstract
 * setters from the layout id. Callers assign the variables through those setters, and the getters
 * read back the public m-fields.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.active.clean.shared.presentation.DetailDownloadPanelClickHandler;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ScreenModifications;

public abstract class DetailDownloadPanelBinding extends ViewDataBinding {

  /**
   * Assigned in the static block rather than in its declaration, so it is not a compile-time
   * constant; any read of it from another class forces this class to be initialized first.
   */
  public static final int INIT_MARKER;

  @Bindable
  public Item mItem;

  @Bindable
  public ScreenModifications mScreenModifications;

  @Bindable
  public DetailDownloadPanelClickHandler mClickHandler;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button openButton;

  @NonNull
  public final ImageButton panelLayout;

  @NonNull
  public final Button pauseButton;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final Button resumeButton;

  @NonNull
  public final Button retryButton;

  static {
    INIT_MARKER = 0;
  }

  /**
   * Arguments are positional and five of them are Button (pause, resume, delete, retry, open in
   * that order), so a swapped call still compiles but wires the wrong views. The 0 passed to
   * ViewDataBinding means no observable local fields are tracked.
   */
  public DetailDownloadPanelBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout cancelButton, Button pauseButton, Button resumeButton, Button deleteButton,
      ImageButton panelLayout, Button retryButton, Button openButton, LinearLayout progressLayout) {
    super(_bindingComponent, _root, 0);
    this.panelLayout = panelLayout;
    this.resumeButton = resumeButton;
    this.openButton = openButton;
    this.deleteButton = deleteButton;
    this.pauseButton = pauseButton;
    this.cancelButton = cancelButton;
    this.retryButton = retryButton;
    this.progressLayout = progressLayout;
  }


  public abstract void setClickHandler(@Nullable DetailDownloadPanelClickHandler clickHandler);

  public abstract void setItem(@Nullable Item item);

  public abstract void setScreenModifications(@Nullable ScreenModifications screenModifications);

  @NonNull
  public static DetailDownloadPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams from its layout_ attributes and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDownloadPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_download_panel, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailDownloadPanelBinding bind(@NonNull View view) {
    // The cast expects the view to be the root of a detail_download_panel layout, since
    // ViewDataBinding.bind resolves the binding class from the layout id passed here.
    return (DetailDownloadPanelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.detail_download_panel);
  }

  @Nullable
  public Item getItem() {
    return mItem;
  }

  @Nullable
  public ScreenModifications getScreenModifications() {
    return mScreenModifications;
  }

  @Nullable
  public DetailDownloadPanelClickHandler getClickHandler() {
    return mClickHandler;
  }
}
