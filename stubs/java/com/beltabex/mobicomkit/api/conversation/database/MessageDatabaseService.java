package com.beltabex.mobicomkit.api.conversation.database;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.beltabex.mobicomkit.api.conversation.Message;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat service's message store: the messages received on this device, kept as
 * one JSON array in app-private SharedPreferences. A conversation is either a group (by its key)
 * or a user (their one-to-one messages). Whenever the unread counts change, the action
 * BELTABEX_UNREAD_COUNT is sent through LocalBroadcastManager.
 */
public class MessageDatabaseService {

    public static final String ACTION_UNREAD_COUNT = "BELTABEX_UNREAD_COUNT";

    private static final String FILE = "beltabex_messages";
    private static final String KEY_MESSAGES = "messages";
    private static final Object LOCK = new Object();

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public MessageDatabaseService(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public int getUnreadMessageCountForChannel(int channelKey) {
        return countUnread(channelKey, null);
    }

    public int getUnreadMessageCountForContact(String userId) {
        return countUnread(null, userId);
    }

    /**
     * Stores a received message as unread.
     */
    public void addMessage(Message message) {
        synchronized (LOCK) {
            List<Message> messages = readAll();
            messages.add(message);
            writeAll(messages);
        }
        notifyUnreadCountChanged();
    }

    /**
     * The messages of a group (channelKey not null) or of a one-to-one chat with userId, oldest
     * first.
     */
    public List<Message> getMessages(Integer channelKey, String userId) {
        List<Message> result = new ArrayList<>();
        for (Message message : readAll()) {
            if (belongsTo(message, channelKey, userId)) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Marks every message of the conversation read and returns how many were unread.
     */
    public int markRead(Integer channelKey, String userId) {
        int changed = 0;
        synchronized (LOCK) {
            List<Message> messages = readAll();
            for (Message message : messages) {
                if (!message.isRead() && belongsTo(message, channelKey, userId)) {
                    message.setRead(true);
                    changed++;
                }
            }
            if (changed > 0) {
                writeAll(messages);
            }
        }
        if (changed > 0) {
            notifyUnreadCountChanged();
        }
        return changed;
    }

    public void clear() {
        synchronized (LOCK) {
            prefs.edit().clear().commit();
        }
    }

    private int countUnread(Integer channelKey, String userId) {
        int count = 0;
        for (Message message : readAll()) {
            if (!message.isRead() && belongsTo(message, channelKey, userId)) {
                count++;
            }
        }
        return count;
    }

    private static boolean belongsTo(Message message, Integer channelKey, String userId) {
        if (channelKey != null) {
            return channelKey.equals(message.getGroupKey());
        }
        return message.getGroupKey() == null && userId != null && userId.equals(message.getContactId());
    }

    private List<Message> readAll() {
        String json = prefs.getString(KEY_MESSAGES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Message> messages = gson.fromJson(json, new TypeToken<List<Message>>() {
        }.getType());
        return messages != null ? messages : new ArrayList<Message>();
    }

    private void writeAll(List<Message> messages) {
        prefs.edit().putString(KEY_MESSAGES, gson.toJson(messages)).commit();
    }

    private void notifyUnreadCountChanged() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UNREAD_COUNT));
    }
}
