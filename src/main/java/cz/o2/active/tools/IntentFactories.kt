/*
 * Builds Intents that open item detail screens. A shared factory picks the detail activity from
 * the item's type, and a per-call factory opens a magazine attachment tied to a parent id. Both
 * implement ItemIntentFactory, so either can be passed where a factory is expected.
 */
package cz.o2.active.tools

import android.content.Context
import android.content.Intent
import cz.o2.active.activities.ItemIntentFactory
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Magazine
import cz.o2.domobilu.activities.AudiobookDetailActivity
import cz.o2.domobilu.activities.BookDetailActivity
import cz.o2.domobilu.activities.MagazineAttachmentDetailActivity
import cz.o2.domobilu.activities.MagazineDetailActivity
import cz.o2.domobilu.activities.RbtDetailActivity

@Deprecated("")
@Suppress("ktlint:standard:class-naming")
class IntentFactories {
    companion object {
        /**
         * Only RBT, MAGAZINE, BOOK and AUDIOBOOK are mapped; any other type throws
         * UnsupportedOperationException.
         */
        @JvmField
        val itemFactory = object : ItemIntentFactory {
            override fun createIntent(context: Context, item: ItemInterface): Intent =
                when (item.type) {
                    ItemType.RBT -> RbtDetailActivity.createIntent(context, item.id)
                    ItemType.MAGAZINE -> MagazineDetailActivity.createIntent(context, item.id)
                    ItemType.BOOK -> BookDetailActivity.createIntent(context, item.id)
                    ItemType.AUDIOBOOK -> AudiobookDetailActivity.createIntent(context, item.id)
                    else -> throw UnsupportedOperationException(
                        "No detail activity available for item type: ${item.type}",
                    )
                }
        }

        /**
         * The returned object captures parentId, so each call yields a factory bound to one
         * parent.
         */
        fun getAttachmentFactory(parentId: String): ItemIntentFactory = object : ItemIntentFactory {
            @Suppress("KotlinConstantConditions")
            override fun createIntent(context: Context, item: ItemInterface): Intent {
                // The cast throws ClassCastException for any item that is not a Magazine.
                val magazine = item as Magazine

                return Intent(context, MagazineAttachmentDetailActivity::class.java).apply {
                    putExtra("itemId", magazine.id)
                    putExtra("parentId", parentId)
                }
            }
        }
    }
}
