/*
 * Produces one notification string per instance, chosen by the which code fixed at construction.
 * Code 0 builds a group key by appending a fixed suffix to the package name; codes 1 to 6, and
 * every other value, read a string resource through the manager's context each time invoke runs.
 */
package com.gardenex.audiobooks.player.data.manager;

import kotlin.jvm.functions.Function0;

public final class DownloadNotificationTextProvider implements Function0 {
    public final int which;
    public final AudiobookDownloadNotificationManagerImpl manager;

    public DownloadNotificationTextProvider(AudiobookDownloadNotificationManagerImpl manager, int which) {
        this.which = which;
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any which outside 0 to 6, negatives included, falls to default; for example, which 9 and
        // which -1 both return the default resource string.
        switch (this.which) {
            case 0:
                return this.manager.context.getPackageName() + ".DOWNLOADER_GROUP_SUMMARY";
            case 1:
                return this.manager.context.getString(2132083731);
            case 2:
                return this.manager.context.getString(2132083000);
            case 3:
                return this.manager.context.getString(2132083078);
            case 4:
                return this.manager.context.getString(2132083081);
            case 5:
                return this.manager.context.getString(2132083736);
            case 6:
                return this.manager.context.getString(2132083080);
            default:
                return this.manager.context.getString(2132083079);
        }
    }
}
