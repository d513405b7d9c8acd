/*
 * Shows message dialogs and error toasts for fragments and activities. Every dialog helper ends in
 * showDialog, which builds a MessageDialogFragment with an optional title, a message and one OK
 * button, then adds it to a FragmentManager under a tag. Error helpers fall back to a fixed
 * resource text when the ErrorResult or its text is null.
 */
package cz.o2.active.fragments.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cz.o2.active.dialogs.BaseDialogFragment;
import cz.o2.active.dialogs.MessageDialogFragment;
import cz.o2.active.entities.ErrorResult;
import cz.o2.domobilu.activities.BaseActivity;

public final class DialogUtils {

    public static void showBlockingMessage(@NonNull Context context, @NonNull FragmentManager manager) {
        // Both the title and the message come from fixed resource ids, with the tag
        // "blocking_message".
        showDialog(context, manager, context.getText(2132083830), context.getText(
                2132082734), "blocking_message");
    }

    /**
     * Nezavírá dialogy.
     */
    public static void showErrorDialog(Fragment motherFragment, ErrorResult errorResult) {
        // The fragment must be attached. Its context supplies the fallback text, and its parent
        // manager hosts the dialog.
        final Context context = motherFragment.getContext();
        final String text;
        if (errorResult != null && errorResult.getText() != null) {
            text = errorResult.getText();
        } else {
            text = context.getString(2132082943);
        }
        showDialog(context, motherFragment.getParentFragmentManager(), null, text, "error_dialog");
    }

    public static void showErrorToast(Context context, ErrorResult errorResult) {
        final String text;
        if (errorResult != null && errorResult.getText() != null) {
            text = errorResult.getText();
        } else {
            // Uses the same fallback rule as showErrorDialog: a null errorResult or null text
            // shows the default text, as a long toast.
            text = context.getString(2132082943);
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static BaseDialogFragment showDialog(Context context, FragmentManager manager, CharSequence title, CharSequence
            message, @NonNull String tag) {
        // Each call adds a new fragment. Nothing with the same tag is looked up or removed first,
        // so repeated calls add one dialog each. The title may be null, and every caller except
        // showBlockingMessage passes null.
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder(context);
        Bundle arguments = builder.arguments;
        arguments.putCharSequence("net.xpece.android.app.BaseDialogFragment.TITLE", title);
        builder.setMessage(message);
        // The only button carries the platform's OK label.
        arguments.putCharSequence("net.xpece.android.app.BaseDialogFragment.POSITIVE", context.getText(android.R.string.ok));
        BaseDialogFragment fragment = builder.build();

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(fragment, tag);
        // Lets the dialog be added even after the host has saved its state. The add is lost if
        // that saved state is later restored.
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    public static void showMessageResDialog(Fragment motherFragment, @StringRes int messageRes) {
        Context context = motherFragment.getContext();
        CharSequence message = context.getText(messageRes);
        showDialog(context, motherFragment.getParentFragmentManager(), null, message, "message_dialog");
    }

    public static void showMessageDialog(Fragment motherFragment, String message) {
        showDialog(motherFragment.getContext(), motherFragment.getParentFragmentManager(), null,
                message, "message_dialog");
    }

    public static void showActivityMessageResDialog(BaseActivity motherActivity, @StringRes int messageRes) {
        // The activity itself serves as the context, and its support manager hosts the dialog, for
        // callers that have no fragment.
        Context context = motherActivity;
        CharSequence message = context.getText(messageRes);
        showDialog(context, motherActivity.getSupportFragmentManager(), null, message, "message_dialog");
    }

}
