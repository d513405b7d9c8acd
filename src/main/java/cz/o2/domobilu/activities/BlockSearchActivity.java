/*
 * Runs a search across item types and shows the results as blocks inside a plain LinearLayout.
 * handleIntent either opens a suggestion's detail screen or starts AsyncLoadJSON, and that task's
 * result builds a header, rows with dividers and a More button for each block. Each block's
 * ItemsAdapter is kept in an array indexed by item type, and onStop consults these adapters before
 * stopping the Player preview. Subclasses supply the section that scopes the search.
 */
package cz.o2.domobilu.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.adapters.ItemsAdapter;
import cz.o2.domobilu.api.SearchApi;
import cz.o2.domobilu.entities.Block;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Player;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BlockSearchActivity extends WithDetailActivity
{
    private LinearLayout list;
    /**
     * Has one slot per type value plus one and is indexed by Item.Type.toInt(); a later block of
     * the same type replaces the earlier adapter.
     */
    private final ItemsAdapter[] adapters = new ItemsAdapter[Item.Type.getCount()+1];
    private ViewGroup emptyRow;

    protected int notFoundStringId = 0;
    protected String action;
    protected String query;
    /**
     * Holds the most recently started task, so that onPostExecute can tell stale results apart.
     */
    private AsyncLoadJSON loadTask;

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pseudo_list);
        list = (LinearLayout) findViewById(R.id.list);
        
        handleIntent(getIntent());
        // Assigned after handleIntent, which is still in time because onPostExecute runs on the
        // main thread only after onCreate has returned.
        notFoundStringId = R.string.no_items_found;
    }
	
	
	@Override
	protected void onStop()
    {
		// The preview keeps playing if any adapter reports that its sample must not be stopped.
		boolean canStop = true;
        for (ItemsAdapter adapter : adapters)
	        if (adapter != null && !adapter.canStopSample())
	        {
	        	canStop = false;
	        	break;
	        }
        if (canStop)
        	Player.stopPreview();
        
		super.onStop();
    }
    @Override
    protected void onNewIntent(Intent intent)
    {
        // Uses the same path as onCreate, so a new query clears and replaces the results shown.
        handleIntent(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }


    protected void handleIntent(Intent intent)
    {
        action = intent.getAction();
        if(action == null)
            action = Intent.ACTION_SEARCH;
        
        // ACTION_VIEW carries a suggestion in EXTRA_DATA_KEY; every other action searches on QUERY
        // and falls back to EXTRA_DATA_KEY, which is where the More button puts its query.
        if (action.equals(Intent.ACTION_VIEW))
        {
            String data = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
            onSuggestionClick(data);
        }
        else
        {
            query = intent.getStringExtra(SearchManager.QUERY);
            if (query == null || query.length() == 0)
                query = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
            // An empty string becomes null, so no search is started for it.
            if (query != null && query.length() == 0)
                query = null;

            if (query != null)
            {
                list.removeAllViews();
            	findViewById(R.id.loading).setVisibility(View.VISIBLE);
                loadTask = new AsyncLoadJSON();
                loadTask.executeParallel();
            }
        }
    }


    protected void onSuggestionClick(String extraData)
    {
    	if (extraData != null && extraData.length() > 0) {
            // extraData has the form type=id: for example "<type>=42" gives itemId 42, and any
            // further "=" parts are ignored; a string without "=" returns at once.
            String[] parts = extraData.split("=");
            if (parts.length < 2) return;
            
            Item.Type type=null;
            int itemId=0;
            try
            {
            	type = Item.Type.fromString(parts[0]);
            	itemId  = Integer.valueOf(parts[1]);
            }
            catch (Exception e)
            {
            	// An unknown type or a non-numeric id is logged, and the activity stays open
            	// without navigating.
            	Log.error(e);
            	return;
            }
            
            startDetailActivity(type, itemId, true, null);
            // Finishes the search screen so that Back from the detail does not return to it.
            finish();
        }
    	
    }

    public abstract Section getSection();


    public void createBlock(Block block)
    {
		ArrayList<ItemInterface> items = block.getItems();
		// A block with no items adds nothing, not even a header.
		if (items == null || items.isEmpty())
			return;
		
		// The whole block is labelled, and its adapter slot chosen, by the type of its first item.
		final Item.Type type = items.get(0).getType();    	
    	
        TextView header = (TextView) application.getInflater().inflate(R.layout.list_header, null);
        header.setText(type.getHumanName(application) + ": " + getString(R.string.search_results, block.getCount(), query));
        list.addView(header);

        int iType = type.toInt();
        adapters[iType] = new ItemsAdapter(this, items);
        
        // A single params object, full width and 1 pixel high, is shared by every divider.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        // count is the last index, so dividers go only between rows: with 3 items, rows 0, 1 and 2
        // get dividers after rows 0 and 1.
        int count = adapters[iType].getCount() - 1;
        for (int i = 0; i <= count; i++)
        {
            // Each row is built fresh with no convertView, so nothing is recycled across rows.
            list.addView(adapters[iType].getView(i, null, null));
            if (i < count)
            {
	            RelativeLayout divider = new RelativeLayout(application);
	            divider.setBackgroundResource(R.color.list_divider);
	            divider.setLayoutParams(params);
	            list.addView(divider);
            }
        }

        TextView more = (Button) application.getInflater().inflate(R.layout.search_more_button, null);
        more.setText(getString(R.string.more));
        more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	Intent intent;
            	// Opens the search activity for this block's type with ACTION_SEARCH and the
            	// current query; an unknown type is logged and nothing is started.
            	switch (type)
            	{
            		case GAME: intent = new Intent(application, GameSearch.class); break;
        	        case MP3: intent = new Intent(application, Mp3Search.class); break;
        	        case RBT: intent = new Intent(application, RbtSearch.class); break;
        	        case REALTONE: intent = new Intent(application, RealtoneSearch.class); break;
        	        case SOUND: intent = new Intent(application, SoundSearch.class); break;
        	        case WALLPAPER: intent = new Intent(application, WallpaperSearch.class); break;
        	        case MMS: intent = new Intent(application, MmsSearch.class); break;
        	        case MAGAZINE: intent = new Intent(application, MagazineSearch.class); break;
        	        default: Log.error("Unknown type in getView()"); return;
            	}
            	intent.setAction(Intent.ACTION_SEARCH);
            	intent.putExtra(SearchManager.EXTRA_DATA_KEY, query);
                startActivity(intent);
            }
        });
        list.addView(more);
    }
    
    protected void showEmptyRow(int notFoundId)
    {
        TextView header = (TextView) application.getInflater().inflate(R.layout.list_header, null);
        header.setText(getString(R.string.search_results, 0, query));

        // The empty row is inflated once and reused; on legacy devices it is padded down by
        // headerContainerHeight.
        if (emptyRow == null)
            emptyRow = (ViewGroup) application.getInflater().inflate(R.layout.list_empty_row, null);
        if (Tools.isLegacy())
            emptyRow.setPadding(0, headerContainerHeight, 0, 0);
        
        // With an id of 0 the layout's own text stays in place.
        if (notFoundId > 0)
        {
        	TextView text = (TextView) emptyRow.findViewById(R.id.text);
        	text.setText(notFoundId);
        }

        list.removeAllViews();
        list.addView(header);
        list.addView(emptyRow);
    }


    private class AsyncLoadJSON extends ParallelAsyncTask<Void, Void, Boolean>
    {
        ArrayList<Block> blocks;

        @Override
        protected Boolean doInBackground(Void... v)
        {
        	// The AtomicReference serves as an out-parameter through which loadBlocks hands back
        	// its list; blocks starts out null.
        	AtomicReference<ArrayList<Block>> blocksRef = new AtomicReference<ArrayList<Block>>(blocks);
        	SearchApi searchApi = new SearchApi(application);
        	Boolean result = searchApi.loadBlocks(getSection(), query, blocksRef);
            blocks = blocksRef.get();

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // Results from a task replaced by a newer search are dropped, leaving that search's
            // spinner and list alone.
            if (this != loadTask)
                return;
            findViewById(R.id.loading).setVisibility(View.GONE);
            list.removeAllViews();

            // A failed load, a null list or an empty list all lead to the empty row.
            if (result && blocks != null && !blocks.isEmpty())
            {
                for (Block block : blocks)
                    createBlock(block);
            }
            else
                showEmptyRow(notFoundStringId);
        }
    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.section, menu);
		return super.onCreateOptionsMenu(menu);
	}
}
