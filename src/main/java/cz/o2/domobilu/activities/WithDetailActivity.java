/*
 * Routes item-detail navigation and manages the dialogs and background tasks of detail screens. In
 * multipane layouts, starting a known detail activity shows the matching detail fragment as a
 * fragment dialog instead. Other layouts and targets start the activity as usual. Managed dialogs
 * follow the showDialog flow: onCreateDialog builds each dialog once, and onPrepareDialog rebinds
 * its text and positive-button listener on every show. The task fields link running tasks to the
 * activity: onCreate reattaches a retained task, onRetainCustomNonConfigurationInstance detaches
 * one, and onManagedTaskComplete clears them. The voucher task ends by showing the voucher result
 * dialog built here.
 */
package cz.o2.domobilu.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.rbtselfcare.SetProfile;
import cz.o2.domobilu.activities.rbtselfcare.SetRbtToContact;
import cz.o2.domobilu.activities.rbtselfcare.SetRbtToGroup;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.entities.RbtProfile;
import cz.o2.domobilu.entities.Voucher;
import cz.o2.domobilu.fragments.BaseFragment;
import cz.o2.domobilu.fragments.BundleDetailFragment;
import cz.o2.domobilu.fragments.DetailFragment;
import cz.o2.domobilu.fragments.GameDetailFragment;
import cz.o2.domobilu.fragments.MagazineAttachmentFragment;
import cz.o2.domobilu.fragments.MagazineDetailFragment;
import cz.o2.domobilu.fragments.MmsDetailFragment;
import cz.o2.domobilu.fragments.Mp3DetailFragment;
import cz.o2.domobilu.fragments.RbtDetailFragment;
import cz.o2.domobilu.fragments.RealtoneDetailFragment;
import cz.o2.domobilu.fragments.SoundDetailFragment;
import cz.o2.domobilu.fragments.WallpaperDetailFragment;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.LoginHelper;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.tools.WaitingAsyncTask;

import java.util.concurrent.atomic.AtomicReference;

public abstract class WithDetailActivity extends BaseActivity {
    /**
     * Running purchase task, if any. It is checked first when retaining across a configuration
     * change, so it is kept ahead of every other task field.
     */
    public DetailFragment.AsyncPurchase purchaseTask;

    public RbtDetailFragment.AsyncSetAsDefaultRbt setAsDefaultRbtTask;
    public RbtDetailFragment.AsyncDeleteRbt deleteRbtTask;
    public LoginHelper.AsyncSendPin sendPinTask;
    public LoginHelper.AsyncLogin loginTask;
    public BundleDetailFragment.AsyncDeactivateBundle deactivateBundleTask;
    /**
     * Set when the redeem dialog submits a non-empty code. It is the last field in the retention
     * order.
     */
    protected AsyncRedeemVoucher redeemVoucherTask;

