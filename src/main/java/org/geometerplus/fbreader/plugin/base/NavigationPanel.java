/*
 * Drives the reader's page navigation panel: a seek bar with current page, total and chapter
 * labels, a reset button and, when the inflated layout includes it, a horizontal strip of page
 * thumbnails. The seek bar and the strip follow each other's position, and each sends the reader
 * view to a page through gotoPage only when the user lets go. The mThumbsAutoScrolling flag is
 * shared by the seek bar listener, update() and the strip's scroll listener, so scrolls started by
 * this code are not taken for user drags. show() records the page the panel opened on, and
 * update() compares against it to decide whether the reset button appears.
 */
package org.geometerplus.fbreader.plugin.base;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenex.tts.presentation.adapter.OnSeekBarChangeListenerAdapter;

import org.zenvovel.reader.TOCTree;
import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;
import org.geometerplus.fbreader.plugin.base.reader.PluginReaderView;

final class NavigationPanel {
    private PluginBooksReaderActivity mActivity;
    private PluginReaderView myReaderView;
    private Button myResetButton;
    private FadingLinearLayout mPanelView;

    private SeekBar mSeekBar;
    private RecyclerView mThumbsView;
    private LinearSnapHelper mSnapHelper;
    /**
     * True while the strip moves because this code called smoothScrollToPosition; onScrolled
     * ignores that motion, and the next idle state only clears the flag instead of turning the
     * page.
     */
    private boolean mThumbsAutoScrolling;

    /**
     * Cleared by hide() and set at the end of show(); while false, strip scrolls don't touch the
     * seek bar and update() moves the strip without animation.
     */
    private boolean mVisible;
    /**
     * Page index current when show() ran; the reset button returns to it and is visible only while
     * the current page differs.
     */
    private int myStartPageIndex;

    public NavigationPanel(PluginBooksReaderActivity activity,
                           RelativeLayout root,
                           PluginReaderView readerView,
                           boolean hasThumbs) {
        mActivity = activity;
        myReaderView = readerView;

        // initThumbs() later decides whether a strip exists by looking up pan_navigation_thumbs in
        // whichever layout was inflated here, not by reading hasThumbs.
        if (hasThumbs) {
            mActivity.getLayoutInflater().inflate(R.layout.navigation_panel_thumbs, root);
        } else {
            mActivity.getLayoutInflater().inflate(R.layout.navigation_panel_standard, root);
        }

        mPanelView = root.findViewById(R.id.pan_navigation);

        initSeekBar();
        initThumbs();
    }

    private void initSeekBar() {
        mSeekBar = mPanelView.findViewById(R.id.seekbar);
        mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListenerAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from update() and the strip listener arrive with fromUser
                // false and are ignored, so only the user's drags relabel the panel and move the
                // strip.
                if (!fromUser) {
                    return;
                }

                TextView info = mPanelView.findViewById(R.id.text_chapter);
                TextView current = mPanelView.findViewById(R.id.text_current);

                // Progress is a zero-based page index while labels are one-based: progress 0 shows
                // page 1, and makeChapterText subtracts the one again.
                int pageNum = progress + 1;
                current.setText(makePageText(pageNum));
                info.setText(makeChapterText(pageNum));

                // If thumbs view exists try smooth scrolling to the position of selected page.
                if (mThumbsView != null) {
                    // Skip handling page thumb index update inside ThumbsView.OnScrollListener.
                    mThumbsAutoScrolling = true;
                    mThumbsView.smoothScrollToPosition(progress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int value = seekBar.getProgress();

                // The reader changes page only when the drag ends; during the drag just the labels
                // and the strip follow the thumb.
                myReaderView.gotoPage(value, false);

                // If thumbs view exists try smooth scrolling to the position of selected page.
                if (mThumbsView != null) {
                    // Skip handling page thumb index update inside ThumbsView.OnScrollListener.
                    mThumbsAutoScrolling = true;
                    mThumbsView.smoothScrollToPosition(value);
                }
            }
        });

