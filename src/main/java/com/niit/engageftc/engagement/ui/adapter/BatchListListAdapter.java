/*
 * Binds batch rows: unread counts, semester, batch code, times, dates and the weekly schedule
 * days, and highlights and blinks today's day when a row is attached. onBindViewHolder hides every
 * day view before showing those named in the comma-separated schedule. setCurrentDayAnimation
 * checks that visibility, so it depends on binding having run first. Taps on the four action areas
 * reach the CustomItemClickListener with the row position and a type constant.
 */
package com.niit.engageftc.engagement.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.ui.interfaces.CustomItemClickListener;
import com.niit.engageftc.engagement.ui.model.BatchDataModel;
import com.niit.engageftc.engagement.utils.AppConstants;
import com.niit.engageftc.engagement.utils.CommonDateUtils;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.List;

public class BatchListListAdapter extends RecyclerView.Adapter<BatchListListAdapter.MyViewHolder> {

    private List<BatchDataModel> batchDataModelList;
    private CustomItemClickListener clickListener;
    private Context mContext;

    /**
     * Keeps the given list and listener; getItemCount reads the list's size on each call.
     */
    public BatchListListAdapter(Context context, int unreadCountForStudent, List<BatchDataModel> itemList, CustomItemClickListener listener) {
        mContext = context;
        clickListener = listener;
        batchDataModelList = itemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_semester_wise_detail, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        BatchDataModel batchDataModel = batchDataModelList.get(position);


        // Each loading indicator follows its own flag on the model, so batch and faculty loading
        // are shown independently.
        if (batchDataModel.isShowBatchProgress()) {
            holder.dotProgressBatch.showNow();
        } else {
            holder.dotProgressBatch.hideNow();

        }

        if (batchDataModel.isShowFacultyProgress()) {
            holder.dotProgressStudent.showNow();
        } else {
            holder.dotProgressStudent.hideNow();
        }

        // Counts above 9999 show "9999+" and others show as they are, so 12000 shows "9999+" and
        // 42 shows "42". Zero or a negative count hides the badge.
        if (batchDataModel.getUnReadCount() > 0) {
            String unreadCount = "";
            if (batchDataModel.getUnReadCount() > 9999) {
                unreadCount = "9999+";
            } else {
                unreadCount = "" + batchDataModel.getUnReadCount();
            }
            holder.tvDiscussWithBatchCount.setVisibility(View.VISIBLE);
            holder.tvDiscussWithBatchCount.setText(unreadCount);
        } else {
            holder.tvDiscussWithBatchCount.setVisibility(View.GONE);
        }

        // The faculty count follows the same cap and hiding rule as the batch count above.
        if (batchDataModel.getUnReadCountFaculty() > 0) {
            String unreadCount = "";
            if (batchDataModel.getUnReadCountFaculty() > 9999) {
                unreadCount = "9999+";
            } else {
                unreadCount = "" + batchDataModel.getUnReadCountFaculty();
            }
            holder.tvConnectWithStudentCount.setVisibility(View.VISIBLE);
            holder.tvConnectWithStudentCount.setText(unreadCount);
        } else {
            holder.tvConnectWithStudentCount.setVisibility(View.GONE);
        }

        // A missing value empties its view, so a recycled holder does not show another batch's.
        if (null != batchDataModel.getSemesterCode()) {
            holder.tvSemesterName.setText("Semester #" + batchDataModel.getSemesterCode());
        } else {
            holder.tvSemesterName.setText("");
        }

        if (null != batchDataModel.getBatchCode()) {
            holder.tvBatchCode.setText(batchDataModel.getBatchCode());
        } else {
            holder.tvBatchCode.setText("");
        }

        // The time range is shown only when both ends exist, written as "start - end".
        if (null != batchDataModel.getStartTime() && null != batchDataModel.getEndTime()) {
            holder.tvTime.setText(batchDataModel.getStartTime() + " - " + batchDataModel.getEndTime());
        } else {
            holder.tvTime.setText("");
        }

        // A missing start or end date hides its whole row rather than leaving a blank label.
        if (null != batchDataModel.getStartDate()) {
            holder.rlStartDate.setVisibility(View.VISIBLE);
            holder.tvStartDate.setText(batchDataModel.getStartDate());
        } else {
            holder.rlStartDate.setVisibility(View.GONE);
        }

        if (null != batchDataModel.getEndDate()) {
            holder.rlEndDate.setVisibility(View.VISIBLE);
            holder.tvEndDate.setText(batchDataModel.getEndDate());
        } else {
            holder.rlEndDate.setVisibility(View.GONE);
        }

        // Every day is hidden first because holders are recycled and would otherwise keep the days
        // of an earlier batch.
        setAllDaysGone(holder);

        if (batchDataModel.getWeekScheduleDays() != null) {

            // Tokens are trimmed and matched case-sensitively. For example, "MON, WED ,FRI" shows
            // Monday, Wednesday and Friday. Both "THU" and "THUR" show the Thursday view, and
            // "mon" or any unknown token shows nothing.
            String[] days = batchDataModel.getWeekScheduleDays().split(",");

            for (int i = 0; i < days.length; i++) {

                switch (days[i].trim()) {

                    case "SUN":
                        holder.tvSun.setVisibility(View.VISIBLE);
                        break;

                    case "MON":
                        holder.tvMon.setVisibility(View.VISIBLE);
                        break;

                    case "TUE":
                        holder.tvTue.setVisibility(View.VISIBLE);
                        break;

                    case "WED":
                        holder.tvWed.setVisibility(View.VISIBLE);
                        break;

                    case "THU":
                    case "THUR":
                        holder.tvThur.setVisibility(View.VISIBLE);
                        break;

                    case "FRI":
                        holder.tvFri.setVisibility(View.VISIBLE);
                        break;

                    case "SAT":
                        holder.tvSat.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private void setAllDaysGone(final MyViewHolder holder) {
        holder.tvSun.setVisibility(View.GONE);
        holder.tvMon.setVisibility(View.GONE);
        holder.tvTue.setVisibility(View.GONE);
        holder.tvWed.setVisibility(View.GONE);
        holder.tvThur.setVisibility(View.GONE);
        holder.tvFri.setVisibility(View.GONE);
        holder.tvSat.setVisibility(View.GONE);
    }

    /**
     * Runs each time a row enters the window, which happens after it has been bound.
     */
    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        setCurrentDayAnimation(holder);
    }

    private void setCurrentDayAnimation(MyViewHolder holder) {
        // The switch matches values such as "Mon"; any other value leaves the row unchanged.
        String currentDay = CommonDateUtils.getCurrentDay();
        switch (currentDay) {

            case "Sun":
                // Today is highlighted only when it is one of this batch's scheduled days, because
                // only those day views are visible.
                if (holder.tvSun.getVisibility() == View.VISIBLE) {
                    holder.tvSun.setBackground(mContext.getResources().getDrawable(R.drawable.round_current_day_bg));
                    holder.tvSun.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    manageBlinkEffect(holder.tvSun);
                }
                break;

            case "Mon":
                if (holder.tvMon.getVisibility() == View.VISIBLE) {
                    holder.tvMon.setBackground(mContext.getResources().getDrawable(R.drawable.round_current_day_bg));
                    holder.tvMon.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    manageBlinkEffect(holder.tvMon);
                }
                break;

            case "Tue":
                if (holder.tvTue.getVisibility() == View.VISIBLE) {
                    holder.tvTue.setBackground(mContext.getResources().getDrawable(R.drawable.round_current_day_bg));
                    holder.tvTue.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    manageBlinkEffect(holder.tvTue);
                }
                break;

            case "Wed":
                if (holder.tvWed.getVisibility() == View.VISIBLE) {
                    holder.tvWed.setBackground(mContext.getResources().getDrawable(R.drawable.round_current_day_bg));
                    holder.tvWed.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    manageBlinkEffect(holder.tvWed);
                }
                break;

            case "Thu":
                if (holder.tvThur.getVisibility() == View.VISIBLE) {
                    holder.tvThur.setBackground(mContext.getResources().getDrawable(R.drawable.round_current_day_bg));
                    holder.tvThur.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    manageBlinkEffect(holder.tvThur);
                }
                break;

            case "Fri":
                if (holder.tvFri.getVisibility() == View.VISIBLE) {
                    holder.tvFri.setBackground(mContext.getResources().getDrawable(R.drawable.round_current_day_bg));
                    holder.tvFri.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    manageBlinkEffect(holder.tvFri);
                }
                break;

            case "Sat":
                if (holder.tvSat.getVisibility() == View.VISIBLE) {
                    holder.tvSat.setBackground(mContext.getResources().getDrawable(R.drawable.round_current_day_bg));
                    holder.tvSat.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    manageBlinkEffect(holder.tvSat);
                }
                break;
        }
    }

    private void manageBlinkEffect(TextView textToBlink) {
        // Loads a new blinking animation on each call and starts it on the given day view.
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.blinking_animation);
        textToBlink.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return batchDataModelList.size();
    }

    /**
     * The holder is the click listener for all four action areas and maps each view id to a type
     * constant.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvConnectWithStudentCount, tvDiscussWithBatchCount,
                tvSemesterName, tvBatchCode, tvTime, tvStartDate, tvEndDate,
                tvMon, tvTue, tvThur, tvFri, tvSun, tvSat, tvWed;
        private FrameLayout quizLay;
        private LinearLayout llConnectWithStudentsView, llConnectWithBatchView, llQuizView, llLearningPlanView,
                rlStartDate, rlEndDate;

        private DilatingDotsProgressBar dotProgressStudent, dotProgressBatch;

        public MyViewHolder(View view) {
            super(view);
            dotProgressStudent = view.findViewById(R.id.dotProgressStudent);
            dotProgressBatch = view.findViewById(R.id.dotProgressBatch);
            tvConnectWithStudentCount = view.findViewById(R.id.tvConnectWithStudentCount);
            tvDiscussWithBatchCount = view.findViewById(R.id.tvDiscussWithBatchCount);
            llQuizView = view.findViewById(R.id.llQuizView);
            llLearningPlanView = view.findViewById(R.id.llLearningPlanView);
            llConnectWithStudentsView = view.findViewById(R.id.llConnectWithStudentsView);
            llConnectWithBatchView = view.findViewById(R.id.llConnectWithBatchView);

            llQuizView.setOnClickListener(this);
            llLearningPlanView.setOnClickListener(this);
            llConnectWithStudentsView.setOnClickListener(this);
            llConnectWithBatchView.setOnClickListener(this);
            rlEndDate = view.findViewById(R.id.rlEndDate);
            rlStartDate = view.findViewById(R.id.rlStartDate);
            tvSemesterName = view.findViewById(R.id.tvSemesterName);
            tvMon = view.findViewById(R.id.tvMon);
            tvTue = view.findViewById(R.id.tvTue);
            tvThur = view.findViewById(R.id.tvThur);
            tvFri = view.findViewById(R.id.tvFri);
            tvSun = view.findViewById(R.id.tvSun);
            tvSat = view.findViewById(R.id.tvSat);
            tvWed = view.findViewById(R.id.tvWed);
            tvBatchCode = view.findViewById(R.id.tvBatchCode);
            tvTime = view.findViewById(R.id.tvTime);
            tvStartDate = view.findViewById(R.id.tvStartDate);
            quizLay = view.findViewById(R.id.quizLay);
            tvEndDate = view.findViewById(R.id.tvEndDate);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llQuizView:
                    // getAdapterPosition is negative while the row has no position, for example
                    // during removal, so taps at that moment are ignored.
                    if (getAdapterPosition() >= 0) {
                        clickListener.onItemClick(getAdapterPosition(), AppConstants.Status.TYPE_QUIZ);
                    }
                    break;
                case R.id.llLearningPlanView:
                    if (getAdapterPosition() >= 0) {
                        clickListener.onItemClick(getAdapterPosition(), AppConstants.Status.TYPE_TRAINING_PLAN);
                    }
                    break;
                case R.id.llConnectWithStudentsView:
                    if (getAdapterPosition() >= 0) {
                        clickListener.onItemClick(getAdapterPosition(), AppConstants.Status.TYPE_STUDENTS_CHAT);
                    }
                    break;
                case R.id.llConnectWithBatchView:
                    if (getAdapterPosition() >= 0) {
                        clickListener.onItemClick(getAdapterPosition(), AppConstants.Status.TYPE_BATCH_CHAT);
                    }
                    break;
            }
        }
    }

}
