/*
 * Lists magazines either for one category or for one periodical, chosen once from the fragment
 * arguments in onViewCreated. It supplies the hooks that the ItemsListingFragment base calls to
 * fetch, parse, cache, count, page and delete them. categoryId and periodicalId decide every
 * branch, and a positive categoryId wins over periodicalId in the URL, count, load and delete
 * hooks. onPostCreate registers a broadcast receiver that updates the downloaded flag of listed
 * magazines, and onDestroy unregisters it. Every loaded page also takes its downloaded flags from
 * MagazinesReader.
 */
package cz.o2.domobilu.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MagazineCategories;
import cz.o2.domobilu.activities.MagazineListing;
import cz.o2.domobilu.adapters.ItemsAdapter;
import cz.o2.domobilu.adapters.MagazinesAdapter;
import cz.o2.domobilu.adapters.ShelfAdapter;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.entities.Periodical;
import cz.o2.domobilu.entities.gson.MagazinesListingResponse;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.models.MagazinesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.MagazinesReader;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;

public class MagazineListingFragment extends ItemsListingFragment<Magazine, MagazinesListingResponse> {

  /**
   * Id of the periodical whose issues are listed; it stays 0 while a category is listed, and a
   * positive value makes the adapter show titles.
   */
  public int periodicalId = 0;

  /**
   * Created and registered in prepareDownloadingReceiver, so it stays null when onPostCreate skips
   * that step.
   */
  private BroadcastReceiver downloedingReceiver;
  private MagazinesModel magazinesModel;
  private MagazinesReader magazinesReader;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The models are created before processArguments and updateTitle run, because updateTitle
    // reads the periodical through magazinesModel.
    magazinesModel = new MagazinesModel(application);
    magazinesReader = MagazinesReader.getInstance(application);
    // Both ids must be set before processArguments, which falls back to recCategoryId; the top
    // button opens a listing of topCategoryId.
    recCategoryId = 999991;
    topCategoryId = 999992;

    processArguments(getArguments());

    updateTitle();

