/*
 * Action that moves the plugin reader view forward one page; it ignores any parameters passed to
 * run.
 */
package org.geometerplus.fbreader.plugin.base;

import org.zenvovel.reader.android.ReaderActivity;

class NextPageAction extends ReaderActivity.Action<PluginBooksReaderActivity, PluginBooksReader> {
    public NextPageAction(PluginBooksReaderActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void run(Object... params) {
        BaseActivity.getReaderView().gotoNextPage();
    }
}
