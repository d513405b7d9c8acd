/*
 * Collects the name part of a PocketBook address and starts a SendToReaderTaskFragment of type
 * POCKET_BOOK for an item. onCreate reads the item id and the stored "pocket_book_email" from the
 * arguments. onCreateDialog shows the stored name without its domain and strips "@pbsync.com"
 * whenever the user types it. Confirming trims, rejects empty input, appends the domain, validates
 * against Patterns.EMAIL_ADDRESS, hides the keyboard, starts the task and dismisses. onStart gives
 * the AlertDialog's positive button the same flow.
 */
package cz.o2.active.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.gardenex.kit.common.ContextUtils;

import cz.o2.active.activities.DeprecatedWebViewActivity;
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.databinding.DialogSendToReaderBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Dialog to specify recipient's PocketBook email, then start {@link SendToReaderTaskFragment} task.
 */
@Deprecated
@AndroidEntryPoint
public class PocketBookDialogFragment extends Hilt_PocketBookDialogFragment {
    // Data.
    public String itemId;
    public String email;

    // View binding.
    public DialogSendToReaderBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments, itemId and email stay null, so the input is blank and the task is
        // built with a null item id.
        if (bundle == null) {
            return;
        }

        itemId = bundle.getString("item_id");
        email = bundle.getString("pocket_book_email");
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create dialog builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflate view and bind variables.
        binding = DialogSendToReaderBinding.inflate(LayoutInflater.from(builder.getContext()));

        // Set message and some text.
        binding.messageText.setText(2132083688);
        // Displays the domain that gets appended, since the input holds only the name.
        binding.titleText.setText("@pbsync.com");

        // Set user Pocket Book email.
        if (!TextUtils.isEmpty(email)) {
            // Extract only username, domain is removed.
            binding.emailInput.setText(email.substring(0, email.indexOf('@')));
            // Places the cursor at the end of the prefilled name.
            Selection.setSelection(binding.emailInput.getText(), binding.emailInput.length());
        }

        // Listener to remove domain from email (when user inserts manually).
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No implementation needed.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No implementation needed.
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Setting the text re-enters this watcher. It ends there because replace removed
                // every "@pbsync.com" occurrence.
                if (text.endsWith("@pbsync.com")) {
                    binding.emailInput.setText(text.replace("@pbsync.com", ""));
                    Selection.setSelection(binding.emailInput.getText(), binding.emailInput.length());
                }
            }
        });

        // Button send close keyboard.
        binding.sendButton.setOnClickListener(v -> {
            // Hide keyboard.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.emailInput.getWindowToken(), 0);
            // Closes the dialog after hiding the keyboard, without starting any task.
            dismiss();
        });

        // Button confirm, start sending item.
        binding.confirmButton.setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty.
            String email = binding.emailInput.getText().toString().trim();
            boolean rememberEmail = binding.copyCheckBox.isChecked();

            // Check if email is empty.
            if (TextUtils.isEmpty(email)) {
                // Runs before the domain is appended, otherwise empty input would become
                // "@pbsync.com" and show the invalid-address toast instead of this one.
                ContextUtils.getInstance(O2Application.getInstance()).showToast(2132083173);
                return;
            }

            // Append domain to email.
            if (!email.endsWith("@pbsync.com")) {
                email = email + "@pbsync.com";
            }

            // Check if email is valid.
            // Only an exact full-string match passes; a partial match shows the invalid-address
            // toast.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ContextUtils.getInstance(O2Application.getInstance()).showToast(2132083019);
                return;
            }

            // Hide keyboard.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.emailInput.getWindowToken(), 0);

            // Send to Pocket Book.
            SendToReaderTaskFragment fragment = SendToReaderTaskFragment.newInstance(UserBookReaderType.POCKET_BOOK, itemId, email, rememberEmail);
            // Passes this dialog's target fragment on to the task, because this dialog dismisses
            // itself next.
            fragment.setTargetFragment(getTargetFragment(), 0);
            fragment.showWaiting(getFragmentManager());
            dismiss();
        });

        // Button help open web page.
        binding.cancelButton.setOnClickListener(v -> {

            // Opens the send-to-PocketBook help page in a web view, passing the message text's
            // string resource.
            Intent intent = DeprecatedWebViewActivity.createIntent(getContext(), "https://www.ebooks.example/send-to-pocketbook", 2132083688);
            startActivity(intent);
        });

        // Set dialog view.
        builder.setView(binding.rootView);

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding along with the destroyed view.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Configure send-to-pocket-book button.
        AlertDialog dialog = (AlertDialog) getDialog();
        // Skipped when getDialog returns null, i.e. no dialog is being shown.
        if (dialog != null) {
            Button sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // Same sequence as confirmButton: trim, empty check, append "@pbsync.com", pattern
            // check, hide keyboard, launch POCKET_BOOK task, dismiss.
            sendButton.setOnClickListener(v -> {
                String email = binding.emailInput.getText().toString().trim();
                boolean rememberEmail = binding.copyCheckBox.isChecked();

                // Check if email is empty.
                if (TextUtils.isEmpty(email)) {
                    ContextUtils.getInstance(O2Application.getInstance()).showToast(2132083173);
                    return;
                }

                // Append domain to email.
                if (!email.endsWith("@pbsync.com")) {
                    email = email + "@pbsync.com";
                }

                // Check if email is valid.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    ContextUtils.getInstance(O2Application.getInstance()).showToast(2132083019);
                    return;
                }

                // Hide keyboard.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.emailInput.getWindowToken(), 0);

                // Send to Pocket Book.
                SendToReaderTaskFragment fragment = SendToReaderTaskFragment.newInstance(UserBookReaderType.POCKET_BOOK, itemId, email, rememberEmail);
                fragment.setTargetFragment(getTargetFragment(), 0);
                fragment.showWaiting(getFragmentManager());
                dismiss();
            });
        }
    }
}
