/*
 * Shows FAQ entries as an accordion that keeps one answer expanded at a time. openedItem remembers
 * which entry is open so recycled rows are bound in the right state. openedHolder points at the
 * row currently showing it, so a click can collapse that row before expanding another.
 */
package cz.o2.domobilu.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.entities.HelpFaq;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

/**
 * Adapter for FAQ listing.
 */
public class FaqAdapter extends ListingAdapter<HelpFaq> {
    /**
     * Holder of the row now drawn open, or null once that row has been reused for another entry;
     * every click collapses it before anything else.
     */
    private ViewHolder openedHolder;
    /**
     * The item whose answer is shown, so a reused row can be bound in the right state.
     */
    private HelpFaq openedItem;

    public FaqAdapter(BaseActivity activity, ArrayList<HelpFaq> items) {
        super(activity, items);
    }

    @Override
    public long getItemId(int position) {
        // Uses the FAQ entry's own id rather than the position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup view;
        ViewHolder holder;
        if (convertView == null) {
            view = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.list_faq_row, null);
            holder = new ViewHolder();
            holder.question = (TextView) view.findViewById(R.id.question);
            holder.answer = (TextView) view.findViewById(R.id.answer);
            view.setTag(holder);
        } else {
            view = (ViewGroup) convertView;
            holder = (ViewHolder) view.getTag();
        }
        final HelpFaq item = items.get(position);
        holder.question.setText(item.getQuestion());
        // The answer is HTML and is rendered as styled text.
        holder.answer.setText(Html.fromHtml(item.getAnswer()));
        // Compared by reference, so only the exact entry object that was opened is drawn expanded.
        final boolean open = item == openedItem;
        holder.answer.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.question.setBackgroundResource(open ? R.drawable.list_row_faq_background : R.drawable.list_row_background);
        // Padding is set after the background on every change, so the question keeps 12 by 10 dp
        // insets whichever drawable is applied.
        holder.question.setPadding(Tools.dpToPx(12), Tools.dpToPx(10), Tools.dpToPx(12), Tools.dpToPx(10));
        if (open) {
            openedHolder = holder;
        } else if (holder == openedHolder) {
            openedHolder = null;
        }
        final ViewHolder holder_final = holder;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the clicked row itself: clicking the open entry collapses it below and
                // does not reopen it.
                final boolean opening = holder_final.answer.getVisibility() == View.GONE;
                if (openedHolder != null) {
                    openedHolder.answer.setVisibility(View.GONE);
                    openedHolder.question.setBackgroundResource(R.drawable.list_row_background);
                    openedHolder.question.setPadding(Tools.dpToPx(12), Tools.dpToPx(10), Tools.dpToPx(12),
                            Tools.dpToPx(10));
                }
                // Cleared before it may be set again, so closing leaves no entry open.
                openedItem = null;
                if (opening) {
                    holder_final.answer.setVisibility(View.VISIBLE);
                    holder_final.question.setBackgroundResource(R.drawable.list_row_faq_background);
                    holder_final.question.setPadding(Tools.dpToPx(12), Tools.dpToPx(10), Tools.dpToPx(12),
                            Tools.dpToPx(10));
                    openedHolder = holder_final;
                    openedItem = item;
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView question;
        TextView answer;
    }
}
