/*
 * Follows a meeting file from the file list section of meeting 2 to the system viewer. The tap
 * starts FileDisplayActivity with the file URL, and that screen downloads the file into its cache
 * directory. It then hands the file on through a chooser and finishes.
 */
package com.melnono.health.ui.main.meeting;

import static com.melnono.health.ui.main.meeting.Meetings.detail;
import static com.melnono.health.ui.main.meeting.Meetings.next;
import static com.melnono.health.ui.main.meeting.Meetings.scrollTo;
import static com.melnono.health.ui.main.meeting.Meetings.start;
import static com.melnono.health.ui.main.meeting.Meetings.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melnono.health.R;
import com.melnono.health.ui.UiSteps;
import com.melnono.health.TestServer;
import com.melnono.health.ui.fileopen.FileDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MeetingFileListFragmentTest {

    @Test
    public void aTappedFileIsDownloadedAndOpened() throws Exception {
        TestServer.forgetFileProviderRoots();
        // Both storage permissions are granted on the shadow application before the screen starts,
        // so any permission check on the way to the download finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MeetingDetailActivity activity = start(MeetingDetailActivity.class, detail("2"));
        waitText(activity, R.id.tv_title, "基层医生培训班");
        ViewPager sections = scrollTo(activity, R.id.rvp, 1, R.id.vp_menu);
        // Page 6 of the section pager holds the meeting's file list.
        sections.setCurrentItem(6);
        TestServer.waitFor(() -> activity.findViewById(R.id.ly_main) != null);
        waitText(activity, R.id.tv_file_name, "会议议程.pdf");
        activity.findViewById(R.id.ly_main).performClick();

        Intent open = next(activity, FileDisplayActivity.class);
        assertEquals(TestServer.get().baseUrl() + "files/agenda-2.pdf", open.getStringExtra("url"));
        // The captured intent is used as it is to start the display screen, the way the system
        // would start it.
        FileDisplayActivity display = start(FileDisplayActivity.class, open);
        assertEquals("会议议程.pdf", UiSteps.text(display, R.id.tv_toolbar_title));
        // The display screen finishes itself after handing the file on, so its started intent is
        // read only once isFinishing is true.
        TestServer.waitFor(display::isFinishing);
        Intent chooser = shadowOf(display).getNextStartedActivity();
        // The started intent is a chooser that wraps the real ACTION_VIEW intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is offered through a content URI rather than a file path.
        assertEquals("content", view.getData().getScheme());
        File file = new File(display.getCacheDir(), "agenda-2.pdf");
        // The download is named after the URL's last segment, and a real PDF begins with the bytes
        // "%PDF".
        assertTrue(new String(Files.readAllBytes(file.toPath()), "US-ASCII").startsWith("%PDF"));
    }
}
