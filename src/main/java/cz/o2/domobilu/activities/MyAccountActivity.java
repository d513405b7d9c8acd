/*
 * Runs the account screen. When a session exists it shows the user's number, credits, books club
 * panel, menu rows and club list; otherwise it adds the login task fragment and hides the content.
 * refreshViews rebuilds the whole screen. It is called from onPostCreate, onResume, both event-bus
 * handlers, login preparation and book-reader data changes. The foreignMode snapshot is re-read at
 * the start of each refresh and hides the voucher, credit and club elements. Task fragments report
 * back through the login and waiting callbacks, and logout sets a flag that survives recreation.
 */
package cz.o2.domobilu.activities;

import cz.o2.active.fragments.purchase.ActivationManagerDialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.gardenex.kit.common.MemoryCache;
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;
import com.gardenex.kit.common.extension.ActivityKt;
import com.gardenex.kit.common.extension.ContextKt;
import com.gardenex.kit.common.model.locale.Locales;

import cz.o2.active.adapters.listing.ActionClickListener;
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator;
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod;
import cz.o2.active.entities.Club;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.RbtService;
import cz.o2.active.entities.Voucher;
import cz.o2.active.fragments.club.ClubDeactivationTaskFragment;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.dialogs.UserWaitingTaskFragment;
import cz.o2.active.fragments.tasks.LoginTaskFragment;
import cz.o2.active.fragments.tasks.WaitingTaskFragment;
import cz.o2.active.fragments.voucher.RedeemVoucherDialog;
import cz.o2.active.fragments.voucher.RedeemVoucherTaskFragment;
import cz.o2.active.fragments.voucher.VoucherDialogFragment;
import cz.o2.active.tools.BindingUtil;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.helper.BookReaderDataChangeJavaHelper;
import cz.o2.domobilu.activities.helper.PaymentMethodChangeJavaHelper;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.databinding.ActivityMyAccountBinding;
import cz.o2.domobilu.models.UrlModel;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buttons and rows get MyAccountClickListener instances built from this activity and an integer
 * code; task fragments added here call back through the two implemented callback interfaces.
 */
