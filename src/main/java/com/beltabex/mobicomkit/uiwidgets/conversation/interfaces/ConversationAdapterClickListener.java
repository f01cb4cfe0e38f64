/*
 * Callback for a click on a conversation item, passing the clicked Message together with a
 * Contact.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.interfaces;

import com.beltabex.mobicomkit.api.conversation.Message;
import com.beltabex.mobicommons.people.contact.Contact;

public interface ConversationAdapterClickListener {
     void onItemClick(Message message, Contact contact);
}
