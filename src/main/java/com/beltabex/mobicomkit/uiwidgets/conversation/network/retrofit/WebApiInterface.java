/*
 * Declares three POST endpoints that use the client's base URL and differ only by the _r query
 * value. Each sends a JSON body and returns an Observable of a GenericApiResponse wrapping a list
 * of users. The removed-users and remove calls take one request model, while the add call takes a
 * list of them.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit;

import com.beltabex.mobicomkit.uiwidgets.conversation.model.BeltabexUser;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.beltabex.mobicomkit.uiwidgets.conversation.model.GetRemovedListRequestModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WebApiInterface {

    @POST("?_r=fct_get_removed_user_details")
    Observable<GenericApiResponse<List<BeltabexUser>>> getRemovedUserListApi(@Body GetRemovedListRequestModel getRemovedListRequestModel);

    @POST("?_r=fct_add_user_to_group")
    Observable<GenericApiResponse<List<BeltabexUser>>> addUserInGroupApi(@Body List<GetRemovedListRequestModel> getRemovedListRequestModelList);

    @POST("?_r=fct_remove_user_group")
    Observable<GenericApiResponse<List<BeltabexUser>>> removeUserFromGroupApi(@Body GetRemovedListRequestModel getRemovedListRequestModel);


}
