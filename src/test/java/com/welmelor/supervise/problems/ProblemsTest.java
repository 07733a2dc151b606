/*
 * Robolectric tests that drive the problem-reporting screens the way a person would and check both
 * the views and the backend store's rows. open() builds an activity, records it with its
 * controller and lets posted work run. follow() takes the intent a screen asked to start and opens
 * it through open(), so each flow is a chain of these two calls. report() and pickPicture() fill a
 * form, write a fresh photo, walk the picture chooser and hand its result back to the host. The
 * static MainActivity.NodeTag is set before every test and cleared after, once closeScreens has
 * destroyed the recorded screens newest first.
 */
package com.welmelor.supervise.problems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.liyi.grid.AutoGridView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.PictureChooseDialog;
import com.welmelor.supervise.main.ui.ProblemActivity;
import com.welmelor.supervise.main.ui.ProblemFindActivity;
import com.welmelor.supervise.main.ui.ProblemFindBeforeActivity;
import com.welmelor.supervise.main.ui.ProblemListActivity;
import com.welmelor.supervise.main.ui.ProblemListActivity2;
import com.welmelor.supervise.main.ui.ProblemListFragment1;
import com.welmelor.supervise.main.ui.ProblemListFragment2;
import com.welmelor.supervise.main.ui.ProblemListWYFragment1;
import com.welmelor.supervise.main.ui.ProblemReplyActivity;
import com.welmelor.supervise.main.ui.SecurityActivity;
import com.welmelor.supervise.main.ui.SecurityFragment1;
import com.welmelor.supervise.main.ui.SecurityFragment2;
import com.welmelor.supervise.util.view.CustomDialog2;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 12, problems: report with a picture (role 000017 through ProblemFindBeforeActivity, others through
 * ProblemActivity), the detail with its picture, a reply with a picture, solving a problem, and the empty cases.
 */
public class ProblemsTest extends ParkTestBase {

    /**
     * Insertion order lets closeScreens destroy the newest screen first. Keying by activity lets a
     * test drive a screen's lifecycle again later, as the reply test does with pause and resume.
     */
    private final Map<Activity, ActivityController<?>> screens = new LinkedHashMap<>();

    /**
     * A static field survives between tests, so it is set here and reset to null in closeScreens.
     */
    @Before
    public void chooseFirstPark() {
        // What MainActivity keeps once the person has picked a park: 滨江科技园.
        MainActivity.NodeTag = "1";
    }

