/*
 * Turns a tapped author, series or category link in a search section into a collection screen. The
 * mode picks which entity the clicked Identifiable is cast to, and the item type picks which
 * collection activity opens. The entity is attached with
 * AbstractCollectionActivity.putCollectionExtra together with a kind number, then the owning
 * fragment starts the activity. Combinations with no matching screen start nothing.
 */
package cz.o2.domobilu.fragments.home;

import android.content.Intent;

import cz.o2.active.activities.listing.AbstractCollectionActivity;
import cz.o2.active.activities.listing.AudiobookCollectionActivity;
import cz.o2.active.activities.listing.BookCollectionActivity;
import cz.o2.active.activities.listing.MagazineCollectionActivity;
import cz.o2.active.activities.listing.RbtCollectionActivity;
import cz.o2.active.entities.Author;
import cz.o2.active.entities.Category;
import cz.o2.active.entities.Identifiable;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Series;
import cz.o2.domobilu.tools.SpannableStringUtil;

/**
 * Opens a collection screen for a clicked link; mode 0 handles series, 1 authors, any other categories.
 */
public final class CollectionOpenListener
      implements SpannableStringUtil.ItemClickListener {
    public final int mode;

    public final HomeSearchFragment fragment;

    /**
     * Section type the links belong to; in every mode it decides the destination activity.
     */
    public final ItemType itemType;

    /**
     * The fragment is held only to get its context and to start the activity from it.
     */
    public CollectionOpenListener(final HomeSearchFragment fragment, final ItemType itemType, final int mode) {
      this.mode=mode;
      this.fragment=fragment;
      this.itemType=itemType;
    }

    @Override
    public final void onItemClick(final Identifiable item) {
      // Stays null for pairs that have no screen, such as a series under RBT or MAGAZINE, or an
      // author under MAGAZINE.
      Intent intent=null;
      switch (mode) {
        case 0: {
          // The item must match the mode: a non-Series here throws ClassCastException, so a
          // listener built with mode 0 must only be attached to series links.
          final Series series=(Series)item;
          switch (itemType) {
            case BOOK:
              intent=new Intent(fragment.getContext(),BookCollectionActivity.class);
              // The kind number follows the entity: 2 for series here, 1 for authors and 0 for
              // categories, one per branch of the outer switch.
              AbstractCollectionActivity.putCollectionExtra(intent,2,series);
              break;
            case AUDIOBOOK:
              intent=new Intent(fragment.getContext(),AudiobookCollectionActivity.class);
              AbstractCollectionActivity.putCollectionExtra(intent,2,series);
              break;
            default:
              break;
          }
          break;
        }
        case 1: {
          final Author author=(Author)item;
          switch (itemType) {
            case RBT:
              intent=new Intent(fragment.getContext(),RbtCollectionActivity.class);
              AbstractCollectionActivity.putCollectionExtra(intent,1,author);
              break;
            case BOOK:
              intent=new Intent(fragment.getContext(),BookCollectionActivity.class);
              AbstractCollectionActivity.putCollectionExtra(intent,1,author);
              break;
            case AUDIOBOOK:
              intent=new Intent(fragment.getContext(),AudiobookCollectionActivity.class);
              AbstractCollectionActivity.putCollectionExtra(intent,1,author);
              break;
            default:
              break;
          }
          break;
        }
        default: {
          // Any mode other than 0 or 1 lands here, so HomeSearchFragment's mode 2 is handled as
          // categories.
          final Category category=(Category)item;
          switch (itemType) {
            case RBT:
              intent=new Intent(fragment.getContext(),RbtCollectionActivity.class);
              AbstractCollectionActivity.putCollectionExtra(intent,0,category);
              break;
            case BOOK:
              intent=new Intent(fragment.getContext(),BookCollectionActivity.class);
              AbstractCollectionActivity.putCollectionExtra(intent,0,category);
              break;
            case AUDIOBOOK:
              intent=new Intent(fragment.getContext(),AudiobookCollectionActivity.class);
              AbstractCollectionActivity.putCollectionExtra(intent,0,category);
              break;
            case MAGAZINE:
              intent=new Intent(fragment.getContext(),MagazineCollectionActivity.class);
              AbstractCollectionActivity.putCollectionExtra(intent,0,category);
              break;
            default:
              break;
          }
          break;
        }
      }
      if (intent != null) {
        fragment.startActivity(intent);
      }
    }
  }
