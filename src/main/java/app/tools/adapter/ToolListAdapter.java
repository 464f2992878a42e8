/*
 * Lists the counselling tools of one section, showing each tool's title, description, formatted
 * creation date, type, and whether its media file is already on disk. Each bind attaches a
 * MediaClickListener for the row's position and a ShareClickListener for its action icon. The
 * context passed in must also be the DownloadRequestListener, which MediaClickListener notifies
 * before starting a download.
 */
package app.tools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import app.metrics.AppStorage;
import app.util2.DateUtils;
import app.util.LayoutUtils;

import java.io.File;
import java.util.List;

public class ToolListAdapter extends RecyclerView.Adapter {

    /**
     * Obtained by casting the constructor's context, so a context that does not implement this
     * interface throws ClassCastException at construction.
     */
    public final DownloadRequestListener listener;
    public final Context context;
    /**
     * Holds the same list object as tools, so counting and binding read the same data.
     */
    public final List<CounsellingTool> filteredTools;
    public final List<CounsellingTool> tools;

    /**
     * Callback fired just before a missing media file is downloaded.
     */
    public interface DownloadRequestListener {
        void requestDownload();
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final TextView dateView;
        public final TextView typeView;
        public final ImageView actionIcon;
        public final LinearLayout mediaItemLayout;
        public final ImageView downloadedIcon;

        public ToolViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txt_topic_name);
            descriptionView = view.findViewById(R.id.txt_about_us);
            dateView = view.findViewById(R.id.txt_date_time);
            typeView = view.findViewById(R.id.txt_format);
            actionIcon = view.findViewById(R.id.iv_action);
            mediaItemLayout = view.findViewById(R.id.ll_media_item);
            downloadedIcon = view.findViewById(R.id.iv_downloaded);
        }
    }

    public ToolListAdapter(Context context, List<CounsellingTool> tools) {
        listener = (DownloadRequestListener) context;
        this.context = context;
        this.tools = tools;
        filteredTools = tools;
    }

    @Override
    public int getItemCount() {
        return filteredTools.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder toolHolder = (ToolViewHolder) holder;
        toolHolder.titleView.setText(tools.get(position).getTitle());
        toolHolder.descriptionView.setText(tools.get(position).getDescription());
        // createdOn must be a numeric string; otherwise Long.parseLong throws
        // NumberFormatException before DateUtils formats the value.
        toolHolder.dateView.setText(DateUtils.formatDate(Long.parseLong(tools.get(position).getCreatedOn())));

        toolHolder.typeView.setText(tools.get(position).getType());
        toolHolder.actionIcon.setImageResource(R.drawable.ic_share);

        // Uses the same path rule as MediaClickListener. The icon shows view when a tap will open
        // the file and download when a tap will start a download, and it is only rechecked on
        // rebind.
        File downloadedFile = new File(AppStorage.getAppDirPath() + tools.get(position).getMedia().getPath());
        if(downloadedFile.exists()){
            toolHolder.downloadedIcon.setImageResource(R.drawable.ic_view);
        }else{
            toolHolder.downloadedIcon.setImageResource(R.drawable.ic_download);
        }
        // New listeners are created on every bind, so a recycled holder's listeners always point
        // at the position just bound.
        toolHolder.mediaItemLayout.setOnClickListener(new MediaClickListener(this, position));
        toolHolder.actionIcon.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflate(parent, R.layout.custom_tool_section_list, parent, false);
        return new ToolViewHolder(view);
    }
}
