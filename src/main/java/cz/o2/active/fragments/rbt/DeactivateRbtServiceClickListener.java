/*
 * Handles the deactivation dialog's confirming click by creating a
 * DeactivateRbtServiceTaskFragment with an empty argument bundle, setting its progress message and
 * showing it through the dialog fragment's FragmentManager under a fixed tag.
 */
package cz.o2.active.fragments.rbt;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import cz.o2.domobilu.R;
import cz.o2.domobilu.tools.AsyncTaskFragment;

public final class DeactivateRbtServiceClickListener implements DialogInterface.OnClickListener {
	public final DeactivateRbtServiceDialogFragment fragment;

	public DeactivateRbtServiceClickListener(DeactivateRbtServiceDialogFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DeactivateRbtServiceTaskFragment taskFragment = new DeactivateRbtServiceTaskFragment();
		Bundle args = new Bundle();
		Context context = fragment.getContext();
		taskFragment.setArguments(args);
		AsyncTaskFragment.setMessage(taskFragment, R.string.deactivate_service_is_progressing, context);
		taskFragment.show(fragment.getFragmentManager(), "DeactivateRbtServiceTaskFragment");
	}
}
