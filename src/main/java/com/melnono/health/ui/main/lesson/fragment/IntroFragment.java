/*
 * Fills a course introduction page from the CourseBean passed as the "CourseBean" argument. It
 * sets the course text, the lecturer's name, education and introduction, and the lecturer avatar.
 * There is no presenter, so every view is set once in onActivityCreated from that argument.
 */
package com.melnono.health.ui.main.lesson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.CourseBean;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.widget.view.CircleImageView;

public class IntroFragment extends BaseFragment {

    @BindView(R.id.tv_introduction) TextView tvIntroduction;
    @BindView(R.id.iv_user_avater) CircleImageView ivUserAvater;
    @BindView(R.id.tv_lecturer_name) TextView tvLectureName;
    @BindView(R.id.tv_lecturer_education) TextView tvLectuerEducation;
    @BindView(R.id.tv_lecturer_introduction) TextView tvLecturerIntroduction;

    private CourseBean course;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_intro;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because this screen only shows data already carried in the
        // argument.
        return null;
    }

    public static IntroFragment newInstance(CourseBean courseBean) {
        Bundle args = new Bundle();
        args.putSerializable("CourseBean", courseBean);
        IntroFragment fragment = new IntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args!= null) {
            course = (CourseBean) args.getSerializable("CourseBean");
        }

        // When there is no course, every view keeps its layout default.
        if (course != null) {
            tvIntroduction.setText(course.getIntroduction());
            // The three lecturer texts are set only when the course has a lecturer.
            if (course.getLecturer() != null) {
                tvLectureName.setText(course.getLecturer().getName());
                tvLectuerEducation.setText(course.getLecturer().getEducation());
                tvLecturerIntroduction.setText(course.getLecturer().getIntroduction());
            }
            // The avatar is loaded center-cropped only when there is a lecturer and the avatar
            // value is non-empty. Otherwise, including when there is no lecturer, a bundled
            // placeholder image is shown.
            if (course.getLecturer() != null && !TextUtils.isEmpty(course.getLecturer().getAvatar())) {
                ImageLoader.loadCenterCrop(TApplication.getInstance(), course.getLecturer().getAvatar(), ivUserAvater);
            } else {
                ivUserAvater.setImageResource(R.mipmap.ico_head_lawyer_no);
            }
        }

    }

    /**
     * The method body is empty, so calling it has no effect.
     */
    public void reload() {
    }
}
