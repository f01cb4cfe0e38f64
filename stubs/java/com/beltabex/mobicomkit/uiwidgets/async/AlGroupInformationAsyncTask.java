package com.beltabex.mobicomkit.uiwidgets.async;

import android.content.Context;
import android.os.AsyncTask;

import com.beltabex.mobicomkit.channel.service.ChannelService;
import com.beltabex.mobicommons.people.channel.Channel;

/**
 * Stand-in for the chat UI's group look-up. Groups are created by the app's backend, which hands
 * out their ids, so any positive key is taken as an existing group: one not yet seen on this
 * device becomes known under the name "Group &lt;key&gt;" until a push or the chat screen names it.
 * A key of 0 or less is reported as a failure. The listener hears back on the main thread.
 */
public class AlGroupInformationAsyncTask extends AsyncTask<Void, Void, Channel> {

    public interface GroupMemberListener {
        void onSuccess(Channel channel, Context context);

        void onFailure(Channel channel, Exception e, Context context);
    }

    private final Context context;
    private final int groupId;
    private final GroupMemberListener listener;

    public AlGroupInformationAsyncTask(Context context, int groupId, GroupMemberListener listener) {
        this.context = context;
        this.groupId = groupId;
        this.listener = listener;
    }

    @Override
    protected Channel doInBackground(Void... params) {
        if (groupId <= 0) {
            return null;
        }
        ChannelService channelService = ChannelService.getInstance(context);
        Channel channel = channelService.getChannelByChannelKey(groupId);
        if (channel == null) {
            channelService.saveChannel(groupId, "Group " + groupId);
            channel = channelService.getChannelByChannelKey(groupId);
        }
        return channel;
    }

    @Override
    protected void onPostExecute(Channel channel) {
        if (listener == null) {
            return;
        }
        if (channel != null) {
            listener.onSuccess(channel, context);
        } else {
            listener.onFailure(null, new IllegalArgumentException("No group with key " + groupId), context);
        }
    }
}
