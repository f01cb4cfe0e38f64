package com.beltabex.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.beltabex.mobicomkit.api.account.register.RegistrationResponse;

import java.util.UUID;

/**
 * Stand-in for the chat service's sign-in. There is no chat server: a user with a non-empty id and
 * password is signed in on this device and given a new device registration id; anyone else is
 * refused. The listener hears back on the main thread.
 */
public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse, Context context);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }

    private final User user;
    private final TaskListener taskListener;
    private final Context context;

    public UserLoginTask(User user, TaskListener listener, Context context) {
        this.user = user;
        this.taskListener = listener;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (user == null || TextUtils.isEmpty(user.getUserId()) || TextUtils.isEmpty(user.getPassword())) {
            return false;
        }
        MobiComUserPreference.getInstance(context)
                .signIn(user.getUserId(), user.getDisplayName(), UUID.randomUUID().toString());
        return true;
    }

    @Override
    protected void onPostExecute(Boolean signedIn) {
        if (taskListener == null) {
            return;
        }
        if (signedIn) {
            taskListener.onSuccess(new RegistrationResponse("Signed in"), context);
        } else {
            taskListener.onFailure(new RegistrationResponse("Sign-in refused"),
                    new IllegalArgumentException("A user id and a password are required"));
        }
    }
}
