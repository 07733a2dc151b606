package com.welmelor.supervise.trails;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.check.ui.CheckActivity;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.util.calendar.CalendarCardStart;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Plans and patrols of park 1 (滨江科技园), chosen as on the main screen. Screens opened with {@link #open} are
 * destroyed after the test, as leaving them does, so the screens' shared fragments and event subscribers start clean.
 */
public abstract class TrailsTestBase extends ParkTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void choosePark() {
        MainActivity.NodeTag = "1";
        MainActivity.NodeName = "滨江科技园";
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        idle();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Leaves the screen for another one and comes back to it (stop, then start again). */
    protected void leaveAndReturn(Activity screen) {
        controller(screen).pause().stop().restart().start().resume();
        idle();
    }

    /** Leaves the screen for good, as the back key does. */
    protected void close(Activity screen) {
        ActivityController<?> controller = controller(screen);
        controller.pause().stop().destroy();
        opened.remove(controller);
        idle();
    }

    private ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                return controller;
            }
        }
        throw new AssertionError("not opened here: " + screen);
    }

    /** Takes the page's view down and shows it again, as a pager does with a page it leaves and comes back to. */
    protected static void showAgain(FragmentActivity screen, Fragment page) {
        screen.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        idle();
    }

    /** The number of entries in each column of the picker on screen. */
    protected static List<Integer> pickerColumnSizes() {
        idle();
        List<Integer> sizes = new ArrayList<>();
        addColumnSizes(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sizes);
        return sizes;
    }

    private static void addColumnSizes(View view, List<Integer> sizes) {
        if (view instanceof ListView) {
            sizes.add(((ListView) view).getAdapter().getCount());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addColumnSizes(((ViewGroup) view).getChildAt(i), sizes);
            }
        }
    }

    /** Opens the screen the activity asked for, checking it is of the type. */
    protected <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        org.junit.Assert.assertNotNull("no screen opened", next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** The page of the screen's pager that is of the type. */
    protected static <F extends Fragment> F page(FragmentActivity screen, Class<F> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The page's list (rcy_plan). */
    protected static RecyclerView pageList(FragmentActivity screen, Class<? extends Fragment> type, int listId) {
        return (RecyclerView) page(screen, type).getView().findViewById(listId);
    }

    protected static String today() {
        return LocalDate.now().toString();
    }

    /** A day of this month at least three days away from today (no plan or patrol of the starting data on it). */
    protected static LocalDate quietDay() {
        LocalDate today = LocalDate.now();
        return today.getDayOfMonth() > 15 ? today.withDayOfMonth(1) : today.withDayOfMonth(today.lengthOfMonth());
    }

    /** Taps the day's cell of the calendar (which shows the day's month), as a finger does. */
    protected static void tapDay(CalendarCardStart calendar, LocalDate day) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(calendar.selectYear, calendar.selectMonth - 1, 1);
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        float cellWidth = calendar.getWidth() / 7f;
        float weekRow = calendar.getHeight() * 0.7f / 6.7f;
        float cellHeight = (calendar.getHeight() - weekRow) / 6;
        int index = offset + day.getDayOfMonth() - 1;
        float x = cellWidth * (index % 7 + 0.5f);
        float y = weekRow + cellHeight * (index / 7 + 0.5f);
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0);
        calendar.dispatchTouchEvent(down);
        calendar.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    /** The list's rows on screen that hold the view id (a header without it is left out). */
    protected static List<View> rows(RecyclerView list, int id) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(id) != null) {
                rows.add(child);
            }
        }
        return rows;
    }

    /** The text of the view id in each row. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list, id)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills in the check form of the open check screen as a person doing a cleaning check (保洁巡检) does, the
     * second item answered with its second result, and submits it.
     */
    protected static void submitCleaningCheck(CheckActivity check) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View form = check.myFragmentAdapter.mFragments.get(0).getView();
        ((RecyclerView) form.findViewById(R.id.rcy_plan)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.rd_2).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    /** Clicks the view id in the row whose view textId reads text. */
    protected static void clickRow(RecyclerView list, int textId, String text, int clickId) {
        for (View row : rows(list, textId)) {
            if (text(row, textId).equals(text)) {
                row.findViewById(clickId).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list, textId));
    }
}
