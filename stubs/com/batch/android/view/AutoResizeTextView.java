// Stand-in for the ad SDK's auto-resizing text view: plain replacement, not the real library. A
// plain text view: the text keeps the size the layout gives it.
package com.batch.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoResizeTextView extends TextView
{
    public AutoResizeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
