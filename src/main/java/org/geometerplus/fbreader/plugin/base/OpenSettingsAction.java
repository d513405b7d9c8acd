/*
 * Action that opens the preferences screen and closes the reader, suppressing transition
 * animations for both steps.
 */
package org.geometerplus.fbreader.plugin.base;

import android.content.Intent;

import org.zenvovel.reader.android.ReaderActivity;
import org.geometerplus.android.fbreader.api.FBReaderIntents;

class OpenSettingsAction extends ReaderActivity.Action<ReaderActivity, PluginBooksReader> {
    public OpenSettingsAction(ReaderActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void run(Object... params) {
        final Intent intent = FBReaderIntents.defaultInternalIntent("com.zenvovel.action.PREFERENCES");

        BaseActivity.startActivity(intent);

        // Close the reader without transition animations.
        BaseActivity.overridePendingTransition(0, 0);
        // Finishing takes the reader off the back stack, and the second override suppresses the
        // closing animation finish() would otherwise play.
        BaseActivity.finish();
        BaseActivity.overridePendingTransition(0, 0);
    }
}
