/*
 * Shows a paged list of notifications fetched from the server and sends an update request for a
 * notification when its row is tapped. onCreate wires the views and listeners, then requests the
 * page held in pageIndex. Each list reply in onSuccess stores the server's next page, sets
 * isAllItemLoaded when that page is 0, and either builds the adapter or appends to
 * notificationList. Scrolling to the last row asks for the next page, guarded by isLoading, and
 * pull-to-refresh resets the paging state through setDefault before asking again. A successful
 * update lowers the stored notification count, and leaving the screen sends a local broadcast if
 * any update succeeded.
 */
package com.niit.engageftc.engagement.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.niit.engageftc.engagement.FacultyApplication;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.network.retrofit.ObserverCallBack;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.adapter.NotificationAdapter;
import com.niit.engageftc.engagement.ui.interfaces.AdapterClickListener;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.NotificationModel;
import com.niit.engageftc.engagement.ui.model.NotificationRequestModel;
import com.niit.engageftc.engagement.utils.ApiConstants;
import com.niit.engageftc.engagement.utils.CommonUtils;

import java.util.List;

/**
 * This activity manages the notification display and the view components
 * used for it: RecyclerView, loader and views (like the Toolbar)
 */

public class NotificationActivity extends BaseActivity {

    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private Context context;
    private TextView recordNotFoundTxt;
    /**
     * isAllItemLoaded stops paging once the server reports no next page. isLoading blocks a second
     * page request while one is pending. isAnyUpdateOccur records that an update succeeded, so
     * onBackPressed broadcasts.
     */
    private boolean isAllItemLoaded, isLoading, isAnyUpdateOccur;
    /**
     * Page sent with the next list request. It starts at 1, is replaced by the server's next page
     * after each reply, and is reset to 1 on refresh.
     */
    private int pageIndex = 1;
    private NotificationAdapter notificationAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the first page's list. Later pages are appended to it, and taps read notification ids
     * from it by row position.
     */
    private List<NotificationModel> notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = this;

