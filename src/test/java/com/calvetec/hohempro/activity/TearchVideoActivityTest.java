package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvetec.hohempro.entity.v2.CourseOperationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.quavafen.VideoClickListener;

/** Job: teaching video playback: a course entry opens the player on its video address. */
@RunWith(RobolectricTestRunner.class)
public class TearchVideoActivityTest {

    @Test
    public void aCourseEntryPlaysItsVideo() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CourseOperationInfo.ListsBeanGroup.ListsBean bean = new CourseOperationInfo.ListsBeanGroup.ListsBean();
        bean.title = "Balance the gimbal";
        bean.address = "https://cdn.example/course.mp4";
        new VideoClickListener(list, bean).onClick(new View(list));

        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        TearchVideoActivity player = Robolectric.buildActivity(TearchVideoActivity.class, next).setup().get();
        assertEquals("https://cdn.example/course.mp4", player.videoPlayer.getCurrentUrl());
    }

    @Test
    public void aCourseWithoutATitleShowsNoNullTitle() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CourseOperationInfo.ListsBeanGroup.ListsBean bean = new CourseOperationInfo.ListsBeanGroup.ListsBean();
        bean.address = "https://cdn.example/course.mp4";
        new VideoClickListener(list, bean).onClick(new View(list));

        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        TearchVideoActivity player = Robolectric.buildActivity(TearchVideoActivity.class, next).setup().get();
        assertEquals("", player.videoPlayer.titleTextView.getText().toString().trim());
    }
}
