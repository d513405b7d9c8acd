/*
 * Routes clicks from the login screen's views to LoginTaskFragment actions, using one listener per
 * view with an integer kind that chooses the action.
 */
package cz.o2.active.fragments.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.gardenex.kit.common.extension.UiKt;

/**
 * Click listener for a {@link LoginTaskFragment}; the kind selects the action.
 */
public final class LoginClickListener implements View.OnClickListener {
  public final int kind;
  public final LoginTaskFragment fragment;

  public LoginClickListener(LoginTaskFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      // Kind 0 resets the flow to the identity step and redraws the views.
      case 0:
        fragment.setStepIndex(LoginTaskFragment.StepIndex.IDENTITY);
        fragment.updateViews(null, false);
        break;
      case 1:
        fragment.submitMsisdn();
        break;
      case 2:
        fragment.submitPin();
        break;
      case 3:
        fragment.returnToStart();
        break;
      // Kind 4 returns to the start and then opens the keyboard on the phone field, but only when
      // the fragment is visible.
      case 4:
        fragment.returnToStart();
        EditText phoneEditText = fragment.phoneEditText;
        if (fragment.isVisible()) {
          UiKt.showKeyboard(phoneEditText);
        }
        break;
      // Any other kind, including negative ones, opens a fixed web page through an ACTION_VIEW
      // intent started as a new task. requireContext throws if the fragment is detached.
      default:
        Context context = fragment.requireContext();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/soukromi/zasady-zpracovani-osobnich-udaju"));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(browserIntent);
        break;
    }
  }
}
