package com.beltabex.mobicomkit.api.notification;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.beltabex.mobicomkit.api.conversation.Message;
import com.beltabex.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.beltabex.mobicomkit.channel.service.ChannelService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the chat service's push handling. A chat push is a data message with these keys:
 * <ul>
 * <li>{@value #KEY_MESSAGE}: the message text; its presence marks the push as a chat push,</li>
 * <li>{@value #KEY_SENDER}: the sender's user id,</li>
 * <li>{@value #KEY_GROUP_ID} (optional): the key of the group it was sent to,</li>
 * <li>{@value #KEY_GROUP_NAME} (optional): that group's name.</li>
 * </ul>
 * A push with a group id is stored for the group, one without for the sender; it is stored unread
 * and BELTABEX_UNREAD_COUNT is broadcast.
 */
public class MobiComPushReceiver {

    public static final String KEY_MESSAGE = "beltabex_message";
    public static final String KEY_SENDER = "beltabex_sender";
    public static final String KEY_GROUP_ID = "beltabex_group_id";
    public static final String KEY_GROUP_NAME = "beltabex_group_name";

    private MobiComPushReceiver() {
    }

    public static boolean isMobiComPushNotification(Map<String, String> data) {
        return data != null && data.containsKey(KEY_MESSAGE);
    }

    /**
     * Stores the message off the main thread. Pushes without a usable group id or sender are
     * dropped.
     */
    public static void processMessageAsync(Context context, Map<String, String> data) {
        new ProcessMessageTask(context.getApplicationContext(), new HashMap<>(data)).execute();
    }

    private static void processMessage(Context context, Map<String, String> data) {
        String text = data.get(KEY_MESSAGE);
        String sender = data.get(KEY_SENDER);
        String groupId = data.get(KEY_GROUP_ID);
        Integer groupKey = null;
        if (!TextUtils.isEmpty(groupId)) {
            try {
                groupKey = Integer.parseInt(groupId.trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (groupKey <= 0) {
                return;
            }
            ChannelService channelService = ChannelService.getInstance(context);
            String groupName = data.get(KEY_GROUP_NAME);
            if (!TextUtils.isEmpty(groupName)) {
                channelService.saveChannel(groupKey, groupName);
            } else if (channelService.getChannelByChannelKey(groupKey) == null) {
                channelService.saveChannel(groupKey, "Group " + groupKey);
            }
        } else if (TextUtils.isEmpty(sender)) {
            return;
        }
        new MessageDatabaseService(context).addMessage(new Message(sender, groupKey, text));
    }

    private static class ProcessMessageTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        private final Map<String, String> data;

        ProcessMessageTask(Context context, Map<String, String> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        protected Void doInBackground(Void... params) {
            processMessage(context, data);
            return null;
        }
    }
}
