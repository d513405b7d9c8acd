/*
 * Lists contacts as checkable rows showing the name and, for named contacts, a type label plus
 * formatted phone number. Outside check mode a row click opens the contact detail screen for the
 * contact's msisdn; in check mode bindCheckState swaps in the toggle listener. Rows are recycled
 * through the holder kept as the view tag.
 */
package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cz.o2.active.entities.Contact;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.rbtselfcare.ContactDetailActivity;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.tools.Tools;

public class ContactsAdapter extends CheckableAdapter<Contact>
{
    public ContactsAdapter(BaseActivity activity)
    {
        super(activity);
        // The holder comes from the clicked view's tag, so one listener serves every recycled row.
        this.itemClickListener = v -> {

            ListingViewHolder holder = (ListingViewHolder) v.getTag();

            Intent contactDetailIntent = new Intent(O2Application.getInstance(), ContactDetailActivity.class);
            contactDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contactDetailIntent.putExtra("msisdn", holder.item.getMsisdn());
            activity.startActivity(contactDetailIntent);
        };
    }

    @Override
    public final long getItemId(int position)
    {
        // The list id is the contact's checkable id, the same key used in checkedItems.
        return this.items.get(position).getCheckableId();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewGroup itemView;
        ListingViewHolder holder;
        FragmentActivity localActivity = this.activity;
        // A recycled row already carries its holder; a new row is inflated and its holder attached
        // as the tag, which bindCheckState and the click listeners read.
        if (view != null)
        {
            itemView = (ViewGroup) view;
            //noinspection TryCast
            holder = (ListingViewHolder) itemView.getTag();
        }
        else
        {
            itemView = (ViewGroup) localActivity.getLayoutInflater().inflate(R.layout.template_basic_listing_checkable, viewGroup, false);
            holder = new ListingViewHolder();
            holder.icon = itemView.findViewById(R.id.imageView1);
            holder.nameView = itemView.findViewById(R.id.textView1);
            holder.detailView = itemView.findViewById(R.id.textView2);
            itemView.setTag(holder);
        }

        holder.item = this.items.get(i);
        holder.nameView.setText(holder.item.getName());
        if (holder.item.hasName())
        {
            // type stays empty when the index is negative or Android has no label for it, leaving
            // just the number; with a label the line reads like "Mobile: " followed by the number.
            String type = "";
            int typeIndex = holder.item.getType();
            if (typeIndex >= 0)
            {
                CharSequence typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(localActivity.getResources(), typeIndex, null);
                if (typeLabel != null)
                    type = typeLabel + ": ";
            }

            String numberToDisplay = new StringBuilder(type)
                    .append(Tools.formatPhoneNumber(holder.item.getMsisdn()))
                    .toString();
            holder.detailView.setText(numberToDisplay);
        }
        else
        {
            // Clearing matters because a recycled row may still show another contact's number.
            holder.detailView.setText("");
        }
        holder.detailView.setVisibility(View.VISIBLE);

        // Must follow setting holder.item, since bindCheckState reads the item from the holder.
        bindCheckState(itemView);
        return itemView;
    }

    public class ListingViewHolder extends CheckableViewHolder<Contact>
    {
        public TextView nameView;
        public TextView detailView;
    }
}
