/*
 * Gives the safety tests a signed-in user in park 1 with storage permissions granted, and tracks
 * every screen they open so each one is torn down after the test. Screens are opened through open
 * or openNext. Pages, fields, list rows and calendar cells are then reached through the static
 * helpers, which run the main looper after each tap so posted work is done before the next read.
 * addPhoto walks the picture dialog and the picker result, and row reads the store behind
 * backend(). The tall screen qualifier gives lists room to lay out more rows.
 */
package com.welmelor.supervise.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.PictureChooseDialog;
import com.welmelor.supervise.util.calendar.CalendarCardStart;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Screens of the safety area opened for 张伟 in park 1 (滨江科技园), as MainActivity leaves them: the
 * park chosen (MainActivity.NodeTag) and storage permissions granted.
 */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class SafetyTestBase extends ParkTestBase {

    /**
     * Controllers in the order their screens were opened, so they can be torn down last-opened
     * first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void enterPark() {
        // Signs in first, then sets the park and permissions, so screens opened in the test find
        // all three in place.
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        MainActivity.NodeTag = "1";
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Screens are closed after each test, so their pages leave the event bus. */
    @After
    public void closeScreens() {
        // Walks backwards so a screen started from another is destroyed before the screen that
        // started it. The static NodeTag is then cleared so the next test starts without a park
        // until its own setup.
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            c.pause().stop().destroy();
        }
        opened.clear();
        MainActivity.NodeTag = null;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume. idle then runs what those
        // steps posted before the screen is handed back.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen the activity started, with its intent, after checking it is of that type. */
    protected <T extends Activity> T openNext(Activity from, Class<T> type) {
        // Takes the intent the screen started and opens the target with that same intent, so the
        // new screen gets the extras the code under test put in.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F page(FragmentActivity screen, Class<F> type) {
        // Looks only at fragments currently in the screen's support fragment manager and returns
        // the first of that type.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    protected static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    protected static void click(View parent, int id) {
        // idle after the click lets posted work, such as a screen switch or a list refresh, finish
        // before the caller checks its result.
        parent.findViewById(id).performClick();
        idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The list's rows on screen that hold the view id (a header without it is left out). */
    protected static List<View> rows(RecyclerView list, int id) {
        List<View> rows = new ArrayList<>();
        // RecyclerView children are only the rows laid out now, so rows scrolled away are not
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list, id)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /** Taps the row whose view textId shows text. */
    protected static void clickRow(RecyclerView list, int textId, String text) {
        // Taps the first matching row. The error lists the texts that were shown to make a missing
        // row easy to see.
        for (View row : rows(list, textId)) {
            if (text(row, textId).equals(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list, textId));
    }

    /** Taps the day's cell of the calendar (which shows the day's month), as a finger does. */
    protected static void tapDay(CalendarCardStart calendar, LocalDate day) {
        // clear() drops the current time so the calendar holds only the 1st of the shown month;
        // Calendar months start at 0, hence selectMonth - 1.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(calendar.selectYear, calendar.selectMonth - 1, 1);
        // Columns start on Sunday, so offset is the 1st's column: 0 for a Sunday, 5 for a Friday.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        float cellWidth = calendar.getWidth() / 7f;
        // The weekday heading takes 0.7 of the height units out of 6.7, and the rest is split into
        // 6 week rows.
        float weekRow = calendar.getHeight() * 0.7f / 6.7f;
        float cellHeight = (calendar.getHeight() - weekRow) / 6;
        // Example: a month starting on a Friday (offset 5) puts the 15th at index 19, which is
        // column 5 and week row 2. The tap lands at the middle of that cell.
        int index = offset + day.getDayOfMonth() - 1;
        float x = cellWidth * (index % 7 + 0.5f);
        float y = weekRow + cellHeight * (index / 7 + 0.5f);
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point 40 ms apart make a tap; both events are recycled once
        // dispatched.
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0);
        calendar.dispatchTouchEvent(down);
        calendar.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    /** A photo taken on the device: a JPEG in the app's Pictures folder. */
    protected File photo() {
        File folder = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // nanoTime in the name gives each call its own file. The 320 by 240 bitmap filled with one
        // colour is written as JPEG at quality 90, and any write failure fails the test.
        File file = new File(folder, "IMG_" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC6633);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Adds a photo to the form's pictures as a user does: taps the add tile, picks 拍照 in the
     * dialog, and the picker the form opened returns the photo taken.
     */
    protected void addPhoto(FragmentActivity host, View form) {
        RecyclerView pictures = form.findViewById(R.id.recyclerview);
        // The last child of the pictures list is taken as the add tile, and the item count before
        // the tap is kept for the check at the end.
        int before = pictures.getAdapter().getItemCount();
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The newest dialog must be the picture chooser, and its first item is picked.
        assertTrue(dialog instanceof PictureChooseDialog);
        ((ListView) dialog.findViewById(R.id.lv_picture_choose)).performItemClick(null, 0, 0);
        idle();
        // The form must have started ImageGridActivity for a result with the take-photo flag set.
        // The result fed back carries one new photo, so the form's list must grow by exactly one.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false));
        ArrayList<ImageItem> taken = new ArrayList<>();
        taken.add(new ImageItem(photo().getPath()));
        shadowOf(host).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, taken));
        idle();
        assertEquals(before + 1, pictures.getAdapter().getItemCount());
    }

    protected static Map<String, Object> row(String table, Object... match) {
        // Returns the first row of the table matching the given name and value pairs.
        return backend().store().first(table, match);
    }
}
