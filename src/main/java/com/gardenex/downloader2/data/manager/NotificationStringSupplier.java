/*
 * Produces notification strings on demand for the manager: invoke() reads the selector fixed at
 * construction and returns either a group key built from the app's package name or a localized
 * resource string looked up through the manager's context.
 */
package com.gardenex.downloader2.data.manager;

import com.gardenex.downloader2.R;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of the notification texts of [BackgroundDownloaderNotificationManagerImpl], picked by [selector].
 */
public final class NotificationStringSupplier implements Function0 {

    /**
     * Values 0 to 4 each pick one text; any other value, including negatives, falls through to the
     * completed-message string.
     */
    public final int selector;

    public final BackgroundDownloaderNotificationManagerImpl manager;

    public NotificationStringSupplier(BackgroundDownloaderNotificationManagerImpl manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    /**
     * The string is looked up again on every call and nothing is cached, so each call reads the
     * context's resources afresh.
     */
    @Override
    public final Object invoke() {
        String label;
        switch (selector) {
            case 0:
                // Case 0 returns before any resource lookup: for package name "a.b" it yields
                // "a.b.DOWNLOADER_GROUP_SUMMARY".
                return manager.context.getPackageName() + ".DOWNLOADER_GROUP_SUMMARY";
            case 1:
                label = manager.context.getString(R.string.notification_channel_progress_title);
                break;
            case 2:
                label = manager.context.getString(R.string.notification_channel_error_title);
                break;
            case 3:
                label = manager.context.getString(R.string.notification_channel_completed_title);
                break;
            case 4:
                label = manager.context.getString(R.string.notification_channel_error_message);
                break;
            default:
                label = manager.context.getString(R.string.notification_channel_completed_message);
                break;
        }
        return label;
    }
}
