/*
 * Abstract base for screens with a toolbar menu, analytics and app-wide dialogs. onCreate reports
 * a first open or an app open to Adobe and shows pairing errors in a dialog. onStart registers
 * with the default EventBus, starts user, application and message updates and tracks the screen;
 * onStop unregisters. The EventBus handlers run on the main thread and only show dialogs while
 * resumed is true, which onResume sets and onPause clears. A "new_version" dialog created by one
 * handler comes back through onDialogButtonClick, which opens the app's store page.
 */
package cz.o2.active.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.api.ExponeaApi;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.audiobook.presentation.activity.player.AudiobookPlayerAbstractActivity;
import cz.o2.active.clean.domain.repository.common.model.Message;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.clean.domain.session.SessionRepository;
import cz.o2.active.clean.presentation.favorites.MyFavoritesActivity;
import cz.o2.active.clean.presentation.library.MyLibraryActivity;
import cz.o2.active.clean.shared.data.EventObserver;
import cz.o2.active.dialogs.BaseDialogFragment;
import cz.o2.active.dialogs.DialogFragmentCallbacks;
import cz.o2.active.dialogs.MessageDialogFragment;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.dialogs.PushNotificationsDialogFragment;
import cz.o2.active.fragments.dialogs.UserMessageDialogFragment;
import cz.o2.active.tools.BindingUtil;
import cz.o2.domobilu.activities.HomeSearchActivity;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.api.ApplicationApi;
import cz.o2.domobilu.api.MessagesApi;
import cz.o2.domobilu.api.PairingApi;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.tools.ApplicationUpdater;
import cz.o2.domobilu.tools.MessagesUpdater;

import java.io.Serializable;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * BasementActivity extends:
 *
 * <ul>
 * <li>{@link AudiobookPlayerAbstractActivity}</li>
 * </ul>
 */
public abstract class BasementActivity extends AudiobookPlayerAbstractActivity implements DialogFragmentCallbacks {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returning null makes trackScreen skip all tracking for the screen.
     */
    @Nullable
    public abstract String getScreenName();

    /**
     * Loads what the screen shows once the data it waits for (such as a collection's title) is
     * known. The listing screens' fragments page in their items themselves, so the base loads
     * nothing more.
     */
    public void loadContent() {
    }

    /**
     * Inject from Dagger 2
     */
    @Deprecated
    @Inject
    protected UserManager userManager;
    @Inject
    protected UserApi userApi;
    @Inject
    protected MessagesApi messagesApi;
    @Inject
    protected ExponeaApi exponeaApi;
    @Inject
    protected AdobeApi adobeApi;
    @Inject
    protected PairingApi pairingApi;
    /**
     * These package-private fields are assigned directly by BasementActivity_MembersInjector,
     * which lives in the same package.
     */
    @Inject
    MessagesUpdater messagesUpdater;
    @Inject
    ApplicationUpdater applicationUpdater;
    @Inject
    protected UserRepository userRepository;
    /**
     * Read in onCreate right after super.onCreate, so it must already be injected by then.
     */
    @Inject
    SessionRepository sessionRepository;


    /**
     * True from onResume until onPause; each EventBus handler drops its event while it is false,
     * so no dialog is shown to a screen in the background.
     */
    public boolean resumed;

    /**
     * Functions
     */

    public void navigateUp() {
        // When other activities sit below this one in the task, Up behaves like Back.
        if (!isTaskRoot()) {
            onBackPressed();
        } else {
            final Intent upIntent = getParentActivityIntent();
            // With no parent declared, the only fallback is Back.
            if (upIntent == null) {
                Timber.d("%s has no parent activity", getClass().getSimpleName());
                onBackPressed();
            } else if (shouldUpRecreateTask(upIntent)) {
                final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(upIntent);
                stackBuilder.startActivities();
                finish();
            } else if (!navigateUpTo(upIntent)) {
                if (isTaskRoot()) {
                    final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    stackBuilder.addNextIntentWithParentStack(upIntent);
                    stackBuilder.startActivities();
                } else {
                    startActivity(upIntent);
                }
            }
        }
    }

