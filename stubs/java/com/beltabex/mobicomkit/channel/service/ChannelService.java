package com.beltabex.mobicomkit.channel.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltabex.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.beltabex.mobicommons.people.channel.Channel;

/**
 * Stand-in for the chat service's group (channel) store: the groups this device knows, kept in
 * app-private SharedPreferences as key to name. A group becomes known when a message for it
 * arrives or when it is first opened (see AlGroupInformationAsyncTask).
 */
public class ChannelService {

    private static final String FILE = "beltabex_channels";

    private final Context context;
    private final SharedPreferences prefs;

    private ChannelService(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static ChannelService getInstance(Context context) {
        return new ChannelService(context);
    }

    /**
     * Returns the known group with its unread count, or null when the key was never seen.
     */
    public Channel getChannelByChannelKey(int channelKey) {
        String name = prefs.getString(String.valueOf(channelKey), null);
        if (name == null) {
            return null;
        }
        int unread = new MessageDatabaseService(context).getUnreadMessageCountForChannel(channelKey);
        return new Channel(channelKey, name, unread);
    }

    /**
     * Makes the group known under this name, or renames it.
     */
    public void saveChannel(int channelKey, String name) {
        prefs.edit().putString(String.valueOf(channelKey), name).commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
