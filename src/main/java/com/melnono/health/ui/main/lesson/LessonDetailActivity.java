/*
 * Plays one chapter of a course in an embedded video player and lists the course's chapters and
 * comments below it, with favourite and comment controls. initViews asks the presenter for the
 * chapter, comments and chapter list. showChapter then stores the chapter, hands it to the adapter
 * and starts playback, and onPlayBegin seeks once to the learned position. While the screen is
 * started, a timer reports the watched span and last progress every minute, and onStop sends a
 * final report and stops the timer. Picking another chapter reloads everything and rearms the
 * one-time seek.
 */
package com.melnono.health.ui.main.lesson;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.model.CommentBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.lesson.adapter.LessonDetailAdapter;
import com.melnono.health.ui.main.lesson.fragment.MessageFragment;
import com.melnono.health.ui.main.lesson.presenter.CourseDetailPresenter;
import com.melnono.health.ui.main.lesson.view.CourseDetailView;
import com.melnono.health.ui.main.lesson.viewholder.ChapterViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.InfoViewHolder;
import com.melnono.health.widget.view.recyclerview.ParentRecyclerView;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LessonDetailActivity extends BaseActivity implements CourseDetailView, SuperPlayerView.OnSuperPlayerViewCallback {

  @BindView(R.id.video_player)    SuperPlayerView mVideoPlayer;
  @BindView(R.id.rl_bottom)       RelativeLayout  mRlBottom;
  @BindView(R.id.btn_collect)     ImageView       btnCollect;
  @BindView(R.id.rv)              ParentRecyclerView       mRv;
  @BindView(R.id.edt_comment)     EditText        mEdtComment;
  @BindView(R.id.tv_submit)       TextView        mTvSubmit;
  @BindView(R.id.appbar)          AppBarLayout    mAppbar;

  private LessonDetailAdapter      adapter;
  private LinearLayoutManager layoutManager;
  /**
   * -1 means no course, and initViews then requests nothing from the presenter.
   */
  private int                 courseId;
  /**
   * Compared with chapter ids in showChapters to flag the playing row, and replaced when another
   * chapter is picked.
   */
  private int                 chapterId;
  /**
   * Set only by showChapter; progress reports are skipped while it is null.
   */
  private ChaptersBean        chapter;
  /**
   * Starts from the "Seek" extra, but playChapter replaces it with the user's learned seconds;
   * onPlayBegin seeks to it once.
   */
  private int                 seekPosition = 0;
  /**
   * Keeps onPlayBegin from seeking again on later starts; cleared when a chapter is selected.
   */
  private boolean             seekDone = false;
  private boolean             collected;

  /**
   * Non-null only between onStart and onStop.
   */
  private Timer timer;
  /**
   * Epoch seconds at onStart. Every report in a session uses it as the span start, so the spans
   * sent grow: about 60, then 120 seconds, and so on.
   */
  private long startTime;
  /**
   * Only updated while the player is PLAYING, so a pause keeps the last played position.
   */
  private long playProgress;

  public LessonDetailActivity() {
    // Same values initViews falls back to when the intent lacks the extras.
    this.courseId = -1;
    this.chapterId = 1;
  }

  @Override
  protected BasePresenter createPresenter() {
    return createCourseDetailPresenter();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Keeps a second timer from being started if onStart runs again before onStop.
    if (timer == null) {
      timer = new Timer();
      startTime = System.currentTimeMillis() / 1000;
      // A cancelled timer's task can't be scheduled again, so each start gets a new one.
      timer.schedule(reportTask(), 60000, 60000);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Reports the session from startTime to now, in seconds, with the last recorded progress.
    // Skipped until showChapter sets chapter; timer is set by onStart.
    if (presenter != null && chapter != null) {
      ((CourseDetailPresenter)presenter).updatePlayProgress(
          startTime,
          System.currentTimeMillis() / 1000,
          "" + courseId,
          chapter.getId(),
          playProgress
      );
    }
    // Cancelling drops the pending minute report; nulling the field lets the next onStart pass its
    // check and build a new timer.
    timer.cancel();
    timer = null;
  }

  protected CourseDetailPresenter createCourseDetailPresenter() {
    return new CourseDetailPresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_lessondetail;
  }

  @Override
  protected void initViews() {
    initToolbar("课程详情");
    // -1 and 1 are the defaults when the extras are missing.
    courseId = getIntent().getIntExtra("CourseId", -1);
    chapterId = getIntent().getIntExtra("ChapterId", 1);
    seekPosition = getIntent().getIntExtra("Seek", 0);

    // With no course id nothing is loaded, so showChapter never runs and there is no playback or
    // progress report.
    if (courseId != -1) {
      ((CourseDetailPresenter)presenter).loadCourseDetail(courseId, chapterId);
      ((CourseDetailPresenter)presenter).loadComments(courseId);
      ((CourseDetailPresenter)presenter).loadCategories(courseId);
    }

    // Favourite state is fetched only for logged-in users; for guests collected stays false.
    if (isLoggedIn())
      ((CourseDetailPresenter)presenter).loadFavorite(courseId);

    layoutManager = new LinearLayoutManager(this);
    adapter = new LessonDetailAdapter(this);
    mRv.setLayoutManager(layoutManager);
    mRv.setAdapter(adapter);

    adapter.setChapterListener(new ChapterViewHolder.OnChapterSelectedListener() {
      @Override
      public void onChapterSelected(int position) {
        if (mVideoPlayer != null) {
          // The listener's value becomes chapterId, which loadCourseDetail receives as the chapter
          // to load and showChapters compares to mark the playing row.
          chapterId = position;
          // Clearing the flag lets the next onPlayBegin seek for the newly chosen chapter.
          seekDone = false;
          ((CourseDetailPresenter)presenter).loadCourseDetail(courseId, position);
          ((CourseDetailPresenter)presenter).currentPage = 1;
          ((CourseDetailPresenter)presenter).loadComments(courseId);
          ((CourseDetailPresenter)presenter).loadCategories(courseId);
        }
      }
    });
    adapter.setInfoListener(new InfoViewHolder.OnChapterInfoActionListener() {
      @Override
      public void onCollectClick(ChaptersBean chapter) {
      }

      @Override
      public void onLikeClick(ChaptersBean chapter) {
      }
    });

    btnCollect.setOnClickListener(new SingleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        // Guests are redirected to log in. Otherwise the request asks for the opposite state: 1 to
        // add when not collected, 0 to remove.
        if (!checkLoginOrRedirect()) return;
        ((CourseDetailPresenter)presenter).setFavorite(!collected ? 1 : 0, "" + courseId);
      }
    });

    mEdtComment.addTextChangedListener(commentWatcher);
    mEdtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard's search action key also posts the typed comment.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
              String comment = mEdtComment.getText().toString();
              ((CourseDetailPresenter)presenter).pushComment(courseId, comment);
              return true;
            }
            return false;
          }
        });
    mEdtComment.setOnClickListener(new SingleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        // For guests the field is not focusable (see onResume), so this tap lands here and
        // triggers the login redirect instead of the keyboard.
        if (!checkLoginOrRedirect()) return;
        mEdtComment.requestFocus();
      }
    });
    mTvSubmit.setOnClickListener(new SingleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        String comment = mEdtComment.getText().toString();
        // Empty text sends nothing.
        if (!TextUtils.isEmpty(comment))
          ((CourseDetailPresenter)presenter).pushComment(courseId, comment);
      }
    });
  }

  private void updateCollectIcon() {
    if (collected) {
      btnCollect.setBackgroundResource(R.mipmap.ic_meeting_collect_sel);
    }else{
      btnCollect.setBackgroundResource(R.mipmap.ic_meeting_collect);
    }
  }

  private TextWatcher commentWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Any text colours and enables the submit button; clearing the field after a post fires this
      // again and disables it.
      if (s.length() > 0) {
        mTvSubmit.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
        mTvSubmit.setClickable(true);
      }else{
        mTvSubmit.setTextColor(getResources().getColor(R.color.text_color_999999));
        mTvSubmit.setClickable(false);
      }
    }
  };

  /**
   * Returns a new task on each call because every new Timer needs its own task.
   */
  TimerTask reportTask() { return new TimerTask() {
    @Override
    public void run() {
      // Runs on the timer's background thread with the same guard as onStop, so no report is sent
      // before a chapter arrives.
      if (presenter != null && chapter != null) {
        ((CourseDetailPresenter)presenter).updatePlayProgress(
            startTime,
            System.currentTimeMillis() / 1000,
            "" + courseId,
            chapter.getId(),
            playProgress
        );
      }
    }
  }; }

  @Override
  protected void onResume() {
    super.onResume();

    if (!UserPrefs.isLoggedIn()) {
      mEdtComment.setFocusable(false);
    }else {
      mEdtComment.setFocusable(true);
      mEdtComment.setFocusableInTouchMode(true);
    }

    // Only a paused player is resumed, and if it was in float mode it is put back into the window.
    if(mVideoPlayer.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
      mVideoPlayer.onResume();
      if (mVideoPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
        mVideoPlayer.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
      }
    }

    // Restores immersive full screen after the activity returns while the player is in full-screen
    // mode.
    if (mVideoPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
      View decorView = getWindow().getDecorView();
      if (decorView == null)
        return;
      // Above HONEYCOMB and below KITKAT the value View.GONE is passed as the flags; from KITKAT
      // on, the navigation and status bars are hidden with sticky immersive mode.
      if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        decorView.setSystemUiVisibility(View.GONE);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
      }
    }
  }

  /**
   * Switches to window mode, starts the chapter's stream, then sets seekPosition from the learned
   * seconds for the one-time seek in onPlayBegin.
   */
  private void playChapter(ChaptersBean chapter) {
    if (mVideoPlayer == null || chapter == null)
      return;
    mVideoPlayer.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
    mVideoPlayer.play(chapter.getStreamUrl());

    seekPosition = chapter.getCourse().getUserCourse().getLearnedSeconds();
    mVideoPlayer.setPlayerViewCallback(this);
  }

  @Override
  public void showChapter(ChaptersBean chapter) {
    // A null chapter is ignored, leaving chapter and playback unchanged.
    if (chapter != null) {
      adapter.setChapter(chapter);
      this.chapter = chapter;
      playChapter(chapter);
    }
  }

  @Override
  public void showComments(List<CommentBean> comments, boolean hasMore) {
    // A null or empty result leaves the comments already shown in place.
    if (comments != null && comments.size() > 0) {
      adapter.setComments(comments);
    }
  }

  @Override
  public void showComment(CommentBean commentBean) {
    showToast("评论发布成功");
    // Reloading the comment row's list from the top makes the new one appear.
    mEdtComment.setText(null);
    ((MessageFragment) getSupportFragmentManager().findFragmentById(R.id.fl_layout)).reload();
  }

  @Override
  public void showChapters(List<ChaptersBean> chapters) {
    if (chapters != null && chapters.size() > 0) {
      // Each chapter whose id equals chapterId is flagged and every other is cleared; with
      // chapterId 3 and ids 1, 3, 5 only the middle one plays.
      for (int i = 0; i < chapters.size(); i++) {
        ChaptersBean c = chapters.get(i);
        if (c.getId() == chapterId) {
          c.isPlay = true;
        }
        else {
          c.isPlay = false;
        }
      }
      adapter.setChapters(chapters);
    }
  }

  /**
   * After a change, the state is fetched again rather than flipped locally, so the icon follows
   * the server's answer.
   */
  @Override
  public void onFavoriteChanged() {
    ((CourseDetailPresenter)presenter).loadFavorite(courseId);
  }

  @Override
  public void showFavorite(boolean isCollected) {
    this.collected = isCollected;
    updateCollectIcon();
  }

  @Override
  public void onStartFloatWindowPlay() {

  }

  @Override
  public void onStartFullScreenPlay() {
    // Hides the app bar and the bottom comment bar so the video fills the screen;
    // onStopFullScreenPlay shows them again.
    mAppbar.setVisibility(View.GONE);
    mRlBottom.setVisibility(View.GONE);
  }

  @Override
  public void onStopFullScreenPlay() {
    mAppbar.setVisibility(View.VISIBLE);
    mRlBottom.setVisibility(View.VISIBLE);
  }

  @Override
  public void onClickFloatCloseBtn() {

  }

  @Override
  public void onClickSmallReturnBtn() {

  }

  @Override
  public void onPlayBegin() {
    // Seek to the saved position only on the first start of each chapter
    if (!seekDone) {
      // Reached only while false, so XOR with true sets it to true.
      seekDone ^= true;

      // Seeks on the inner player, then resumes so playback continues from that position.
      mVideoPlayer.mSuperPlayer.seek(seekPosition);
      mVideoPlayer.mSuperPlayer.resume();
    }
  }

  @Override
  public void onPlayProgress(long progress, long duration) {
    // Progress while paused or in other states is ignored.
    if (mVideoPlayer != null && mVideoPlayer.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
      playProgress = progress;
    }
  }

  @Override
  public void onPlayEnd() {

  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses the player with the activity; onResume resumes it only if its state is PAUSE.
    if (mVideoPlayer != null)
      mVideoPlayer.onPause();
  }

  @Override
  public void showMessage(String error) {
    super.showMessage(error);
    showToast(error);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Releases the player when the activity is destroyed.
    if (mVideoPlayer != null) {
      mVideoPlayer.release();
    }
  }
}
