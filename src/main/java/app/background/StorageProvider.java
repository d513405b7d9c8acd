/*
 * Maps an integer index to a storage or configuration value: a preferences data store file, a
 * string resource, or a private shared-preferences file. Each instance fixes its index at
 * construction, and invoke computes the value again on every call, with no caching. The static
 * helper builds a short-lived instance from a type's index and casts the result to File.
 */
package app.background;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class StorageProvider implements Function0 {
    public final int index;
    public final Context context;

    /** Indexes of values that callers name. */
    public static final class Preferences {
        /**
         * Selects the case that returns a SharedPreferences rather than a File, so reading this
         * index through get would fail the File cast.
         */
        public static final int CHANNEL_DATA_STAMP = 3;
    }

    public StorageProvider(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    /** The data store file of the given type, as the matching index produces it. */
    public static File get(Context context, StorageType type) {
        // The cast holds only for indexes 0, 1 or anything outside 0 to 9, which yield data store
        // files; indexes 2 to 9 give a String or SharedPreferences and throw ClassCastException
        // here.
        return (File) new StorageProvider(context, type.index).invoke();
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "user");
            case 1:
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "library");
            case 2:
                return this.context.getString(R.string.api_base_url);
            case 3:
                Context context = this.context;
                // The file is private to the app. Its name is prefixed with the package name.
                return context.getSharedPreferences(context.getPackageName() + ".TvChannelInfoStorage", Context.MODE_PRIVATE);
            case 4:
                return this.context.getString(R.string.dash_drm_vle_url);
            case 5:
                return this.context.getString(R.string.dash_drm_widevine_proxy_url);
            case 6:
                return this.context.getString(R.string.dash_ima_url);
            case 7:
                return this.context.getString(R.string.dash_url);
            case 8:
                return this.context.getString(R.string.dash_vle_url);
            case 9:
                return this.context.getString(R.string.drm_license_url);
            // Any index not matched above, negatives included, lands here and yields a data store
            // file.
            default:
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "books_reader_text_to_speech");
        }
    }
}