        myResetButton = mPanelView.findViewById(R.id.button_reset);
        myResetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Returns to the page recorded in show(); the button's visibility is refreshed
                // only by update().
                myReaderView.gotoPage(myStartPageIndex, false);
            }
        });
    }

    private void initThumbs() {
        mThumbsView = mPanelView.findViewById(R.id.pan_navigation_thumbs);
        // Without a strip, mThumbsView stays null, which every other method checks before touching
        // the strip, and mSnapHelper is never created.
        if (mThumbsView == null) {
            return;
        }

        // Provide smooth start and stop scrolling.
        mSnapHelper = new LinearSnapHelper();
        // The snap helper also decides which thumbnail counts as current: the scroll listener
        // reads the snapped child to learn which page the strip rests on.
        mSnapHelper.attachToRecyclerView(mThumbsView);

        // Initialize ThumbsAdapter.
        int thumbnailHeight = myReaderView.getResources().getDimensionPixelSize(R.dimen.thumbnail_height_full);
        int thumbnailMargin = myReaderView.getResources().getDimensionPixelSize(R.dimen.thumbnail_margin);

        View.OnClickListener thumbsListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = mThumbsView.getChildAdapterPosition(view);
                // Tapping the thumbnail of the page already shown hides the bars instead of
                // reopening it; any other thumbnail opens its page.
                if (index == myReaderView.getCurPageIndex()) {
                    mActivity.hideBars();
                } else {
                    myReaderView.gotoPage(index, false);
                }
            }
        };

        ThumbsAdapter adapter = new ThumbsAdapter(
                myReaderView.getContext(),
                myReaderView.getDocument(),
                thumbnailHeight,
                thumbnailMargin,
                thumbsListener);

        // Padding depends on myReaderView.getWidth(), which is zero before the view is laid out;
        // onConfigurationChanged recomputes it once a new layout pass has run.
        updateThumbsPadding();

        mThumbsView.setHasFixedSize(true);
        mThumbsView.setAdapter(adapter);
        mThumbsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolls while the panel is hidden and the panel's own smooth scrolls are
                // skipped, so only user drags of the strip feed back into the seek bar and labels.
                if (!mVisible || mThumbsAutoScrolling) {
                    return;
                }
                View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
                int currentIndex = mThumbsView.getChildAdapterPosition(snapView);
                // Avoids repeated work while the same thumbnail stays snapped during a drag.
                if (currentIndex == mSeekBar.getProgress()) {
                    return;
                }
                mSeekBar.setProgress(currentIndex);

                TextView info = mPanelView.findViewById(R.id.text_chapter);
                TextView current = mPanelView.findViewById(R.id.text_current);
                TextView all = mPanelView.findViewById(R.id.text_all);

                int pageNum = currentIndex + 1;
                info.setText(makeChapterText(pageNum));
                current.setText(makePageText(pageNum));
                // Max holds pagesNum - 1, so adding one restores the page count for the total
                // label.
                all.setText(makeAllText(mSeekBar.getMax() + 1));
                mPanelView.postInvalidate();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // Handle end of auto scroll here!
                    if (mThumbsAutoScrolling) {
                        // Clearing here re-enables onScrolled for the next user drag, and
                        // returning avoids a gotoPage for a scroll this code caused itself.
                        mThumbsAutoScrolling = false;
                        return;
                    }

                    // Handle end of thumbs tracking!
                    View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    int currentIndex = mThumbsView.getChildAdapterPosition(snapView);
                    // The page opens only once the user's drag or fling comes to rest on a snapped
                    // thumbnail.
                    myReaderView.gotoPage(currentIndex, false);
                }
            }
        });
    }

    private String makeAllText(int pageNum) {
        return mPanelView.getResources().getString(R.string.text_all, pageNum);
    }

    private String makeChapterText(int pageNum) {
        // The TOC lookup takes a zero-based page index, so the one-based number from callers is
        // shifted back.
        TOCTree curElement = myReaderView.getCurrentTOCElement(pageNum - 1);
        String chapterText = "";

        boolean isInt = false;
        // A title that parses as a whole number, such as "3", is put into the text_chapter format;
        // any other title, such as "Preface", is shown as is; a missing element or title leaves
        // the label empty.
        if (curElement != null && curElement.Text != null) {
            try {
                Integer.parseInt(curElement.Text);
                isInt = true;
            } catch (NumberFormatException ex) {
                isInt = false;
            }

            if (isInt) {
                chapterText = mPanelView.getResources().getString(R.string.text_chapter, curElement.Text);
            } else {
                chapterText = curElement.Text;
            }
        }

        return chapterText;
    }

    private String makePageText(int pageNum) {
        return mPanelView.getResources().getString(R.string.text_current, pageNum);
    }

    private void updateThumbsPadding() {
        // Compute thumbs padding left and right as follows:
        // - first thumb should start in center of the view!
        // - last thumb should end in center of the view!

        // Ready all necessary variables.
        int viewWidth = myReaderView.getWidth();
        int thumbsHeight = myReaderView.getResources().getDimensionPixelSize(R.dimen.thumbnail_height_full);
        int thumbsMargin = myReaderView.getResources().getDimensionPixelSize(R.dimen.thumbnail_margin);

        // Only the first and last page sizes matter, since the padding centres just the two ends
        // of the strip.
        int pagesNum = myReaderView.getDocument().getPageCount();

        DocumentHolder.Size sizeFirst = myReaderView.getDocument().getPageSize(0);
        DocumentHolder.Size sizeLast = myReaderView.getDocument().getPageSize(pagesNum - 1);

        // Each thumbnail is scaled to the fixed height, keeping the page's aspect ratio, plus the
        // margin: height 200, a 600x800 page and margin 10 give 150 + 10 = 160.
        int thumbsWidthFirst = ((int) ((float) thumbsHeight * sizeFirst.Width / sizeFirst.Height)) + thumbsMargin;
        int thumbsWidthLast = ((int) ((float) thumbsHeight * sizeLast.Width / sizeLast.Height)) + thumbsMargin;

        // Compute the side paddings.
        int paddingLeft = (viewWidth - thumbsWidthFirst) / 2;
        // With a 1080-pixel view and a 160-pixel first thumbnail, the left padding is (1080 - 160)
        // / 2 = 460, so that thumbnail sits centred when the strip is scrolled fully left; the
        // right side is derived the same way from the last page.
        int paddingRight = (viewWidth - thumbsWidthLast) / 2;

        // Apply new padding to the thumbs view.
        mThumbsView.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    public void hide() {
        // mPanelView.hide() runs only when the panel was shown.
        if (!mVisible) {
            return;
        }

        mVisible = false;

        mPanelView.hide();
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * Thumbnail padding depends on the view width, so after a configuration change it is
     * recomputed on the next layout pass, when the new width is known, and the strip then jumps
     * back to the current page without animation.
     */
    public void onConfigurationChanged() {
        if (mThumbsView == null) {
            return;
        }

        // Register one-shot runnable to refresh current padding values.
        mThumbsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                myReaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Get current page index to restore it later.
                int pageIndex = myReaderView.getCurPageIndex();

                // Recalculate thumbs padding base on new view sizes.
                updateThumbsPadding();

                // (Re)layout thumbs manually.
                mThumbsView.scrollToPosition(pageIndex);
            }
        });
    }

    public void show() {
        // Recorded before update() so the reset button starts hidden; mVisible is set last, so
        // when the panel was hidden, update() places the strip instantly instead of animating it
        // while the panel appears.
        myStartPageIndex = myReaderView.getCurPageIndex();

        update();
        mPanelView.show();
        mVisible = true;
    }

    public void update() {
        int index = myReaderView.getCurPageIndex();

        // Make visible reset button if view pager has changed position.
        myResetButton.setVisibility(myStartPageIndex != index ? View.VISIBLE : View.INVISIBLE);

        // Nothing to update if the seekbar already shows the current page within the current range.
        if (index == mSeekBar.getProgress() && mSeekBar.getMax() == myReaderView.getPagesNum() - 1) {
            return;
        }

        // Find all needed children by id in panel view.
        TextView current = mPanelView.findViewById(R.id.text_current);
        TextView all = mPanelView.findViewById(R.id.text_all);
        TextView info = mPanelView.findViewById(R.id.text_chapter);

        int pagesNum = myReaderView.getPagesNum();
        // Max becomes pagesNum - 1 because progress holds zero-based indexes: a 10-page document
        // gives the range 0..9.
        if (mSeekBar.getMax() != pagesNum - 1 || mSeekBar.getProgress() != index) {
            mSeekBar.setMax(pagesNum - 1);
            // This change reaches onProgressChanged with fromUser false, which ignores it, so the
            // labels are set here directly.
            mSeekBar.setProgress(index);

            current.setText(makePageText(index + 1));
            all.setText(makeAllText(pagesNum));
            info.setText(makeChapterText(index + 1));
        }

        // Check if thumbs are supported and update.
        if (mThumbsView != null) {
            // If thumbs view exists scroll to the position of current page
            // only if seekbar panel is visible or correctly just layout!
            if (mVisible) {
                // Skip handling page thumb index update inside ThumbsView.OnScrollListener.
                mThumbsAutoScrolling = true;
                mThumbsView.smoothScrollToPosition(index);
            } else {
                // While hidden, the strip jumps straight to the page so it is already in place
                // when the panel appears.
                mThumbsView.scrollToPosition(index);
            }
        }
    }
}
