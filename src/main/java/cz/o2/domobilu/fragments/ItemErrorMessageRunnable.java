/*
 * Runnable that puts the message of an ItemApi error event at the front of the DetailFragment's
 * message queue, ahead of messages already queued.
 */
package cz.o2.domobilu.fragments;

import cz.o2.domobilu.api.ItemApi;

public final class ItemErrorMessageRunnable implements Runnable
{

	public final DetailFragment fragment;
	public final ItemApi.ItemErrorEvent event;

	public ItemErrorMessageRunnable(DetailFragment detailFragment, ItemApi.ItemErrorEvent itemErrorEvent)
	{
		this.fragment = detailFragment;
		this.event = itemErrorEvent;
	}

	@Override
	public final void run()
	{
		fragment.messagesApi.enqueueFirst(this.event.error.getMessage());
	}
}
