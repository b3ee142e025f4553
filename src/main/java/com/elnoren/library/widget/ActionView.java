/*
 * A text view used as a toolbar action showing text, a left icon or both; reset clears both so the
 * view can serve another action.
 */
package com.elnoren.library.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * A toolbar action: text, an icon, or both.
 */
public class ActionView extends TextView {
    public ActionView(Context context) {
        super(context);
    }

    public void setActionText(String text) {
        setText(text);
    }

    public void setActionText(int resId) {
        setText(resId);
    }

    public void setActionIcon(int drawableRes) {
        // Zero for the other three sides means no drawable there.
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void reset() {
        setText(null);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
