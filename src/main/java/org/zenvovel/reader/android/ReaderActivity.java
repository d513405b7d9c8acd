package org.zenvovel.reader.android;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import org.zenvovel.reader.AbstractReader;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

/**
 * Base of the reader screens. Each reader command is an Action registered under an id; the
 * table of contents is offered by every reader.
 */
public abstract class ReaderActivity extends AppCompatActivity {
	public static final String ACTION_SHOW_TOC = "toc";

	private final HashMap<String, Action<?, ?>> myActions = new HashMap<String, Action<?, ?>>();

	public abstract AbstractReader getReader();

	/**
	 * True while a magazine is shown page by page.
	 */
	public abstract boolean isMagazineMode();

	public ZLAndroidLibrary getZLibrary() {
		return ZLAndroidLibrary.Instance();
	}

	/**
	 * Registers the commands; called by the subclass once its reader exists.
	 */
	protected void addActions() {
		addAction(ACTION_SHOW_TOC, new ShowTOCAction(this));
	}

	public final void addAction(String id, Action<?, ?> action) {
		myActions.put(id, action);
	}

	public final boolean isActionVisible(String id) {
		final Action<?, ?> action = myActions.get(id);
		return action != null && action.isVisible();
	}

	/**
	 * Runs the command when it is registered and visible.
	 */
	public final void runAction(String id, Object... params) {
		final Action<?, ?> action = myActions.get(id);
		if (action != null && action.isVisible()) {
			action.run(params);
		}
	}

	public abstract static class Action<A extends ReaderActivity, R extends AbstractReader> {
		protected final A BaseActivity;
		protected final R Reader;

		@SuppressWarnings("unchecked")
		protected Action(A baseActivity) {
			BaseActivity = baseActivity;
			Reader = (R)baseActivity.getReader();
		}

		public boolean isVisible() {
			return true;
		}

		public abstract void run(Object... params);
	}
}
