package cz.o2.domobilu.fragments;

import android.text.TextUtils;

import cz.o2.active.api.responses.RbtListingResponse;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.Rbt;
import cz.o2.domobilu.adapters.AbstractListAdapter;
import cz.o2.domobilu.adapters.RbtAdapter;
import cz.o2.domobilu.api.PurchaseApi;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.tools.Player;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Represents generic RBT listing fragment
 * Handles Purchase success events and play/stop toggling
 */
@Deprecated
public abstract class RbtListingFragment extends ListingFragment<Rbt, RbtListingResponse, RbtAdapter>
{
	/**
	 * Redraws every row when connectivity changes, and does nothing before the adapter exists.
	 */
	@Override
	public final void onConnectivityChanged(boolean connected)
	{
		// The cast relies on createAdapter always returning an RbtAdapter.
		if (adapter != null)
			((RbtAdapter)adapter).notifyDataSetChanged();
	}

	/**
	 * onConnectivityChanged and onStop cast the adapter to RbtAdapter, so this must keep returning
	 * one.
	 */
	@Override
	public final RbtAdapter createAdapter()
	{
		return new RbtAdapter(getActivity());
	}

	/**
	 * Setup the list only if fragment wasn't loaded already
	 */
	@Override
	public void setupList()
	{
		// Once the fragment is initialized, the list is not set up again on later calls.
		if (!initialized)
			super.setupList();
	}

	/**
	 * Receives message for update event from {@link cz.o2.domobilu.api.PurchaseApi}
	 * Marks the matching item as purchased and refreshes the list
	 * @param event Contains id of the purchased item
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final PurchaseApi.PurchaseSuccessEvent event)
	{
		Timber.d("Purchase update received in listing");
		// Only the first item with a matching id is marked, and the view refreshes just for that
		// one. Nothing refreshes when no id matches. TextUtils.equals treats two nulls as equal.
		for (Item item : items)
		{
			if (TextUtils.equals(item.getId(), event.itemId))
			{
				item.setPurchased(true);
				refreshView();
				return;
			}
		}
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onStop()
	{
		if (adapter != null)
		{
			RbtAdapter rbtAdapter = (RbtAdapter)adapter;
			// Keep the previous flag, because only a previously set flag stops the preview after
			// the flag is overwritten.
			boolean playingSelected = rbtAdapter.playingSelected;
			rbtAdapter.playingSelected = true;
			if (playingSelected)
				Player.stopPreview();
		}
		// The preview is stopped before this EventBus call and before super.onStop.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * A user update reloads the whole list, while a purchase only patches one item.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final UserApi.UserUpdateEvent event)
	{
		Timber.d("User update received in items list");
		reload();
	}
}
