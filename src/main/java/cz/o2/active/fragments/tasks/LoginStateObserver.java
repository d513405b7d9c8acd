/*
 * Drives LoginTaskFragment's UI from LoadableResult updates, with the kind chosen at construction
 * picking one of two handlers. Kind 0 finishes the login: an error goes to handleError, and a
 * success refreshes the user and then notifies the fragment's callbacks. Any other kind drives the
 * pairing screen. It keeps exactly one of the waiting image, progress bar and waiting text visible
 * per state, and on success it renders the pairing link as a QR code.
 */
package cz.o2.active.fragments.tasks;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.lifecycle.Observer;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import cz.o2.active.api.responses.Pairing;
import cz.o2.active.clean.shared.data.LoadableResult;

import net.glxn.qrgen.android.QRCode;

/**
 * Observes results for a {@link LoginTaskFragment}: kind 0 handles the login result,
 * any other kind shows the pairing QR code.
 */
public final class LoginStateObserver implements Observer {
    public final int kind;
    public final LoginTaskFragment fragment;

    public LoginStateObserver(LoginTaskFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
      // The cast rejects values that are not a LoadableResult. A null value passes the cast but
      // matches no branch, so nothing changes.
      LoadableResult result = (LoadableResult) value;
      switch (kind) {
        case 0:
          // A Loading result matches neither branch here and is ignored for kind 0.
          if (result instanceof LoadableResult.Error) {
            fragment.handleError(((LoadableResult.Error) result).errorResult);
          } else if (result instanceof LoadableResult.Success) {
            fragment.userApi.updateUser(false);
            fragment.getCallbacks().onPrepared(fragment);
          }
          return;
        default:
          if (result instanceof LoadableResult.Loading) {
            fragment.getWaitingImage().setVisibility(View.GONE);
            fragment.getProgressBar().setVisibility(View.VISIBLE);
            fragment.getWaitingText().setVisibility(View.GONE);
          } else if (result instanceof LoadableResult.Error) {
            fragment.getWaitingImage().setVisibility(View.GONE);
            fragment.getProgressBar().setVisibility(View.GONE);
            fragment.getWaitingText().setVisibility(View.VISIBLE);
          } else if (result instanceof LoadableResult.Success) {
            Pairing pairing = (Pairing) ((LoadableResult.Success) result).data;
            // The pairing id is appended to a fixed link, which becomes a 424 by 424 pixel QR
            // bitmap with medium error correction and a margin of 2.
            String subscriptionLink = "https://www.library.example/parovani/" + pairing.getId();
            fragment.getWaitingImage().setImageBitmap(QRCode.from(subscriptionLink)
              .withSize(424, 424)
              .withErrorCorrection(ErrorCorrectionLevel.M)
              .withHint(EncodeHintType.MARGIN, 2)
              .bitmap());
            ViewPropertyAnimator buttonAnimator = fragment.getButtonAnimator();
            // Cancels any running fade first so that an earlier animation does not compete with
            // this one over the image's alpha.
            if (buttonAnimator != null) buttonAnimator.cancel();
            // Resetting alpha to 0 makes the new fade always run from fully transparent to opaque
            // over 250 ms.
            fragment.getWaitingImage().setAlpha(0f);
            fragment.setButtonAnimator(fragment.getWaitingImage().animate().alpha(1.0f).setDuration(250));
            fragment.getButtonAnimator().start();
            fragment.getWaitingImage().setVisibility(View.VISIBLE);
            fragment.getProgressBar().setVisibility(View.GONE);
            fragment.getWaitingText().setVisibility(View.GONE);
          }
          return;
      }
    }
}
