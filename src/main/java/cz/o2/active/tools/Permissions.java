package cz.o2.active.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Contacts permission of the ring-back-tone screens. Whether the app already asked is kept in the
 * preferences: after a refusal the system stops showing its prompt, and the user must then grant
 * the permission in the app's settings.
 */
public final class Permissions {
    private static final String PREFERENCES = "Permissions";
    private static final String KEY_CONTACTS_REQUESTED = "contactsRequested";

    private Permissions() {
    }

    public static boolean needsContactsPermission(@NonNull Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the system will still show its prompt: the app never asked, or the user refused
     * without choosing "don't ask again".
     */
    public static boolean canRequestContactsPermission(@NonNull Activity activity) {
        boolean requested = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(KEY_CONTACTS_REQUESTED, false);
        return !requested || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS);
    }

    public static void markContactsPermissionRequested(@NonNull Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_CONTACTS_REQUESTED, true)
                .apply();
    }

    /**
     * Opens this app's page in the system settings, where permissions can be granted.
     */
    @NonNull
    public static Intent getAppSettingsIntent(@NonNull Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
