/*
 * Deferred task posted on the search fragment's Handler: it either logs a sent query through the
 * API or re-runs search() once a throttle delay ends.
 */
package cz.o2.domobilu.fragments.home;

/**
 * Mode 0 calls logSearch on the API, any other mode repeats the search.
 */
public final class SearchRunnable
      implements Runnable {
    public final int mode;

    public final HomeSearchFragment fragment;

    public final String query;

    public SearchRunnable(final HomeSearchFragment fragment, final String query, final int mode) {
      this.mode=mode;
      this.fragment=fragment;
      this.query=query;
    }

    @Override
    public final void run() {
      switch (mode) {
        case 0:
          fragment.homeApi.logSearch(query);
          return;
        default:
          // Re-entering search() checks the timing again, so the query may be posted again or
          // sent.
          fragment.search(query);
          return;
      }
    }
  }
