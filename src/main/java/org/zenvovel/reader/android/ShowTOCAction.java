/*
 * Action that is visible only when the reader's table of contents file exists on disk, and that
 * starts the table of contents activity with the book, current reference, file path and page map.
 */
package org.zenvovel.reader.android;

import android.content.Intent;

import java.io.File;

import org.zenvovel.reader.AbstractReader;
import org.zenvovel.reader.TableOfContents;
import org.geometerplus.android.fbreader.api.FBReaderIntents;

class ShowTOCAction extends ReaderActivity.Action<ReaderActivity, AbstractReader> {
	public ShowTOCAction(ReaderActivity activity) {
		super(activity);
	}

	@Override
	public boolean isVisible() {
		final TableOfContents tocFile = Reader.getTableOfContents();
		return tocFile != null && new File(tocFile.Path).exists();
	}

	@Override
	public void run(Object ... params) {
		final TableOfContents tocFile = Reader.getTableOfContents();
		// Only a null table of contents stops the launch; unlike isVisible, the file's existence
		// is not rechecked here.
		if (tocFile == null) {
			return;
		}
		Intent intent = FBReaderIntents.defaultInternalIntent("com.zenvovel.action.TABLE_OF_CONTENTS");
		FBReaderIntents.putBookExtra(intent, Reader.getCurrentBook());
		intent.putExtra("fbreader:toc:ref", Reader.getCurrentTOCReference());
		intent.putExtra("fbreader:toc:file", tocFile.Path);
		intent.putExtra("fbreader:toc:pageMap", Reader.getPageMap(tocFile));
		// Request code 5 is handed back with this activity's result.
		BaseActivity.startActivityForResult(intent, 5);
	}
}
