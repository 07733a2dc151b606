/*
 * Checks shared widgets and helpers on a bare AppCompatActivity. The tests cover the load-more
 * adapter's rows and loading flag, taps and swipes on the month calendar, the picture compressor's
 * output size and type, the number check in StringUtils, and the title bars' text size. Native
 * graphics mode lets the compressor test write and read real image files.
 */
package com.welmelor.supervise.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.welmelor.supervise.util.LGImgCompressor;
import com.welmelor.supervise.util.calendar.CalendarCardStart;
import com.welmelor.supervise.util.calendar.CustomDate;
import com.welmelor.supervise.util.calendar.StringUtils;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.welmelor.supervise.util.view.TitleNavigatorBar;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The shared pieces with rules of their own: load-more list, month calendar, picture compressor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedWidgetsTest {

    /**
     * JUnit makes a new test object per test, so each test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * A minimal adapter: each row's root view, which the cast requires to be a TextView, shows the
     * row's position and item joined by a colon.
     */
    static class NamesAdapter extends CommonBaseAdapter<String> {
        NamesAdapter(android.content.Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            ((TextView) holder.itemView).setText(position + ":" + item);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_picture_choose;
        }

        /**
         * Exposes the adapter's protected isLoading flag to the test.
         */
        boolean loading() {
            return isLoading;
        }
    }

    private static void layout(View view, int width, int height) {
        // Measures and lays out with exact sizes so the list places its rows without a real
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void listShowsHeaderRowsAndStartsLoadingAtItsEnd() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NamesAdapter adapter = new NamesAdapter(activity);
        TextView header = new TextView(activity);
        adapter.addHeaderView(header);
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list, 480, 800);
        // With only the header and no data, the count is 1 and no loading has started.
        assertEquals(1, adapter.getItemCount());
        assertFalse(adapter.loading());

        adapter.mDatas = new ArrayList<>(Arrays.asList("甲", "乙"));
        adapter.notifyDataSetChanged();
        layout(list, 480, 800);
        // Four children for one header and two rows. The third child reads "1:乙", so convert gets
        // the data index 1 and not the adapter position 2. Laying out the list's end sets the
        // loading flag.
        assertEquals(4, list.getChildCount());
        assertEquals("1:乙", ((TextView) list.getChildAt(2)).getText().toString());
        assertTrue(adapter.loading());
    }

    @Test
    public void calendarReportsTheTappedDayAndSwipesMonths() {
        CalendarCardStart calendar = new CalendarCardStart(activity);
        CustomDate[] seen = new CustomDate[2];
        calendar.setOnCellClickListener(new CalendarCardStart.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {
                seen[0] = date;
            }

            @Override
            public void changeDate(CustomDate date) {
                seen[1] = date;
            }
        });
        calendar.customClick = new CustomDate(2024, 3, 1);
        calendar.selectYear = 2024;
        calendar.selectMonth = 3;
        calendar.update();
        // The width is fixed at 700, so each column is 100 wide, while the height is left to the
        // calendar.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        // March 2024 starts on a Friday (column 5): the 15th is in week row 2, column 5.
        touch(calendar, 550, 70 + 250, 550, 70 + 250);
        assertEquals("2024-03-15", seen[0].toString());
        // A drag 500 to the left reports the first day of the next month through changeDate.
        touch(calendar, 600, 300, 100, 310);
        assertEquals("2024-04-01", seen[1].toString());
    }

    private static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // Sends only a down and an up, 50 ms apart, with no move events between them; different
        // points make a swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void compressorShrinksAPictureIntoTheBoxTurnedToItsShape() throws Exception {
        File source = new File(activity.getCacheDir(), "现场.png");
        // A 2000 by 1500 landscape picture goes into a 600 by 800 box at quality 80.
        Bitmap bitmap = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String uri = Uri.fromFile(source).toString();
        LGImgCompressor.CompressResult[] result = new LGImgCompressor.CompressResult[1];
        LGImgCompressor.getInstance(activity).withListener(new LGImgCompressor.CompressListener() {
            @Override
            public void onCompressStart() {
            }

            @Override
            public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
                result[0] = compressResult;
            }
        }).starCompress(uri, 600, 800, 80);
        assertEquals(uri, result[0].getSrcPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads the size and type without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(result[0].getOutPath())) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // The box is turned to the landscape shape: 2000 by 1500 scaled by 0.4 gives 800 by 600,
        // written as JPEG.
        assertEquals(800, bounds.outWidth);
        assertEquals(600, bounds.outHeight);
        assertEquals("image/jpeg", bounds.outMimeType);
    }

    @Test
    public void numberCheckWantsADigit() {
        // A sign and a leading dot are accepted, but the empty string and a sign alone are not, so
        // at least one digit is needed.
        assertTrue(StringUtils.isNum("-12.5"));
        assertTrue(StringUtils.isNum(".5"));
        assertFalse(StringUtils.isNum(""));
        assertFalse(StringUtils.isNum("+"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void titleBarsDrawTheTitleAtItsLayoutSize() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.midTextSize, "18dp").build();
        TextView title = new TitleNavigatorBar(activity, attrs).findViewById(R.id.midtitle);
        // xhdpi has density 2, so 18dp becomes 36 pixels on both title bars.
        assertEquals(36f, title.getTextSize(), 0.01f);
        assertEquals(36f, new TitleNavigatorBar2(activity, attrs).midText.getTextSize(), 0.01f);
    }
}
