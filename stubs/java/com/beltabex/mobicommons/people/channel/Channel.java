package com.beltabex.mobicommons.people.channel;

/**
 * Stand-in for the chat service's group (channel): its key, its name and how many of its messages
 * are unread on this device.
 */
public class Channel {

    private final int key;
    private final String name;
    private final int unreadCount;

    public Channel(int key, String name, int unreadCount) {
        this.key = key;
        this.name = name;
        this.unreadCount = unreadCount;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
