/*
 * Row holder for ringback tones: text, cover, play, status and check views that RbtAdapter fills,
 * with item holding the tone.
 */
package cz.o2.domobilu.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.o2.active.entities.Rbt;

public class RbtViewHolder extends CheckableViewHolder<Rbt>
{
    public TextView titleView;
    public TextView authorsView;
    public TextView previewView;
    public ImageView coverView;
    public RelativeLayout playerLayout;
    public ImageView playIcon;
    public ImageView statusIcon;
}
