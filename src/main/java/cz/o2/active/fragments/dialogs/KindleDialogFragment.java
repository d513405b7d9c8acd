/*
 * Collects the name part of a Kindle address and starts a SendToReaderTaskFragment to send an item
 * there. onCreate reads the item id and any stored address from the arguments. onCreateDialog
 * prefills the input with that address minus its domain and adds a watcher that strips a typed
 * "@kindle.com". Confirming trims the input, rejects it if empty, appends the domain, checks it
 * with Patterns.EMAIL_ADDRESS, hides the keyboard, starts the task and dismisses. onStart attaches
 * the same flow to the AlertDialog's positive button.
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
 * Dialog to specify recipient's Kindle email, then start {@link SendToReaderTaskFragment} task.
 */
@Deprecated
@AndroidEntryPoint
public class KindleDialogFragment extends Hilt_KindleDialogFragment {
    // Data.
    public String itemId;
    public String email;

    // View binding.
    public DialogSendToReaderBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments both fields stay null, so the input starts empty and the task receives
        // a null item id.
        if (bundle == null) {
            return;
        }

        itemId = bundle.getString("item_id");
        email = bundle.getString("kindle_email");
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create dialog builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflate view and bind variables.
        binding = DialogSendToReaderBinding.inflate(LayoutInflater.from(builder.getContext()));

        // Set message text.
        binding.messageText.setText(2132083687);
        // Shows the fixed domain next to the input, because the user types only the name.
        binding.titleText.setText("@kindle.com");

        // Set user Kindle email.
        if (!TextUtils.isEmpty(email)) {
            // Extract only username, domain is removed.
            binding.emailInput.setText(email.substring(0, email.indexOf('@')));
            // Puts the cursor after the prefilled name.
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
                // The setText below fires this watcher again. The second pass stops because
                // replace removed every "@kindle.com", so the new text no longer ends with it.
                if (text.endsWith("@kindle.com")) {
                    binding.emailInput.setText(text.replace("@kindle.com", ""));
                    Selection.setSelection(binding.emailInput.getText(), binding.emailInput.length());
                }
            }
        });

        // Button send close keyboard.
        binding.sendButton.setOnClickListener(v -> {
            // Hide keyboard.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.emailInput.getWindowToken(), 0);
            // This button only hides the keyboard and closes the dialog; nothing is sent.
            dismiss();
        });

        // Button confirm, start sending item.
        binding.confirmButton.setOnClickListener(v -> {
            // Trimmed, so spaces alone count as empty and never end up inside the address.
            String email = binding.emailInput.getText().toString().trim();
            boolean rememberEmail = binding.copyCheckBox.isChecked();

            // Check if email is empty.
            if (TextUtils.isEmpty(email)) {
                // Checked before the domain is added. Otherwise an empty input would become
                // "@kindle.com" and get the invalid-address toast instead of this one.
                ContextUtils.getInstance(O2Application.getInstance()).showToast(2132083171);
                return;
            }

            // Append domain to email.
            if (!email.endsWith("@kindle.com")) {
                email = email + "@kindle.com";
            }

            // Check if email is valid.
            // matches() requires the whole address to fit the pattern, not just a part of it.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ContextUtils.getInstance(O2Application.getInstance()).showToast(2132083019);
                return;
            }

            // Hide keyboard.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.emailInput.getWindowToken(), 0);

            // Send to Kindle.
            SendToReaderTaskFragment fragment = SendToReaderTaskFragment.newInstance(UserBookReaderType.KINDLE, itemId, email, rememberEmail);
            // Hands this dialog's own target fragment to the task, since this dialog is dismissed
            // right after.
            fragment.setTargetFragment(getTargetFragment(), 0);
            fragment.showWaiting(getFragmentManager());
            dismiss();
        });

        // Button help open web page.
        binding.cancelButton.setOnClickListener(v -> {

            // Opens the send-to-Kindle help page in a web view, passing the same string resource
            // used for the message text.
            Intent intent = DeprecatedWebViewActivity.createIntent(getContext(), "https://www.ebooks.example/send-to-kindle", 2132083687);
            startActivity(intent);
        });

        // Set dialog view.
        builder.setView(binding.rootView);

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding together with the view.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Configure send-to-kindle button.
        AlertDialog dialog = (AlertDialog) getDialog();
        // getDialog returns null when no dialog is shown, and then the button setup is skipped.
        if (dialog != null) {
            Button sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            // Repeats the confirmButton flow for the positive button: trim, empty check, domain
            // append, pattern check, keyboard hide, task launch and dismiss.
            sendButton.setOnClickListener(v -> {
                String email = binding.emailInput.getText().toString().trim();
                boolean rememberEmail = binding.copyCheckBox.isChecked();

                // Check if email is empty.
                if (TextUtils.isEmpty(email)) {
                    ContextUtils.getInstance(O2Application.getInstance()).showToast(2132083171);
                    return;
                }

                // Append domain to email.
                if (!email.endsWith("@kindle.com")) {
                    email = email + "@kindle.com";
                }

                // Check if email is valid.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    ContextUtils.getInstance(O2Application.getInstance()).showToast(2132083019);
                    return;
                }

                // Hide keyboard.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.emailInput.getWindowToken(), 0);

                // Send to Kindle.
                SendToReaderTaskFragment fragment = SendToReaderTaskFragment.newInstance(UserBookReaderType.KINDLE, itemId, email, rememberEmail);
                fragment.setTargetFragment(getTargetFragment(), 0);
                fragment.showWaiting(getFragmentManager());
                dismiss();
            });
        }
    }
}
