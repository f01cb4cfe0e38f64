package com.beltabex.mobicommons.people.contact;

/**
 * Stand-in for the chat service's contact type. The app only names it in a callback signature.
 */
public class Contact {
}
