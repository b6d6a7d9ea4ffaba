/*
 * A TextView subclass that adds nothing beyond a context-only constructor.
 */
package com.lorradex.widget;

import android.content.Context;
import android.widget.TextView;

public class UGTextView extends TextView {
    public UGTextView(Context context) {
        super(context);
    }
}
