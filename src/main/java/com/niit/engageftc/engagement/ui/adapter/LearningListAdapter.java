/*
 * Binds a list of scheduled session activities to learning-plan rows. onBindViewHolder fills each
 * row by running four helpers in turn: completion state, the overdue bar, the text fields and the
 * activity image. Completion state picks between two layouts. One is a Completed label with a
 * rating emoji, and the other is a Mark Complete button. The overdue bar compares the session date
 * with today by calendar day. The adapter keeps the caller's list by reference and reads it on
 * every bind and count, so the caller must notify the adapter after changing it. A tap on Mark
 * Complete reaches the AdapterClickListener as the row's adapter position, and the caller looks up
 * the activity itself.
 */
package com.niit.engageftc.engagement.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.ui.interfaces.AdapterClickListener;
import com.niit.engageftc.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engageftc.engagement.utils.CommonDateUtils;
import com.niit.engageftc.engagement.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Learning plan holds the list of multiple session activities data.
 */
public class LearningListAdapter extends RecyclerView.Adapter<LearningListAdapter.MyViewHolder> {

    /**
     * Used for Picasso image loads and for the colour resources that tint the vertical bar.
     */
    private Context mContext;
    /**
     * Receives the adapter position of a tapped Mark Complete. It is called without a null check,
     * so a listener must always be supplied.
     */
    private AdapterClickListener clickListener;
    private List<ScheduleActivitiesModel> scheduleActivitiesList;

    /**
     * Creates the LearningListAdapter instance
     * @param mContext Activity context
     * @param scheduleActivitiesList list of session activities
     * @param clickListener mark complete the activity based on the position
     */
    public LearningListAdapter(Context mContext, List<ScheduleActivitiesModel> scheduleActivitiesList, AdapterClickListener clickListener) {
        this.mContext = mContext;
        this.clickListener = clickListener;
        // Only the reference is stored, so later changes the caller makes to this list show up on
        // the next bind.
        this.scheduleActivitiesList = scheduleActivitiesList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_learning_plan, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The status helper and the bar helper set a definite visibility on each of their views in
     * every branch, so a recycled holder never keeps the previous row's state for those views.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        ScheduleActivitiesModel scheduleActivitiesModel = scheduleActivitiesList.get(position);
        setStatusAndIconVisibility(holder, scheduleActivitiesModel);
        setVerticalBarAndDate(holder, scheduleActivitiesModel);
        setTextInTextViews(holder, scheduleActivitiesModel);
        setActivityIcon(holder, scheduleActivitiesModel);
    }

    /**
     * Loads the activity image or default bitmap based on availablity.
     * @param holder MyViewHolder
     * @param scheduleActivitiesModel ScheduleActivitiesModel
     */
    private void setActivityIcon(MyViewHolder holder, ScheduleActivitiesModel scheduleActivitiesModel) {
        // A URL that is null or only whitespace goes straight to the default drawable. Otherwise
        // Picasso shows the default while the image loads, and again if the load fails.
        if (scheduleActivitiesModel.getActivityImageURL() != null && scheduleActivitiesModel.getActivityImageURL().trim().length() > 0) {
            try {
                Picasso.with(mContext)
                        .load(scheduleActivitiesModel.getActivityImageURL())
                        .placeholder(R.drawable.ic_default_learning_plan)
                        .error(R.drawable.ic_default_learning_plan)
                        .into(holder.ivSessionType);
            } catch (Exception e) {
                // If building the request throws, the default drawable is loaded instead so the
                // row still shows an icon.
                Picasso.with(mContext).load(R.drawable.ic_default_learning_plan).into(holder.ivSessionType);
                CommonUtils.printStackTrace(e);
            }
        } else {
            Picasso.with(mContext).load(R.drawable.ic_default_learning_plan).into(holder.ivSessionType);
        }
    }

