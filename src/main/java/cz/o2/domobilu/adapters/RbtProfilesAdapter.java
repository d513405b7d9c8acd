/*
 * Lists ringback profiles by delegating row drawing to the linked rbtAdapter, which must be set
 * before items or views are requested. setItems sorts the profiles and passes their tones, each
 * tagged with its profile's time preview, to that adapter. getView reuses the adapter's rows and
 * adds the check state for the profile. A long click stores the row's profile in selectedProfile
 * and returns false, leaving the event unconsumed.
 */
package cz.o2.domobilu.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtProfile;

import java.util.ArrayList;
import java.util.Collections;

public class RbtProfilesAdapter extends CheckableAdapter<RbtProfile>
{

    public RbtProfile selectedProfile;
    public RbtAdapter rbtAdapter;

    public RbtProfilesAdapter(FragmentActivity activity)
    {
        super(activity);
    }

    @Override
    public final void setItems(ArrayList<RbtProfile> items)
    {
        RbtAdapter adapter = rbtAdapter;
        if (items != null && !items.isEmpty())
        {
            // Sorting before building the tone list keeps both adapters' positions equal, so
            // position i means the same profile and tone.
            Collections.sort(items);
            ArrayList<Rbt> rbts = new ArrayList<>();
            for (RbtProfile profile : items)
            {
                Rbt rbt = profile.getRbt();
                rbt.setAdvancedProfilePreview(profile.getTimePreview(activity));
                rbts.add(rbt);
            }
            adapter.setItems(rbts);
            super.setItems(items);
        }
        else
        {
            adapter.setItems(null);
            super.setItems(null);
        }
    }

    @Override
    public final long getItemId(int i)
    {
        return this.items.get(i).getCheckableId();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewGroup v = (ViewGroup) rbtAdapter.getView(i, view, viewGroup);

        RbtViewHolder holder = (RbtViewHolder) v.getTag();
        // Setting checkableItem makes bindCheckState check the profile while holder.item remains
        // the tone.
        holder.checkableItem = this.items.get(i);

        bindCheckState(v);

        v.setOnLongClickListener(v1 ->
        {
            RbtViewHolder holder1 = (RbtViewHolder) v1.getTag();
            RbtProfile selectedProfile = (RbtProfile) (holder1.checkableItem == null ? holder1.item : holder1.checkableItem);
            RbtProfilesAdapter.this.selectedProfile = selectedProfile;
            return false;
        });

        return v;
    }

}
