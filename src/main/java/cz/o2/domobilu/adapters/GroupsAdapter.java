/*
 * Lists contact groups as checkable rows titled with the group name and its contact count. Outside
 * check mode a click opens the group detail screen for the group's id. Rows use the same checkable
 * layout and tag-held holder pattern as the contacts list, and bindCheckState adds check icons and
 * toggling.
 */
package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cz.o2.active.entities.ContactsGroup;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.rbtselfcare.GroupDetailActivity;

public class GroupsAdapter extends CheckableAdapter<ContactsGroup>
{
    public GroupsAdapter(@NonNull FragmentActivity activity)
    {
        super(activity);
        itemClickListener = v ->
        {
            // The holder is taken from the clicked view's tag at click time, so the listener
            // follows row recycling.
            ListingViewHolder holder = (ListingViewHolder) v.getTag();

            Intent contactDetailIntent = new Intent(activity, GroupDetailActivity.class);
            contactDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contactDetailIntent.putExtra("groupId", holder.item.getId());
            activity.startActivity(contactDetailIntent);
        };
    }

    @Override
    public final long getItemId(int position)
    {
        // Using the checkable id keeps list ids aligned with the keys in checkedItems.
        return this.items.get(position).getCheckableId();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewGroup itemView;
        ListingViewHolder holder;
        if (view != null)
        {
            itemView = (ViewGroup) view;
            //noinspection TryCast
            holder = (ListingViewHolder) itemView.getTag();
        }
        else
        {
            itemView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.template_basic_listing_checkable, viewGroup, false);
            holder = new ListingViewHolder();
            holder.icon = itemView.findViewById(R.id.imageView1);
            holder.nameView = itemView.findViewById(R.id.textView1);

            TextView detailView = itemView.findViewById(R.id.textView2);
            itemView.setTag(holder);
        }

        holder.item = this.items.get(i);
        // E.g. a group named Family holding 3 contacts shows "Family (3)".
        holder.nameView.setText(holder.item.getName() + " (" + holder.item.getContactsCount() + ")");

        // Runs after holder.item is set, so the check state drawn belongs to this group.
        bindCheckState(itemView);
        return itemView;
    }

    public class ListingViewHolder extends CheckableViewHolder<ContactsGroup>
    {
        public TextView nameView;
    }
}
