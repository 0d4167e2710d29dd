/*
 * Checks that the image pager opens on the position passed in the intent, shows one page per URL,
 * and finishes the activity when the image on the page in view is tapped.
 */
package com.melnono.health.ui.fileopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melnono.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePageActivityTest {

    @Test
    public void pagesThroughTheImagesAndATapCloses() {
        // Three URLs give three pages; the test reads only page counts and positions, not loaded
        // images.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:9/1.png", "http://127.0.0.1:9/2.png", "http://127.0.0.1:9/3.png"));
        // The start index is zero-based, so 1 should open the pager on the second of the three
        // URLs.
        Intent intent = new Intent().putStringArrayListExtra("OBJ_BEACON_IMAGE", urls).putExtra("IMAGE_VIEW_START", 1);
        ActivityController<ImagePageActivity> controller = Robolectric.buildActivity(ImagePageActivity.class, intent).setup();
        ImagePageActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.image_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        // Idling the main looper lets the pager settle on the new page before its children are
        // inspected.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        View page = pager.getChildAt(0);
        // The pager holds the neighbouring pages as children too, so the page in view is the child
        // whose left edge equals the current scroll offset; child 0 is only the fallback.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        assertFalse(activity.isFinishing());
        // The activity is expected to finish from this tap alone.
        page.findViewById(R.id.image).performClick();
        assertTrue(activity.isFinishing());
    }
}
