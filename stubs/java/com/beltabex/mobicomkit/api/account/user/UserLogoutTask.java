package com.beltabex.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;

import com.beltabex.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.beltabex.mobicomkit.channel.service.ChannelService;

/**
 * Stand-in for the chat service's sign-out: forgets the signed-in user and every message, group
 * and user kept on this device. The listener hears back on the main thread.
 */
public class UserLogoutTask extends AsyncTask<Void, Void, Exception> {

    public interface TaskListener {
        void onSuccess(Context context);

        void onFailure(Exception exception);
    }

    private final TaskListener taskListener;
    private final Context context;

    public UserLogoutTask(TaskListener listener, Context context) {
        this.taskListener = listener;
        this.context = context;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        try {
            MobiComUserPreference.getInstance(context).clear();
            new MessageDatabaseService(context).clear();
            ChannelService.getInstance(context).clear();
            UserService.getInstance(context).clear();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (taskListener == null) {
            return;
        }
        if (exception == null) {
            taskListener.onSuccess(context);
        } else {
            taskListener.onFailure(exception);
        }
    }
}
