/*
 * Styles one audiobook card in the TV grid as focus moves onto or off it. Gaining focus reports
 * the holder's audiobook to the presenter's listener, gives the card a background colour and an
 * elevation, and shows the subtitle; losing focus takes the colour and elevation away and hides
 * the subtitle. The presenter supplies the context, the listener and the showDescription switch,
 * and the binding supplies the views.
 */
package cz.o2.active.clean.tv.presentation.grid;

import android.view.View;

import androidx.cardview.widget.CardView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.databinding.ItemTvAudiobookBinding;

public final class AudiobookFocusChangeListener implements View.OnFocusChangeListener {
    public final AudiobookViewHolder holder;
    public final ItemTvAudiobookBinding binding;
    public final AudiobookViewPresenter presenter;

    public AudiobookFocusChangeListener(AudiobookViewPresenter presenter, AudiobookViewHolder holder, ItemTvAudiobookBinding binding) {
        this.presenter = presenter;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        View subtitleText = binding.subtitleText;
        CardView cardView = binding.cardView;

        // Tests v.isFocused() rather than the hasFocus argument, so both branches and the title
        // toggle below follow the view's current focus state.
        if (v.isFocused()) {
            presenter.getListener().onAudiobookFocus(holder.getPoorAudiobook());
            cardView.setCardBackgroundColor(presenter.getContext().getColor(R.color.tvCardBackground));
            cardView.setCardElevation(v.getResources().getDimensionPixelSize(R.dimen.defaultBorder));
            subtitleText.setVisibility(View.VISIBLE);

        } else {
            cardView.setCardBackgroundColor(presenter.getContext().getColor(android.R.color.transparent));
            cardView.setCardElevation(0);
            // INVISIBLE keeps the subtitle's layout space, so the card keeps its size on blur,
            // whereas the title below uses GONE and is taken out of layout.
            subtitleText.setVisibility(View.INVISIBLE);
        }

        // The title (which then holds the description) is toggled only when showDescription is set.
        // Otherwise its visibility is left untouched.
        if (presenter.getShowDescription()) {
            binding.titleText.setVisibility(!v.isFocused() ? View.GONE : View.VISIBLE);
        }

    }
}
