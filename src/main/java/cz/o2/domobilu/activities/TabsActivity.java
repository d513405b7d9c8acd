package cz.o2.domobilu.activities;

import android.os.Bundle;
import android.view.View;

import cz.o2.domobilu.R;

/**
 * Keeps exactly one tab active, with its content VISIBLE and the previously active content GONE.
 */
public abstract class TabsActivity extends WithDetailActivity  {
    
    // Holds the currently active tab
    private View currentTab = null;
    
    // Holds the content under the currently active tab
    private View currentContent = null;
    
    // Says whether the currently active tab is the left one
    private boolean currentLeft = false; 
    
    
    /**
     * Switches to the given tab
     * Sets the tab background correctly and manages the content appropriately
     * If the given tab is already active, scrolls to the top
     * Use this method for invokation on the tab click listener
     * @param tab
     */
    protected void switchTab(View tab, View content, boolean left) {
        
        // Require both parameters to be defined
        if (tab==null || content==null)
            return;
        
        // If already current, scroll to top
        if (tab==currentTab) {
            // Reselecting the active tab only scrolls its content to the top; backgrounds and
            // visibility stay as they are.
            content.scrollTo(0, 0);
            return;
        }
        
        // If some tab was already current, change its background
        if (currentTab != null)
        	currentTab.setBackgroundResource(currentLeft ? R.drawable.tab_left : R.drawable.tab_right);
        
        // Change the background of the selected one
        tab.setBackgroundResource(left ? R.drawable.tab_left_active : R.drawable.tab_right_active);

        // Scroll the new content to top                
        content.scrollTo(0, 0);

        // Hide old content
        if (currentContent!=null)
            currentContent.setVisibility(View.GONE);
        
        // Present new content
        content.setVisibility(View.VISIBLE);
        
        // Store current values
        currentTab = tab;
        currentContent = content;         
        // Remembers which inactive drawable, left or right, to restore when this tab is
        // deselected.
        currentLeft = left;
        
        return;
    }
    
    /**
     * Returns the currently shown content view
     */
    protected View getCurrentContent() {
        // Null until a tab has been switched to.
        return currentContent;
    }
    
    /**
     * See switchTab. Use this in combination with onCreate and onSaveInstanceState
     * @param deaultTab
     * @param defaultContent
     * @param savedInstanceState
     */
    protected void switchOrRestoreTab(View deaultTab, View defaultContent, boolean left, Bundle savedInstanceState) {
        
        // Display the default tab & content
        switchTab(deaultTab, defaultContent, left);
        
        // If there is some state => switch to the saved tab
        if (savedInstanceState!=null) {
            // These repeat what the first switchTab stored, so switching to the saved tab resets
            // the default tab's background and hides its content.
            currentTab = deaultTab; // Set the default tab as current before switching to the saved one
            currentContent = defaultContent; 
            currentLeft = left;
            // If a saved id is not found, findViewById gives null and switchTab does nothing,
            // leaving the default tab shown. If the saved tab is the default one, it only scrolls
            // to the top.
            switchTab(findViewById(savedInstanceState.getInt("currentTab")),findViewById(savedInstanceState.getInt("currentContent")),savedInstanceState.getBoolean("currentLeft"));
        }
        
        return;
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A tab must have been switched to before state is saved. The tab and content views need
        // ids, or they cannot be found again on restore.
        outState.putInt("currentTab", currentTab.getId());
        outState.putInt("currentContent", currentContent.getId());
        outState.putBoolean("currentLeft", currentLeft);
        super.onSaveInstanceState(outState);
    }
}
