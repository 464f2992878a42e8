/*
 * Shows sync entities in a RecyclerView. onCreateViewHolder inflates one item layout and wraps it
 * in an EntityViewHolder, which looks up the name and status text views once. onBindViewHolder
 * then fills those views from the entity at that position. The entities list is public and is read
 * directly by getItemCount and binding, so callers change it in place.
 */
package app.sync.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;

import app.sync3.SyncEntity;

import app.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class SyncEntityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Nothing here notifies the adapter, so callers that replace or edit this list must do it
     * themselves.
     */
    public List<SyncEntity> entities = new ArrayList<>();

    @Override public int getItemCount() { return entities.size(); }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates EntityViewHolder, whatever
        // the view type.
        EntityViewHolder entityHolder = (EntityViewHolder) holder;
        SyncEntity entity = entities.get(position);
        entityHolder.nameView.setText(entity.name);

        entityHolder.statusView.setText(entity.status);
    }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutUtils.inflate(parent, R.layout.rv_item_sync_entity, parent, false);
        return new EntityViewHolder(view);
    }

    public class EntityViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView;
        public TextView statusView;

        public EntityViewHolder(View itemView)
        {
            super(itemView);

            nameView = itemView.findViewById(R.id.txt_entity_name);
            TextView lastSyncView = itemView.findViewById(R.id.txt_last_sync_time);
            statusView = itemView.findViewById(R.id.txt_sync_status);
        }
    }
}
