/*
 * Gson request wrapper that serializes a list of GetRemovedListRequestModel entries under the JSON
 * key "Data" rather than under the field's own name.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddUserInGroupRequest {


    @SerializedName("Data")
    private List<GetRemovedListRequestModel> users;

    public List<GetRemovedListRequestModel> getUsers() {
        return users;
    }
    public void setUsers(List<GetRemovedListRequestModel> users) {
        this.users = users;
    }

}
