package cz.o2.domobilu.fragments.home

import androidx.lifecycle.ViewModel
import cz.o2.active.entities.Category
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Rbt
import cz.o2.domobilu.api.ItemApi
import cz.o2.domobilu.api.RbtApi
import cz.o2.domobilu.fragments.home.mapper.mapForeignModeFeatured
import cz.o2.domobilu.fragments.home.model.ForeignModeFeatured
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The foreign home's featured ring-back-tone categories (featuredOrder > 0 in the RBT category
 * tree) with their tones, loaded once through the RBT API, which answers with EventBus events.
 */
class ForeignViewModel : ViewModel() {

    val featured = MutableStateFlow(ForeignModeFeatured())

    private var rbtApi: RbtApi? = null
    private var categories: List<Category> = emptyList()
    private val tones = mutableMapOf<String, List<Rbt>>()

    fun load(rbtApi: RbtApi) {
        if (this.rbtApi != null) return
        this.rbtApi = rbtApi
        EventBus.getDefault().register(this)
        rbtApi.loadCategories()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.CategoriesSuccessEvent) {
        // the categories answer from memory and again from the server: the tones are asked for once
        if (event.itemTypeCode != ItemType.RBT.toInt() || categories.isNotEmpty()) return
        categories = event.categories.filter { it.featuredOrder > 0 }
        categories.forEach { rbtApi!!.loadItems(0, TONES, it.id) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.ItemListSuccessEvent<*>) {
        val category = categories.firstOrNull { event.matches(ItemType.RBT, 0, it.id) } ?: return
        tones[category.id] = event.items.filterIsInstance<Rbt>()
        featured.value = mapForeignModeFeatured(categories, tones)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    private companion object {
        const val TONES = 10
    }
}
