/*
 * Shows one help page: its HTML text, a FAQ list, buttons linking to other help pages and a
 * feedback button. onViewCreated reads the page id or code from the arguments, then AsyncReadHelp
 * reads the stored copy and always chains AsyncLoadHelp, which fetches the page through HelpApi
 * and fills it again. The content, loading and error panels are switched by showContent,
 * showLoading and showError, and hasContent decides whether a failed fetch replaces the page or
 * only shows a toast. After content appears, FreezeHeightHandler records the view's measured
 * height once the layout has settled.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.About;
import cz.o2.domobilu.activities.Feedback;
import cz.o2.domobilu.activities.Help;
import cz.o2.domobilu.adapters.FaqAdapter;
import cz.o2.domobilu.api.HelpApi;
import cz.o2.domobilu.entities.HelpFaq;
import cz.o2.domobilu.entities.HelpLink;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.models.HelpModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class HelpFragment extends BaseFragment {
    /**
     * A positive pageId takes priority; pageCode is only set when no positive id is given.
     */
    private int pageId;
    private HelpPage.PageCode pageCode;
    private FaqAdapter adapter;
    /**
     * Becomes true the first time content is shown and never resets, so later network failures
     * keep the page on screen.
     */
    private boolean hasContent;
    /**
     * Stays 0 until FreezeHeightHandler has measured the view.
     */
    private int frozenHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.help, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View aboutPanel = fragmentView.findViewById(R.id.about_panel);

        // The About panel is only offered in multipane layouts.
        if (application.useMultipane()) {
            aboutPanel.setVisibility(View.VISIBLE);

            Button btnAbout = (Button) fragmentView.findViewById(R.id.about);
            btnAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(application, About.class);
                    startActivity(intent);
                }
            });
        } else {
            aboutPanel.setVisibility(View.GONE);
        }

        // Must come before the tasks start, because both read pageId and pageCode.
        processArguments();

        new AsyncReadHelp().executeParallel();
    }

    private void processArguments() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            pageId = arguments.getInt("pageId", 0);

            // Zero or negative ids fall back to the pageCode argument, and a missing code becomes
            // the main page.
            if (pageId <= 0) {
                pageId = 0;
                pageCode = (HelpPage.PageCode) arguments.getSerializable("pageCode");

                if (pageCode == null) {
                    pageCode = HelpPage.PageCode.main;
                }
            }
        }
    }

    public void sendFeedback(View v) {
        Intent intent = new Intent(application, Feedback.class);
        // pageId is 0 when the page was chosen by code.
        intent.putExtra("helpId", pageId);
        startActivity(intent);
    }

    /**
     * Entry point for the retry button: shows the spinner and fetches the page again.
     */
    public void updateData() {
        showLoading();
        new AsyncLoadHelp().executeParallel();
    }

    private class AsyncReadHelp extends ParallelAsyncTask<Void, Void, Boolean> {
        private HelpPage loadedPage;

        @Override
        protected Boolean doInBackground(Void... v) {
            try {
                HelpModel model = new HelpModel(application);

                // Same priority as processArguments: id, then code, then the main page.
                if (pageId > 0) {
                    loadedPage = model.getPage(pageId);
                } else if (pageCode != null) {
                    loadedPage = model.getPage(pageCode);
                } else {
                    loadedPage = model.getPage(HelpPage.PageCode.main);
                }

                return true;
            } catch (Exception ex) {
                Log.error(ex);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // A failed or empty local read shows the spinner in place of content.
            if (success && loadedPage != null) {
                fillPage(loadedPage);
            } else {
                showLoading();
            }
            // The network load is started whatever the local result was, so a stored page is
            // refreshed after it is shown.
            new AsyncLoadHelp().executeParallel();
        }
    }

    private class AsyncLoadHelp extends ParallelAsyncTask<Void, Void, Boolean> {
        private HelpPage loadedPage;

        @Override
        protected Boolean doInBackground(Void... v) {
            HelpApi helpApi = new HelpApi(application);
            // The AtomicReference serves as an output parameter: loadPage may store the fetched
            // page in it, and the value is read back after the call.
            AtomicReference<HelpPage> loadedPageRef = new AtomicReference<>(loadedPage);
            boolean result = helpApi.loadPage(pageId, pageCode, loadedPageRef);
            loadedPage = loadedPageRef.get();
            return result;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Without any content yet, the error panel appears with its default text (0 means no
            // replacement). With content already shown, only a connection toast appears and the
            // page stays.
            if (!success) {
                if (!hasContent) {
                    showError(0);
                } else {
                    Tools.showConnectionErrorToast();
                }
                return;
            }

            // A successful fetch that yields no page leaves the current view as it is.
            if (loadedPage != null) {
                fillPage(loadedPage);
            }
        }
    }

    protected void showLoading() {
        fragmentView.findViewById(R.id.content).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.data_error).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    protected void showError(int errorResId) {
        fragmentView.findViewById(R.id.content).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.loading).setVisibility(View.GONE);
        View errorPanel = fragmentView.findViewById(R.id.data_error);

        Button btnRetry = (Button) errorPanel.findViewById(R.id.retry);
        // The retry listener is set again on each call, replacing the previous one.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateData();
            }
        });

        // A zero resource id keeps whatever text the error panel already shows.
        if (errorResId > 0) {
            TextView errorText = (TextView) errorPanel.findViewById(R.id.error_text);
            errorText.setText(errorResId);
        }

        errorPanel.setVisibility(View.VISIBLE);
    }

    protected void showContent() {
        hasContent = true;

        // Guards against the task finishing after the fragment is detached; hasContent is still
        // recorded.
        if (isAdded()) {
            fragmentView.findViewById(R.id.data_error).setVisibility(View.GONE);
            fragmentView.findViewById(R.id.loading).setVisibility(View.GONE);
            fragmentView.findViewById(R.id.content).setVisibility(View.VISIBLE);

            // A freeze is scheduled only while the recorded height is below min_help_height. For
            // example, with a 300 px minimum and a 500 px measurement, frozenHeight becomes 500
            // and later fills schedule no new freeze.
            if (frozenHeight < getResources().getDimensionPixelSize(R.dimen.min_help_height)) {
                new FreezeHeightHandler().freezeHeight();
            }
        }
    }

    private void fillPage(HelpPage page) {
        TextView text = (TextView) fragmentView.findViewById(R.id.text);
        LinearLayout linksContainer = (LinearLayout) fragmentView.findViewById(R.id.links);
        LinearLayout faqPanel = (LinearLayout) fragmentView.findViewById(R.id.questions_panel);

        // A null page hides all three sections and shows the content_not_found error.
        if (page == null) {
            text.setVisibility(View.GONE);
            linksContainer.setVisibility(View.GONE);
            faqPanel.setVisibility(View.GONE);

            showError(R.string.content_not_found);
        } else {
            //
            // Fill text
            //
            if (page.getText() != null) {
                // Html.fromHtml turns the page's HTML markup into styled text for the TextView.
                text.setText(Html.fromHtml(page.getText()));
                text.setVisibility(View.VISIBLE);
            } else {
                text.setVisibility(View.GONE);
            }

            //
            // Fill frequently asked questions
            //
            if (adapter == null) {
                // The adapter is created once and reused; each fill only replaces its items.
                adapter = new FaqAdapter(activity, null);
            }
            ArrayList<HelpFaq> faqs = page.getFaqs();

            if (faqs != null && faqs.size() > 0) {
                adapter.setItems(faqs);
                // inflateAll builds every FAQ row into the container at once, instead of recycling
                // views as a list would.
                adapter.inflateAll((ViewGroup) faqPanel.findViewById(R.id.questions));
                faqPanel.setVisibility(View.VISIBLE);
            } else {
                faqPanel.setVisibility(View.GONE);
            }

            //
            // Fill links
            //
            ArrayList<HelpLink> links = page.getLinks();

            if (links != null && links.size() > 0) {
                // Clearing first stops repeated fills (local, then network) from adding the
                // buttons twice; the first button gets the top-button layout and the rest get the
                // plain one.
                linksContainer.removeAllViews();
                boolean first = (linksContainer.getChildCount() == 0);

                for (int i = 0; i < links.size(); i++) {
                    final HelpLink link = links.get(i);
                    // Copied into a final local so each button's listener opens its own target
                    // page.
                    final int targetId = link.getTargetId();
                    Button button = (Button) application.getInflater().inflate(first ? R.layout.detail_footer_top_button : R.layout.detail_footer_button, null);
                    button.setText(link.getTitle());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(application, Help.class);
                            // Each link opens a new Help screen for the target by id, which takes
                            // priority over any code there.
                            intent.putExtra("pageId", targetId);
                            startActivity(intent);
                        }
                    });

                    linksContainer.addView(button);
                    first = false;
                }

                linksContainer.setVisibility(View.VISIBLE);
            } else {
                linksContainer.setVisibility(View.GONE);
            }

            //
            // Send feedback
            //
            Button feedback = (Button) fragmentView.findViewById(R.id.feedback);
            // Not every layout has a feedback button, so it is only wired when present.
            if (feedback != null) {
                feedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendFeedback(v);
                    }
                });
            }

            showContent();
        }
    }

    public class FreezeHeightHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Runs 100 ms after scheduling. The guard skips the measurement if the fragment has
            // been detached since.
            if (isAttached()) {
                frozenHeight = fragmentView.getMeasuredHeight();
                ViewGroup.LayoutParams params = fragmentView.getLayoutParams();
                // The height is never set below min_help_height; a 200 px measurement with a 300
                // px minimum gives 300.
                params.height = Math.max(frozenHeight, getResources().getDimensionPixelSize(R.dimen.min_help_height));
            }
        }

        public void freezeHeight() {
            // Removing pending messages first means quick repeated calls lead to a single
            // measurement, 100 ms after the last call.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), 100);
        }
    }
}
