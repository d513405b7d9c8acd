/*
 * Shared base for category-list screens. The subclass supplies the item type. onCreate puts the
 * single-pane layout in place and reads the requested category id from the intent. It then uses
 * that id to look up the category's name and parent. The looked-up name becomes the screen title,
 * and subclasses keep the parent id for up navigation.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.models.CategoriesModel;

/**
 * Abstract activity with categories list of the item type resolved in subclasses
 */
public abstract class Categories extends BaseActivity {

	/**
	 * Zero stands for the root list, and it is also the value when the intent carries no
	 * "categoryId" extra.
	 */
	protected int categoryId = 0;
	/**
	 * Stays 0 unless the lookup finds the category, so a failed lookup and a top-level category
	 * both lead up to the root.
	 */
	protected int parentId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_pane);
		// Must run before initActionBarTitle, because the title lookup reads the categoryId set
		// here.
		handleIntent(getIntent());
		initActionBarTitle();
	}
	
	private void handleIntent(Intent intent) {		
		categoryId = intent.getIntExtra("categoryId", 0);
	}

	protected void initActionBarTitle() {
		// The root list (id 0 or negative) skips the lookup and keeps the default title.
		if (categoryId > 0) {
			CategoriesModel model = new CategoriesModel(application);
			CategoryInfo info = model.getCategoryInfo(getItemType(), categoryId);
			// A null result leaves both the title and parentId unchanged.
			if (info != null) {
				setTitle(info.getName());		
				parentId = info.getParentId();
			}
		}
	}
			
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {    	
        getSupportMenuInflater().inflate(R.menu.section, menu);
        return super.onCreateOptionsMenu(menu);
    }
	
	/**
	 * Returns type of items the categories lead to 
	 */
	protected abstract Item.Type getItemType();
}