    /**
     * Reattaches a task retained across a configuration change. The retained object is matched by
     * runtime type to its own field and given this new instance as receiver, so its results reach
     * the live activity rather than the destroyed one.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null on a fresh start, in which case no field is restored. Only one object is ever
        // retained, so at most one branch below matches.
        Object data = getLastCustomNonConfigurationInstance();
        if (data != null) {
            if (data instanceof RbtDetailFragment.AsyncSetAsDefaultRbt) {
                this.setAsDefaultRbtTask = (RbtDetailFragment.AsyncSetAsDefaultRbt) data;
                if (this.setAsDefaultRbtTask != null) {
                    this.setAsDefaultRbtTask.setReceiver(this);
                }
            } else if (data instanceof RbtDetailFragment.AsyncDeleteRbt) {
                this.deleteRbtTask = (RbtDetailFragment.AsyncDeleteRbt) data;
                if (this.deleteRbtTask != null) {
                    this.deleteRbtTask.setReceiver(this);
                }
            } else if (data instanceof LoginHelper.AsyncSendPin) {
                this.sendPinTask = (LoginHelper.AsyncSendPin) data;
                if (this.sendPinTask != null) {
                    this.sendPinTask.setReceiver(this);
                }
            } else if (data instanceof LoginHelper.AsyncLogin) {
                this.loginTask = (LoginHelper.AsyncLogin) data;
                if (this.loginTask != null) {
                    this.loginTask.setReceiver(this);
                }
            } else if (data instanceof BundleDetailFragment.AsyncDeactivateBundle) {
                this.deactivateBundleTask = (BundleDetailFragment.AsyncDeactivateBundle) data;
                if (this.deactivateBundleTask != null) {
                    this.deactivateBundleTask.setReceiver(this);
                }
            } else if (data instanceof AsyncRedeemVoucher) {
                this.redeemVoucherTask = (AsyncRedeemVoucher) data;

                if (this.redeemVoucherTask != null) {
                    this.redeemVoucherTask.setReceiver(this);
                }
            }
        }
    }

    /**
     * Detach the running asynctask from this activity and retain it
     */
    public Object onRetainCustomNonConfigurationInstance() {
        // Only the first non-null field in this order is detached and returned. Its receiver is
        // cleared so the task does not hold the old activity while the new one is created. With no
        // running task this returns null and onCreate restores nothing.
        WaitingAsyncTask<? extends BaseActivity, ?, ?> task = null;

        if (purchaseTask != null) {
            purchaseTask.setReceiver(null);
            task = purchaseTask;
        } else if (setAsDefaultRbtTask != null) {
            setAsDefaultRbtTask.setReceiver(null);
            task = setAsDefaultRbtTask;
        } else if (deleteRbtTask != null) {
            deleteRbtTask.setReceiver(null);
            task = deleteRbtTask;
        } else if (sendPinTask != null) {
            sendPinTask.setReceiver(null);
            task = sendPinTask;
        } else if (loginTask != null) {
            loginTask.setReceiver(null);
            task = loginTask;
        } else if (deactivateBundleTask != null) {
            deactivateBundleTask.setReceiver(null);
            task = deactivateBundleTask;
        } else if (redeemVoucherTask != null) {
            redeemVoucherTask.setReceiver(null);
            task = redeemVoucherTask;
        }

        return task;
    }

    /**
     * Clears all seven task fields, not just the finished one, so a later configuration change
     * retains nothing.
     */
    public void onManagedTaskComplete() {
        this.purchaseTask = null;
        this.setAsDefaultRbtTask = null;
        this.deleteRbtTask = null;
        this.sendPinTask = null;
        this.loginTask = null;
        this.deactivateBundleTask = null;
        this.redeemVoucherTask = null;
    }

