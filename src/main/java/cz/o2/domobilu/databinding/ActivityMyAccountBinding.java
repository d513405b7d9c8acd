package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a CoordinatorLayout screen with four menu rows, several panels and nine buttons.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Binding of an included layout rather than a view, as are the other row and panel fields.
   */
  @NonNull
  public final MenuBoxRowBinding menuRowOne;

  @NonNull
  public final PanelClubBooksBinding clubBooksPanel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PanelCreditsBinding creditsPanel;

  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final Button seventhButton;

  @NonNull
  public final PanelServicesBinding servicesPanel;

  @NonNull
  public final MenuBoxRowBinding menuRowTwo;

  @NonNull
  public final Button eighthButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MenuBoxRowBinding menuRowThree;

  @NonNull
  public final MenuBoxRowBinding menuRowFour;

  @NonNull
  public final PanelSessionBinding sessionPanel;

  @NonNull
  public final Button ninthButton;

  /**
   * Stores all 21 arguments as given; argument order must match the field it fills.
   */
  public ActivityMyAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MenuBoxRowBinding menuRowOne, @NonNull PanelClubBooksBinding clubBooksPanel,
      @NonNull ScrollView scrollView, @NonNull PanelCreditsBinding creditsPanel,
      @NonNull LoadingBinding loadingView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton,
      @NonNull Button fifthButton, @NonNull Button sixthButton, @NonNull Button seventhButton,
      @NonNull PanelServicesBinding servicesPanel, @NonNull MenuBoxRowBinding menuRowTwo,
      @NonNull Button eighthButton, @NonNull TextView infoText,
      @NonNull MenuBoxRowBinding menuRowThree, @NonNull MenuBoxRowBinding menuRowFour,
      @NonNull PanelSessionBinding sessionPanel, @NonNull Button ninthButton) {
    // No null checks are made here despite the NonNull annotations.
    this.rootView = rootView;
    this.menuRowOne = menuRowOne;
    this.clubBooksPanel = clubBooksPanel;
    this.scrollView = scrollView;
    this.creditsPanel = creditsPanel;
    this.loadingView = loadingView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.servicesPanel = servicesPanel;
    this.menuRowTwo = menuRowTwo;
    this.eighthButton = eighthButton;
    this.infoText = infoText;
    this.menuRowThree = menuRowThree;
    this.menuRowFour = menuRowFour;
    this.sessionPanel = sessionPanel;
    this.ninthButton = ninthButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the CoordinatorLayout passed first to the constructor.
    return rootView;
  }
}
