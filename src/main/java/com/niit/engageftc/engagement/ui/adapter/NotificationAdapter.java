/*
 * Binds notifications to rows that show a description, a date built from a numeric timestamp
 * string through CommonDateUtils, and read or unread styling. Tapping an unread row marks its
 * model read, rebinds that row in read styling and then reports the position to the
 * AdapterClickListener. Tapping a row that is already read does nothing. The list is held by
 * reference and changed in place by the click handler.
 */
package com.niit.engageftc.engagement.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.ui.interfaces.AdapterClickListener;
import com.niit.engageftc.engagement.ui.model.NotificationModel;
import com.niit.engageftc.engagement.utils.CommonDateUtils;

import java.util.List;

/**
 * Notification  Adapter
 * This adapter is used to bind the list of notifications.
 */

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    /**
     * Used only to look up the colours and tint lists for row styling.
     */
    private Context mContext;
    private AdapterClickListener mClickListener;
    private List<NotificationModel> notificationList;

    /**
     Creates a NotificationAdapter instance
     * @param mContext Activity context
     * @param notificationList List<NotificationModel> notificationList List
     */
    public NotificationAdapter(Context mContext,
                               List<NotificationModel> notificationList,AdapterClickListener mClickListener) {

        this.mContext = mContext;
        this.notificationList = notificationList;
        this.mClickListener = mClickListener;
    }


    @Override
    public NotificationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_notification, parent, false);
        return new NotificationAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.MyViewHolder holder, int position) {
        NotificationModel notificationModel = notificationList.get(position);
        // A null or empty description shows as blank text.
        holder.titleTxt.setText(!TextUtils.isEmpty(notificationModel.getNotificationDesc()) ? notificationModel.getNotificationDesc() : "");

        // The stored date-time is a string of digits parsed to a long before formatting. A null or
        // empty value leaves the date blank.
        holder.dateTxt.setText(!TextUtils.isEmpty(notificationModel.getNotificationDateTime()) ? CommonDateUtils.getDateFromTimeStamp(Long.parseLong(notificationModel.getNotificationDateTime())) : "");

        // The read state is compared with "unread" ignoring case. Any other value, including
        // empty, gets the read styling.
        if (!TextUtils.isEmpty(notificationModel.getIsRead()) && notificationModel.getIsRead().equalsIgnoreCase("unread")){
            holder.notificationRowRL.setBackgroundColor(mContext.getResources().getColor(R.color.notificationUnReadBg));
            holder.notificationIcon.setImageTintList(mContext.getResources().getColorStateList(R.color.notificationBlue));
            holder.dateTxt.setTextColor(mContext.getResources().getColor(R.color.notificationDateBlue));

        } else {
            // Each property set in the unread branch is reset here, including clearing the icon
            // tint with null, because holders are reused across rows.
            holder.notificationRowRL.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.notificationIcon.setImageTintList(null);
            holder.dateTxt.setTextColor(mContext.getResources().getColor(R.color.colorSemester));
        }
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * MyViewHolder holding the notifications
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView notificationIcon;
        private TextView titleTxt, dateTxt;
        private RelativeLayout notificationRowRL;

        public MyViewHolder(View view) {
            super(view);

            notificationIcon = view.findViewById(R.id.notificationIcon);
            titleTxt = view.findViewById(R.id.titleTxt);
            dateTxt = view.findViewById(R.id.dateTxt);
            notificationRowRL = view.findViewById(R.id.notificationRowRL);

            // The listener is attached once when the holder is created, not on each bind, so it
            // must resolve the current row through getAdapterPosition at tap time.
            notificationRowRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped while the list is being changed has no position yet and is
                    // passed over.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (!TextUtils.isEmpty(notificationList.get(getAdapterPosition()).getIsRead()) && notificationList.get(getAdapterPosition()).getIsRead().equalsIgnoreCase("unread")){
                        // The model is set to read before notifyItemChanged so that the rebind
                        // picks up the read styling. The listener is called only after that, once
                        // the row has been updated.
                        notificationList.get(getAdapterPosition()).setIsRead("read");
                        notifyItemChanged(getAdapterPosition());
                        mClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