    @After
    public void closeScreens() {
        // The values are copied into a list so they can be walked by index from the end.
        List<ActivityController<?>> open = new ArrayList<>(screens.values());
        for (int i = open.size() - 1; i >= 0; i--) {
            try {
                // A screen that a flow already finished may reject these lifecycle moves. The
                // error is caught so the remaining screens still close.
                open.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        MainActivity.NodeTag = null;
    }

    @Test
    public void parkReportWithPictureAppearsInItsLogAndInThePropertyList() {
        signIn(user("lina"));
        // A null intent makes open() build the activity with Robolectric's default intent.
        ProblemActivity modules = open(ProblemActivity.class, null);
        modules.findViewById(R.id.llMoudle1).performClick();
        SecurityActivity security = follow(modules, SecurityActivity.class);
        String picture = report(security, "5号楼配电房门未上锁");

        // The log tab is shown, with today's problems of the module.
        assertEquals(1, security.viewpager.getCurrentItem());
        // SecurityFragment2 holds the log; its list id is rcy_plan, unlike the problem lists,
        // which use recyclerview.
        List<String> log = texts(list(fragment(security, SecurityFragment2.class), R.id.rcy_plan));
        assertTrue(log.toString(), log.contains("5号楼配电房门未上锁"));
        assertTrue(log.contains("未反馈"));
        Map<String, Object> stored = backend().store().first("problems", "ProblemText", "5号楼配电房门未上锁");
        // NodeTag "1" is the value set in chooseFirstPark, and MissionTypeTag "1" goes with the
        // module tapped above.
        assertEquals("1", stored.get("NodeTag"));
        assertEquals("1", stored.get("MissionTypeTag"));
        // This report, made through ProblemActivity by the first user, stores TjTypeInt 0; the
        // property staff's report in the next test stores 1.
        assertEquals(0, ((Number) stored.get("TjTypeInt")).intValue());
        // PicNames must hold exactly the one name report() returned.
        assertEquals(Arrays.asList(picture), stored.get("PicNames"));

        // The property staff of the park's group find it under 问题记录.
        signIn(user("zhangwei"));
        // Signing in as another user leaves the earlier screens open; they are closed after the
        // test.
        ProblemFindBeforeActivity before = open(ProblemFindBeforeActivity.class, null);
        before.findViewById(R.id.llMoudle2).performClick();
        ProblemListActivity problems = follow(before, ProblemListActivity.class);
        List<String> open = texts(list(fragment(problems, ProblemListFragment1.class), R.id.recyclerview));
        assertTrue(open.toString(), open.contains("5号楼配电房门未上锁"));
        // The row shows the first module's label next to the problem text.
        assertTrue(open.contains("安全问题"));
    }

    @Test
    public void propertyReportWithPictureAppearsInTheFeedbackList() {
        signIn(user("zhangwei"));
        ProblemFindBeforeActivity before = open(ProblemFindBeforeActivity.class, null);
        before.findViewById(R.id.llMoudle1).performClick();
        ProblemListActivity2 feedback = follow(before, ProblemListActivity2.class);
        // Nothing of the staff's own is open yet (their one report is solved).
        assertTrue(texts(list(fragment(feedback, ProblemListWYFragment1.class), R.id.recyclerview)).isEmpty());

        ((TitleNavigatorBar2) feedback.findViewById(R.id.titleBar)).rightImage1.performClick();
        // The title bar's right image opens the module screen and closes the feedback list, as the
        // next check shows.
        ProblemActivity modules = follow(feedback, ProblemActivity.class);
        assertTrue(feedback.isFinishing());
        modules.findViewById(R.id.llMoudle2).performClick();
        String picture = report(follow(modules, SecurityActivity.class), "2号楼大堂地面积水");

        Map<String, Object> stored = backend().store().first("problems", "ProblemText", "2号楼大堂地面积水");
        assertEquals(1, ((Number) stored.get("TjTypeInt")).intValue());
        assertEquals(Arrays.asList(picture), stored.get("PicNames"));
        // A new ProblemListActivity2 is opened, because the earlier one has finished and its list
        // predates the report.
        ProblemListActivity2 again = open(ProblemListActivity2.class, null);
        List<String> rows = texts(list(fragment(again, ProblemListWYFragment1.class), R.id.recyclerview));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("2号楼大堂地面积水", "保洁问题", "未反馈")));
    }

