/*
 * Starts each of the three group-membership calls in one step. It builds the Retrofit proxy,
 * chooses the threads and hands the observable to the given observer's execute method. The
 * listener, tag and loading flag must be set on that observer first, because execute subscribes
 * immediately.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit;

import com.beltabex.mobicomkit.uiwidgets.conversation.model.BeltabexUser;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.beltabex.mobicomkit.uiwidgets.conversation.model.GetRemovedListRequestModel;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebServiceCallHelper {

    private WebServiceCallHelper() {
    }

    public static void getAllRemovedUserList(ObserverCallBack observerCallBack, GetRemovedListRequestModel getRemovedListRequestModel) {
        // subscribeOn runs the network work on a new thread for each call. observeOn delivers
        // onNext and onError on the Android main thread, where ObserverCallBack works with dialogs
        // and UI.
        Observable<GenericApiResponse<List<BeltabexUser>>> call = ApiClient.getClient().create(WebApiInterface.class).getRemovedUserListApi(getRemovedListRequestModel)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observerCallBack.execute(call, observerCallBack);
    }

    public static void addUserInGroup(ObserverCallBack observerCallBack, List<GetRemovedListRequestModel> getRemovedListRequestModelList) {
        Observable<GenericApiResponse<List<BeltabexUser>>> call = ApiClient.getClient().create(WebApiInterface.class).addUserInGroupApi(getRemovedListRequestModelList)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observerCallBack.execute(call, observerCallBack);
    }

    public static void removeUserFromGroup(ObserverCallBack observerCallBack, GetRemovedListRequestModel getRemovedListRequestModel) {
        Observable<GenericApiResponse<List<BeltabexUser>>> call = ApiClient.getClient().create(WebApiInterface.class).removeUserFromGroupApi(getRemovedListRequestModel)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observerCallBack.execute(call, observerCallBack);
    }

}
