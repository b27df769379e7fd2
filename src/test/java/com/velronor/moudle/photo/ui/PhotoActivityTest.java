package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.gallery.StandInMediaStore;
import app.photo.list.MonthAdapterBase;
import app.photo.list.PhotoViewHolder;

/** Job: the photo album grouped by month; a tapped photo opens full screen; pinches move between months and years; a month
 * tapped on the year page or a day pinched on the day page opens the month page at that month; the fast-scroll handle
 * stays shown (and grows) while it is held; photos pressed on the month page reach the selection strip. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void showsTheDevicePhotosUnderTheirMonth() throws Exception {
        StandInMediaStore.install();
        File photo = StandInMediaStore.addJpeg("Camera", "a.jpg");
        StandInMediaStore.addJpeg("Camera", "b.jpg");
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)).setup().get();
        for (int i = 0; i < 500 && activity.currentPage == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the month page is shown", activity.currentPage);
        assertEquals(2, activity.monthAdapter.photos.size());
        assertEquals(photo.getAbsolutePath(), activity.monthAdapter.photos.get(0).path);
        RecyclerView grid = ((MonthAdapterBase) activity.currentPage).monthView;
        // one month header and the two photos
        assertEquals(3, grid.getAdapter().getItemCount());

        // a tap on a photo shows it full screen
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        ((PhotoViewHolder) grid.findViewHolderForAdapterPosition(1)).photoView.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        LookImageActivity viewer = Robolectric.buildActivity(LookImageActivity.class, next).setup().get();
        assertFalse(viewer.isFinishing());
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals(photo.getAbsolutePath(), ((com.velronor.moudle.photo.bean.PhotoItem) viewer.items.get(0)).path);
    }

    @Test
    public void aPinchOutShowsTheYearAndAPinchInComesBackToTheMonths() throws Exception {
        StandInMediaStore.install();
        StandInMediaStore.addJpeg("Camera", "a.jpg");
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)).setup().get();
        for (int i = 0; i < 500 && activity.currentPage == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // what the month grid's pinch detector hands on: fingers closing
        ((photo.gallery.GridController) activity.currentPage).zoomListener.onPinch(0.8f);
        assertEquals(PhotoActivity.ViewType.YEAR, activity.viewState.viewType);
        // the year page hands on only spreading pinches
        ((photo.gallery.MonthGalleryView) activity.currentPage).host.onPinch(1.25f);
        assertEquals(PhotoActivity.ViewType.MONTH, activity.viewState.viewType);
        assertTrue(activity.currentPage instanceof photo.gallery.GridController);
    }

    @Test
    public void aMonthTappedOnTheYearPageOpensTheMonthPageAtThatMonth() throws Exception {
        PhotoActivity activity = openMayAndMarch();
        ((photo.gallery.GridController) activity.currentPage).zoomListener.onPinch(0.8f);
        RecyclerView years = ((photo.gallery.MonthGalleryView) activity.currentPage).recyclerView;
        // the year header, May, March: a photo of March tapped
        years.scrollToPosition(2);
        layout(years, 1920);
        app.photo2.MonthViewHolder march = (app.photo2.MonthViewHolder) years.findViewHolderForAdapterPosition(2);
        march.clickListener.onClick(march.itemView);
        assertEquals("2024-03", firstShownSection((MonthAdapterBase) activity.currentPage));
    }

    @Test
    public void aPinchInOnADayOpensTheMonthPageAtItsMonth() throws Exception {
        PhotoActivity activity = openMayAndMarch();
        ((photo.gallery.GridController) activity.currentPage).zoomListener.onPinch(1.25f);
        MonthAdapterBase days = (MonthAdapterBase) activity.currentPage;
        assertEquals(PhotoActivity.ViewType.DAY, activity.viewState.viewType);
        // the day page scrolled to 10 March, then fingers closing
        days.monthView.scrollToPosition(9);
        layout(days.monthView, 60);
        new photo.gallery.MonthPinchListener((photo.gallery.GridController) days).onScale(
                new android.view.ScaleGestureDetector(activity, new android.view.ScaleGestureDetector.SimpleOnScaleGestureListener()) {
                    @Override
                    public float getScaleFactor() {
                        return 0.8f;
                    }
                });
        assertEquals(PhotoActivity.ViewType.MONTH, activity.viewState.viewType);
        assertEquals("2024-03", firstShownSection((MonthAdapterBase) activity.currentPage));
    }

    @Test
    public void theFastScrollHandleStaysShownWhileItIsHeld() throws Exception {
        MonthAdapterBase page = (MonthAdapterBase) openMayAndMarch().currentPage;
        layout(page.monthView, 60);
        View handle = page.fastScroller.handle;
        // the grid is still moving from a fling when the finger takes the handle and drags it
        page.monthView.smoothScrollBy(0, 2000);
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 0, 30, 0));
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, handle.getVisibility());
        assertEquals(1.3f, handle.getScaleX(), 0.01f);
    }

    @Test
    public void photosPressedOnTheMonthPageReachTheSelectionStrip() throws Exception {
        PhotoActivity activity = openMayAndMarch();
        RecyclerView grid = ((MonthAdapterBase) activity.currentPage).monthView;
        layout(grid, 1920);
        // a long press starts the selection, a tap on another photo adds it
        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();

        assertEquals(2, activity.selectedAdapter.getItemCount());
        assertTrue(activity.selectedList.get(1).selected);
    }

    @Test
    public void aDragFromMayIntoMarchSelectsThePhotosPastTheMarchHeader() throws Exception {
        PhotoActivity activity = openMayAndMarch();
        RecyclerView grid = ((MonthAdapterBase) activity.currentPage).monthView;
        layout(grid, 1920);
        // a long press on the last May photo starts the selection, then the finger drags to the second March photo
        View from = grid.findViewHolderForAdapterPosition(8).itemView;
        View to = grid.findViewHolderForAdapterPosition(11).itemView;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getX() + 5, from.getY() + 5, 0));
        from.performLongClick();
        for (int i = 1; i <= 2; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 + i, MotionEvent.ACTION_MOVE, to.getX() + 5, to.getY() + 5, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, to.getX() + 5, to.getY() + 5, 0));

        // the last May photo and the first two of March
        assertEquals(3, activity.selectedAdapter.getItemCount());
    }

    /** The album over eight photos of 15 May 2024 and eight of 10 March 2024, on its month page. */
    private static PhotoActivity openMayAndMarch() throws Exception {
        StandInMediaStore.install();
        for (int i = 0; i < 16; i++) {
            StandInMediaStore.addJpeg("Camera", "p" + i + ".jpg");
            StandInMediaStore.images.get(i).put(android.provider.MediaStore.MediaColumns.DATE_ADDED,
                    (i < 8 ? 1715774400L : 1710072000L) - i);
        }
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)).setup().get();
        for (int i = 0; i < 500 && activity.currentPage == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** Lays the page's grid out a few rows tall and gives the title of the section shown first. */
    private static String firstShownSection(MonthAdapterBase page) {
        layout(page.monthView, 60);
        int first = ((androidx.recyclerview.widget.LinearLayoutManager) page.monthView.getLayoutManager())
                .findFirstVisibleItemPosition();
        return page.adapter.getHeaderTitle(page.adapter.sectionIds[first]);
    }

    private static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}
