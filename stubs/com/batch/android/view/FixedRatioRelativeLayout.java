// Stand-in for the ad SDK's fixed-ratio layout: plain replacement, not the real library. With
// FixedType.HEIGHT the height is the width times the ratio; with WIDTH the width is the height
// divided by it.
package com.batch.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class FixedRatioRelativeLayout extends RelativeLayout
{
    public enum FixedType
    {
        WIDTH,
        HEIGHT
    }

    private double ratio;

    private FixedType ratioType = FixedType.HEIGHT;

    public FixedRatioRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setRatio(double ratio)
    {
        this.ratio = ratio;
        requestLayout();
    }

    public void setRatioType(FixedType ratioType)
    {
        this.ratioType = ratioType;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (ratio > 0)
        {
            if (ratioType == FixedType.HEIGHT)
            {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * ratio), View.MeasureSpec.EXACTLY);
            }
            else
            {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height / ratio), View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
