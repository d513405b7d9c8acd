/*
 * Switches between two tabs, each pairing a header view with a content view. The five-argument
 * constructor builds the pair. onViewCreated binds the header views from R.layout.tabs and sets
 * their backgrounds, then restores the active tab from saved state or the "tabId" argument.
 * switchTab hides the old content, shows the new one and reports both to the OnTabChange listener.
 * With the empty constructor, tabs stays null and every step is skipped.
 */
package cz.o2.domobilu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.o2.domobilu.R;

public class TabsFragment extends BaseFragment {
	
	public interface OnTabChange {
		public void onChange(View oldTab, View newTab);
	}
	
	/**
	 * Here content is the view that is shown or hidden, view is the clickable header, and left
	 * chooses between the left and right drawable sets.
	 */
	private class Tab {
		int textId;
		View content;
		View view;
		boolean left;
		
		public Tab(int textId, View content, boolean left) {
			this.textId = textId;
			this.content = content;
			this.left = left;
		}
	}
	
	private static final int TABS_COUNT = 2;
	private Tab[] tabs = null;
	/**
	 * Index of the active tab; it starts at 0 and is saved in onSaveInstanceState under
	 * "currentId".
	 */
	private int currentId = 0;
	private OnTabChange onTabChange = null;
	
	public static void OnTabsChange() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	public TabsFragment() {
		// Empty constructor
	}
	
	/**
	 * Index 0 is always the left tab and index 1 the right tab.
	 */
	public TabsFragment(int firstTextId, View firstContent, int secondTextId, View secondContent, OnTabChange onTabChange) {
		tabs = new Tab[TABS_COUNT];
		tabs[0] = new Tab(firstTextId, firstContent, true);
		tabs[1] = new Tab(secondTextId, secondContent, false);
		this.onTabChange = onTabChange;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.tabs, container, false);
		return fragmentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (tabs != null) {
			tabs[0].view = aq.id(R.id.left_tab).getView();
			tabs[1].view = aq.id(R.id.right_tab).getView();

			for (int i = 0; i < TABS_COUNT; i++) {
				// Copied into a final local so that each click listener captures its own index.
				final int id = i;
				tabs[id].view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switchTab(id);
					}
				});
				tabs[id].view.setBackgroundResource(tabs[id].left ? R.drawable.tab_left : R.drawable.tab_right);
			}
			
			// Marks the initially active tab; with a fresh fragment this is tab 0.
			tabs[currentId].view.setBackgroundResource(
					tabs[currentId].left ? R.drawable.tab_left_active : R.drawable.tab_right_active);
			
			// A missing "tabId" argument gives 0.
			int initActiveTab = getArguments() != null ? getArguments().getInt("tabId") : 0;
			
			// A saved currentId takes precedence over the argument. A "tabId" of 0 needs no
			// switch, because tab 0 is already active.
			if(savedInstanceState != null)
				switchTab(savedInstanceState.getInt("currentId", 0));
			else if(initActiveTab > 0)
				switchTab(initActiveTab);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("currentId", currentId);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Tapping the active tab only scrolls its content to the top. For example, with currentId 0
	 * and id 1, tab 0 gets tab_left and its content is hidden. Tab 1 then gets tab_right_active,
	 * its content is scrolled to the top and shown, and the listener receives tab 0's content and
	 * tab 1's content.
	 */
	private void switchTab(int id) {
		if(tabs != null) {
			if (id == currentId) {
				tabs[id].content.scrollTo(0, 0);
			} else {
				int oldTab = currentId;
				if (currentId >= 0) {
					tabs[currentId].view.setBackgroundResource(
							tabs[currentId].left ? R.drawable.tab_left : R.drawable.tab_right);
					tabs[currentId].content.setVisibility(View.GONE);
				}
				tabs[id].view.setBackgroundResource(
						tabs[id].left ? R.drawable.tab_left_active : R.drawable.tab_right_active);
				tabs[id].content.scrollTo(0, 0);
				tabs[id].content.setVisibility(View.VISIBLE);
				currentId = id;
				if(onTabChange != null) {
					onTabChange.onChange(tabs[oldTab].content, tabs[currentId].content);
				}
			}
		}
	}
	
}
