/*
 * Lists the MMS items of one category, fetched from personal/categories with the MMS content type,
 * cached through MmsModel and read back page by page by the ItemsListingFragment base.
 * onViewCreated sets the fallback and top category ids before processArguments picks the category
 * and sets the title. In section mode on a single pane, it wires the categories and top buttons
 * and sets the page size to ITEMS_ON_PAGE. A configuration change rebuilds the list.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MmsCategories;
import cz.o2.domobilu.activities.MmsListing;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Mms;
import cz.o2.domobilu.entities.gson.MmsListingResponse;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.models.MmsModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class MmsListingFragment extends ItemsListingFragment<Mms, MmsListingResponse> {

  /**
   * Page size applied only in section mode on a single-pane layout; otherwise the base keeps its
   * own value.
   */
  protected static final int ITEMS_ON_PAGE = 30;
  /**
   * Created in onViewCreated; the count, load and save hooks depend on it.
   */
  MmsModel mmsModel;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mmsModel = new MmsModel(application);
    // Must be set before processArguments, which falls back to recCategoryId.
    recCategoryId = 2045;
    topCategoryId = 787;

    processArguments();

    if (isSectionMode() && !application.useMultipane()) {
      Button categoriesButton = (Button) getSectionPanel().findViewById(R.id.categories);

      categoriesButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          Intent intent = new Intent(application, MmsCategories.class);
          startActivity(intent);
        }
      });

      if (application.useMultipane()) {
        categoriesButton.setVisibility(View.GONE);
      }

      Button topButton = (Button) getSectionPanel().findViewById(R.id.top);
      topButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          Intent intent = new Intent(application, MmsListing.class);
          intent.putExtra("categoryId", topCategoryId);
          startActivity(intent);
        }
      });
      setItemsOnPage(ITEMS_ON_PAGE);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
    // After a configuration change the list is rebuilt through restartList.
    restartList();
  }

  /**
   * Uses recCategoryId in section mode without arguments, or when no categoryId key is present;
   * otherwise it uses the argument. A found category sets the title or section header and
   * parentId. An argument of 0 or less, such as categoryId=-1, shows a toast and sets initialized
   * so loading is skipped.
   */
  private void processArguments() {
    Bundle arguments = getArguments();
    if (isSectionMode() && arguments == null) {
      categoryId = recCategoryId;
    } else if (arguments.containsKey("categoryId")) {
      categoryId = arguments.getInt("categoryId");
    } else {
      categoryId = recCategoryId;
    }
    CategoriesModel categoriesModel = new CategoriesModel(application);
    CategoryInfo categoryInfo = categoriesModel.getCategoryInfo(Item.Type.MMS, categoryId);
    if (categoryInfo != null) {
      if (application.useMultipane() || isSectionMode()) {
        updateSectionHeader(categoryInfo.getName());
      } else {
        activity.setTitle(categoryInfo.getName());
      }
      parentId = categoryInfo.getParentId();
    }

    if (categoryId <= 0) {
      Toast.makeText(application, R.string.category_not_found, Toast.LENGTH_SHORT).show();
      initialized = true;
    }
  }

  @Override
  protected Item.Type getItemType() {
    return Item.Type.MMS;
  }

  @Override
  public String getApiUrl() {
    Uri.Builder builder = new Uri.Builder();
    // The contentType parameter is always sent; id is added only when categoryId is not 0.
    builder.appendEncodedPath("personal/categories");
    builder.appendQueryParameter("contentType", Item.Type.MMS.getName());
    if (categoryId != 0) {
      builder.appendQueryParameter("id", Integer.toString(categoryId));
    }
    return Api.API_URL + builder.build().toString();
  }

  @Override
  protected MmsListingResponse parseJson(String json) throws Exception {
    return Tools.parseJson(json, MmsListingResponse.class);
  }

  @Override
  protected int getAllItemsCount() {
    // Count and load both filter with getShowUnsortedItems, so paging matches the count.
    return mmsModel.getPictureItemsInCategoryCount(categoryId, getShowUnsortedItems());
  }

  @Override
  protected ArrayList<Mms> loadItems(int offset, int count) {
    return mmsModel.getPictureItemsInCategory(categoryId, offset, count, getShowUnsortedItems());
  }

  @Override
  protected boolean saveItems(ArrayList<Mms> items, int page, boolean authorized) {
    try {
      // A failure is logged and reported as false instead of being thrown.
      mmsModel.insertPictureItems(items, categoryId, page, authorized);
      return true;
    } catch (Exception e) {
      Log.error(e);
    }
    return false;
  }

  @Override
  protected void deleteItemsFromPage(int page) {
    // Page deletion always goes through CategoriesModel under the MMS type.
    CategoriesModel categoriesModel = new CategoriesModel(application);
    categoriesModel.deleteCategoryItemsFromPage(Item.Type.MMS, categoryId, page);
  }

}
