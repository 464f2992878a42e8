package app.paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages appending items to a RecyclerView and reports when binding comes near the end of the list.
 */
public abstract class PagedAdapter<E, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
{
    public interface OnNearEndListener
    {
        public void onNearEnd(int lastShown, int total);
    }

    /**
     * Rows shown besides the items, for example a footer; getItemCount adds them to items.size().
     */
    public int extraItemCount = 0;

    public OnNearEndListener loadMoreListener;

    public List<E> items = new ArrayList<>();

    public PagedAdapter(int extraItemCount)
    {
        this.extraItemCount = extraItemCount;
    }

    @Override public int getItemCount()
    {
        // With 20 items and 1 extra row the count is 21.
        return items.size() + extraItemCount;
    }

    /**
     * Fires only when the bound row is exactly 8 from the end, so a list with fewer than 8 rows
     * never calls it.
     */
    @Override public void onBindViewHolder(@NonNull VH holder, int position)
    {
        if (loadMoreListener!=null)
        {
            // Notify when the bound position is 8 before the end
            if (position==getItemCount()-8)
            {
                // The second value drops 2 when extra rows exist, else 1; with 21 rows and an
                // extra row the call is onNearEnd(13, 19).
                loadMoreListener.onNearEnd(position, hasExtraItem() ? getItemCount()-2 : getItemCount()-1);
            }
        }
    }

    /**
     * Appends data to the end of the list that already has data
     * @param data List of new items to be appended
     */
    public void appendData(@NonNull List<E> data)
    {
        // Get count of current items
        final int oldCount = items.size();
        final int newCount = getItemCount();

        // Equals -1 for an empty list; the empty checks below keep it from being used as an index
        // then.
        int last = items.size() - 1;

        LayoutUtils.newBuilder("appendDataList: before adding last item: ").append(items.isEmpty()?"nothing":items.get(last)).toString();
        items.addAll(data);
        new StringBuilder().append("appendDataList: after adding first item: ").append(data.isEmpty()?"nothing":items.get(last+1)).toString();
        new StringBuilder().append("appendDataList: should add first item: ").append(data.isEmpty()?"nothing":data.get(0)).toString();
        new StringBuilder().append("appendDataList: after adding last item: ").append(data.isEmpty()?"nothing":items.get(data.size()+last)).toString();
        new StringBuilder().append("appendData List: should add last item: ").append(data.isEmpty()?"nothing":data.get(data.size()-1)).toString();

        if (oldCount == 0)
        {
            // The list was empty before, so refresh everything
            notifyDataSetChanged();
        }
        else
        {
            data.size();
            // The first new row sits right after the old items and the extra rows; with 10 items
            // and 1 extra it is 9 + 1 + 1 = 11.
            int posStart = last + extraItemCount + 1; // +1 to get start of added items
            int itemCount = data.size();
            notifyItemRangeInserted(posStart, itemCount);
        }
    }

    public boolean hasExtraItem()
    {
        return extraItemCount!=0;
    }

    public void setData(@NonNull List<E> data)
    {
        // Replaces every item and refreshes the whole list, unlike appendData.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }
}