    /**
     * The RBT menu replaces the section menu only when the content pane shows an RbtDetailFragment
     * whose item is loaded and purchased.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result;

        // inflate the rbt options menu only in detail screen of a purchased rbt
        if (contentFragment != null && contentFragment instanceof RbtDetailFragment
                && ((RbtDetailFragment) contentFragment).getItem() != null
                && ((RbtDetailFragment) contentFragment).getItem().isPurchased()) {
            // Returns true without calling super, so the base class adds no items to this menu.
            getSupportMenuInflater().inflate(R.menu.rbt_detail, menu);
            result = true;
        } else {
            // inflate common section menu only when a detail fragment is shown
            if (contentFragment != null && contentFragment instanceof DetailFragment) {
                getSupportMenuInflater().inflate(R.menu.section, menu);
            }
            // When a DetailFragment is shown, the section menu is inflated before whatever the
            // base class contributes.
            result = super.onCreateOptionsMenu(menu);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The cast in the delete case relies on onCreateOptionsMenu, which inflates the RBT menu
        // only when contentFragment is an RbtDetailFragment with a purchased item.
        switch (item.getItemId()) {
            case R.id.delete_rbt:
                showQuestionDialog(getString(R.string.delete_rbt_warning,
                        ((RbtDetailFragment) contentFragment).getItem().getTitle()));
                result = true;
                break;
            default:
                // Every other item, including those of the section menu, is handled by the base
                // class.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * In multipane layouts, an explicit intent aimed at a known detail activity is not started.
     * The matching detail fragment is shown as a fragment dialog instead, with the intent extras
     * as its arguments. Matching checks whether the short class name ends with the activity's
     * simple name, e.g. ".GameDetail" ends with "GameDetail". Implicit intents, unknown targets
     * and single-pane layouts start the activity normally.
     */
    @Override
    public void startActivity(Intent intent) {
        // only when multipane layout and explicit intent then replace fragment dialog
        if (application.useMultipane() && intent.getComponent() != null) {
            String intentClassName = intent.getComponent().getShortClassName();
            Bundle intentExtras = intent.getExtras();

            if (intentClassName.endsWith(GameDetail.class.getSimpleName())) {
                BaseFragment dialog = new GameDetailFragment();
                dialog.setArguments(intentExtras);
                showFragmentDialog(dialog, false);
            } else if (intentClassName.endsWith(MmsDetail.class.getSimpleName())) {
                BaseFragment dialog = new MmsDetailFragment();
                dialog.setArguments(intentExtras);
                showFragmentDialog(dialog, false);
            } else if (intentClassName.endsWith(Mp3Detail.class.getSimpleName())) {
                BaseFragment dialog = new Mp3DetailFragment();
                dialog.setArguments(intentExtras);
                showFragmentDialog(dialog, false);
            } else if (intentClassName.endsWith(RealtoneDetail.class.getSimpleName())) {
                BaseFragment dialog = new RealtoneDetailFragment();
                dialog.setArguments(intentExtras);
                showFragmentDialog(dialog, false);
            } else if (intentClassName.endsWith(SoundDetail.class.getSimpleName())) {
                BaseFragment dialog = new SoundDetailFragment();
                dialog.setArguments(intentExtras);
                showFragmentDialog(dialog, false);
            } else if (intentClassName.endsWith(WallpaperDetail.class.getSimpleName())) {
                BaseFragment dialog = new WallpaperDetailFragment();
                dialog.setArguments(intentExtras);
                showFragmentDialog(dialog, false);
            } else if (intentClassName.endsWith(RbtDetail.class.getSimpleName())) {
                BaseFragment dialog = new RbtDetailFragment();
                dialog.setArguments(intentExtras);
                showFragmentDialog(dialog, false);

            } else if (intentClassName.endsWith(MagazineDetail.class.getSimpleName())) {
                BaseFragment dialog = new MagazineDetailFragment();
                dialog.setArguments(intentExtras);
                // getInt returns 0 when fromBundleId is absent. A magazine opened from a bundle
                // passes a positive id and sets the second flag; a standalone magazine passes
                // false.
                showFragmentDialog(dialog, intentExtras.getInt("fromBundleId") > 0);
            } else if (intentClassName.endsWith(MagazineAttachmentDetail.class.getSimpleName())) {
                BaseFragment dialog = new MagazineAttachmentFragment();
                dialog.setArguments(intentExtras);
                // Attachments always pass true for the second flag, unlike the other detail
                // fragments.
                showFragmentDialog(dialog, true);
            } else if (intentClassName.endsWith(BundleDetail.class.getSimpleName())) {
                BaseFragment dialog = new BundleDetailFragment();
                dialog.setArguments(intentExtras);
                showFragmentDialog(dialog, false);
            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Prefers the RBT fragment shown as a dialog over the one in the content pane. Falls back to
     * DEFAULT when neither is an RbtDetailFragment.
     */
    private RbtProfile.Type getSelectedType() {
        // first look into dialog fragment
        return dialogFragment != null && dialogFragment instanceof RbtDetailFragment
                ? ((RbtDetailFragment) dialogFragment).selectedType
                // or into content fragment
                : (contentFragment != null && contentFragment instanceof RbtDetailFragment
                ? ((RbtDetailFragment) contentFragment).selectedType : RbtProfile.Type.DEFAULT);
    }

    /**
     * A null item is ignored. Otherwise the item's detail opens without the section redirect and
     * without extra extras.
     */
    public void startDetailActivity(ItemInterface item) {
        if (item != null) {
            startDetailActivity(item.getType(), item.getId(), false, null);
        }
    }

    /**
     * Same as above, with caller extras copied into the intent.
     */
    public void startDetailActivity(ItemInterface item, Bundle bundle) {
        if (item != null) {
            startDetailActivity(item.getType(), item.getId(), false, bundle);
        }
    }

    /**
     * Picks the target class from the item type. The section activity replaces the detail activity
     * only when goToSectionForMagazine is set and the layout is multipane; for BUNDLE that section
     * is the magazine section.
     */
    public void startDetailActivity(Item.Type type, int itemId, boolean goToSectionForMagazine, Bundle bundle) {
        Intent intent;

        switch (type) {
            case GAME:
                intent = new Intent(this, (goToSectionForMagazine && application.useMultipane()) ?
                        GameSection.class : GameDetail.class);
                break;
            case MP3:
                intent = new Intent(this, (goToSectionForMagazine && application.useMultipane()) ?
                        Mp3Section.class : Mp3Detail.class);
                break;
            case REALTONE:
                intent = new Intent(this, (goToSectionForMagazine && application.useMultipane()) ?
                        RealtoneSection.class : RealtoneDetail.class);
                break;
            case SOUND:
                intent = new Intent(this, (goToSectionForMagazine && application.useMultipane()) ?
                        SoundSection.class : SoundDetail.class);
                break;
            case RBT:
                intent = new Intent(this, (goToSectionForMagazine && application.useMultipane()) ?
                        RbtSection.class : RbtDetail.class);
                break;
            case WALLPAPER:
                intent = new Intent(this, (goToSectionForMagazine && application.useMultipane()) ?
                        WallpaperSection.class : WallpaperDetail.class);
                break;
            case MMS:
                intent = new Intent(this, (goToSectionForMagazine && application.useMultipane()) ?
                        MmsSection.class : MmsDetail.class);
                break;
            case MAGAZINE:
                intent = new Intent(this, (goToSectionForMagazine && application.useMultipane()) ?
                        MagazineSection.class : MagazineDetail.class);
                break;
            case BUNDLE:
                intent = new Intent(this, (goToSectionForMagazine && application.useMultipane()) ?
                        MagazineSection.class : BundleDetail.class);
                break;
            default:
                // Types without a case are logged, and no intent is started.
                Log.error("Unknown type in startDetailActivity()");
                return;
        }

        if (bundle != null) {
            // Caller extras go in first, so the itemId or bundleId added below overwrites a
            // same-named key in them.
            intent.putExtras(bundle);
        }

        // go to magazine section when multipane is enable
        if (type == Item.Type.BUNDLE && goToSectionForMagazine && application.useMultipane()) {
            // The magazine section receives the bundle under bundleId. For example, BUNDLE 42 with
            // the flag on in multipane yields bundleId=42; every other case yields itemId.
            intent.putExtra("bundleId", itemId);
        } else {
            // common behaviour
            intent.putExtra("itemId", itemId);
        }

        // start as a new task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Goes through the startActivity override, so in multipane a detail target becomes a
        // fragment dialog and the NEW_TASK flag is never used there.
        startActivity(intent);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // Maps managed dialog ids to builders: 5 to the time interval list, 14 and 15 to the same
        // question dialog, 16 to the redeem form and 17 to the voucher result. Other ids go to the
        // base class. Each dialog is built once and then reused, so content that changes per show
        // is set in onPrepareDialog.
        return id == 5 ? createTimeIntervalsDialog()
                : (id == 14 ? createQuestionDialog()
                : (id == 15 ? createQuestionDialog()
                : (id == 16 ? createRedeemVoucherDialog()
                : (id == 17 ? createVoucherDialog()
                : super.onCreateDialog(id)))));
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args); // to properly initialize dialog

        // Ids 14 and 15 share one question dialog, so its text and positive listener must be
        // rebound on every show to fit the current purpose. Id 5 needs no preparation.
        if (id == 14) {
            prepareBundleDownloadDialog(dialog, args);
        } else if (id == 15) {
            prepareBundleDeactivationDialog(dialog);
        } else if (id == 16) {
            prepareRedeemVoucherDialog(dialog);
        } else if (id == 17) {
            prepareVoucherDialog(dialog, args);
        }
    }

    // TODO refactor to method in RBT Detail
    private Dialog createTimeIntervalsDialog() {
        // The dialog has no buttons; tapping a list entry acts at once.
        Dialog result = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true)
                .setItems(R.array.time_intervals, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // first look into dialog fragment
                        RbtDetailFragment detailFragment = null;

                        // The RBT fragment is looked up on each click rather than when the dialog
                        // is built, because the built dialog is reused while the shown fragments
                        // change. With no RBT fragment, the click does nothing further.
                        if (dialogFragment != null && dialogFragment instanceof RbtDetailFragment) {
                            detailFragment = (RbtDetailFragment) dialogFragment;
                            // or into content fragment
                        } else if (contentFragment != null && contentFragment instanceof RbtDetailFragment) {
                            detailFragment = (RbtDetailFragment) contentFragment;
                        } else {
                            return;
                        }

                        // The clicked list position is converted to a time interval by RbtProfile.
                        RbtProfile.TimeInterval timeInterval = RbtProfile.getTimeIntervalFromPosition(which);

                        // open profile setup activity when advanced is selected
                        if (timeInterval == RbtProfile.TimeInterval.ADVANCED) {
                            Intent intent = new Intent(application, SetProfile.class);
                            intent.putExtra("rbtId", detailFragment.itemId);
                            intent.putExtra("profileType", getSelectedType());
                            startActivity(intent);
                            dialog.cancel();
                        } else {
                            // DEFAULT applies the interval through the fragment itself. CONTACT
                            // and GROUP open their own screens, carrying the RBT id and interval.
                            // Any other type only cancels the dialog.
                            switch (getSelectedType()) {
                                case DEFAULT:
                                    detailFragment.startSetAsDefaultRbt(timeInterval);
                                    break;
                                case CONTACT:
                                    Intent intent = new Intent(application, SetRbtToContact.class);
                                    intent.putExtra("rbtId", detailFragment.itemId);
                                    intent.putExtra("timeInterval", timeInterval);
                                    startActivity(intent);
                                    break;
                                case GROUP:
                                    intent = new Intent(application, SetRbtToGroup.class);
                                    intent.putExtra("rbtId", detailFragment.itemId);
                                    intent.putExtra("timeInterval", timeInterval);
                                    startActivity(intent);
                                    break;
                            }

                            dialog.cancel();
                        }
                    }
                });
        result = builder.create();