    @Test
    public void openingAReportShowsItsDetailAndPicture() throws Exception {
        signIn(user("lina"));
        SecurityActivity security = reportFromModule(R.id.llMoudle3, "西门绿化带垃圾堆积");
        // report() already asserted there is exactly one picture, so index 0 is it.
        String picture = storedPictures("西门绿化带垃圾堆积").get(0);

        RecyclerView log = list(fragment(security, SecurityFragment2.class), R.id.rcy_plan);
        clickRowWith(log, "西门绿化带垃圾堆积");
        ProblemFindActivity detail = follow(security, ProblemFindActivity.class);

        RecyclerView record = detail.findViewById(R.id.rcy_plan);
        // The first child of the record is the report itself.
        View first = record.getChildAt(0);
        assertEquals("西门绿化带垃圾堆积", ((TextView) first.findViewById(R.id.tx_descript)).getText().toString());
        assertEquals("李娜", ((TextView) first.findViewById(R.id.tx_name)).getText().toString());
        AutoGridView grid = first.findViewById(R.id.autoGrid);
        // One picture gives the grid exactly one child.
        assertEquals(1, grid.getChildCount());
        // The reporter made the latest entry: they may solve it or add more, not "reply".
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_park_operate).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.sh_do).getVisibility());

        // Tapping the picture shows imageViewer, whose first child carries the full URL,
        // IMG_BASE_URL followed by the stored name, as its content description.
        grid.getChildAt(0).performClick();
        ViewGroup viewer = detail.findViewById(R.id.imageViewer);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        String url = URLConstant.IMG_BASE_URL + picture;
        assertEquals(url, ((ImageView) viewer.getChildAt(0)).getContentDescription().toString());
        // Downloading that URL must return the same bytes the store kept for the upload, so the
        // picture makes the round trip unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(backend().store().upload(picture).bytes, in.readAllBytes()));
        }
    }

    @Test
    public void replyWithTextAndPictureIsRecordedAndTheListShowsItAnswered() {
        signIn(user("lina"));
        reportFromModule(R.id.llMoudle4, "食堂门口井盖松动");
        // Read through Number, so whichever numeric type the store holds converts to long.
        long id = ((Number) backend().store().first("problems", "ProblemText", "食堂门口井盖松动").get("ProblemId")).longValue();

        signIn(user("zhangwei"));
        ProblemFindBeforeActivity before = open(ProblemFindBeforeActivity.class, null);
        before.findViewById(R.id.llMoudle2).performClick();
        ProblemListActivity problems = follow(before, ProblemListActivity.class);
        RecyclerView open = list(fragment(problems, ProblemListFragment1.class), R.id.recyclerview);
        clickRowWith(open, "食堂门口井盖松动");
        ProblemFindActivity detail = follow(problems, ProblemFindActivity.class);
        // For the property user sh_do is visible, while on the reporter's own detail it is GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sh_do).getVisibility());

        detail.findViewById(R.id.sh_do).performClick();
        ProblemReplyActivity reply = follow(detail, ProblemReplyActivity.class);
        ((EditText) reply.findViewById(R.id.ed_descript)).setText("已更换井盖并加固");
        // The reply screen's own picture list is driven the same way as the report form's.
        pickPicture(reply, reply.findViewById(R.id.recyclerview));
        reply.findViewById(R.id.btn_submit).performClick();
        idle();

        // Two column-value pairs narrow the match to this problem's reply with this text.
        Map<String, Object> dispose = backend().store().first("problemDisposes", "ProblemId", id, "DisposeText", "已更换井盖并加固");
        assertNotNull(dispose);
        assertEquals("1", dispose.get("OperaType"));
        // OperaName must be the display name of the user who replied.
        assertEquals("张伟", dispose.get("OperaName"));
        assertEquals(1, ((List<?>) dispose.get("PicNames")).size());
        // Submitting closes both the reply screen and the detail it came from.
        assertTrue(reply.isFinishing());
        assertTrue(detail.isFinishing());

        // Back on the list, it is answered.
        screens.get(problems).pause().resume();
        idle();
        assertTrue(texts(open).contains("已反馈"));
    }

    @Test
    public void solvingAProblemMovesItToTheFinishedTab() {
        signIn(user("lina"));
        SecurityActivity security = reportFromModule(R.id.ll_other, "北门道闸夜间照明不足");
        clickRowWith(list(fragment(security, SecurityFragment2.class), R.id.rcy_plan), "北门道闸夜间照明不足");
        ProblemFindActivity detail = follow(security, ProblemFindActivity.class);

        // Solving opens a CustomDialog2 with a rating bar and a memo field.
        detail.findViewById(R.id.tx_resolve).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog2);
        ((RatingBar) dialog.findViewById(R.id.rc_rate)).setRating(5);
        ((EditText) dialog.findViewById(R.id.ed_memo)).setText("已加装路灯");
        dialog.findViewById(R.id.tx_confirm).performClick();
        idle();

        assertTrue(detail.isFinishing());
        Map<String, Object> solved = backend().store().first("problems", "ProblemText", "北门道闸夜间照明不足");
        // After solving, ProblemBit is 2. A rating of 5 set as a float is stored as the string
        // "5.0", and the memo goes to ClfText.
        assertEquals(2, ((Number) solved.get("ProblemBit")).intValue());
        assertEquals("5.0", solved.get("Score"));
        assertEquals("已加装路灯", solved.get("ClfText"));

        signIn(user("zhangwei"));
        // A new list screen for the property user, loaded after the problem was solved.
        ProblemListActivity problems = open(ProblemListActivity.class, null);
        assertFalse(texts(list(fragment(problems, ProblemListFragment1.class), R.id.recyclerview)).contains("北门道闸夜间照明不足"));
        RecyclerView finished = list(fragment(problems, ProblemListFragment2.class), R.id.recyclerview);
        assertTrue(texts(finished).contains("北门道闸夜间照明不足"));
        // A tap on a row while the list is being refreshed, so that the row has no position yet, does nothing.
        forgetStarted(problems);
        // After notifyDataSetChanged a RecyclerView reports no adapter position for its rows until
        // the next layout. The click comes straight after, with no layout in between.
        finished.getAdapter().notifyDataSetChanged();
        finished.getChildAt(0).performClick();
        assertNull(nextStarted(problems));

        // A solved problem offers neither a reply nor solving again.
        Intent again = new Intent(app, ProblemFindActivity.class).putExtra("p_ProblemId", ((Number) solved.get("ProblemId")).intValue());
        // The extra p_ProblemId is passed as an int.
        ProblemFindActivity solvedDetail = open(ProblemFindActivity.class, again);
        assertEquals(View.GONE, solvedDetail.findViewById(R.id.sh_do).getVisibility());
        assertEquals(View.GONE, solvedDetail.findViewById(R.id.rl_park_operate).getVisibility());
    }

    @Test
    public void emptyReportShowsTheToastAndEmptyReplyRecordsNothing() {
        signIn(user("lina"));
        ProblemActivity modules = open(ProblemActivity.class, null);
        modules.findViewById(R.id.llMoudle1).performClick();
        SecurityActivity security = follow(modules, SecurityActivity.class);
        // Submitting with no description must only show the toast.
        fragment(security, SecurityFragment1.class).getView().findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入问题描述", lastToast());
        // 2 is the number of problems in the starting data, so the empty submit added no row.
        assertEquals(2, backend().store().rows("problems").size());

        // Problem 1 of the starting data has one reply; an empty one is not taken and the reply screen stays.
        ProblemReplyActivity reply = open(ProblemReplyActivity.class, new Intent(app, ProblemReplyActivity.class).putExtra("p_ProblemId", 1));
        reply.findViewById(R.id.btn_submit).performClick();
        idle();
        // Still one reply: the one from the starting data.
        assertEquals(1, backend().store().count("problemDisposes", "ProblemId", 1));
        // The reply screen stays open after an empty submit.
        assertFalse(reply.isFinishing());
    }

    // ---- the steps a person takes

    /** From ProblemActivity: the module, then the report with one picture; the report's log tab is then shown. */
    private SecurityActivity reportFromModule(int module, String text) {
        // Each call opens a new module screen, so this can run after earlier reports in the same
        // test.
        ProblemActivity modules = open(ProblemActivity.class, null);
        modules.findViewById(module).performClick();
        SecurityActivity security = follow(modules, SecurityActivity.class);
        report(security, text);
        return security;
    }

    /** Fills in the report form of SecurityFragment1 with one picture and submits it; returns the picture's name. */
    private String report(SecurityActivity security, String text) {
        // The form is the view of the SecurityFragment1 page.
        View form = fragment(security, SecurityFragment1.class).getView();
        ((EditText) form.findViewById(R.id.ed_descript)).setText(text);
        pickPicture(security, form.findViewById(R.id.recyclerview));
        form.findViewById(R.id.btn_submit).performClick();
        // Lets the submit's posted work finish before the store is read.
        idle();
        List<String> pictures = storedPictures(text);
        assertEquals(1, pictures.size());
        return pictures.get(0);
    }

    /**
     * Fails with the text in the message when no problem row holds it. A row without PicNames
     * gives null.
     */
    private List<String> storedPictures(String text) {
        Map<String, Object> row = backend().store().first("problems", "ProblemText", text);
        assertNotNull("not stored: " + text, row);
        @SuppressWarnings("unchecked")
        List<String> names = (List<String>) row.get("PicNames");
        return names;
    }

    /**
     * The add tile of a picture list, 从相册选择, the newest picture in the chooser, 完成: what the person sees chosen
     * comes back to the screen.
     */
    private void pickPicture(Activity host, RecyclerView pictures) {
        // Storage permissions are granted before the picture chooser is reached.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The photo is written before the chooser opens, so it is among the files it lists.
        File photo = photo();
        int before = pictures.getAdapter().getItemCount();
        // The add tile is the list's last item. A count of 1 therefore means no picture has been
        // chosen yet.
        clickRow(pictures, before - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PictureChooseDialog);
        ((ListView) dialog.findViewById(R.id.lv_picture_choose)).performItemClick(null, 1, 1);

        // The dialog asks the host to start the chooser for a result; the shadow keeps that
        // request.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImageGridActivity chooser = open(ImageGridActivity.class, pick.intent);
        View root = chooser.getWindow().getDecorView();
        GridView grid = root.findViewWithTag("image_grid");
        // Item 1 must be the photo just written, which photo() dates a minute ahead so it sorts
        // newest.
        assertEquals(photo.getAbsolutePath(), ((ImageItem) grid.getAdapter().getItem(1)).path);
        grid.performItemClick(null, 1, 1);
        root.findViewWithTag("done").performClick();
        // Passes the chooser's result code and intent back to the host as its activity result for
        // that request.
        shadowOf(host).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
        // One more item means the chosen picture reached the host's list.
        assertEquals(before + 1, pictures.getAdapter().getItemCount());
    }

    /** A new photo in the app's own Pictures folder, where the chooser finds it first. */
    private File photo() {
        // The app's own external Pictures folder; mkdirs creates it if it is missing.
        File folder = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // nanoTime keeps each call's file name distinct.
        File file = new File(folder, "IMG_" + System.nanoTime() + ".jpg");
        // A 320 by 240 bitmap of one colour, saved as a JPEG at quality 90. Any failure to write
        // ends the test as an AssertionError.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Dating the file a minute ahead makes it newer than photos written earlier in the run.
        file.setLastModified(System.currentTimeMillis() + 60_000);
        return file;
    }

    // ---- screens and views

    private Map<String, Object> user(String loginName) {
        return backend().store().first("users", "UserLoginName", loginName);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // setup takes the activity through create, start and resume, and the controller is
        // recorded before posted work is run.
        T activity = controller.setup().get();
        screens.put(activity, controller);
        idle();
        return activity;
    }

    /** Opens the screen the activity asked for, which must be of the expected class. */
    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The intent is the next one the screen asked to start. A null means the last action
        // opened nothing.
        Intent next = nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // The first attached fragment of the type is returned; none at all fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity.getClass().getSimpleName());
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static void layout(View view) {
        // Lays out the whole window at exactly 1080 by 4000 pixels so the lists have children.
        // Rows below 4000 pixels are not created.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private static void clickRow(RecyclerView list, int position) {
        layout(list);
        // This is null when the row at that position has not been laid out, and the test fails
        // with its position.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        idle();
    }

    private static void clickRowWith(RecyclerView list, String text) {
        layout(list);
        // A row matches only when one of its TextViews holds exactly the text, not just a part of
        // it.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collect(list.getChildAt(i), t);
            if (t.contains(text)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // The failure lists every data row's texts to show what was there.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The texts of the list's data rows (header views left out). */
    private static List<String> texts(RecyclerView list) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is treated as a header and skipped when it contains a view with id cl_plan.
            if (row.findViewById(R.id.cl_plan) == null) {
                collect(row, texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Unlike the home tests' reader, hidden views are kept and each TextView gives its own
        // entry.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
