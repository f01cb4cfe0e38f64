package com.beltabex.mobicomkit.api.conversation;

/**
 * Stand-in for the chat service's message: one received text, from a user, either to this user
 * alone (groupKey null) or to a group, and whether it has been read on this device.
 */
public class Message {

    private String contactId;
    private Integer groupKey;
    private String text;
    private long createdAt;
    private boolean read;

    public Message(String contactId, Integer groupKey, String text) {
        this.contactId = contactId;
        this.groupKey = groupKey;
        this.text = text;
        this.createdAt = System.currentTimeMillis();
    }

    /** The sender's user id. */
    public String getContactId() {
        return contactId;
    }

    /** The group the message was sent to, or null for a one-to-one message. */
    public Integer getGroupKey() {
        return groupKey;
    }

    public String getText() {
        return text;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
