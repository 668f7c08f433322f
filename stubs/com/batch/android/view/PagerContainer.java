// Stand-in for the ad SDK's pager container: plain replacement, not the real library. A frame
// around a view pager, passing its page changes on.
package com.batch.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout
{
    private final ViewPager pager;

    public PagerContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager()
    {
        return pager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        pager.setOnPageChangeListener(listener);
    }
}
