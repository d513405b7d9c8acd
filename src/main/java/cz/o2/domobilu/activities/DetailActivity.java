/*
 * Base screen for one item's detail, typed by the item class. On a fresh start, onCreate inflates
 * the binding, asks the subclass for an ItemProvider fragment, hands it the launch extras and
 * places it in R.id.content. After recreation it looks that fragment up again instead of building
 * a new one. The options menu and its handlers read the item and screen modifications from that
 * provider to choose the menu, hide the favorite and share actions, and dispatch the share and
 * favorite use cases. showBookCover places a cover fragment in a separate container, and Back
 * removes it.
 */
package cz.o2.domobilu.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;

import cz.o2.active.activities.BackgroundViewProvider;
import cz.o2.active.clean.domain.usecase.action.RecommendToFriendActionUseCase;
import cz.o2.active.clean.domain.usecase.action.favorites.AddToFavoritesActionUseCase;
import cz.o2.active.clean.domain.usecase.action.favorites.RemoveFromFavoritesActionUseCase;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.SharingModifications;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.helper.DetailActivityJavaHelper;
import cz.o2.domobilu.databinding.ActivityDetailBinding;
import cz.o2.domobilu.fragments.BaseFragment;
import cz.o2.domobilu.fragments.BookAndMagazinesCoverFragment;
import cz.o2.domobilu.fragments.ItemProvider;

import javax.inject.Inject;

public abstract class DetailActivity<T extends Item> extends BaseActivity implements BackgroundViewProvider {

    /**
     * Set in onCreate and cleared in onDestroy, so anything reading it, such as getBackgroundView,
     * works only between those calls.
     */
    public ActivityDetailBinding binding;
    /**
     * The same object as currentFragment, seen as the source of the item; every menu decision
     * reads from it.
     */
    public ItemProvider<T> itemProvider;

    /**
     * These four fields are filled by DetailActivity_MembersInjector during the super.onCreate
     * chain, before the menu code runs.
     */
    @Inject AddToFavoritesActionUseCase addToFavoritesActionUseCase;
    @Inject RemoveFromFavoritesActionUseCase removeFromFavoritesActionUseCase;
    @Inject RecommendToFriendActionUseCase recommendToFriendActionUseCase;
    /**
     * Checked each time the menu is built; while its state is true, both favorite actions are
     * hidden.
     */
    @Inject ForeignModeRepository foreignModeRepository;

    public final void showBookCover(Item book, float iconX, float iconY, int iconWidth, int iconHeight) {
        // The item plus the icon's position and size are passed as arguments under the keys item,
        // icon_x, icon_y, icon_width and icon_height.
        Fragment fragment = new BookAndMagazinesCoverFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", book);
        args.putFloat("icon_x", iconX);
        args.putFloat("icon_y", iconY);
        args.putInt("icon_width", iconWidth);
        args.putInt("icon_height", iconHeight);

        fragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Being on the back stack lets Back remove the cover again; the fragment's toString only
        // names the entry.
        ft.addToBackStack(fragment.toString());
        // Only cover_container is replaced, so the detail fragment in R.id.content stays in place.
        // Calling this twice pushes two back-stack entries.
        ft.replace(R.id.cover_container, fragment, null);
        // commit runs asynchronously and throws IllegalStateException if it is called after the
        // activity has saved its state.
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();

        binding = ActivityDetailBinding.inflate(getLayoutInflater());

        RelativeLayout constraintLayout = binding.rootView;
        setContentView(constraintLayout);

        // A null bundle means a first start. On recreation the fragment manager has already
        // restored the provider fragment, so creating another one would add a second fragment to
        // R.id.content.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            String itemId = extras != null ? extras.getString("itemId") : null;

            // create provider
            itemProvider = createItemProvider();
            // createItemProvider must return a BaseFragment that also implements ItemProvider, or
            // this cast throws ClassCastException.
            currentFragment = (BaseFragment) itemProvider;
            // The whole extras bundle, which may be null, becomes the fragment's arguments.
            currentFragment.setArguments(extras);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content, currentFragment, null);
            ft.commit();
        } else {
            // Unchecked cast of whatever is in R.id.content. If nothing is found, itemProvider is
            // null and the menu falls back to the default.
            itemProvider = (ItemProvider<T>) getSupportFragmentManager().findFragmentById(R.id.content);
            currentFragment = (BaseFragment) itemProvider;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view hierarchy; getBackgroundView would throw NullPointerException after
        // this.
        binding = null;
    }

    @Override
    public final boolean hasBackgroundView() {
        return true;
    }

    /**
     * Creates the provider fragment that displays the detail.
     *
     * @return Provider instance.
     */
    public abstract ItemProvider<T> createItemProvider();

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu can be built before a provider exists; in that case no detail menu is inflated.
        if (itemProvider == null) {
            return super.onCreateOptionsMenu(menu);
        }
        T item = itemProvider.getItem();
        // Example: a purchased RBT item gets menu_detail_rbt. An unpurchased RBT item, any other
        // type, or a null item gets menu_detail.
        if (item != null && item.getType() == ItemType.RBT && item.isPurchased()) {
            getMenuInflater().inflate(R.menu.menu_detail_rbt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_detail, menu);
        }

        // Foreign mode takes priority: both favorite actions are removed whatever the item's
        // favorite state. Removing an id the menu lacks does nothing.
        if (foreignModeRepository.getForeignModeState().getValue()) {
            menu.removeItem(R.id.action_add_fav);
            menu.removeItem(R.id.action_remove_fav);
        } else if (item != null && item.isInFavorites()) {
            menu.removeItem(R.id.action_add_fav);
        } else {
            menu.removeItem(R.id.action_remove_fav);
        }

        // remove share if disabled
        if (itemProvider.getScreenModifications() != null && itemProvider.getScreenModifications().isSharingDisabled()) {
            menu.removeItem(R.id.action_share);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Until the provider has an item, every action goes to the superclass, so share and the
        // favorite actions do nothing.
        if (itemProvider.getItem() == null) {
            return super.onOptionsItemSelected(item);
        }
        T data = itemProvider.getItem();
        final int id = item.getItemId();
        if (id == R.id.action_share) {
            // Without screen modifications, null is passed to shareItem.
            SharingModifications modifications = itemProvider.getScreenModifications() != null ? itemProvider.getScreenModifications().getSharing() : null;
            recommendToFriendActionUseCase.shareItem(data, modifications);
            return true;
        }
        if (id == R.id.action_add_fav) {
            // Without a session, the user sees a login message instead of the use case running,
            // and the action is still reported as handled.
            if (!userManager.hasSession()) {
                DialogUtils.showActivityMessageResDialog(DetailActivity.this, R.string.authentication_login_favorites);
            } else {
                DetailActivityJavaHelper.addToFavorites(addToFavoritesActionUseCase, data);
            }
            return true;
        }
        // Same session rule as adding, using the remove use case.
        if (id == R.id.action_remove_fav) {
            if (!userManager.hasSession()) {
                DialogUtils.showActivityMessageResDialog(DetailActivity.this, R.string.authentication_login_favorites);
            } else {
                DetailActivityJavaHelper.removeFromFavorites(removeFromFavoritesActionUseCase, data);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean isBackgroundVisible(int category) {
        // Returns true for every category.
        return true;
    }

    @Override
    public final View getBackgroundView() {
        return binding.bottomLayout;
    }
}
