/*
 * An immutable event carrying one tab position for whoever handles it.
 */
package com.elnoren.mobile.main.Model;

/**
 * Posted when the tab at position is tapped again, to scroll its page back to the top.
 */
public class BackTopEvent {
    private final int position;

    public BackTopEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
