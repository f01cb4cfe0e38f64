/*
 * Shows one batch's schedule activities for a semester as a list, and closes a schedule session
 * through a web call when a row is tapped. newInstance packs the list, batch code and semester
 * code into the arguments bundle. onViewCreated reads them back, binds views, fills the header and
 * attaches the adapter, in that order, because the later steps use the views found by getViewIds.
 * A row tap builds a request that carries the row position and sends it with this fragment as the
 * callback. onSuccess uses that position to stamp the row's completion date and redraw the list,
 * and error paths fall back from a server message to a stored resource message to a string
 * resource.
 */
package com.niit.engageftc.engagement.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.network.retrofit.ObserverCallBack;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.adapter.LearningListAdapter;
import com.niit.engageftc.engagement.ui.interfaces.AdapterClickListener;
import com.niit.engageftc.engagement.ui.model.CloseScheduleRequestModel;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engageftc.engagement.utils.ApiConstants;
import com.niit.engageftc.engagement.utils.CommonDateUtils;
import com.niit.engageftc.engagement.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment class
 */
public class LearningPlanFragment extends BaseFragment implements ObserverCallBack.ServiceCallback<GenericApiResponse> {

    private TextView tvNoDataFound, semesterTv, batchTv;
    /**
     * Read from the arguments and used only for the header text.
     */
    private String semCode, batchCode;
    private RecyclerView rvLearning;
    private LinearLayout llTopHeaderCourse;
    private LearningListAdapter learningListAdapter;
    /**
     * Assigned in onViewCreated before getViewIds runs, because getViewIds passes it to the layout
     * manager and setAdapter passes it to the adapter.
     */
    private Activity mActivity;
    /**
     * Replaced by the arguments list in onViewCreated, where it can become null; the adapter
     * receives this list, and onSuccess and getCloseSessionRequest index it by row position.
     */
    private List<ScheduleActivitiesModel> schedulesList = new ArrayList<>();

