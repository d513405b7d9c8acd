/*
 * Hosts the library pages in a ViewPager2 linked to a TabLayout. It opens on the tab held by the
 * library repository and reports each selected page back to the view model. The options menu
 * follows groupSortMenuItemState: each emission while the activity is started invalidates the
 * menu, and onCreateOptionsMenu reads the current value to show or hide the sort and hide items
 * and to set the sort icon. Choosing sort opens a popup seeded with the current sort order and
 * group type, and the popup's callbacks go to the view model. Review data from reviewRepository is
 * observed for the activity's lifetime and passed to LibraryActionHandler.
 */
package cz.o2.active.clean.presentation.library

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cz.o2.active.R
import cz.o2.active.clean.presentation.library.adapter.MyLibraryViewPagerAdapter
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.library.viewmodel.activity.MyLibraryActivityViewModel
import cz.o2.active.clean.presentation.medialist.extension.showSortPopupWindow
import cz.o2.active.clean.review.domain.DeprecatedReviewRepository
import cz.o2.domobilu.databinding.ActivityMyLibraryBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The user's library: one page per [MyLibraryTab], with grouping, sorting and batch hide.
 */
@AndroidEntryPoint
class MyLibraryActivity : Hilt_MyLibraryActivity<ActivityMyLibraryBinding>() {

    /**
     * The view model is obtained lazily and scoped to this activity, so it survives configuration
     * changes.
     */
    override val viewModel: MyLibraryActivityViewModel by viewModels()

    /**
     * Hilt injects this field during super.onCreate, which runs before onCreate reads it below.
     */
    @Inject
    lateinit var reviewRepository: DeprecatedReviewRepository

    /**
     * Built on first use by [LibraryLazyProvider], once the binding exists.
     */
    @Suppress("UNCHECKED_CAST")
    val toolbar: Toolbar by lazy(LibraryLazyProvider(this, 1) as () -> Toolbar)

    override fun getScreenName(): String = "knihovna"

    override fun getMenuResId(): Int = R.menu.menu_my_library_action_mode

    override fun getListContainerId(): Int = R.id.action_mode_hide_confirm

    override fun createBindingInflater(): (LayoutInflater) -> ActivityMyLibraryBinding =
        ActivityMyLibraryBinding::inflate

    override fun getImageTarget(): View = binding.root

    override fun getLoadingView(): View = binding.viewPager

    override fun getContentContainer(): ViewGroup = binding.contentLayout

    override fun setupBinding(binding: ActivityMyLibraryBinding) {
        binding.viewPager.adapter = MyLibraryViewPagerAdapter(this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, HideRevealDialogResultListener(this)).attach()
        // Jumps without animation to the stored tab's ordinal, so MAGAZINES opens page 2; the page
        // callback is registered only after this call.
        binding.viewPager.setCurrentItem(viewModel.myLibraryRepository.observeTab().value.ordinal, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // fromPosition returns null for a position outside the enum, and such a page
                // change is then ignored.
                MyLibraryTab.fromPosition(position)?.let(viewModel::setCurrentTab)
            }
        })
    }

    /**
     * Any position that does not map to AUDIOBOOKS or MAGAZINES, including an out-of-range one
     * that maps to null, gets the books title.
     */
    fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (MyLibraryTab.fromPosition(position)) {
                MyLibraryTab.AUDIOBOOKS -> R.string.my_library_tab_audiobooks
                MyLibraryTab.MAGAZINES -> R.string.my_library_tab_magazines
                else -> R.string.my_library_tab_books
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each new menu state rebuilds the options menu.
                    viewModel.groupSortMenuItemState.collect { invalidateOptionsMenu() }
                }
            }
        }
        // A new LibraryActionHandler is created for each emitted value, and observation ends when
        // the activity is destroyed.
        reviewRepository.getReviewLiveData().observe(this) { data ->
            LibraryActionHandler(this, 2).invoke(data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_my_library, menu)
        val menuState = viewModel.groupSortMenuItemState.value
        // findItem can return null, and in that case the safe call skips the visibility and icon
        // updates.
        menu.findItem(R.id.menu_sort)?.let { item ->
            item.isVisible = menuState.isVisible
            item.setIcon(menuState.iconDrawableRes)
        }
        // The hide action uses the same isVisible flag as sort, so the two items always appear or
        // disappear together.
        menu.findItem(R.id.action_hide)?.isVisible = menuState.isVisible
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menu_sort -> {
                // This is null when no view with the sort id is on screen; the popup is then not
                // shown, but the click is still consumed.
                findViewById<View>(R.id.menu_sort)?.showSortPopupWindow(
                    sortOrder = viewModel.sortMediaListRepository.observeSortOrder().value,
                    groupType = viewModel.itemsGroupType.value,
                    onSortOrderChanged = viewModel::onSortOrderClick,
                    onGroupTypeClick = viewModel::onGroupTypeClick,
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    companion object {
        /**
         * Opens the library on the tab it was last left on, or on [tab] when given.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, tab: MyLibraryTab? = null): Intent =
            Intent(context, MyLibraryActivity::class.java).apply {
                // MyLibraryActivityViewModel reads the position back from its SavedStateHandle.
                tab?.let { putExtra("BUNDLE_TAB_POSITION", it.ordinal) }
            }

        /**
         * Same as createIntent with a non-null tab, so the intent always carries the tab position.
         */
        @JvmStatic
        fun createTabIntent(context: Context, tab: MyLibraryTab): Intent = createIntent(context, tab)

        /**
         * Gives exactly the same intent as createTabIntent.
         */
        @JvmStatic
        fun newIntent(context: Context, tab: MyLibraryTab): Intent = createIntent(context, tab)
    }
}
