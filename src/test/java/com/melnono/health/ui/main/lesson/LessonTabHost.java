/*
 * Puts the course tab's fragment into a BaseActivity so tab tests run it as the main screen does.
 * The fragment lives in a field, so tests can call its methods directly.
 */
package com.melnono.health.ui.main.lesson;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;

/** Hosts the course tab as MainActivity does (a BaseActivity), for the tab's tests. */
public class LessonTabHost extends BaseActivity {
    /**
     * Created with the host, so tests calling onRefresh reach the very fragment on screen.
     */
    LessonFragment fragment = LessonFragment.newInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // commitNow attaches the fragment at once, so its views exist when the activity has
        // started.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }
}
