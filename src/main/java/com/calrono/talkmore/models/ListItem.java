package com.calrono.talkmore.models;

/**
 * One row of a picker dialog: a label and its icon.
 */
public class ListItem {
    private final String text;
    private final int icon;

    public ListItem(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return text;
    }
}
