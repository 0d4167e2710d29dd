package com.melnono.health.widget.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip tied to a ViewPager through setupWithViewPager.
 */
public class NewTabLayout extends android.support.design.widget.TabLayout {

    public NewTabLayout(Context context) {
        super(context);
    }

    public NewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
