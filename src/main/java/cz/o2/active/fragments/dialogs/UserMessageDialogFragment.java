/*
 * Dialog that presents one Message from the fragment arguments and leads the user through
 * confirming it. onCreate reads the message and prepares a login task fragment, onCreateDialog
 * inflates the view and wires the close and confirm buttons, and each onResume refreshes the
 * content through updateViews. displayMessage is the confirmation path: unread messages go to
 * their link or close, a missing session shows the login task, a disabled notification channel
 * sends the user to system settings once, and otherwise the content is revealed and the message
 * confirmed. Results arrive as EventBus events, subscribed only between onStart and onStop.
 */
package cz.o2.active.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gardenex.kit.common.extension.ContextKt;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.api.MessageIdParamsSetter;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.common.model.Message;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.fragments.tasks.LoginTaskFragment;
import cz.o2.active.services.MessagingService;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.domobilu.R;
import cz.o2.domobilu.api.MessagesApi;
import cz.o2.domobilu.tools.ImageLoader;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the login task callbacks so the login dialog can hand control back through
 * onPrepared.
 */
@AndroidEntryPoint
public class UserMessageDialogFragment extends Hilt_UserMessageDialogFragment implements LoginTaskFragment.Callbacks {

    /************************************
     * FIELDS
     ************************************/

    // dialog
    public int dialogWidth;
    /**
     * Root of the inflated layout, set in onCreateDialog; updateViews, revealContent and the error
     * handler look up child views in it.
     */
    public View dialogView;
    /**
     * Read from the "message" argument in onCreate; when it is null, onStart and onResume skip all
     * work.
     */
    public Message message;
    /**
     * Set after sending the user to notification settings; onStart then re-runs displayMessage,
     * which clears it and dismisses if the channel is still off.
     */
    public boolean awaitingSettings;
    /**
     * Created in onCreate with this fragment as its callback target and shown by displayMessage
     * when there is no session.
     */
    public LoginTaskFragment loginFragment;

    @Inject
    MessagesApi messagesApi;

    @Inject
    UserManager userManager;

    @Inject
    UserRepository userRepository;

    @Inject
    AdobeApi adobeApi;

    @Inject
    DeepLinksHandler deepLinksHandler;


    /************************************
     * METHODS - Lifecycle
     ************************************/

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // call super
        super.onCreate(savedInstanceState);

        // read arguments
        this.message = requireArguments().getParcelable("message");

        if (this.message == null) {
            // Execution continues after dismiss, so the setup below still runs for a null message;
            // onStart and onResume return early in that case.
            dismiss();
        }