    /**
     * Sets text in text views based on availability.
     * @param holder MyViewHolder
     * @param scheduleActivitiesModel ScheduleActivitiesModel
     */
    private void setTextInTextViews(MyViewHolder holder, ScheduleActivitiesModel scheduleActivitiesModel) {
        // Date, name and description are set only when present. The time line needs both ends: for
        // example 10:00 and 11:30 give "10:00 - 11:30", and the line is cleared when either end is
        // missing.
        if (scheduleActivitiesModel.getSessionActivityDate() != null)
            holder.tvActivityDate.setText(scheduleActivitiesModel.getSessionActivityDate());
        if (scheduleActivitiesModel.getSessionStartTime() != null && scheduleActivitiesModel.getSessionEndTime() != null) {

            String timeString = scheduleActivitiesModel.getSessionStartTime() + " - " + scheduleActivitiesModel.getSessionEndTime();
            holder.tvActivityTime.setText(timeString);
        } else {
            holder.tvActivityTime.setText("");
        }
        if (scheduleActivitiesModel.getSessionCode() != null)
            holder.tvActivityName.setText(scheduleActivitiesModel.getSessionCode().trim());

        if (scheduleActivitiesModel.getActivityDescription() != null)
            holder.tvActivityDescHeadingPart1.setText(scheduleActivitiesModel.getActivityDescription().trim());

    }