    /**
     * The keys written here must match the ones onViewCreated reads; the cast requires a
     * Serializable list such as ArrayList, otherwise it throws ClassCastException.
     */
    public static LearningPlanFragment newInstance(List<ScheduleActivitiesModel> learningList, String batchCode, String semesterCode) {
        LearningPlanFragment fragment = new LearningPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("learning_list", (Serializable) learningList);
        bundle.putString("BatchCode", batchCode);
        bundle.putString("SemesterCode", semesterCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_learning_plan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unchecked cast that assumes the fragment was built by newInstance; without arguments,
        // getArguments() returns null and these reads fail.
        schedulesList = (List<ScheduleActivitiesModel>) getArguments().getSerializable("learning_list");
        batchCode = getArguments().getString("BatchCode");
        semCode = getArguments().getString("SemesterCode");
        mActivity = getActivity();
        getViewIds(view);
        setData();
        setAdapter();
    }

    /**
     Method to set data on UI
     */
    private void setData() {
        // For example, a semCode of "3" shows "Semester #3".
        semesterTv.setText("Semester #" + semCode);
        batchTv.setText(batchCode);
    }

    /**
     Method to set Adapter for learning plans
     */
    private void setAdapter() {
        // A null or empty list shows the no-data text and hides the header; otherwise the header
        // shows, the adapter is attached, and return skips the empty-state lines.
        if (schedulesList != null && !schedulesList.isEmpty()) {
            tvNoDataFound.setVisibility(View.GONE);
            llTopHeaderCourse.setVisibility(View.VISIBLE);
            // The adapter reports taps as row positions, which become close-session requests for
            // that row.
            learningListAdapter = new LearningListAdapter(mActivity, schedulesList, new AdapterClickListener() {
                @Override
                public void onItemClick(int position) {
                    closeScheduleSessionApi(position);
                }
            });
            rvLearning.setAdapter(learningListAdapter);
            return;
        }
        tvNoDataFound.setVisibility(View.VISIBLE);
        llTopHeaderCourse.setVisibility(View.GONE);
    }

    /**
     Method to Close Schedule Session Api call
     */
    private void closeScheduleSessionApi(int position) {
        CloseScheduleRequestModel closeScheduleRequestModel;
        // The request tag lets onSuccess and onError recognise this call, and onSuccess casts
        // dataTransferObject back to CloseScheduleRequestModel, so it relies on the object set
        // here coming back.
        ObserverCallBack<GenericApiResponse> observerCallBackForSchedule = new ObserverCallBack(getContext());
        observerCallBackForSchedule.setLoading(true);
        observerCallBackForSchedule.setListener(this);
        observerCallBackForSchedule.setRequestTag(ApiConstants.WebApiTags.CLOSE_SCHEDULE_SESSION);
        closeScheduleRequestModel = getCloseSessionRequest(position);
        observerCallBackForSchedule.setRequestObj(closeScheduleRequestModel);
        WebServiceCallHelper.closeScheduleSession(observerCallBackForSchedule, closeScheduleRequestModel);
    }

    /**
     * Return request model for close schedule session
     *
     * @param position which needs to be closed
     * @return CloseScheduleRequestModel
     */
    private CloseScheduleRequestModel getCloseSessionRequest(int position) {
        // Center and faculty codes come from shared preferences with an empty-string default,
        // while batch code and contact number come from the row, so position must be a valid index
        // into schedulesList.
        CloseScheduleRequestModel closeScheduleRequestModel = new CloseScheduleRequestModel();
        closeScheduleRequestModel.setPosition(position);
        closeScheduleRequestModel.setCenterCode(MySharePreference.getInstance(getContext()).getStringInPref("center_code", ""));
        closeScheduleRequestModel.setFacultyCode(MySharePreference.getInstance(getContext()).getStringInPref("faculty_code", ""));
        closeScheduleRequestModel.setBatchCode(schedulesList.get(position).getBatchCode());
        closeScheduleRequestModel.setContactNumber(schedulesList.get(position).getContactNumber());
        return closeScheduleRequestModel;
    }

    @Override
    public void getViewIds(View mView) {
        llTopHeaderCourse = mView.findViewById(R.id.llTopHeaderCourse);
        rvLearning = mView.findViewById(R.id.rvLearning);
        rvLearning.setLayoutManager(new LinearLayoutManager(mActivity));
        tvNoDataFound = mView.findViewById(R.id.tvNoDataFound);
        // The no-data text is looked up in the local database under "ScheduleNotAvailable" and
        // falls back to the string resource when the lookup returns null.
        String noDataFound = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDOA().getResourceMessage("ScheduleNotAvailable");
        tvNoDataFound.setText(noDataFound == null ? getString(R.string.no_schedule_found) : noDataFound);
        semesterTv = mView.findViewById(R.id.semesterTv);
        batchTv = mView.findViewById(R.id.tvBatchCode);
    }

    /**
     * Nothing to register here, since row clicks arrive through the adapter listener.
     */
    @Override
    public void setListeners() {

    }

    /**
     * Empty because this fragment sets no view click listeners.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSuccess(GenericApiResponse responseModel, int requestTag, Object dataTransferObject, Object param) {
        // Three outcomes: no response body, a close-session call flagged "N" (no error), or any
        // other reply, which is treated as an error.
        if (responseModel == null) {
            String serverError = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDOA().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(getContext(), serverError == null ? getString(R.string.alert_server_error_occured) : serverError);
        } else if (requestTag == ApiConstants.WebApiTags.CLOSE_SCHEDULE_SESSION && responseModel.getIsError().equalsIgnoreCase("N")) {
            CloseScheduleRequestModel closeScheduleRequestModel = (CloseScheduleRequestModel) dataTransferObject;
            // Only the local row changes: it gets today's date as completed-on, and
            // notifyDataSetChanged redraws the list from it.
            schedulesList.get(closeScheduleRequestModel.getPosition()).setCompletedOn(CommonDateUtils.getCurrentDate());
            learningListAdapter.notifyDataSetChanged();
        } else {
            // The server's own message is preferred; otherwise the database message
            // "SomethingWentWrong", or the string resource if that is null.
            if (responseModel.getMessage() != null) {
                CommonUtils.showWebApiErrorAlert(getContext(), responseModel.getMessage());
            } else {
                String serverError = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDOA().getResourceMessage("SomethingWentWrong");
                CommonUtils.showWebApiErrorAlert(getContext(), serverError == null ? getString(R.string.alert_server_error_occured) : serverError);
            }
        }
    }

    @Override
    public void onError(String message, Throwable error, int requestTag, Object dataTransferObject, Object param) {
        // Failures with other request tags are ignored here.
        if (requestTag == ApiConstants.WebApiTags.CLOSE_SCHEDULE_SESSION) {
            CommonUtils.showWebApiErrorAlert(getContext(), message);
        }
    }
}
