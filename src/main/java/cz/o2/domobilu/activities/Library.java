/*
 * Shows a two-tab reading library: a downloaded-items tab on the left and an all-items tab on the
 * right, switched by a tabs fragment. Whichever tab is current receives key events, answers the
 * level-up check and decides which options menu is inflated. Up to three background tasks (PIN
 * sending, login, deleting downloads) are held in public fields. Across a configuration change one
 * of them is detached from the old instance and handed to the new one, which reattaches itself as
 * the task's receiver.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.BaseFragment;
import cz.o2.domobilu.fragments.LibraryDownloadedFragment;
import cz.o2.domobilu.fragments.LibraryFragment;
import cz.o2.domobilu.fragments.TabsFragment;
import cz.o2.domobilu.tools.LoginHelper;
import cz.o2.domobilu.tools.WaitingAsyncTask;

public class Library extends BaseActivity {
	
	/**
	 * Left tab; its selection mode, checked state and emptiness decide what the options menu
	 * offers.
	 */
	LibraryDownloadedFragment leftFragment;
	LibraryFragment rightFragment;
	
	/**
	 * Fragment that receives key events and the level-up check; it starts as the left tab and is
	 * reassigned on every tab change.
	 */
	BaseFragment currentFragment;
	
	// AsyncTask managment
	public LoginHelper.AsyncSendPin sendPinTask;
	public LoginHelper.AsyncLogin loginTask;
	public LibraryDownloadedFragment.AsyncDeleteDownloaded deleteDownloadedTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Object returned by the previous instance's onRetainCustomNonConfigurationInstance; null
		// on a first launch.
		final Object task = getLastCustomNonConfigurationInstance();
		if(task!=null) {
			// At most one task is retained, so at most one branch matches; pointing the task at
			// this new instance lets its result reach a live activity.
			if(task instanceof LoginHelper.AsyncSendPin) {
				sendPinTask = (LoginHelper.AsyncSendPin) task;
				if(sendPinTask!=null) {sendPinTask.setReceiver(this);}
			} else if(task instanceof LoginHelper.AsyncLogin) {
				loginTask = (LoginHelper.AsyncLogin) task;
				if(loginTask!=null) {loginTask.setReceiver(this);}				
			} else if(task instanceof LibraryDownloadedFragment.AsyncDeleteDownloaded) {
				deleteDownloadedTask = (LibraryDownloadedFragment.AsyncDeleteDownloaded) task;
				if(deleteDownloadedTask!=null) {deleteDownloadedTask.setReceiver(this);}				
			}
		}
		
		initActionBar(Section.READING);
		
	}
	
	@Override
	protected void prepareView() {
		setContentView(R.layout.tabs_pane);
		
		BaseFragment tabsFragment = new TabsFragment(R.string.downloaded, findViewById(R.id.left_fragment), R.string.all, findViewById(R.id.right_fragment), new TabsFragment.OnTabChange(){
			public void onChange( View oldView, View newView) {
				// Leaving a tab resets its transient state: the right tab drops a pending login
				// and the left tab leaves selection mode. The menu is then rebuilt for the new
				// tab.
				currentFragment = (newView.getId() == R.id.right_fragment ? rightFragment : leftFragment);
				if(currentFragment!=rightFragment) rightFragment.cancelLogin();
				if(currentFragment!=leftFragment) leftFragment.endSelectionMode();
				invalidateOptionsMenu();
			}
		});
		
		tabsFragment.setArguments(getIntent().getExtras());
		leftFragment=new LibraryDownloadedFragment();
		leftFragment.setArguments(getIntent().getExtras());
		
		currentFragment = leftFragment;
		
		rightFragment = new LibraryFragment();
		rightFragment.setArguments(getIntent().getExtras());

		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.tabs_fragment, tabsFragment)
		.replace(R.id.left_fragment, leftFragment)
		.replace(R.id.right_fragment, rightFragment)
		.commit();
	}
	
	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Each task is detached from the dying instance so it no longer calls into it. If several
		// are set, only the first in the order PIN, login, delete is returned.
		WaitingAsyncTask task = null;
		if (sendPinTask != null) {
			sendPinTask.setReceiver(null);
			task = sendPinTask;
		} else if (loginTask != null) {
			loginTask.setReceiver(null);
			task = loginTask;
		} else if (deleteDownloadedTask != null) {
			deleteDownloadedTask.setReceiver(null);
			task = deleteDownloadedTask;
		}
		return task;
	}
	
	/**
	 * Clears every task field so the next configuration change retains nothing.
	 */
	public void onManagedTaskComplete() {
		sendPinTask = null;
		loginTask = null;
		deleteDownloadedTask = null;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The current fragment sees the key first; the default handling runs only when the
		// fragment does not consume it.
		return (currentFragment != null && currentFragment.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event));
	}
	
	protected boolean canGoLevelUp() {
		// With no current fragment, going a level up is allowed.
		return (currentFragment!=null ? currentFragment.canGoLevelUp() : true);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		// In selection mode on the left tab, the remove action is enabled only while at least one
		// entry is checked.
		if(currentFragment!=null && currentFragment == leftFragment && leftFragment.isSelectionMode()) {
			menuInflater.inflate(R.menu.library_select, menu);
			MenuItem item = menu.findItem(R.id.remove_downloaded);
			item.setEnabled(leftFragment.hasChacked());
		} else {
			menuInflater.inflate(R.menu.library, menu);
			MenuItem item = menu.findItem(R.id.remove_downloaded);
			// Outside selection mode, removal is offered only on a non-empty left tab, and the
			// icon follows the enabled state.
			item.setEnabled(currentFragment == leftFragment && !leftFragment.isEmpty());
			item.setIcon(currentFragment == leftFragment && !leftFragment.isEmpty() ? R.drawable.ic_delete : R.drawable.ic_delete_disabled);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.magazines;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.magazines: {
				Intent intent = new Intent(application, MagazineSection.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void goLevelUp() {
		// CLEAR_TOP returns to an existing MagazineSection in the task and finishes the activities
		// above it, instead of stacking a new copy.
		if (canGoLevelUp()) {
			Intent intent = new Intent(application, MagazineSection.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
