// Stand-in for the FBReader PDF plugin's reader screen (part of the reader engine, a PDF renderer, which no registry
// serves): a plain stand-in that opens the PDF handed to it (FBReaderIntents' book extra), shows its pages as
// placeholders in a PluginReaderView and runs the plugin's own actions: the navigation panel, the next page, the
// simple settings, the settings and the bookmarks. The page shown is kept as the book's position.
package org.geometerplus.fbreader.plugin.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.zenvovel.reader.android.ReaderActivity;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.LibraryService;
import org.geometerplus.fbreader.fbreader.ViewOptions;
import org.geometerplus.fbreader.plugin.base.reader.PluginReaderView;
import org.geometerplus.fbreader.plugin.base.reader.SimpleSettingsFragment;

public class PluginBooksReaderActivity extends ReaderActivity
		implements SimpleSettingsFragment.OnSimpleSettingsListener, PluginReaderView.Listener {
	public static final String ACTION_NEXT_PAGE = "nextPage";
	public static final String ACTION_SHOW_BOOKMARKS = "bookmarks";
	public static final String ACTION_SHOW_PREFERENCES = "preferences";
	public static final String ACTION_SHOW_SIMPLE_SETTINGS = "simpleSettings";

	private PluginBooksReader myReader;
	private PluginReaderView myReaderView;
	private NavigationPanel myNavigationPanel;

	@Override
	public PluginBooksReader getReader() {
		return myReader;
	}

	/**
	 * The plugin shows its documents (the magazines) page by page.
	 */
	@Override
	public boolean isMagazineMode() {
		return true;
	}

	public PluginReaderView getReaderView() {
		return myReaderView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final LibraryService library = LibraryService.getInstance(this);
		myReader = new PluginBooksReader(library);
		final Book book = FBReaderIntents.getBookExtra(getIntent(), library);
		if (book == null || !myReader.openBook(book)) {
			Toast.makeText(this, R.string.reader_cannot_open, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		setTitle(book.getTitle());
		addActions();
		addAction(ACTION_NEXT_PAGE, new NextPageAction(this));
		addAction(ACTION_SHOW_BOOKMARKS, new OpenBookmarksAction(this));
		addAction(ACTION_SHOW_PREFERENCES, new OpenSettingsAction(this));
		addAction(ACTION_SHOW_SIMPLE_SETTINGS, new OpenSimpleSettingsAction(this));

		final RelativeLayout root = new RelativeLayout(this);
		myReaderView = new PluginReaderView(this, myReader.getDocument(), myReader.getStoredPage(), this);
		root.addView(myReaderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(root);
		myNavigationPanel = new NavigationPanel(this, root, myReaderView, false);
		myReader.storePage(myReaderView.getCurPageIndex());
		applyBrightness();
	}

	public void hideBars() {
		myNavigationPanel.hide();
	}

	@Override
	public void onNextPageTap() {
		runAction(ACTION_NEXT_PAGE);
	}

	@Override
	public void onMiddleTap() {
		if (myNavigationPanel.isVisible()) {
			hideBars();
		} else {
			myNavigationPanel.show();
		}
	}

	@Override
	public void onPageChanged(int index) {
		myReader.storePage(index);
		if (myNavigationPanel.isVisible()) {
			myNavigationPanel.update();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, R.id.reader_menu_navigation, Menu.NONE, R.string.reader_navigation);
		menu.add(Menu.NONE, R.id.reader_menu_bookmarks, Menu.NONE, R.string.reader_bookmarks);
		menu.add(Menu.NONE, R.id.reader_menu_text_settings, Menu.NONE, R.string.reader_text_settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.reader_menu_navigation) {
			onMiddleTap();
		} else if (id == R.id.reader_menu_bookmarks) {
			runAction(ACTION_SHOW_BOOKMARKS);
		} else if (id == R.id.reader_menu_text_settings) {
			runAction(ACTION_SHOW_SIMPLE_SETTINGS);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/** 0 leaves the brightness to the system. */
	private void applyBrightness() {
		final int brightness = getZLibrary().ScreenBrightnessLevelOption.getValue();
		final WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.screenBrightness =
			brightness > 0 ? brightness / 100f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		getWindow().setAttributes(attributes);
	}

	@Override
	public void onSetBrightness(int brightness) {
		getZLibrary().ScreenBrightnessLevelOption.setValue(brightness);
		applyBrightness();
	}

	@Override
	public void onSetColorProfile(String colorProfile) {
		myReader.ViewOptions.ColorProfileName.setValue(colorProfile);
	}

	@Override
	public void onResetDefaults() {
		myReader.ViewOptions.ColorProfileName.setValue(ViewOptions.DEFAULT_COLOR_PROFILE);
		onSetBrightness(0);
	}

	@Override
	public void onDismissSettings() {
	}
}
