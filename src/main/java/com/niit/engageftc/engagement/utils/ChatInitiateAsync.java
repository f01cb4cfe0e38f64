/*
 * Loads one chat user's details in the background and stores them through the chat SDK. If the
 * server answered, it then opens the conversation screen for that user. execute starts a
 * FetchUserDetailsTask. The task's doInBackground fetches and saves the details, and onPostExecute
 * starts the activity on the main thread.
 */
package com.niit.engageftc.engagement.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.beltabex.mobicomkit.api.account.user.UserClientService;
import com.beltabex.mobicomkit.api.account.user.UserDetail;
import com.beltabex.mobicomkit.api.account.user.UserService;
import com.beltabex.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.beltabex.mobicommons.json.GsonUtils;

import java.util.HashSet;
import java.util.Set;

public class ChatInitiateAsync {
    private Context context;
    private String userId;

    public ChatInitiateAsync(Context context, String userId) {
        this.context = context;
        this.userId=userId;
    }

    /**
     * Each call starts a new task, so repeated calls can open the conversation screen more than
     * once.
     */
    public void execute(){
        new FetchUserDetailsTask(userId).execute();
    }

    private class FetchUserDetailsTask extends AsyncTask<Void, Void, String> {
        private String userId;

        public FetchUserDetailsTask(String userId) {
            this.userId=userId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The SDK calls take a set, so the single id is wrapped in a one-element set.
            Set<String> userIdSet=new HashSet<>();
            userIdSet.add(userId);
            UserService.getInstance(context).processUserDetails(userIdSet);

            UserClientService userClientService = new UserClientService(context);
            String response = userClientService.getUserDetails(userIdSet);
            // A null or empty response skips parsing. Because onPostExecute checks the same
            // response, it also means no screen is opened.
            if (!TextUtils.isEmpty(response)) {
                final UserDetail[] userDetailArray = (UserDetail[]) GsonUtils.getObjectFromJson(response, UserDetail[].class);
                for (UserDetail userDetail : userDetailArray) {
                    UserService.getInstance(context).processUser(userDetail);
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute ( final String response){
            super.onPostExecute(response);
            if (!TextUtils.isEmpty(response)) {
                Intent intent = new Intent(context, ConversationActivity.class);
                // The "userId" extra tells ConversationActivity which user's conversation to show.
                intent.putExtra("userId", userId);
                context.startActivity(intent);
            }
        }
    }
}
