/*
 * checkForUpdate sends one request to the version endpoint through the Downloader. The listener's
 * onResponse parses the body and keeps the version in a field of that listener; onSuccess then
 * compares it with getInstalledVersion. onResponse returns true only when it parsed a version.
 */
package cz.o2.domobilu.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;

import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.responses.VersionResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.Version;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.tools.Tools;

import java.net.HttpURLConnection;

import okhttp3.Headers;

import cz.o2.active.tools.ResponseListener;

import timber.log.Timber;

/**
 * Asks the API for the newest application version and posts ApplicationVersionEvent when it is
 * newer than the installed one.
 */
public class ApplicationApi extends Api {
    public final @NonNull Downloader downloader;
    public final @NonNull UserManager userManager;
    public final @NonNull O2Application application;

    public ApplicationApi(@NonNull Downloader downloader, @NonNull UserManager userManager, @NonNull O2Application application) {
        this.downloader = downloader;
        this.userManager = userManager;
        this.application = application;
    }

    public final void checkForUpdate() {
        downloader.download(API_URL + "/application/version", new ResponseListener(userManager) {
            // Only onResponse sets this field, and it stays null when the status or the parsing
            // fails.
            private @Nullable Version version;

            @Override
            public boolean onResponse(int code, @NonNull String response, @NonNull Headers headers, boolean cached) {
                // Any status other than 200, including 204 and redirects, returns false without
                // parsing the body.
                if (code != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                try {
                    VersionResponse versionResponse = Tools.fromJson(response, VersionResponse.class, false);
                    version = versionResponse.getVersion();
                    // A 200 response without version data returns false, and the null check in
                    // onSuccess also blocks the event.
                    return version != null;
                } catch (Exception exception) {
                    Timber.e(exception, "Error loading application version");
                    return false;
                }
            }

            @Override
            public void onSuccess(int code, boolean cached) {
                // The numbers are compared directly: installed 41 and offered 42 posts the event,
                // while 42 against 42 does not.
                if (version != null && version.getNumber() > getInstalledVersion()) {
                    postEvent(new ApplicationVersionEvent(version));
                }
            }

            // A failed check offers no update.
            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * PackageInfoCompat returns the version code as a long on every API level.
     */
    public final long getInstalledVersion() {
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            // If the app's own package is not found, MAX_VALUE means no offered version can be
            // larger, so no update is announced.
            return Long.MAX_VALUE;
        }
    }

    /**
     * Carries the newer version to EventBus subscribers.
     */
    public static class ApplicationVersionEvent {
        public final @NonNull Version version;

        public ApplicationVersionEvent(@NonNull Version version) {
            this.version = version;
        }
    }
}
