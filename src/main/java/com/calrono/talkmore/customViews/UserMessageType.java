package com.calrono.talkmore.customViews;

/**
 * Kind of message shown to the user about a SIM change: a question, a thank-you, a warning or a
 * reminder.
 */
public enum UserMessageType {
    ASK, THANKS, WARNING, REMINDER
}