        return result;
    }

    private void prepareBundleDownloadDialog(Dialog dialog, Bundle args) {
        if (args != null) {
            // count is 0 when the key is absent.
            int count = args.getInt("count");

            // Five or more uses one string, fewer the other. For example, count 3 formats
            // download_bundle_2 with 3, and count 7 formats download_bundle_5 with 7.
            if (count >= 5) {
                ((TextView) dialog.findViewById(R.id.text))
                        .setText(getString(R.string.download_bundle_5, count));

            } else {
                ((TextView) dialog.findViewById(R.id.text))
                        .setText((getString(R.string.download_bundle_2, count)));
            }

            // The listener is set on the button itself, which keeps the dialog open until
            // dismissDialog runs. It is reset on every prepare because id 15 shares this dialog.
            Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dismissDialog(14);

                    // In multipane the detail is the dialog fragment, otherwise the content pane.
                    // Fragments of other types get no download call.
                    BaseFragment fragment = application.useMultipane()
                            ? dialogFragment : contentFragment;

                    if (fragment instanceof BundleDetailFragment) {
                        ((BundleDetailFragment) fragment).downloadPurchasedMagazines();
                    } else if (fragment instanceof MagazineDetailFragment) {
                        ((MagazineDetailFragment) fragment).downloadPurchasedMagazines();
                    }
                }
            });
        }
    }

    /**
     * Rebinds the shared question dialog for bundle cancellation. As a precondition, the pane
     * chosen by layout must hold a BundleDetailFragment, since the click handler casts it without
     * a check.
     */
    private void prepareBundleDeactivationDialog(Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.text)).setText(R.string.cancel_bundle);

        Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // dismiss previous dialog
                dismissDialog(15);

                if (application.useMultipane()) {
                    ((BundleDetailFragment) dialogFragment).deactivateBundle();
                } else {
                    ((BundleDetailFragment) contentFragment).deactivateBundle();
                }
            }
        });
    }

    /**
     * The redeem form's real positive handling is set per show in prepareRedeemVoucherDialog,
     * where it can keep the dialog open on empty input.
     */
    private Dialog createRedeemVoucherDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(application.getInflater().inflate(R.layout.voucher_redeem_dialog, null)).
                setPositiveButton(getText(R.string.done), null) /* fake listener. custom behaviour set in prepareRedeemVoucherDialog */
                .setNegativeButton(getText(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closing hides the keyboard opened for the code field; the dialog itself
                        // closes by the default button behaviour.
                        EditText codeEdit = (EditText) ((AlertDialog) dialog).findViewById(R.id.code);
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
                    }
                });

        return builder.create();
    }

    /**
     * Because the handler is set directly on the button, the dialog stays open unless this code
     * dismisses it.
     */
    private void prepareRedeemVoucherDialog(Dialog dialog) {
        final EditText codeEdit = ((EditText) dialog.findViewById(R.id.code));
        Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeEdit.getText().toString();

                // An empty code shows a toast and leaves the dialog open for another try.
                if (code.length() == 0) {
                    Tools.showTopToast(R.string.insert_voucher_code);
                } else {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
                    // The dialog is dismissed before the task starts. The task is stored in
                    // redeemVoucherTask so a configuration change can retain it.
                    dismissDialog(16);
                    redeemVoucherTask = new AsyncRedeemVoucher(WithDetailActivity.this);
                    redeemVoucherTask.executeParallel(code);
                }
            }
        });
    }

    /**
     * Both buttons get null listeners, so each one simply closes the dialog. prepareVoucherDialog
     * later gives the positive button its action or hides it.
     */
    private Dialog createVoucherDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(
                application.getInflater().inflate(R.layout.voucher_dialog, null))
                .setPositiveButton(getText(R.string.display), null)
                .setNegativeButton(getText(R.string.close), null);

        return builder.create();
    }

    /**
     * args come from AsyncRedeemVoucher and carry the voucher message and link. With null args,
     * the dialog keeps whatever it showed before.
     */
    private void prepareVoucherDialog(Dialog dialog, Bundle args) {
        if (args != null) {
            ((TextView) dialog.findViewById(R.id.text)).setText(args.getString("message"));

            final String link = args.getString("link");
            Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);

            // With a null or empty link the positive button is hidden, so only the close button
            // remains.
            if (link != null && link.length() != 0) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog(17);
                        handleApplicationLink(link);
                    }
                });
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redeems a voucher code in the background. On success it shows dialog 17 with the voucher's
     * message and link; on failure the error is left in the inherited errorResult field.
     */
    protected class AsyncRedeemVoucher extends WaitingAsyncTask<WithDetailActivity, String, Void> {
        /**
         * Written in doInBackground and read in onPostExecute. It is non-null exactly when success
         * is true.
         */
        Voucher loadedVoucher;

        public AsyncRedeemVoucher(WithDetailActivity activity) {
            super(activity);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Expects exactly one parameter, the code entered in the redeem dialog.
            String code = params[0];
            UserApi api = new UserApi(WithDetailActivity.this.application);
            // The API reports failures through this reference; the value is copied into the
            // inherited errorResult field.
            AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);
            loadedVoucher = api.redeemVoucher(code, errorRef);
            errorResult = errorRef.get();

            // Success means a voucher was returned.
            return loadedVoucher != null;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            if (success) {
                Bundle args = new Bundle();
                args.putSerializable("message", loadedVoucher.getMessage());
                args.putSerializable("link", loadedVoucher.getLink());
                // Passes the message and link to the voucher dialog, where prepareVoucherDialog
                // reads them under the same keys.
                WithDetailActivity.this.showDialog(17, args);
            }
        }
    }
}
