/*
 * Shows one MMS picture item. onCreateView inflates the picture detail layout, readItem loads the
 * item by itemId from MmsModel, and fillLayout adds the icon, title and subtitle after the
 * DetailFragment base has filled its part. It also supplies the club, the item type, and intents
 * for opening a category listing or this detail again.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MmsDetail;
import cz.o2.domobilu.activities.MmsListing;
import cz.o2.domobilu.activities.MmsSection;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Mms;
import cz.o2.domobilu.models.MmsModel;

public class MmsDetailFragment extends DetailFragment<Mms> {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    fragmentView = inflater.inflate(R.layout.picture_detail, container, false);

    return fragmentView;
  }

  @Override
  public Mms readItem() {
    MmsModel model = new MmsModel(application);
    // itemId comes from the DetailFragment base; fillLayout skips its own views when this returns
    // null.
    return model.getPictureItem(itemId);
  }

  @Override
  public void startCategoryActivity(int categoryId) {
    // A category id of 0 or less opens nothing.
    if (categoryId > 0) {
      Intent intent = new Intent(activity, MmsListing.class);
      intent.putExtra("categoryId", categoryId);
      // CLEAR_TOP reuses an MmsListing already in the task and finishes the activities above it,
      // instead of stacking another listing.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
  }

  @Override
  public void fillLayout() {
    super.fillLayout();
    if (item != null) {
      ImageView icon = (ImageView) fragmentView.findViewById(R.id.icon);
      // The icon from item.getDefaultIcon(false) is passed as the fallback while the image is
      // fetched.
      application.getAsyncImageHelper().fetchImage(item.getIcon(), icon, item.getDefaultIcon(false));
      TextView title = (TextView) fragmentView.findViewById(R.id.title);
      TextView subtitle = (TextView) fragmentView.findViewById(R.id.subtitle);
      title.setText(item.getTitle());
      subtitle.setText(item.getSubtitle());
    }
  }

  @Override
  public Club getClub() {
    return application.getClubs().getFunClub();
  }

  @Override
  public Item.Type getItemType() {
    return Item.Type.MMS;
  }

  @Override
  public Intent getDetailIntent() {
    Intent intent = new Intent(activity, MmsDetail.class);
    // SINGLE_TOP delivers the intent to an MmsDetail already on top instead of creating a new one.
    // On multipane only the target class changes to MmsSection, and the flags and itemId extra are
    // kept.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("itemId", itemId);
    if (application.useMultipane()) {
      intent.setClass(application, MmsSection.class);
    }
    return intent;
  }
}
