/*
 * Shows users in a RecyclerView, one row per entry in the public users list, each row with a name,
 * a username code and a visible delete button. Binding stores the row's User as the delete
 * button's tag. The holder gives that button a RemoveBuddyClickListener built from itself, which
 * can reach this adapter through the holder's adapter field.
 */
package app.runningactivity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class BuddyListAdapter extends RecyclerView.Adapter  {
    /**
     * getItemCount and onBindViewHolder read this list directly, and callers change it themselves.
     */
    public List<User> users = new ArrayList<>();
    public BuddyListAdapter.OnBuddyDeleteListener deleteListener;

    public BuddyListAdapter(OnBuddyDeleteListener listener) {
        deleteListener = listener;
    }

    public interface OnBuddyDeleteListener {
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        BuddyListAdapter.BuddyViewHolder viewHolder = (BuddyListAdapter.BuddyViewHolder) holder;
        User user = users.get(i);
        // The tag is refreshed on every bind, so a recycled row's delete button refers to the user
        // it now shows.
        viewHolder.deleteButton.setTag(user);
        // Forces each bound row to fill the list's width, whatever width the inflated layout had.
        viewHolder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewHolder.nameText.setText(user.getFullName());
        // A null username shows "--" instead.
        if (user.getUsername() != null) {
            viewHolder.codeText.setText(user.getUsername());
        } else {
            viewHolder.codeText.setText("--");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutUtils.inflate(viewGroup, R.layout.rv_item_bubble_buddy_list, viewGroup, false);
        return new BuddyListAdapter.BuddyViewHolder(v);
    }

    public class BuddyViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView nameText;
        public TextView codeText;
        public ImageButton deleteButton;
        public final BuddyListAdapter adapter = BuddyListAdapter.this;

        public BuddyViewHolder(View view) {
            super(view);
            this.itemView = view;
            nameText = view.findViewById(R.id.txt_name);
            codeText = view.findViewById(R.id.txt_code);
            deleteButton = view.findViewById(R.id.ib_delete);
            deleteButton.setVisibility(View.VISIBLE);

            deleteButton.setOnClickListener(new RemoveBuddyClickListener(this));
        }
    }
}