@AndroidEntryPoint
public class MyAccountActivity extends Hilt_MyAccountActivity implements
        LoginTaskFragment.Callbacks, WaitingTaskFragment.Callbacks {

    public static final int DEFAULT_INDEX = 0;

    public LoginTaskFragment loginFragment;
    /**
     * Set true only by logout and never reset here. It is saved under "key_just_logged_out" and
     * restored in onCreate, so a logout survives recreation until onMessageEvent(UserUpdateEvent)
     * reads it.
     */
    public boolean justLoggedOut = false;
    /**
     * Snapshot, not a live value: read in onCreate and again at the start of each refreshViews.
     * The update methods render whatever the last read returned.
     */
    public boolean foreignMode = false;
    /**
     * Assigned in onCreate before any update method runs; every method below dereferences it
     * without a check, so none may run earlier.
     */
    public ActivityMyAccountBinding binding;

    @Inject
    ForeignModeRepository foreignModeRepository;

    @Override
    @NonNull
    public final String getScreenName(){
        return "selfcare";
    }

    /**
     * Order matters: the session is ended through the API first, then local user data is cleared,
     * then stored ETags and the memory cache are wiped, and only then is a user update requested.
     * The flag is set last.
     */
    public static void logout(MyAccountActivity activity){
        activity.userApi.endSession();
        activity.userManager.clearUser();

        new UrlModel(activity);
        UrlModel.deleteAllETags();
        MemoryCache.clear();

        activity.userApi.updateUser(false);

        activity.justLoggedOut = true;
    }

    /**
     * Offers to switch to the account of the SIM's number: once confirmed, the session ends and
     * the app signs in again with the network's number.
     */
    public static void handleAccountAction(MyAccountActivity activity) {
        // Both buttons build MyAccountCallback with the activity and a code, 0 for confirm and 1
        // for cancel, and invoke it. Dismissing the dialog with back or an outside tap runs
        // neither callback.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.account_switch_confirm)
                .setPositiveButton(R.string.account_switch, (dialog, which) -> new MyAccountCallback(activity, 0).invoke())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> new MyAccountCallback(activity, 1).invoke())
                .show();
    }

    /**
     * Public entry point that ends the session through logout(this).
     */
    public final void onCallbackInvoked() {
        logout(this);
    }

    /**
     * Public entry point that only re-renders the screen; session state is left untouched.
     */
    public final void onSecondaryCallbackInvoked() {
        refreshViews();
    }

    /**
     * Club credits: a user without the books club gets the club activation; the club cannot be
     * activated twice.
     */
    public final void handleClubAction() {
        // Looks the club up by the id "books". If it is already present, a message is shown and no
        // dialog is added.
        if (userManager.clubsInfo.hasClub("books")) {
            DialogUtils.showActivityMessageResDialog(this, R.string.activation_another_club_is_active);
            return;
        }
        Bundle args = new Bundle();
        args.putString("clubId", "books");
        // Passes the repository's payment method as a Parcelable. It may be null, the case
        // updateMenuRowTwo also handles.
        args.putParcelable("paymentMethod", userRepository.getPaymentMethod());
        ActivationManagerDialogFragment dialog = new ActivationManagerDialogFragment();
        dialog.setArguments(args);
        // A plain commit, not one allowing state loss, so calling this after the activity state is
        // saved throws IllegalStateException.
        getSupportFragmentManager().beginTransaction().add(dialog, "activation_manager").commit();
    }

    public final void showRedeemVoucher() {
        // Until the first user update is done, a waiting fragment is shown instead. When it
        // finishes, onWaitingFinished sees a UserWaitingTaskFragment and calls this method again,
        // which then opens the dialog.
        if (!userApi.getFirstUpdateDone()) {
            UserWaitingTaskFragment fragment = UserWaitingTaskFragment.Companion.newInstance(this);
            fragment.showWaiting(getSupportFragmentManager());
        } else {
            Bundle bundle = new Bundle();
            // The key is present with a null value rather than absent.
            bundle.putString("voucher_code", null);
            RedeemVoucherDialog dialog = new RedeemVoucherDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "redeem_voucher");
        }
    }

    /**
     * Only sets visibility and the button title; row one's firstText and click listener are set by
     * refreshViews according to club membership.
     */
    public final void updateMenuRowOne() {
        if (foreignMode) {
            binding.menuRowOne.getRoot().setVisibility(View.GONE);
        } else {
            binding.menuRowOne.getRoot().setVisibility(View.VISIBLE);
            binding.menuRowOne.secondText.setText(R.string.FSC_myaccount_voucher_button);
            binding.menuRowOne.firstText.setVisibility(View.VISIBLE);
        }
    }

    public final void updateFourthButton() {
        if (foreignMode) {
            binding.fourthButton.setVisibility(View.GONE);
        } else {
            binding.fourthButton.setVisibility(View.VISIBLE);
            // A new listener is built on every call and replaces the previous one.
            binding.fourthButton.setOnClickListener(new MyAccountClickListener(this, 6));
        }
    }

    public final void updateMenuRowTwo() {
        // Visible only with a session and the O2 operator. MapperKt.getTitle maps the payment
        // method to a string resource id. A null method gives null text, which leaves the TextView
        // empty.
        boolean menuRowTwoVisible = userManager.hasSession() &&
                userRepository.getMobileNetworkOperator() == UserMobileNetworkOperator.O2;
        if(menuRowTwoVisible) {
            binding.menuRowTwo.getRoot().setVisibility(View.VISIBLE);
            UserPaymentMethod paymentMethod = userRepository.getPaymentMethod();
            String paymentMethodText = paymentMethod != null
                    ? getString(cz.o2.active.clean.presentation.account.payment.mapper.MapperKt.getTitle(paymentMethod))
                    : null;
            binding.menuRowTwo.firstText.setText(paymentMethodText);
        } else {
            binding.menuRowTwo.getRoot().setVisibility(View.GONE);
        }
    }

    public final void updateMenuRowFour() {
        // Shown only with a session, displaying userManager.zentazaEmail as its value.
        if (userManager.hasSession()) {
            binding.menuRowFour.getRoot().setVisibility(View.VISIBLE);
            binding.menuRowFour.firstText.setText(userManager.zentazaEmail);
        } else {
            binding.menuRowFour.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Every element it touches is reset on each call, so repeated calls from lifecycle methods and
     * events converge on the same screen.
     */
    public final void refreshViews() {
        foreignMode = foreignModeRepository.getForeignModeState().getValue();
        // Hidden in both branches, so the loading layout disappears after the first refresh
        // whether or not a session exists.
        binding.loadingView.loadingLayout.setVisibility(View.GONE);
        if (userManager.hasSession()){
            updateCreditsPanel();
            updateFourthButton();
            binding.sessionPanel.messageText.setText(Tools.formatPhoneNumber(userManager.userMsisdn));

            // Example: sessionId set and networkMsisdn null shows the button. With sessionId set
            // and both numbers equal, it is hidden. A null sessionId always hides it.
            boolean change = userManager.sessionId != null && (userManager.networkMsisdn == null ||
                    !userManager.networkMsisdn.equals(userManager.userMsisdn));
            binding.firstButton.setVisibility(change ? View.VISIBLE : View.GONE);

            // Formats a plain integer in the Czech locale; for example 12 becomes "12".
            binding.creditsPanel.titleText.setText(String.format(Locales.CZECH,
                    "%d", userManager.clubsInfo.getCredits()));

            RbtService service = userManager.rbtService;
            // rbtService is dereferenced directly, so it must be non-null whenever a session
            // exists.
            if (service.getStatus() == RbtService.Status.active) {
                binding.menuRowThree.firstText.setText(R.string.myo2_service_bookreader_activated);
            } else {
                binding.menuRowThree.firstText.setText(R.string.myo2_service_bookreader_feature);
            }

            // Runs before the club branch. The branch then overwrites row one's firstText and
            // listener, except in foreign mode, where the row is gone and left unchanged.
            updateMenuRowOne();
            Club clubBooks = userManager.clubsInfo.getClub("books");
            // Foreign mode hides the whole books club block and skips the club-dependent updates
            // of row one.
            if (foreignMode) {
                binding.clubBooksPanel.thirdLayout.setVisibility(View.GONE);
            } else if (clubBooks != null) {
                binding.clubBooksPanel.thirdLayout.setVisibility(View.VISIBLE);
                binding.clubBooksPanel.thirdTitleText.setText(R.string.myo2_service_bookreader_activated);
                binding.clubBooksPanel.primaryButton.setVisibility(View.VISIBLE);
                binding.clubBooksPanel.fourthPanel.setVisibility(View.GONE);
                binding.clubBooksPanel.firstPanel.setVisibility(View.VISIBLE);
                // getQuantityString chooses the plural form by the credit count and also formats
                // that count into the text, so 1 and 5 credits may use different wording.
                binding.clubBooksPanel.titleText.setText(
                        getResources().getQuantityString(R.plurals.credits, clubBooks.getCredits(),
                        clubBooks.getCredits())
                );
                Date time = clubBooks.getNextTopUpDate();
                if (time != null) {
                    binding.clubBooksPanel.secondPanel.setVisibility(View.VISIBLE);
                    // Day and month are printed without leading zeros and separated by ". ".
                    DateFormat df = new SimpleDateFormat("d. M. yyyy", Locales.CZECH);
                    binding.clubBooksPanel.secondTitleText.setText(df.format(time));
                } else {
                    binding.clubBooksPanel.secondPanel.setVisibility(View.GONE);
                }
                binding.menuRowOne.firstText.setText(
                        getResources().getQuantityString(R.plurals.credits, clubBooks.getCredits(),
                        clubBooks.getCredits())
                );
                // Club members get click code 9 on row one; non-members get code 11 below.
                binding.menuRowOne.getRoot().setOnClickListener(
                        new MyAccountClickListener(this, 9));
            } else {
                binding.clubBooksPanel.thirdLayout.setVisibility(View.VISIBLE);
                binding.clubBooksPanel.thirdTitleText.setText(R.string.myo2_service_bookreader_feature);
                // INVISIBLE keeps the button's space in the layout, unlike GONE.
                binding.clubBooksPanel.primaryButton.setVisibility(View.INVISIBLE);
                binding.clubBooksPanel.fourthPanel.setVisibility(View.VISIBLE);
                binding.clubBooksPanel.firstPanel.setVisibility(View.GONE);
                binding.clubBooksPanel.secondPanel.setVisibility(View.GONE);
                binding.menuRowOne.firstText.setText(R.string.myo2_service_bookreader_feature);
                binding.menuRowOne.getRoot().setOnClickListener(
                        new MyAccountClickListener(this, 11));
            }

            updateMenuRowTwo();
            updateMenuRowFour();

            // services
            {
                // Cleared first so each refresh rebuilds the list instead of appending duplicate
                // rows.
                binding.servicesPanel.listLayout.removeAllViews();
                boolean visible = false;

                Collection<Club> clubs = userManager.clubsInfo.getClubs();
                if (clubs != null && !clubs.isEmpty()) {
                    for (Club club : clubs) {
                        // If every club is hidden, visible stays false and the title and list are
                        // hidden even though the collection is non-empty.
                        if (club.isHidden()) continue; // hide hidden clubs

                        visible = true;
                        // Inflated with the list as parent so layout params resolve, but not
                        // attached; addView attaches it below.
                        ViewGroup item = (ViewGroup) getLayoutInflater().inflate(
                                R.layout.listing_item_single, binding.servicesPanel.listLayout, false);
                        TextView titleText = item.findViewById(R.id.title_text);
                        titleText.setText(club.getName(this));

                        // Each row opens the MyO2Clubs action with that club's id.
                        item.setOnClickListener(new ActionClickListener(this, ActionClickListener.Type.MyO2Clubs,
                                club.getId()));

                        binding.servicesPanel.listLayout.addView(item);
                    }

                    binding.servicesPanel.titleText.setVisibility(visible ?
                            View.VISIBLE : View.GONE);
                    binding.servicesPanel.listLayout.setVisibility(visible ?
                            View.VISIBLE : View.GONE);

                } else {
                    binding.servicesPanel.titleText.setVisibility(View.GONE);
                    binding.servicesPanel.listLayout.setVisibility(View.GONE);
                }
            }

            binding.scrollView.setVisibility(View.VISIBLE);

        } else {
            // Adds the login fragment only when it is not already added. Adding the same instance
            // twice would throw IllegalStateException.
            if (!loginFragment.isAdded() && !loginFragment.isVisible()){
                LoginTaskFragment fragment = loginFragment;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.activity_waiting_fragment, fragment, "LoginTaskFragment");
                transaction.commit();
            }

            // Content stays hidden until a later refresh finds a session.
            binding.scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Foreign mode hides both the credits panel and the ninth button; otherwise they get click
     * codes 7 and 8.
     */
    public final void updateCreditsPanel() {
        if (foreignMode) {
            binding.creditsPanel.rootLayout.setVisibility(View.GONE);
            binding.ninthButton.setVisibility(View.GONE);
        } else {
            binding.creditsPanel.rootLayout.setVisibility(View.VISIBLE);
            binding.ninthButton.setVisibility(View.VISIBLE);
            binding.creditsPanel.closeButton.setOnClickListener(new MyAccountClickListener(this, 7));
            binding.ninthButton.setOnClickListener(new MyAccountClickListener(this, 8));
        }
    }

    @Override
    public final void onPrepared(LoginTaskFragment fragment) {
        // Dismisses the login fragment, then re-renders, so the session branch can take over.
        loginFragment.dismiss();
        refreshViews();
    }

    @Override
    public final void onDismissed(LoginTaskFragment fragment) {
    }

    @Override
    public final void onShown(LoginTaskFragment fragment) {
    }

    @Override
    public final void onWaitingFinished(WaitingTaskFragment fragment) {
        // Dispatches on the fragment's runtime type; any other type is only dismissed at the end.
        if (fragment instanceof UserWaitingTaskFragment) {
           showRedeemVoucher();
        } else if (fragment instanceof RedeemVoucherTaskFragment) {
            RedeemVoucherTaskFragment redeemVoucherFragment = (RedeemVoucherTaskFragment) fragment;

            if (redeemVoucherFragment.isSuccess()) {
                Voucher voucher = redeemVoucherFragment.getVoucher();

                // voucher fragment with landing page
                if (voucher.getLandingPage() != null) {
                    Intent intent = LandingPageActivity.createIntent(this, voucher.getLandingPage(),
                            voucher.getLink());
                    startActivity(intent);
                } else {
                    VoucherDialogFragment.showVoucherDialog(voucher, getSupportFragmentManager());
                }

            } else {
                String text;

                // error text
                ErrorResult errorResult = redeemVoucherFragment.getErrorResult();
                // The server's error text is preferred; a generic retry message is used when no
                // error result exists.
                if (errorResult != null) {
                    text = errorResult.getText();
                } else {
                    text = getString(R.string.general_error_retry_loading);
                }

                DialogUtils.showDialog(this, getSupportFragmentManager(),
                        null, text, "message_dialog");
            }

        } else if (fragment instanceof ClubDeactivationTaskFragment) {
            ClubDeactivationTaskFragment deactivationFragment = (ClubDeactivationTaskFragment) fragment;

            if (!deactivationFragment.hasError) {
                // Without an error, a non-null title or message means a failure to show, and both
                // null means success. Example: null title and message "<b>x</b>" gives a dialog
                // with no title and bold text.
                boolean failure = deactivationFragment.titleResult != null ||
                        deactivationFragment.messageResult != null;
                String title = deactivationFragment.titleResult;
                if (failure) {
                    Spanned spanned = Html.fromHtml(deactivationFragment.messageResult != null
                            ? deactivationFragment.messageResult : "");
                    DialogUtils.showDialog(this, getSupportFragmentManager(),
                            title, spanned, "message_dialog");
                } else {
                    DialogUtils.showActivityMessageResDialog(this, R.string.bookclub_deactivation_success);
                }
            } else {
                String text;

                // error text
                ErrorResult errorResult = deactivationFragment.errorResult;
                if (errorResult != null) {
                    text = errorResult.getText();
                } else {
                    text = getString(R.string.general_error_retry_loading);
                }

                DialogUtils.showDialog(this, getSupportFragmentManager(),
                        null, text, "message_dialog");
            }
        }
        // Runs for every fragment type and tolerates an already saved state.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order is required: the binding must exist before setContentView and the update methods,
        // and foreignMode is read before them. loginFragment must exist before the first
        // refreshViews in onPostCreate.
        super.onCreate(savedInstanceState);

        binding = ActivityMyAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        foreignMode = foreignModeRepository.getForeignModeState().getValue();
        setupActionBar();

        loginFragment = LoginTaskFragment.newInstance(getSupportFragmentManager(), null);
        binding.firstButton.setOnClickListener(new MyAccountClickListener(this, 0));

        binding.thirdButton.setOnClickListener(new MyAccountClickListener(this, 14));
        binding.sixthButton.setOnClickListener(new MyAccountClickListener(this, 15));
        binding.secondButton.setOnClickListener(new MyAccountClickListener(this, 16));

        updateMenuRowOne();

        binding.menuRowThree.secondText.setText(R.string.myo2_service_audiobooks_title);
        binding.menuRowThree.firstText.setVisibility(View.VISIBLE);
        binding.menuRowThree.getRoot().setOnClickListener(new MyAccountClickListener(this, 17));

        updateFourthButton();

        binding.seventhButton.setOnClickListener(new MyAccountClickListener(this, 1));
        binding.fifthButton.setOnClickListener(new MyAccountClickListener(this, 2));

        // Only when userMsisdn equals exactly this literal is the eighth button wired with code 3
        // and shown; otherwise its visibility stays as the layout defines it.
        if (TextUtils.equals(userManager.userMsisdn, "420000000000")) {
            binding.eighthButton.setOnClickListener(new MyAccountClickListener(this, 3));
            binding.eighthButton.setVisibility(View.VISIBLE);
        }

        // menu 2
        binding.menuRowTwo.secondText.setText(R.string.FSC_myaccount_payment_button);
        binding.menuRowTwo.firstText.setVisibility(View.VISIBLE);
        binding.menuRowTwo.getRoot().setOnClickListener(new MyAccountClickListener(this, 4));

        // menu 4
        binding.menuRowFour.secondText.setText(R.string.maincontact);
        binding.menuRowFour.firstText.setVisibility(View.VISIBLE);
        binding.menuRowFour.getRoot().setOnClickListener(new MyAccountClickListener(this, 5));

        if (foreignMode) {
            binding.clubBooksPanel.thirdLayout.setVisibility(View.GONE);
        } else {
            binding.clubBooksPanel.thirdLayout.setVisibility(View.VISIBLE);
            binding.clubBooksPanel.secondaryButton.setOnClickListener(new MyAccountClickListener(this, 10));
            binding.clubBooksPanel.primaryButton.setOnClickListener(new MyAccountClickListener(this, 12));
        }

        updateCreditsPanel();
        binding.infoText.setOnClickListener(new MyAccountClickListener(this, 13));

        // Window insets are applied to these four views.
        BindingUtil.applyInsetsToViews(
                this.findViewById(android.R.id.content),
                this.findViewById(R.id.coordinator_layout),
                this.findViewById(R.id.scroll_view),
                this.findViewById(R.id.activity_waiting_fragment));

        // The launcher is registered during onCreate, as registerForActivityResult requires; the
        // permission result is ignored.
        ActivityKt.requestNotificationPermission(this, registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                result -> {
                })
        );

        // Restores the logout flag after recreation; a fresh start keeps false.
        if (savedInstanceState != null) {
            justLoggedOut = savedInstanceState.getBoolean("key_just_logged_out", false);
        }

        // Payment method changes refresh only row two, and only while the activity is at least
        // STARTED.
        PaymentMethodChangeJavaHelper.observePaymentMethodChanges(
                this, userRepository, () -> {
                    updateMenuRowTwo();
                    return Unit.INSTANCE;
                }, Lifecycle.State.STARTED
        );

        // Book-reader data changes trigger a full refreshViews.
        BookReaderDataChangeJavaHelper.observeBookReaderDataChanges(
                this, userRepository, () -> {
                    refreshViews();
                    return Unit.INSTANCE;
                });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserApi.UserUpdateEvent event) {
        // After a logout in this activity, the first user update that brings a session starts the
        // app's launch intent; the screen is still refreshed afterwards.
        if (userManager.hasSession() && justLoggedOut) {
            startActivity(ContextKt.createLaunchIntent(this));
        }
        refreshViews();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserApi.ActivationSuccessEvent event) {
        // A successful activation re-renders the screen with the updated club data.
        refreshViews();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Pending login operations run before the first refresh, so it sees their result.
        loginFragment.runPendingOperations(); // Run pending operations
        refreshViews();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-renders on every resume, so returning from another screen shows current data.
        refreshViews();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key.
        outState.putBoolean("key_just_logged_out", justLoggedOut);
    }
}
