package cz.o2.active.tools;

import androidx.annotation.NonNull;

import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.application.UserManager;

/**
 * Downloader listener of the app's API calls. The downloader reports a successful response
 * through onProgress with the HTTP code, which arrives here as onSuccess; onStart is called when
 * the server rejected the user's session, which is then dropped before the request is retried.
 */
public abstract class ResponseListener implements Downloader.OnResponseListener {
    @NonNull
    public final UserManager userManager;

    public ResponseListener(@NonNull UserManager userManager) {
        this.userManager = userManager;
    }

    /**
     * Called on the main thread after onResponse accepted the response.
     */
    public void onSuccess(int code, boolean cached) {
    }

    @Override
    public void onProgress(int percentFinish, boolean dataLoaded) {
        onSuccess(percentFinish, dataLoaded);
    }

    @Override
    public void onStart() {
        userManager.setSession(null, null);
    }

    @Override
    public void onFinish() {
    }
}
