package com.beltabex.mobicomkit.uiwidgets.conversation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltabex.mobicomkit.api.account.user.UserDetail;
import com.beltabex.mobicomkit.api.account.user.UserService;
import com.beltabex.mobicomkit.api.conversation.Message;
import com.beltabex.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.beltabex.mobicomkit.channel.service.ChannelService;
import com.beltabex.mobicommons.people.channel.Channel;

import java.util.List;

/**
 * Stand-in for the chat UI's conversation screen, built in code. It shows whose conversation it
 * is (extra "userId", or "groupId" with "groupName") and the messages received for it, and marks
 * them read while shown. A batch group (non-empty "batch_code" and "semester_code") also offers
 * "Add participant", which opens AddUserInGroupActivity for that batch.
 */
public class ConversationActivity extends Activity {

    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_GROUP_ID = "groupId";
    private static final String EXTRA_GROUP_NAME = "groupName";
    private static final String EXTRA_BATCH_CODE = "batch_code";
    private static final String EXTRA_SEMESTER_CODE = "semester_code";

    private Integer groupKey;
    private String userId;
    private LinearLayout messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int groupId = intent.getIntExtra(EXTRA_GROUP_ID, 0);
        userId = intent.getStringExtra(EXTRA_USER_ID);
        if (groupId <= 0 && TextUtils.isEmpty(userId)) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setTextSize(20);
        root.addView(title);

        if (groupId > 0) {
            groupKey = groupId;
            userId = null;
            title.setText(groupTitle(groupId, intent.getStringExtra(EXTRA_GROUP_NAME)));
            final String batchCode = intent.getStringExtra(EXTRA_BATCH_CODE);
            final String semesterCode = intent.getStringExtra(EXTRA_SEMESTER_CODE);
            if (!TextUtils.isEmpty(batchCode) && !TextUtils.isEmpty(semesterCode)) {
                Button addParticipant = new Button(this);
                addParticipant.setText("Add participant");
                addParticipant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent addUser = new Intent(ConversationActivity.this, AddUserInGroupActivity.class);
                        addUser.putExtra(EXTRA_BATCH_CODE, batchCode);
                        addUser.putExtra(EXTRA_SEMESTER_CODE, semesterCode);
                        startActivity(addUser);
                    }
                });
                root.addView(addParticipant);
            }
        } else {
            UserDetail user = UserService.getInstance(this).getUser(userId);
            String name = user != null && !TextUtils.isEmpty(user.getDisplayName()) ? user.getDisplayName() : userId;
            title.setText("Chat with " + name);
        }

        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(messageList);
        root.addView(scrollView);
        setContentView(root);
    }

    /**
     * A name passed in by the caller becomes the group's name on this device.
     */
    private String groupTitle(int groupId, String groupName) {
        ChannelService channelService = ChannelService.getInstance(this);
        if (!TextUtils.isEmpty(groupName)) {
            channelService.saveChannel(groupId, groupName);
            return groupName;
        }
        Channel channel = channelService.getChannelByChannelKey(groupId);
        return channel != null ? channel.getName() : "Group " + groupId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageDatabaseService messageDatabaseService = new MessageDatabaseService(this);
        showMessages(messageDatabaseService.getMessages(groupKey, userId));
        messageDatabaseService.markRead(groupKey, userId);
    }

    private void showMessages(List<Message> messages) {
        messageList.removeAllViews();
        if (messages.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No messages yet");
            messageList.addView(empty);
            return;
        }
        for (Message message : messages) {
            TextView row = new TextView(this);
            String text = message.getText() != null ? message.getText() : "";
            row.setText(groupKey != null && message.getContactId() != null ? message.getContactId() + ": " + text : text);
            messageList.addView(row);
        }
    }
}