        this.loginFragment = LoginTaskFragment.newInstance(getParentFragmentManager(), this);
        // One fixed window width, used by both sizing branches in updateViews.
        this.dialogWidth = getResources().getDimensionPixelSize(R.dimen.user_message_dialog_width);
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // create dialog builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        // inflate dialog view; using builder context
        this.dialogView = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_user_message, null);
        // Clipping to the outline keeps child views inside the outline of the root's background.
        this.dialogView.setClipToOutline(true);

        // buttons click handlers
        ((Button) this.dialogView.findViewById(R.id.message_close_button)).setOnClickListener(new UserMessageDialogClickListener(this, 0));
        ((Button) this.dialogView.findViewById(R.id.message_confirm_button)).setOnClickListener(new UserMessageDialogClickListener(this, 1));

        // set dialog view
        builder.setView(this.dialogView);

        // create dialog
        Dialog dialog = builder.create();
        // Outside touches cancel only while the dialog is cancelable; updateViews, revealContent
        // and the error handler change that flag later.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // By now onCreateDialog has run, so updateViews can rely on dialogView and the dialog
        // existing.
        if (this.message == null) {
            return;
        }

        // check & retrieve logged user
        this.loginFragment.runPendingOperations();

        // update view
        updateViews();
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (this.message == null) {
            return;
        }

        // Registration happens only with a non-null message, so the subscribers below read message
        // without a null check.
        EventBus.getDefault().register(this);

        // Returning from the settings screen starts the fragment again, so this is where the
        // notification channel is rechecked.
        if (this.awaitingSettings) {
            // try to display message again
            displayMessage();
        }

        // Runs on every start, so each return to the foreground logs another view event.
        trackMessageViewed();
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /************************************
     * EVENT HANDLERS
     ************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessagesApi.MessageConfirmedEvent event) {
        // only for displayed dialog & right message
        if (getActivity() == null || event.messageId != message.getMessageId()) {
            return;
        }

        // Analytics are sent only for subscribed users; the Adobe report additionally checks the
        // subscription state of the Adobe client's own repository.
        if (this.userRepository.isSubscribed()) {
            int messageId = this.message.getMessageId();

            // GA
            Bundle bundle = new Bundle();
            bundle.putInt("message_id", messageId);

            FirebaseAnalytics.getInstance(requireContext()).logEvent("confirm_message", bundle);

            // Adobe
            if (this.adobeApi.userRepository.isSubscribed()) {
                AdobeApi.reportActionOnScreen(this.adobeApi, "confirm_message", new MessageIdParamsSetter(messageId, this.adobeApi, 1));
            }
        }

        // save message ID
        if (message.getKind() == 0) {
            // Only kind 0 messages record their ID against the user's MSISDN; onCancel applies the
            // same rule.
            messagesApi.saveLastMessageId(message.getMessageId(), userManager.userMsisdn);
        }

        // handle action link?
        if (event.noMessage &&
            (event.continueUrl == null || !handleMessageLink(event.continueUrl))) {
            // dismiss dialog session
            dismiss();

            // Reached only for noMessage events whose continue URL is absent or not a message
            // link. A message link keeps the dialog open instead. The action runs 3000 ms later on
            // the main looper, since this subscriber runs on the main thread.
            new Handler().postDelayed(new DialogDelayedAction(0, this), 3000);
        }
    }

    /**
     * The link is always opened and its campaign tracked. True is returned only when the whole
     * string ends in "/zpravy/" plus one segment, which tells callers to keep the dialog open.
     * Example: "a/zpravy/42" matches, "a/zpravy/42/" does not.
     */
    public final boolean handleMessageLink(@NonNull final String link) {
        deepLinksHandler.openDeepLink(getActivity(), link, null);
        deepLinksHandler.trackCampaign(getActivity(), link);

        if (link.matches(".*/zpravy/[^/]+")) {// message link - keep dialog open, reveal content
            revealContent();
            return true;
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessagesApi.MessageErrorEvent event) {
        // only for displayed dialog & right message
        if (getActivity() == null || event.messageId != message.getMessageId()) {
            return;
        }

        // hide progress and allow cancel again
        this.dialogView.findViewById(R.id.message_progress).setVisibility(View.GONE);
        // Undoes the setCancelable(false) from revealContent so the user can leave after the
        // failure.
        requireDialog().setCancelable(true);

        // show error dialog
        DialogUtils.showErrorDialog(UserMessageDialogFragment.this, null);
    }


    /************************************
     * METHODS - Message logic
     ************************************/

    public final void updateViews() {
        // get arguments
        Context context = getContext();

        // Nothing is refreshed once the fragment has no context.
        if (context == null) {
            return;
        }

        // assign views
        Dialog dialog = requireDialog();
        View messageProgress = this.dialogView.findViewById(R.id.message_progress);
        ImageView messageIcon = this.dialogView.findViewById(R.id.message_icon);
        TextView messageAuthor = this.dialogView.findViewById(R.id.message_author);
        ImageView messageLabel = this.dialogView.findViewById(R.id.message_label);
        TextView messageText = this.dialogView.findViewById(R.id.message_text);
        TextView messageTextAction = this.dialogView.findViewById(R.id.message_action);
        TextView messageExtra = this.dialogView.findViewById(R.id.message_extra);
        View messageSpaceView = this.dialogView.findViewById(R.id.message_space_view);

        // hide progress bar
        messageProgress.setVisibility(View.GONE);

        // icon
        if (message.getActionUrl() != null) {
            ImageLoader.loadImage(getContext(), message.getActionUrl(), messageIcon);
            messageIcon.setVisibility(View.VISIBLE);
        } else {
            messageIcon.setVisibility(View.GONE);
        }

        // author
        if (message.getAuthor() != null) {
            messageAuthor.setText(message.getAuthor());
            messageAuthor.setVisibility(View.VISIBLE);
        } else {
            messageAuthor.setVisibility(View.GONE);
        }

        // label
        if (message.getLabel() != null) {
            // Only the value "check" picks a drawable; any other non-null label keeps the image
            // set in the layout.
            if (message.getLabel().equals("check")) {
                messageLabel.setImageResource(R.drawable.ic_message_check);
            }

            // The label then scales to 120% after a 50 ms delay over 200 ms, and
            // DialogDelayedAction 1 runs when that animation ends.
            messageLabel.setVisibility(View.VISIBLE);

            // animate scale
            messageLabel.animate().scaleX(1.2f).scaleY(1.2f).setStartDelay(50).setDuration(200)
                .withEndAction(new DialogDelayedAction(1, messageLabel));
        } else {
            messageLabel.setVisibility(View.GONE);
        }

        // text
        if (message.getText() != null) {
            // use trim to remove spaces and new lines
            CharSequence spanned = Html.fromHtml(message.getText());
            // Trims whitespace at both ends while keeping the HTML spans. Example: "  Hi\n\n" has
            // length 6, left stops at 2, right stops at 4, and subSequence(2, 4) gives "Hi".
            // All-whitespace text yields an empty sequence because right stops at left.
            int length = spanned.length();
            int left = 0;
            int right = length;

            while ((left < length) &&
                (Character.isWhitespace(spanned.charAt(left)))) {
                left++;
            }

            while ((right > left) &&
                (Character.isWhitespace(spanned.charAt(right - 1)))) {
                right--;
            }

            messageText.setText((Spanned) spanned.subSequence(left, right));
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }

        // handle action text
        if (message.getIconUrl() != null &&
            message.getRecipient() != null) {
            // Shown only when both the icon URL and the recipient are set; the text is the icon
            // URL value and clicks go to the listener with action 2.
            messageTextAction.setText(message.getIconUrl());
            messageTextAction.setVisibility(View.VISIBLE);
            messageTextAction.setOnClickListener(new UserMessageDialogClickListener(this, 2));
        } else {
            messageTextAction.setVisibility(View.GONE);
        }

        // hide extra info by default
        messageExtra.setVisibility(View.GONE);

        // The extra text appears only for dismissible messages whose channel is off, the same
        // condition that makes displayMessage open settings. Each occurrence of the escaped word
        // in it gets a phrase and the default channel title appended.
        if (message.getDismissible() &&
            message.getExtra() != null) {
            // is channel disabled?
            if (!MessagingService.isChannelEnabled(requireContext(), "o2_notifications")) {
                // append category to extra info
                messageExtra.setText(message.getExtra().replace("Ozn\u00e1men\u00ed", "Ozn\u00e1men\u00ed v karegorii " + getString(R.string.push_notifications_preference_default_title)));
                messageExtra.setVisibility(View.VISIBLE);
            }
        }

        // resize dialog
        int actionBarHeight = 16;

        // A positive message height, in dp, fixes the window height: 16 dp is added above and
        // below, the total is multiplied by density, and 0.5 is added to round. Example: height
        // 300 at density 2.0 gives (300 + 32) * 2 + 0.5 = 664.5, truncated to 664 px.
        if (message.getHeight() > 0) {
            int dialogHeight = (int)(((message.getHeight() + actionBarHeight * 2) * dialog.getContext().getResources().getDisplayMetrics().density) + 0.5f);
            Point size = new Point();

            requireActivity().getWindowManager().getDefaultDisplay().getSize(size);
            // The cap is the screen height minus a 48 dp margin; on a 1920 px display at density
            // 2.0 that is 1920 - 96 = 1824 px.
            int margin = (int)(48 * dialog.getContext().getResources().getDisplayMetrics().density + 0.5f);
            size.y -= margin;

            dialogHeight = dialogHeight > size.y ? size.y : dialogHeight;
            dialog.getWindow().setLayout(this.dialogWidth, dialogHeight);

            // set dialog's content to match parent
            this.dialogView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Zero or negative heights let the window wrap its content at the fixed width.
            dialog.getWindow().setLayout(this.dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

            // set dialog's content to wrap content
            this.dialogView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The same params object is edited and then set back, since editing it alone does not
        // request a new layout pass. The spacer sticks to the bottom only in the fixed-height
        // mode.
        RelativeLayout.LayoutParams messageSpaceParams = ((RelativeLayout.LayoutParams) messageSpaceView.getLayoutParams());

        if (message.getHeight() > 0) {
            // align to bottom
            messageSpaceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            messageSpaceParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // set new layout params
        messageSpaceView.setLayoutParams(messageSpaceParams);

        // set dialog background
        if (TextUtils.equals(message.getSender(), "xmas")) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_back_xmas);
        } else if (TextUtils.equals(message.getSender(), "blue")) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_back_blue);
        } else if (message.getSender() != null &&
            message.getSender().startsWith("#")) {
            // A sender starting with "#" is parsed by Color.parseColor, e.g. "#FF0000". It becomes
            // a 1 dp border stroke on a mutated copy of dialog_back, so other users of that
            // drawable keep theirs.
            Drawable bg = AppCompatResources.getDrawable(this.requireContext(), R.drawable.dialog_back);

            if (bg != null) {
                // convert to mutable
                bg.mutate();

                // try to paint background with custom color
                if (bg instanceof InsetDrawable) {
                    final Drawable drawable = ((InsetDrawable)bg).getDrawable();

                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable)drawable).setStroke((int) ContextKt.dpToPx(requireContext(), 1), Color.parseColor(message.getSender()));
                    }
                }

                dialog.getWindow().setBackgroundDrawable(bg);
            }
        } else {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_back);
        }

        // cancel is allowed?
        dialog.setCancelable((message.getKind() != 0) || (message.getCategory() != null) ? false : true);

        // handle confirm button text
        String subject = message.getSubject() != null ? message.getSubject() : getString(R.string.message_confirm_default_text);
        // A non-null category both makes the dialog non-cancelable above and becomes the close
        // button text. Only kind 0 messages without a category can be cancelled; kind 1, for
        // instance, never can.
        String category = message.getCategory();

        ((Button) this.dialogView.findViewById(R.id.message_confirm_button)).setText(subject);

        // close button
        Button messageCloseButton = this.dialogView.findViewById(R.id.message_close_button);

        if (category != null) {
            messageCloseButton.setText(category);
            messageCloseButton.setVisibility(View.VISIBLE);
        } else {
            messageCloseButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        // Runs when the user cancels, such as by back press or outside touch, which updateViews
        // allows only for kind 0 messages without a category.
        super.onCancel(dialog);

        // save message ID
        if (this.message.getKind() == 0) {
            messagesApi.saveLastMessageId(this.message.getMessageId(), userManager.userMsisdn);
        }

        // The same delayed action as the other close paths, run 3000 ms later on the current
        // thread's looper.
        new Handler().postDelayed(new DialogDelayedAction(0, this), 3000);
    }

    public final void displayMessage() {
        // The flag is captured and then cleared first, so a second pass after settings is detected
        // and the flag never stays set on an early return.
        boolean wasAwaitingSettings = this.awaitingSettings;
        this.awaitingSettings = false;
        Context context = getContext();

        if (context == null) {
            return;
        }

        // Unread messages are not confirmed. The getTimestamp value is handled as a link, a
        // message link keeps the dialog open, and otherwise the dialog closes.
        if (!this.message.getRead()) {
            if (this.message.getTimestamp() != null &&
                handleMessageLink(this.message.getTimestamp())) {
                return;
            }

            // dismiss dialog
            dismiss();

            new Handler().postDelayed(new DialogDelayedAction(0, this), 3000);

            return;
        }

        // no session; open verification
        if (!this.userManager.hasSession()) {
            // set message if defined
            if (this.message.getFooter() != null) {
                // The footer, when present, becomes the login dialog's message; after login,
                // onPrepared calls this method again.
                this.loginFragment.setMessage(this.message.getFooter());
            }

            // show dialog
            this.loginFragment.show(getParentFragmentManager(), "LoginTaskFragment");

            return;
        }

        // need push messages?
        if (this.message.getDismissible() &&
            !MessagingService.isChannelEnabled(context, "o2_notifications")) {
            // The first pass opens settings and sets awaitingSettings. When the user returns,
            // onStart re-runs this method, and if the channel is still off, that second pass
            // dismisses instead.
            if (!wasAwaitingSettings) {
                // show notifications settings
                Intent i = new Intent();

                if (context != null) {
                    i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    i.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    context.startActivity(i);
                }

                // report pending settings change
                this.awaitingSettings = true;
            } else {
                // dismiss dialog
                dismiss();

                new Handler().postDelayed(new DialogDelayedAction(0, this), 3000);
            }

            return;
        }

        // appear dialog content & confirm
        revealContent();
        // The dialog now stays non-cancelable until a MessageConfirmedEvent or MessageErrorEvent
        // with this message's ID reaches the subscribers above.
        this.messagesApi.confirmMessage(this.message);
    }

    public final void trackMessageViewed() {
        // Skipped for unsubscribed users and for message IDs of 0 or below.
        if (!this.userRepository.isSubscribed() ||
            this.message.getMessageId() <= 0) {
            return;
        }

        int messageId = this.message.getMessageId();

        // GA
        Bundle bundle = new Bundle();
        bundle.putInt("message_id", messageId);

        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_message", bundle);

        // Adobe
        if (this.adobeApi.userRepository.isSubscribed()) {
            AdobeApi.reportActionOnScreen(this.adobeApi, "view_message", new MessageIdParamsSetter(messageId, this.adobeApi, 0));
        }
    }

    public final void revealContent() {
        // Only height-0 messages are pinned to their measured height; positive heights already
        // fill the window sized in updateViews.
        if (this.message.getHeight() == 0) {
            // keep current content height
            this.dialogView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dialogView.getMeasuredHeight()));
        }

        // display progress
        View messageProgress = this.dialogView.findViewById(R.id.message_progress);
        messageProgress.setVisibility(View.VISIBLE);
        // Starts fully transparent and fades to opaque over 500 ms.
        messageProgress.setAlpha(0.0f);
        messageProgress.animate().alpha(1).setDuration(500).start();

        // do not allow cancel
        this.requireDialog().setCancelable(false);
    }


    /************************************
     * METHODS - Login task listener
     ************************************/

    @Override
    public final void onShown(LoginTaskFragment dialog) {
        // do nothing...
    }

    @Override
    public final void onDismissed(LoginTaskFragment dialog) {
        // do nothing...
    }

    /**
     * Login completion: the login dialog is dismissed and displayMessage runs again from its first
     * check.
     */
    @Override
    public final void onPrepared(LoginTaskFragment dialog) {
        // dismiss login dialog
        this.loginFragment.dismiss();

        // display message
        displayMessage();
    }

}
