/*
 * Loads one meeting's details and sends favorite actions for a meeting through the meeting
 * service, reporting the results to a MeetingView. Each method signs its parameters and subscribes
 * with a CommonSubscriber registered through addDisposable. Every failure is routed to showMessage
 * with the ApiException message. The two requests share only the view, so they can be issued in
 * either order.
 */
package com.melnono.health.ui.main.meeting.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.main.meeting.view.MeetingView;

import java.util.HashMap;

public class MeetingDetailPresenter extends BasePresenter {
    private MeetingView meetingDetailView;

    public MeetingDetailPresenter(@NonNull MeetingView meetingDetailView) {
        this.meetingDetailView = Preconditions.checkNotNull(meetingDetailView);
    }


    /**
     * 加载会议详情
     */
    public void loadMeetingDetail(String meetingId) {
        // The meeting id goes to the service as a separate argument, so this map holds only what
        // signParams adds.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getHttpMeetingService().getMeetingDetail(meetingId, signParams(params))
                .compose(new RxAsyncTransformer<MeetingBean>())
                .subscribeWith(new CommonSubscriber<MeetingBean>() {
                    @Override
                    protected void onSuccess(MeetingBean data) {
                        onMeetingLoaded(data);
                    }

                    protected void onMeetingLoaded(MeetingBean data) {
                        meetingDetailView.showMeeting(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        meetingDetailView.showMessage(e.message);
                    }
                })
        );
    }

    /**
     * 收藏会议
     *
     * @param id   会议id
     */
    public void favorite(int type, String id) {
        HashMap<String, Object> params = new HashMap<>();
        // The caller's type is sent unchanged as actionId, and its value is not checked here.
        // Unlike in loadMeetingDetail, the meeting id goes inside the map rather than as a
        // separate argument.
        params.put("actionId", type);
        params.put("meetingId", id);

        addDisposable(Http.getHttpMeetingService().favorite(signParams(params))
                .compose(new RxAsyncTransformer<Boolean>())
                .subscribeWith(new CommonSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean data) {
                        onFavoriteResult(data);
                    }

                    protected void onFavoriteResult(Boolean data) {
                        // The Boolean is passed through as received, so interpreting it is left to
                        // showResult.
                        meetingDetailView.showResult(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        meetingDetailView.showMessage(e.message);
                    }
                })
        );
    }

}
