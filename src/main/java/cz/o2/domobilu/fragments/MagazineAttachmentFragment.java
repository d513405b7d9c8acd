/*
 * Attachment variant of the magazine detail screen, with its own layout and a panel offering
 * preview or download by purchase state. Its detail intent opens the attachment detail activity,
 * or in multipane mode the section activity with an attachment flag.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MagazineAttachmentDetail;
import cz.o2.domobilu.activities.MagazineSection;

public class MagazineAttachmentFragment extends MagazineDetailFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.magazine_attachment_detail, container, false);
		return fragmentView;
	}

	@Override
	public void updateDownloadPanel() {
		if (item != null && attached) {
			activity.invalidateOptionsMenu();
			// The panel shows only if the item is purchased or has a sample. Preview is for
			// unpurchased items with a sample, download for purchased ones; a purchased item with
			// a sample shows download only.
			if (item.isPurchased() || item.getSample() != null) {
				Button btnPreview = (Button) fragmentView.findViewById(R.id.preview);
				Button btnDownload = (Button) fragmentView.findViewById(R.id.download);
				btnPreview.setVisibility(!item.isPurchased() && item.getSample() != null ? View.VISIBLE
						: View.GONE);
				btnDownload.setVisibility(item.isPurchased() ? View.VISIBLE : View.GONE);
				updateDownloadButtonTitle();
				fragmentView.findViewById(R.id.attachment_panel).setVisibility(View.VISIBLE);
			} else {
				fragmentView.findViewById(R.id.attachment_panel).setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected Intent getDetailIntent() {
		Intent intent = new Intent(application, MagazineAttachmentDetail.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("itemId", itemId);
		// In multipane mode the same intent goes to the section activity, and "isAttachment" tells
		// it what the item is.
		if (application.useMultipane()) {
			intent.setClass(application, MagazineSection.class);
			intent.putExtra("isAttachment", true);
		}
		return intent;
	}

	@Override
	public int getGreenPurchaseButtonText(boolean credits) {
		// The green button shows the download label whether or not credits are used.
		return R.string.download;
	}

}
