/*
 * Shows strings as an Android popup menu anchored to a view, and hands the chosen item's title
 * back to a listener.
 */
package com.elnoren.library.popup;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/**
 * A popup that lists strings under an anchor.
 */
public class PopupList {
    public interface PopupItemListener {
        void onItemClick(String item);
    }

    /**
     * Items come back by their title only, so a listener cannot tell duplicate strings apart.
     */
    public static void show(View anchor, List<String> items, final PopupItemListener listener) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        for (String item : items) {
            popupMenu.getMenu().add(item);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onItemClick(menuItem.getTitle().toString());
                // Returning true marks the click as handled.
                return true;
            }
        });
        popupMenu.show();
    }
}
