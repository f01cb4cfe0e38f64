package com.niit.engageftc.engagement.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltabex.mobicomkit.channel.service.ChannelService;
import com.beltabex.mobicommons.people.channel.Channel;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.ui.model.BatchDataModel;
import com.niit.engageftc.engagement.utils.CommonUtils;

import java.util.List;

/**
 * Adapter which binds itself with multiple faculties data belonging to the current student batch
 */
public class FacultyListAdapter extends RecyclerView.Adapter<FacultyListAdapter.MyViewHolder> {

    private Context mContext;
    private List<BatchDataModel> allBatchList;
    private View.OnClickListener clickListener;

    /**
     * Creates the FacultyListAdapter instance
     * @param mContext Activity context
     * @param allBatchList batch list of the specific student
     * @param clickListener click of faculty name
     */
    public FacultyListAdapter(Context mContext, List<BatchDataModel> allBatchList, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.allBatchList = allBatchList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faculty, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        BatchDataModel batchModel = allBatchList.get(position);
        holder.tvFacultyName.setText(batchModel.getBatchCode());

        // One listener is shared by all rows. It tells rows apart through the tag set at the end
        // of this method.
        holder.tvFacultyName.setOnClickListener(clickListener);

        // Stays empty when the batch code is null. An empty value skips the unread-count lookup
        // below.
        String batchCode = "";
        try {
            if (batchModel != null && batchModel.getBatchCode() != null)
                batchCode = batchModel.getBatchCode();
        } catch (NumberFormatException e) {
            CommonUtils.printStackTrace(e);
        }

        int notificationCount = 0;
        // Any failure during the lookup leaves the count at 0, which hides the badge.
        try {

            if (!batchCode.isEmpty()) {
                ChannelService channelService = ChannelService.getInstance(mContext);
                if (channelService != null) {
                    // The batch code is the channel key, so each row reads its own channel's
                    // unread count; a code that is not a number leaves the count at 0.
                    Channel channel = channelService.getChannelByChannelKey(Integer.parseInt(batchCode));
                    if (channel != null) {
                        notificationCount = channel.getUnreadCount();
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        // A count of 0 or less hides the badge. INVISIBLE keeps its space in the row layout.
        if (notificationCount > 0) {
            holder.tvNotificationCount.setVisibility(View.VISIBLE);
            holder.tvNotificationCount.setText("" + notificationCount);
        } else {
            holder.tvNotificationCount.setVisibility(View.INVISIBLE);
        }

        // The tag is set on every bind because the view may be recycled. The click listener reads
        // the row's BatchDataModel back from the clicked view.
        holder.tvFacultyName.setTag(batchModel);
    }

    @Override
    public int getItemCount() {
        return allBatchList.size();
    }

    /**
     * View holder binding the data to the views
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFacultyName, tvNotificationCount;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvFacultyName = itemView.findViewById(R.id.tvFacultyName);
            tvNotificationCount = itemView.findViewById(R.id.tvNotificationCount);
        }
    }
}
