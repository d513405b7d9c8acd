/*
 * View binding for the activity_my_account layout that collects nine buttons, a scroll view, an
 * info text and nine child bindings for included layouts: four menu rows, a loading view and
 * panels for club books, credits, services and session. inflate creates the tree and delegates to
 * bind, which resolves every id in a fixed order and stops at the first one that is absent. The
 * finished object holds only final references, so it reflects the view tree as it stood at bind
 * time.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Four fields share the MenuBoxRowBinding type; each one is bound from a different id, so each
   * wraps a separate included view.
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
   * Stores each argument without checking it; the NonNull annotations are only hints, so a
   * null-free object is guaranteed only when it comes from bind.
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
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root its layout params; attaching happens afterwards,
    // and attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, on failure, the code after the labeled block
    // can turn it into a resource name for the error message.
    int id;
    missingId: {
      id = R.id.menu_row_one;
      View menuRowOneView = ViewBindings.findChildViewById(rootView, id);
      if (menuRowOneView == null) {
        break missingId;
      }
      // An included layout is found by the id of its include, and that view is then handed to
      // MenuBoxRowBinding.bind to build the child binding.
      MenuBoxRowBinding menuRowOne = MenuBoxRowBinding.bind(menuRowOneView);

      id = R.id.club_books_panel;
      View clubBooksPanelView = ViewBindings.findChildViewById(rootView, id);
      if (clubBooksPanelView == null) {
        break missingId;
      }
      PanelClubBooksBinding clubBooksPanel = PanelClubBooksBinding.bind(clubBooksPanelView);

      id = R.id.scroll_view;
      // Plain views are taken straight from the lookup with their type inferred from the
      // assignment, so a view of a different class at this id causes a ClassCastException.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.credits_panel;
      View creditsPanelView = ViewBindings.findChildViewById(rootView, id);
      if (creditsPanelView == null) {
        break missingId;
      }
      PanelCreditsBinding creditsPanel = PanelCreditsBinding.bind(creditsPanelView);

      id = R.id.loading_view;
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      LoadingBinding loadingView = LoadingBinding.bind(loadingViewView);

      // Among the buttons, the lowest-numbered missing one is reported, because lookups run from
      // first to ninth in that order, with other views checked in between.
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.fifth_button;
      Button fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.sixth_button;
      Button sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = R.id.seventh_button;
      Button seventhButton = ViewBindings.findChildViewById(rootView, id);
      if (seventhButton == null) {
        break missingId;
      }

      id = R.id.services_panel;
      View servicesPanelView = ViewBindings.findChildViewById(rootView, id);
      if (servicesPanelView == null) {
        break missingId;
      }
      PanelServicesBinding servicesPanel = PanelServicesBinding.bind(servicesPanelView);

      // The second menu row is looked up only after the services panel, so the check order does
      // not follow the field names; for example, with both session_panel and menu_row_one absent,
      // only menu_row_one is reported.
      id = R.id.menu_row_two;
      View menuRowTwoView = ViewBindings.findChildViewById(rootView, id);
      if (menuRowTwoView == null) {
        break missingId;
      }
      MenuBoxRowBinding menuRowTwo = MenuBoxRowBinding.bind(menuRowTwoView);

      id = R.id.eighth_button;
      Button eighthButton = ViewBindings.findChildViewById(rootView, id);
      if (eighthButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.menu_row_three;
      View menuRowThreeView = ViewBindings.findChildViewById(rootView, id);
      if (menuRowThreeView == null) {
        break missingId;
      }
      MenuBoxRowBinding menuRowThree = MenuBoxRowBinding.bind(menuRowThreeView);

      id = R.id.menu_row_four;
      View menuRowFourView = ViewBindings.findChildViewById(rootView, id);
      if (menuRowFourView == null) {
        break missingId;
      }
      MenuBoxRowBinding menuRowFour = MenuBoxRowBinding.bind(menuRowFourView);

      id = R.id.session_panel;
      View sessionPanelView = ViewBindings.findChildViewById(rootView, id);
      if (sessionPanelView == null) {
        break missingId;
      }
      PanelSessionBinding sessionPanel = PanelSessionBinding.bind(sessionPanelView);

      id = R.id.ninth_button;
      Button ninthButton = ViewBindings.findChildViewById(rootView, id);
      if (ninthButton == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root itself is cast to CoordinatorLayout,
      // which throws a ClassCastException if the layout root is of another type.
      return new ActivityMyAccountBinding((CoordinatorLayout) rootView, menuRowOne, clubBooksPanel, scrollView, creditsPanel, loadingView, firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, servicesPanel, menuRowTwo, eighthButton, infoText, menuRowThree, menuRowFour, sessionPanel, ninthButton);
    }
    // Example: if every view exists except info_text, control breaks out with id equal to
    // R.id.info_text, and the message is the fixed prefix followed by that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
