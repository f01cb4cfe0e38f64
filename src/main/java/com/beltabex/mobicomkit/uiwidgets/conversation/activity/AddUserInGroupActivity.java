/*
 * Shows the users returned by getAllRemovedUserList for one batch and lets the user re-add one by
 * tapping its row's add icon. onCreate reads the batch and semester codes from the launching
 * intent, binds the views and an adapter over the shared removedUsersList, sets up the toolbar,
 * and then starts the list request. Both network calls report to this activity's onSuccess or
 * onError, and onSuccess tells them apart by request tag. A successful add shows an alert and
 * closes the screen.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltabex.mobicomkit.uiwidgets.R;
import com.beltabex.mobicomkit.uiwidgets.conversation.adapter.AddUserInGroupAdapter;
import com.beltabex.mobicomkit.uiwidgets.conversation.interfaces.AdapterClickListener;
import com.beltabex.mobicomkit.uiwidgets.conversation.model.BeltabexUser;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.beltabex.mobicomkit.uiwidgets.conversation.model.GetRemovedListRequestModel;
import com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit.ObserverCallBack;
import com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit.WebServiceCallHelper;
import com.beltabex.mobicomkit.uiwidgets.conversation.utils.ApiConstants;
import com.beltabex.mobicomkit.uiwidgets.conversation.utils.CommonUtils;
import com.beltabex.mobicomkit.uiwidgets.conversation.utils.MySharePreference;

import java.util.ArrayList;
import java.util.List;

public class AddUserInGroupActivity extends AppCompatActivity implements ObserverCallBack.ServiceCallback<GenericApiResponse> {

    /**
     * Filled from the "batch_code" and "semester_code" intent extras and copied into every request
     * built here; each stays null if its extra is absent.
     */
    public String batchCode;
    public String semesterCode;
    protected ActionBar mActionBar;
    private TextView tvHeaderTitle, tvNoDataFound;
    private RecyclerView rvUser;
    private AddUserInGroupAdapter addUserInGroupAdapter;
    /**
     * One list instance shared with the adapter, which keeps a reference to it. It is cleared and
     * refilled in place, so the adapter sees new data after notifyDataSetChanged.
     */
    private List<BeltabexUser> removedUsersList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_in_group);
        // The extras must be read before the request is built, and the adapter must exist before
        // any response reaches onSuccess, which calls notifyDataSetChanged on it.
        getDataFromExtras();
        getViewIds();
        setToolBar();
        callRemovedUserList();
    }

    private void getDataFromExtras() {
        batchCode = getIntent().getStringExtra("batch_code");
        semesterCode = getIntent().getStringExtra("semester_code");
    }

    /**
     * The REMOVED_USER_LIST tag is what onSuccess checks to route this response into the list.
     */
    private void callRemovedUserList() {
        ObserverCallBack observerCallBack = new ObserverCallBack(this);
        observerCallBack.setLoading(true);
        observerCallBack.setListener(this);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.REMOVED_USER_LIST);
        WebServiceCallHelper.getAllRemovedUserList(observerCallBack, getApiRequest());
    }


    /**
     * The semester code is sent as the course code. The center code comes from preferences and
     * becomes an empty string if nothing is stored under "center_code".
     */
    private GetRemovedListRequestModel getApiRequest() {
        GetRemovedListRequestModel listRequestModel = new GetRemovedListRequestModel();
        listRequestModel.setBatchCode(batchCode);
        String centerCode = MySharePreference.getInstance(this).getStringInPref("center_code", "");
        listRequestModel.setCenterCode(centerCode);
        listRequestModel.setCourseCode(semesterCode);
        return listRequestModel;
    }


    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#303F9F"));
        }

        mActionBar = getSupportActionBar();
        // The action bar title is hidden because the screen title is shown in tvHeaderTitle
        // instead.
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);

    }

    private void getViewIds() {
        tvNoDataFound = findViewById(R.id.tvNoDataFound);
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        tvHeaderTitle.setText(R.string.add_participant);
        rvUser = findViewById(R.id.rvUser);
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        addUserInGroupAdapter = new AddUserInGroupAdapter(this, removedUsersList, new AdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter, which binds this same list, so the index
                // points at the user shown in the tapped row.
                addUsersInBatch(removedUsersList.get(position));
            }
        });
        rvUser.setAdapter(addUserInGroupAdapter);
    }

    private boolean checkValidation() {
        boolean hasSelection = false;
        for (BeltabexUser item : removedUsersList) {
            if (item.isSelection()) {
                hasSelection = true;
                break;
            }
        }
        return hasSelection;
    }

    /**
     * Each tap sends a request for exactly one user. Its ADD_USER_IN_GROUP tag routes the response
     * to the success-or-error branch in onSuccess.
     */
    private void addUsersInBatch(BeltabexUser beltabexUser) {
        ObserverCallBack observerCallBack = new ObserverCallBack(this);
        observerCallBack.setLoading(true);
        observerCallBack.setListener(this);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.ADD_USER_IN_GROUP);
        WebServiceCallHelper.addUserInGroup(observerCallBack, getAddUsersRequest(beltabexUser));
    }

    /**
     * addUserInGroup takes a list, so the single user is wrapped in a one-element list. The user's
     * customer ID is combined with this screen's batch code, semester code (sent as course code)
     * and stored center code.
     */
    private List<GetRemovedListRequestModel> getAddUsersRequest(BeltabexUser beltabexUser) {
        List<GetRemovedListRequestModel> listRequestModels = new ArrayList<>();
        GetRemovedListRequestModel user = new GetRemovedListRequestModel();
        user.setCustomerID(beltabexUser.getCustomerID());
        user.setCourseCode(semesterCode);
        user.setCenterCode(MySharePreference.getInstance(this).getStringInPref("center_code", ""));
        user.setBatchCode(batchCode);
        listRequestModels.add(user);
        return listRequestModels;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up/Home arrow closes the screen. Every other item goes to the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;

            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object param, Object extra) {
        // A null response for either request gets the same generic server-error alert and no
        // further handling.
        if (response == null) {
            CommonUtils.showWebApiErrorAlert(this, getString(R.string.alert_server_error_occured));
            return;
        }
        if (requestTag == ApiConstants.WebApiTags.REMOVED_USER_LIST) {
            if (response.getData() != null) {
                try {
                    // Any exception in this block is only logged, so the user sees no alert for
                    // it.
                    List<BeltabexUser> removedUserList = (List<BeltabexUser>) response.getData();
                    removedUsersList.clear();
                    removedUsersList.addAll(removedUserList);
                    addUserInGroupAdapter.notifyDataSetChanged();
                    // An empty result reveals the no-data text. A non-empty result leaves its
                    // visibility as the layout set it.
                    if (removedUsersList.size() == 0) {
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    CommonUtils.printStackTrace(e);
                }
            }
        }
        if (requestTag == ApiConstants.WebApiTags.ADD_USER_IN_GROUP) {
            // "N" in any letter case counts as success. Any other value shows the generic
            // server-error alert and keeps the screen open.
            if (response.getIsError().equalsIgnoreCase("N")) {
                CommonUtils.showWebApiErrorAlert(this, getString(R.string.user_unblocked_successfully));
                finish();
            } else {
                CommonUtils.showWebApiErrorAlert(this, getString(R.string.alert_server_error_occured));
            }
        }
    }

    @Override
    public void onError(String error, Throwable throwable, int requestTag, Object param, Object extra) {
        // The error text is shown the same way whichever request failed. There is no per-tag
        // handling, and the list is left unchanged.
        CommonUtils.showWebApiErrorAlert(this, error);
    }
}
