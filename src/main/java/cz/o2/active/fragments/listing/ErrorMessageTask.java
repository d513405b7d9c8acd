/*
 * Wraps an ErrorResult as a Runnable that puts the error's message at the front of the fragment's
 * messagesApi queue when run.
 */
package cz.o2.active.fragments.listing;

import cz.o2.active.entities.ErrorResult;

public final class ErrorMessageTask implements Runnable {
    public final AbstractListingFragment fragment;
    public final ErrorResult error;

    public ErrorMessageTask(AbstractListingFragment fragment, ErrorResult error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        this.fragment.messagesApi.enqueueFirst(this.error.getMessage());
    }
}
