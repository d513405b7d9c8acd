/*
 * Declares the data binding holder for the TV audiobook description layout, with title, author and
 * description text views, a cover image and a bindable Audiobook. The abstract setAudiobook() is
 * left to the implementing class. The static factories inflate or bind the layout through the
 * default component.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.active.entities.Audiobook;

public abstract class FragmentTvAudiobookDescBinding extends ViewDataBinding {
    public static final int defaultFlag;
    /**
     * getAudiobook() returns this field as stored, null until something assigns it.
     */
    @Bindable
    public Audiobook mAudiobook;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final TextView authorView;
    @NonNull
    public final TextView descriptionView;

    static {
        defaultFlag = 0;
    }

    public FragmentTvAudiobookDescBinding(DataBindingComponent _bindingComponent, View _root
        , TextView titleView
        , AppCompatImageView coverImage
        , TextView authorView
        , TextView descriptionView
    ) {
        // Passes 0 local field slots, so this binding registers no observable objects of its own.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.authorView = authorView;
        this.descriptionView = descriptionView;
    }

    public abstract void setAudiobook(@Nullable Audiobook Audiobook);

  @NonNull
  public static FragmentTvAudiobookDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvAudiobookDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tv_audiobook_desc, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTvAudiobookDescBinding bind(@NonNull View view) {
    return (FragmentTvAudiobookDescBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tv_audiobook_desc);
  }

  @Nullable
  public Audiobook getAudiobook() {
    return mAudiobook;
  }
}