    /**
     * Sets the vertical bar and date.
     * @param holder MyViewHolder
     * @param scheduleActivitiesModel ScheduleActivitiesModel
     */
    private void setVerticalBarAndDate(MyViewHolder holder, ScheduleActivitiesModel scheduleActivitiesModel) {
        // A revised date wins over the planned one. Only the text before "T" is kept, so a value
        // shaped like date-T-time keeps just its date part for formatting.
        String sessionDate[] = null;
        if (scheduleActivitiesModel.getRevisedSessionDate() != null)
            sessionDate = scheduleActivitiesModel.getRevisedSessionDate().split("T");
        else if (scheduleActivitiesModel.getPlannedSessionDate() != null)
            sessionDate = scheduleActivitiesModel.getPlannedSessionDate().split("T");
        if (sessionDate != null && sessionDate.length > 0) {
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            // The result must match dd-MMM-yyyy. Otherwise parse throws, the exception is
            // logged, and the border is hidden.
            String sessionActivityDate = CommonDateUtils.formattedDate(sessionDate[0]);
            // Formatting today and parsing it back drops the time of day. The check below is
            // therefore by calendar day, and a session dated today is not before today, so it gets
            // no bar.
            String currentDateString = df.format(new Date());
            Date sessionDateFormatted, currentDate;
            try {
                sessionDateFormatted = df.parse(sessionActivityDate);
                currentDate = df.parse(currentDateString);
                // Only sessions on past days get the bar. It is green when an actual session date
                // is recorded and red when none is.
                if (sessionDateFormatted.before(currentDate)) {
                    holder.viewVerticalBorder.setVisibility(View.VISIBLE);
                    if (scheduleActivitiesModel.getActualSessionDate() != null) {
                        holder.viewVerticalBorder.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.greenColor));
                    } else {
                        holder.viewVerticalBorder.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.colorRed));
                    }
                } else {
                    holder.viewVerticalBorder.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                holder.viewVerticalBorder.setVisibility(View.GONE);
                CommonUtils.printStackTrace(e);
            }

        } else {
            // Without a revised or planned date there is no bar.
            holder.viewVerticalBorder.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the status and icon visibility.
     * @param holder MyViewHolder
     * @param scheduleActivitiesModel ScheduleActivitiesModel
     */
    private void setStatusAndIconVisibility(MyViewHolder holder, ScheduleActivitiesModel scheduleActivitiesModel) {
        // A non-blank completion value selects the completed layout. A null or whitespace value
        // falls through to the Mark Complete layout.
        if (scheduleActivitiesModel.getCompletedOn() != null && scheduleActivitiesModel.getCompletedOn().trim().length() > 0) {
            setCompletedViewData(holder, scheduleActivitiesModel);
        } else {
            setMarkCompleteAndEmojiData(holder, scheduleActivitiesModel);
        }
    }

    /**
     * Displays the mark complete data.
     * @param holder MyViewHolder
     * @param scheduleActivitiesModel ScheduleActivitiesModel
     */
    private void setMarkCompleteAndEmojiData(MyViewHolder holder, ScheduleActivitiesModel scheduleActivitiesModel) {
        // Mark Complete can appear only when the model's display flag is set and it has a
        // non-blank activity date.
        if (scheduleActivitiesModel.isDisplayMarkCompletion() && scheduleActivitiesModel.getSessionActivityDate() != null && scheduleActivitiesModel.getSessionActivityDate().trim().length() > 0) {
            String sessionDate[] = scheduleActivitiesModel.getSessionActivityDate().split("T");
            if (sessionDate != null && sessionDate.length > 0) {
                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                String currentDateString = df.format(new Date());
                Date sessionDateFormatted, currentDate;
                try {
                    // The whole activity date string is parsed, not the part before "T". A session
                    // on a later day hides the button, while today or an earlier day shows it.
                    sessionDateFormatted = df.parse(scheduleActivitiesModel.getSessionActivityDate());
                    currentDate = df.parse(currentDateString);
                    if (sessionDateFormatted.after(currentDate)) {
                        holder.tvMarkComplete.setVisibility(View.GONE);
                    } else {
                        holder.tvMarkComplete.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A date that does not parse hides Mark Complete.
                    holder.tvMarkComplete.setVisibility(View.GONE);
                    CommonUtils.printStackTrace(e);
                }
            }
        } else {
            holder.tvMarkComplete.setVisibility(View.GONE);
        }
        // The Completed label and the emoji belong only to the completed layout, so both are
        // hidden here.
        holder.tvCompleted.setVisibility(View.GONE);
        holder.ivEmojiIcon.setVisibility(View.GONE);
    }

    /**
     * Displays the completed data.
     * @param holder MyViewHolder
     * @param scheduleActivitiesModel ScheduleActivitiesModel
     */
    private void setCompletedViewData(MyViewHolder holder, ScheduleActivitiesModel scheduleActivitiesModel) {
        // The Completed label follows the same display flag as Mark Complete. The button itself is
        // always hidden once the activity is completed.
        if (scheduleActivitiesModel.isDisplayMarkCompletion()) {
            holder.tvCompleted.setVisibility(View.VISIBLE);
        } else {
            holder.tvCompleted.setVisibility(View.GONE);
        }
        holder.tvMarkComplete.setVisibility(View.GONE);
        // Ratings map to three emojis by range: above 0 up to 2 is poor, above 2 up to 3.4 is
        // good, and above 3.4 up to 4 is great. For example 3.0 shows good, while 0, a negative
        // value or anything above 4, such as 4.5, hides the icon.
        if (scheduleActivitiesModel.getAverageRating() != null && scheduleActivitiesModel.getAverageRating().trim().length() > 0) {
            holder.ivEmojiIcon.setVisibility(View.VISIBLE);
            float averageRating = Float.parseFloat(scheduleActivitiesModel.getAverageRating());
            if (averageRating <= 2 && averageRating > 0) {
                holder.ivEmojiIcon.setImageResource(R.drawable.ic_poor);
            } else if (averageRating <= 3.4 && averageRating > 2) {
                holder.ivEmojiIcon.setImageResource(R.drawable.ic_good);
            } else if (averageRating <= 4 && averageRating > 3.4) {
                holder.ivEmojiIcon.setImageResource(R.drawable.ic_great);
            } else {
                holder.ivEmojiIcon.setVisibility(View.GONE);
            }
        } else {
            holder.ivEmojiIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the size of the shared list on each call, so it reflects items the caller has added or
     * removed once the adapter is notified.
     */
    @Override
    public int getItemCount() {
        return scheduleActivitiesList.size();
    }

    /**
     * MyViewHolder which binds the data to the views
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Looked up once per holder and reused for every row the holder is bound to.
         */
        private ImageView ivEmojiIcon, ivSessionType;
        private TextView tvCompleted, tvMarkComplete, tvActivityDate, tvActivityTime, tvActivityName, tvActivityDescHeadingPart1;
        private View viewVerticalBorder;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivEmojiIcon = itemView.findViewById(R.id.ivEmojiIcon);
            tvCompleted = itemView.findViewById(R.id.tvCompleted);
            tvMarkComplete = itemView.findViewById(R.id.tvMarkComplete);
            viewVerticalBorder = itemView.findViewById(R.id.viewVerticalBorder);
            ivSessionType = itemView.findViewById(R.id.ivSessionType);
            tvActivityDate = itemView.findViewById(R.id.tvActivityDate);
            tvActivityTime = itemView.findViewById(R.id.tvActivityTime);
            tvActivityName = itemView.findViewById(R.id.tvActivityName);
            tvActivityDescHeadingPart1 = itemView.findViewById(R.id.tvActivityDescHeadingPart1);

            // Only Mark Complete is wired to this holder, so taps elsewhere in the row are not
            // handled here.
            tvMarkComplete.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvMarkComplete:
                    // The position is read at tap time rather than bind time, so it follows the
                    // row if it has moved since it was bound.
                    clickListener.onItemClick(getAdapterPosition());
                    break;
            }

        }
    }
}