    // The categories and top buttons of the section panel are wired only in section mode on a
    // single-pane layout.
    if (isSectionMode() && !application.useMultipane()) {
      Button categoriesButton = (Button) getSectionPanel().findViewById(R.id.categories);

      categoriesButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          Intent intent = new Intent(application, MagazineCategories.class);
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
          Intent intent = new Intent(application, MagazineListing.class);
          intent.putExtra("categoryId", topCategoryId);
          startActivity(intent);
        }
      });
    }
    ((ExtendedGridView) fragmentView.findViewById(R.id.list)).setNumColumns(1);
  }

  @Override
  protected void onPostCreate() {
    // When processArguments found neither a category nor a periodical, it has already set
    // initialized, so base loading and receiver registration are both skipped.
    if (!initialized) {
      super.onPostCreate();
      prepareDownloadingReceiver();
    }
  }

  @Override
  public void onDestroy() {
    // Any exception from unregistering is only logged, so super.onDestroy still runs.
    try {
      application.getBroadcastManager().unregisterReceiver(downloedingReceiver);
    } catch (Exception e) {
      Log.error(e);
    }
    super.onDestroy();
  }

  @Override
  protected ItemsAdapter<Magazine> createAdapter() {
    ShelfAdapter<Magazine> adapter = new MagazinesAdapter(activity);
    // Per-item titles are shown only in periodical listings, so periodicalId must already be set
    // when the base asks for the adapter.
    adapter.setShowTitle(periodicalId > 0);
    return adapter;
  }

  /**
   * In section mode with no arguments, recCategoryId is listed; otherwise a categoryId key wins
   * over a periodicalId key, and recCategoryId is used when neither key is present. If neither id
   * ends up positive, a toast is shown and initialized is set so loading is skipped. For example,
   * arguments {categoryId=0} set categoryId to 0 while periodicalId stays 0, so the toast appears.
   */
  private void processArguments(Bundle arguments) {
    if (isSectionMode() && arguments == null) {
      categoryId = recCategoryId;
    } else if (arguments.containsKey("categoryId")) {
      categoryId = arguments.getInt("categoryId");
    } else if (arguments.containsKey("periodicalId")) {
      periodicalId = arguments.getInt("periodicalId");
    } else {
      categoryId = recCategoryId;
    }

    if (categoryId <= 0 && periodicalId <= 0) {
      Toast.makeText(application, R.string.category_not_found, Toast.LENGTH_SHORT).show();
      initialized = true;
    }
  }

  /**
   * A category name goes to the section header in multipane or section mode and to the activity
   * title otherwise, and the category's parent becomes parentId. A periodical title always goes to
   * the activity title. If the lookup returns null, nothing is changed.
   */
  private void updateTitle() {
    if (categoryId > 0) {
      CategoriesModel categoriesModel = new CategoriesModel(application);
      CategoryInfo categoryInfo = categoriesModel.getCategoryInfo(Item.Type.MAGAZINE, categoryId);
      if (categoryInfo != null) {
        if (application.useMultipane() || isSectionMode()) {
          updateSectionHeader(categoryInfo.getName());
        } else {
          activity.setTitle(categoryInfo.getName());
        }
        parentId = categoryInfo.getParentId();
      }
    } else if (periodicalId > 0) {
      Periodical periodical = magazinesModel.getPeriodical(periodicalId);
      if (periodical != null) {
        activity.setTitle(periodical.getTitle());
      }
    }
  }

  @Override
  protected Item.Type getItemType() {
    return Item.Type.MAGAZINE;
  }

  /**
   * The path and the id query are appended to Api.API_URL. For example, categoryId 5 gives the
   * magazine/categories path with id=5, and categoryId 0 with periodicalId 12 gives
   * magazine/periodical with id=12. Here ids are tested with != 0, not > 0.
   */
  @Override
  public String getApiUrl() {
    Uri.Builder builder = new Uri.Builder();
    if (categoryId != 0) {
      builder.appendEncodedPath("magazine/categories");
      builder.appendQueryParameter("id", Integer.toString(categoryId));
    } else if (periodicalId != 0) {
      builder.appendEncodedPath("magazine/periodical");
      builder.appendQueryParameter("id", Integer.toString(periodicalId));
    } else {
      builder.appendEncodedPath("magazine/categories");
    }

    return Api.API_URL + builder.build().toString();
  }

  @Override
  protected MagazinesListingResponse parseJson(String json) throws Exception {
    return Tools.parseJson(json, MagazinesListingResponse.class);
  }

  @Override
  protected int getAllItemsCount() {
    // Returns -1 when neither id is positive; loadItems returns null in the same case.
    if (categoryId > 0) {
      return magazinesModel.getMagazinesInCategoryCount(categoryId, getShowUnsortedItems());
    } else if (periodicalId > 0) {
      return magazinesModel.getMagazinesOfPeriodicalCount(periodicalId, getShowUnsortedItems());
    }
    return -1;
  }

  @Override
  protected ArrayList<Magazine> loadItems(int offset, int count) {
    if (categoryId > 0) {
      return magazinesModel.getMagazinesInCategory(categoryId, offset, count, getShowUnsortedItems());
    } else if (periodicalId > 0) {
      return magazinesModel.getMagazinesOfPeriodical(periodicalId, offset, count, getShowUnsortedItems());
    }
    return null;
  }

  @Override
  protected boolean saveItems(ArrayList<Magazine> items, int page, boolean authorized) {
    try {
      // Both ids are passed, so one of them is normally 0. A failure is logged and reported as
      // false instead of being thrown.
      magazinesModel.insertMagazines(items, categoryId, periodicalId, 0, 0, page, authorized);
      return true;
    } catch (Exception e) {
      Log.error(e);
    }
    return false;
  }

  @Override
  protected void deleteItemsFromPage(int page) {
    // Cached rows of one page are deleted through CategoriesModel for a category or through
    // magazinesModel for a periodical; nothing happens when neither id is positive.
    if (categoryId > 0) {
      CategoriesModel categoriesModel = new CategoriesModel(application);
      categoriesModel.deleteCategoryItemsFromPage(Item.Type.MAGAZINE, categoryId, page);
    } else if (periodicalId > 0) {
      magazinesModel.deletePeriodicalItemsFromPage(periodicalId, page);
    }
  }

  @Override
  protected ArrayList<Magazine> fixItemsAfterLoading(ArrayList<Magazine> items) {
    // After the base pass, each magazine takes its downloaded flag from
    // MagazinesReader.isDownloadedAll instead of from the loaded data.
    items = super.fixItemsAfterLoading(items);
    for (Magazine item : items) {
      item.setDownloaded(magazinesReader.isDownloadedAll(item.getId()));
    }
    return items;
  }

  /**
   * Listens on the application's broadcast manager for the DOWNLOADED action; onDestroy must
   * unregister the same receiver instance.
   */
  public void prepareDownloadingReceiver() {

    // Updates the downloaded state of the listed magazine when a download finishes
    downloedingReceiver = new BroadcastReceiver() {

      @Override
      public void onReceive(Context context, Intent intent) {
        // A missing magazineId extra reads as 0, and such intents are ignored.
        int magazineId = intent.getIntExtra("magazineId", 0);
        if (magazineId > 0) {
          Log.debug("Downloading intent received in magazines listing");
          for (Magazine item : items) {
            if (item.getId() == magazineId) {
              // A missing downloaded extra counts as false; the adapter is then handed the updated
              // items list so the rows redraw.
              item.setDownloaded(intent.getBooleanExtra("downloaded", false));
            }
            if (itemsAdapter != null) {
              ((ItemsAdapter) itemsAdapter).setItems(items);
            }
          }
        }
      }
    };
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("cz.o2.domobilu.DOWNLOADED");
    application.getBroadcastManager().registerReceiver(downloedingReceiver, intentFilter);
  }

}