        // Views must be looked up before initToolBar and setListeners use them, and the first page
        // is requested only after that.
        getViewIds();
        initToolBar();
        setListeners();
        callNotiListApi();
    }

    @Override
    public void getViewIds() {
        toolbar = findViewById(R.id.toolbar);
        TextView tvToolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        tvToolbarTitle.setText(getString(R.string.notification));
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recordNotFoundTxt = findViewById(R.id.recordNotFoundTxt);
        AppDatabase db = AppDatabase.getAppDatabase(this);
        // The empty-state text comes from a locally stored resource message, with a string
        // resource as the fallback when none is stored.
        String message = db.getScheduleActivitiesDOA().getResourceMessage("NotificationNotAvailable");
        recordNotFoundTxt.setText(message == null ? getString(R.string.no_notification_found_for_you) : message);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull-to-refresh spinner is hidden at once rather than after the reply
                // arrives.
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                // Clearing the adapter reference and resetting the page makes the next reply build
                // a new adapter from page 1 instead of appending to the old rows.
                setDefault();
                callNotiListApi();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts only after a first page has built the adapter, and only while more
                // pages remain and no request is pending.
                if (notificationAdapter != null && !isAllItemLoaded && !isLoading) {
                    // Fires when the final item is visible. For example, with 20 rows loaded,
                    // seeing row 19 requests the next page.
                    if (linearLayoutManager.findLastVisibleItemPosition() == notificationAdapter.getItemCount() - 1) {
                        // Set before the call so that further scroll events do not fire duplicate
                        // requests; it is cleared by the list reply, a failure or the offline case.
                        isLoading = true;
                        callNotiListApi();
                    }
                }
            }
        });
    }

    /**
     * this method call notification list
     */
    private void callNotiListApi() {
        // When offline, the loading flag is released, and setAdapter(null) shows the empty text
        // only if nothing has been loaded yet.
        if (CommonUtils.isInternetConnected(context)) {
            ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(this);
            observer.setLoading(true);
            observer.setListener(this);
            observer.setRequestTag(ApiConstants.WebApiTags.NOTIFICATION);
            // Request code 1 makes the request carry the current pageIndex.
            WebServiceCallHelper.callNotificationListApi(observer, getNotificationRequestModel(1, ""));
        } else {
            isLoading = false;
            setAdapter(null);
        }
    }

    /**
     * this method generate notification request model for retrofit to request server
     */
    private NotificationRequestModel getNotificationRequestModel(int reqCode, String id) {
        // The stored user name is always sent as the customer id. Code 1 adds the page, code 2
        // adds the notification id, and any other code sends only the customer id.
        NotificationRequestModel requestModel = new NotificationRequestModel();
        requestModel.setCustomerId(MySharePreference.getInstance(this).getStringInPref("user_name", ""));
        if (reqCode == 1) {
            requestModel.setPage(String.valueOf(pageIndex));
        } else if (reqCode == 2) {
            requestModel.setNotificationId(id);
        }
        return requestModel;
    }

    /**
     * this method initializes the tool bar with a back navigation icon
     */
    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The home menu is reused, but its notification badge item is hidden on this screen.
        MenuItem menuItem = menu.findItem(R.id.notification_badge);
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item without acting on it; back navigation goes through the
        // toolbar listener.
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * set default value
     */
    private void setDefault() {
        // isLoading is left as it is; only the paging position, adapter and end-of-list flag are
        // reset.
        pageIndex = 1;
        notificationAdapter = null;
        isAllItemLoaded = false;
    }

    /**
     * this method set adapter with notification list
     */
    private void setAdapter(List<NotificationModel> models) {
        // A non-empty page hides the empty text. The first page creates the adapter, and later
        // pages are appended and followed by a full redraw. A null or empty result shows the empty
        // text only when no adapter exists, so rows already on screen stay.
        if (models != null && !models.isEmpty()) {
            recordNotFoundTxt.setVisibility(View.GONE);
            if (notificationAdapter == null) {
                notificationList = models;
                notificationAdapter = new NotificationAdapter(this, models, new AdapterClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes notificationList, which grows as pages are appended, so
                        // a tap on a later page still finds its id.
                        callNotificationUpdateApi(notificationList.get(position).getNotificationId());
                    }
                });
                recyclerView.setAdapter(notificationAdapter);
            } else {
                notificationList.addAll(models);
                notificationAdapter.notifyDataSetChanged();
            }
        } else if (notificationAdapter == null) {
            recordNotFoundTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * this method call notification update
     */
    private void callNotificationUpdateApi(String noticeId) {
        // Request code 2 sends the tapped notification's id, and the reply returns to onSuccess
        // with the NOTIFICATION_UPDATE tag.
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(this);
        observer.setLoading(true);
        observer.setListener(this);
        observer.setRequestTag(ApiConstants.WebApiTags.NOTIFICATION_UPDATE);
        WebServiceCallHelper.callNotificationUpdateApi(observer, getNotificationRequestModel(2, noticeId));
    }

    @Override
    public void onSuccess(GenericApiResponse responseModel, int requestTag, Object requestObject, Object extraObject) {
        super.onSuccess(responseModel, requestTag, requestObject, extraObject);
        // A null response shows an alert using a stored message, or a fallback string, and changes
        // no paging state.
        if (responseModel == null) {
            AppDatabase db = AppDatabase.getAppDatabase(this);
            String message = db.getScheduleActivitiesDOA().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context, message == null ? getString(R.string.alert_server_error_occured) : message);
            return;
        }
        // Status 1 on a list reply stores the next page. For example, nextPage 3 makes the next
        // scroll ask for page 3, while 0 marks the list complete.
        if (responseModel.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.NOTIFICATION) {
            isLoading = false;
            pageIndex = responseModel.getNextPage();
            if (pageIndex == 0) isAllItemLoaded = true;
            setAdapter(responseModel.getOutputList());
        } else if (responseModel.getStatus() == 0 && requestTag == ApiConstants.WebApiTags.NOTIFICATION) {
            isLoading = false;
            setAdapter(null);
        } else if (responseModel.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.NOTIFICATION_UPDATE) {
            isAnyUpdateOccur = true;
            String count = MySharePreference.getInstance(context).getStringInPref("notification_count", "");
            if (!TextUtils.isEmpty(count)) {
                //Updating Notification Count
                // The stored count goes down by one and never below zero: "1" becomes "0", and "0"
                // is stored as "0" again. An empty count is left untouched.
                int updatedCount = Integer.parseInt(count) - 1;
                if (updatedCount >= 0) {
                    MySharePreference.getInstance(context).setStringInPref("notification_count", String.valueOf(updatedCount));
                } else {
                    MySharePreference.getInstance(context).setStringInPref("notification_count", "0");
                }
            }
            // Redraws the rows once the update has succeeded.
            notificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message, Throwable t, int requestTag, Object requestObject, Object extraObject) {
        // Only list failures release isLoading; update failures just show the alert.
        if (requestTag == ApiConstants.WebApiTags.NOTIFICATION) isLoading = false;
        CommonUtils.showWebApiErrorAlert(context, message);
    }

    @Override
    public void onBackPressed() {
        // The broadcast goes out only when at least one update succeeded while this screen was
        // open.
        if (isAnyUpdateOccur) {
            LocalBroadcastManager.getInstance(FacultyApplication.getInstance()).sendBroadcast(new Intent("action_notification_cont_from_fcm"));
        }
        finish();
        CommonUtils.setScreenSlideBackAnimation(this);
    }
}
