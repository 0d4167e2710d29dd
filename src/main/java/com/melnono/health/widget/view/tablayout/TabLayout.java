package com.melnono.health.widget.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip tied to a ViewPager through setupWithViewPager.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