    /**
     * Methods that track screen views in Adobe Analytics and Exponea.
     * <p>
     * These are called in {@link BasementActivity#onStart()}
     */
    public void trackScreen() {
        final String screenName = getScreenName();
        if (screenName == null) return;
        final ActionBar actionBar = getSupportActionBar();
        CharSequence title = actionBar != null ? actionBar.getTitle() : null;
        // Falls back from the action bar title to the activity title, so a screen without a
        // toolbar still reports a name.
        if (title == null) title = getTitle();
        adobeApi.trackScreenView(title, screenName);
        exponeaApi.trackPageVisit(title);
    }
    /**
     * Functions end
     */
    /**
     * Overrides
     */

    public final void setupToolbar() {
        final Toolbar toolbar = findViewById(2131428837);
        // The view is set as the support action bar only when the layout has it.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        Window window = getWindow();
        View decorView = window.getDecorView();
        View contentView = decorView.findViewById(android.R.id.content);
        View fullscreenView = findViewById(2131427456);

        // Passes the content view and the second view found by id to BindingUtil so that window
        // insets are applied to them.
        BindingUtil.applyInsetsToViews(contentView, fullscreenView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first session is reported as first open, and every later one as app open.
        if (sessionRepository.isFirstSession()) {
            adobeApi.trackFirstOpen(null);
        } else {
            adobeApi.trackAppOpen(null);
        }

        // The observer is bound to this activity's lifecycle, and every error is shown under the
        // "error_dialog" tag; the lambda returns Unit.INSTANCE because EventObserver takes a
        // Kotlin function.
        pairingApi.getErrorEvents().observe(this, new EventObserver<>(error -> {
            DialogUtils.showDialog(this, getSupportFragmentManager(), null, error.getText(), "error_dialog");
            return Unit.INSTANCE;
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PushNotificationsDialogFragment.PushNotificationDialogEvent pushNotificationEvent) {
        // Reads the banner URL and border colour from the event into the arguments of a new
        // dialog.
        if (!resumed) return;
        String bannerUrl = pushNotificationEvent.bannerUrl;
        Bundle args = new Bundle();
        args.putString("banner_url", bannerUrl);
        args.putInt("border_color", pushNotificationEvent.borderColor);
        PushNotificationsDialogFragment notificationsDialogFragment = new PushNotificationsDialogFragment();
        notificationsDialogFragment.setArguments(args);
        // show it
        notificationsDialogFragment.show(getSupportFragmentManager(), "push_notifications");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button goes through navigateUp.
                navigateUp();
                return true;

            case 2131428638:
                Intent intent = new Intent(this, HomeSearchActivity.class);
                // A bare null would be ambiguous among the putExtra overloads; the cast selects
                // the Serializable one, so the extra is present but holds null.
                intent.putExtra("defaultItemType", (Serializable) null);
                startActivity(intent);
                return true;

            case 2131428401: {
                startActivity(new Intent(this, MyFavoritesActivity.class));
            }
            return true;

            case 2131428405:
                startActivity(MyLibraryActivity.Companion.createIntent(this));
                return true;

            case 2131428396:
                Intent accountIntent = new Intent(this, MyAccountActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an account screen already in the task is brought
                // forward and the activities above it are closed, rather than a second one being
                // started.
                accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                accountIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(accountIntent);
                return true;

            default:
                // Unknown menu items are passed to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared after super.onPause; onResume sets it before super.onResume, so the flag is true
        // across the whole resumed state.
        this.resumed = false;
    }

    @Override
    public void onResume() {
        this.resumed = true;
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register to eventBus
        EventBus.getDefault().register(this);
        // Call user update
        if (!userApi.getUpdateInProgress() && SystemClock.elapsedRealtime() >= userApi.getNextUpdateTime()) {
            userApi.updateUser(false);
        }
        // Call application info update
        applicationUpdater.updateApplicationInfo();
        // Call messages update
        messagesUpdater.updateMessages(userManager);
        // Runs on every start, so a screen that returns from the background is reported again.
        trackScreen();
    }

    @Override
    public void onStop() {
        //Unregister from EventBus
        EventBus.getDefault().unregister(this);
        // Unregisters before super.onStop, pairing with the register in onStart, so each start and
        // stop cycle registers once.
        super.onStop();
    }

    // region DialogFragmentCallbacks
    @Override
    public void onDialogButtonClick(MessageDialogFragment fragment, DialogInterface dialog, int which) {
        // Reacts only to the dialog shown under the "new_version" tag, and only to its positive
        // button.
        if ("new_version".equals(fragment.getTag())) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                final String packageName = getPackageName();
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName));
                // NEW_TASK opens the store in a task of its own.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the market scheme, the same intent is retried with the
                    // store's web page.
                    try {
                        marketIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                        startActivity(marketIntent);
                    } catch (ActivityNotFoundException e2) {
                        // If neither target can be opened, the error is only logged.
                        Timber.e(e2, "Error opening store activity for: " + packageName);
                    }
                }
            }
        }
    }
    // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApplicationApi.ApplicationVersionEvent event) {
        if (!resumed) return;
        String description = event.version.getMessage();
        // An empty message from the server is replaced by a string resource.
        if (TextUtils.isEmpty(description)) description = getString(2132083464);
        // The text is built as HTML with <br> breaks and then parsed by Html.fromHtml, so the
        // message can carry markup.
        String text = new StringBuilder(description)
                .append("<br><br>")
                .append(getString(2132083849, "3.9"))
                .append("<br>")
                .append(getString(2132082723, event.version.getName()))
                .toString();
        final String button = event.version.getButtonTitle();
        // A missing button title falls back to a string resource.
        final CharSequence buttonText = TextUtils.isEmpty(button)
                ? getString(2132083816)
                : button;
        final BaseDialogFragment dialog = new MessageDialogFragment.Builder(this)
                .setTitle(event.version.getTitle())
                .setMessage(Html.fromHtml(text))
                .setPositiveButton(buttonText)
                .setNegativeButton(getText(2132083218))
                .build();
        // The "new_version" tag is what onDialogButtonClick checks to open the store.
        dialog.show(getSupportFragmentManager(), "new_version");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessagesApi.MessageErrorEvent errorEvent) {
        if (!resumed) return;
        // The event's contents are not used; a fixed string is shown under the same "error_dialog"
        // tag as pairing errors.
        String message = getString(2132082943);
        DialogUtils.showDialog(this, getSupportFragmentManager(), null, message, "error_dialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessagesApi.MessageEvent messageEvent) {
        if (!resumed) {
            return;
        }
        Message newMessage = messageEvent.message;
        FragmentManager fs = getSupportFragmentManager();
        // Only unread messages of kind 0 store their id as the last message for the current
        // userMsisdn.
        if (!newMessage.getRead() && newMessage.getKind() == 0) {
            messagesApi.saveLastMessageId(newMessage.getMessageId(), userManager.userMsisdn);
        }
        // show dialog
        Fragment fragment = fs.findFragmentByTag("user_message");
        // If a user message dialog is already showing, it is updated in place instead of a second
        // one being stacked on top.
        if (fragment != null) {
            UserMessageDialogFragment dialogFragment = (UserMessageDialogFragment) fragment;
            dialogFragment.message = newMessage;
            // The arguments are updated as well, so they match the message now on screen.
            dialogFragment.requireArguments().putParcelable("message", newMessage);
            dialogFragment.updateViews();
            dialogFragment.trackMessageViewed();
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("message", newMessage);

        UserMessageDialogFragment notificationsDialogFragment = new UserMessageDialogFragment();
        notificationsDialogFragment.setArguments(args);
        notificationsDialogFragment.show(fs, "user_message");
    }
    /**
     * Overrides end
     */
}
