/*
 * Play/stop toggle for one audio sample in RbtDetailFragment. On click it reads the current
 * playback state and plays the sample only when that state is Stopped. Any other state stops the
 * player, so a second click ends the playback.
 */
package cz.o2.domobilu.fragments;

import android.view.View;

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState;

public final class SamplePlayToggleListener implements View.OnClickListener
{

	public final RbtDetailFragment fragment;
	public final String sample;

	public SamplePlayToggleListener(RbtDetailFragment rbtDetailFragment, String sample)
	{
		this.fragment = rbtDetailFragment;
		this.sample = sample;
	}

	@Override
	public final void onClick(View view)
	{
		final RbtDetailFragment rbtDetailFragment = this.fragment;
		if (rbtDetailFragment.samplePlayerController.getPlaybackState().getValue() instanceof AudiobookPlayerPlaybackState.Stopped)
			rbtDetailFragment.samplePlayerController.playSample(this.sample);
		else
			rbtDetailFragment.samplePlayerController.stop();
	}
}
