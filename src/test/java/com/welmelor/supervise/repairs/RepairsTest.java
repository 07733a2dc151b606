/*
 * Drives the repairs screens under Robolectric through reporting, the log lists, responding,
 * disposing and completion, checking toasts, the next started intent and rows in the backend store
 * after each step. Every test signs in the same user and sets the park through MainActivity's
 * static NodeTag and NodeName, which the screens read when they load. Activities go through open,
 * so leaveScreens can unregister them and their fragments from EventBus afterwards. A step is a
 * click, then idle so posted work runs, then the assertions. A screen is opened by creating the
 * target of the recorded intent.
 */
package com.welmelor.supervise.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.liyi.grid.AutoGridView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.RepairsActivity;
import com.welmelor.supervise.main.ui.RepairsAddActivity;
import com.welmelor.supervise.main.ui.RepairsCompleteActivity;
import com.welmelor.supervise.main.ui.RepairsLogActivity;
import com.welmelor.supervise.main.ui.RepairsLogFragment1;
import com.welmelor.supervise.main.ui.RepairsLogFragment2;
import com.welmelor.supervise.main.ui.RepairsStateActivity1;
import com.welmelor.supervise.main.ui.RepairsStateActivity1_1;
import com.welmelor.supervise.main.ui.RepairsStateActivity2;
import com.welmelor.supervise.main.ui.RepairsStateFragment2;
import com.welmelor.supervise.main.ui.RepairsStateFragment2_3;
import com.welmelor.supervise.main.ui.RepairsStateFragment3;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Repairs through the app's screens: report, log, response with supplier and staff, disposal with
 * fees and pictures, completion.
 */
public class RepairsTest extends ParkTestBase {

    /**
     * Holds the photo written by picture; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every activity created through open, in creation order; an activity built directly with
     * Robolectric is not added and so is not unsubscribed.
     */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void signInAtPark() {
        // The user row is looked up in the backend store by login name before any screen opens.
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        // What MainActivity sets when the park is picked.
        MainActivity.NodeTag = "1";
        MainActivity.NodeName = "滨江科技园";
    }

    @After
    public void leaveScreens() {
        // The log screens stay subscribed to EventBus until destroyed; later tests must not reach them.
        for (Activity activity : opened) {
            // Checked first because not every tracked screen registers itself.
            unsubscribe(activity);
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    unsubscribe(f);
                }
            }
        }
        // The statics outlive the test, so tests that switch NodeTag to "2" would otherwise leak
        // into the next one.
        MainActivity.NodeTag = null;
        MainActivity.NodeName = null;
    }

    @Test
    public void reportNeedsDescriptionThenAppearsInLog() {
        RepairsActivity home = open(RepairsActivity.class, null);
        // The click only records a start; the test then creates the target itself from that
        // intent.
        home.findViewById(R.id.ll_add).performClick();
        Intent toAdd = nextStarted(home);
        assertEquals(RepairsAddActivity.class.getName(), toAdd.getComponent().getClassName());

        RepairsAddActivity add = open(RepairsAddActivity.class, toAdd);
        // The form has already filled area and device type from the backend, so the click at
        // submit is rejected only for the empty description.
        assertEquals("A区1号楼", text(add, R.id.tx_area));
        assertEquals("电梯", text(add, R.id.tx_device_type));
        add.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入问题描述", lastToast());
        // Nothing was started, so the screen stayed open after the empty submit.
        assertEquals(null, nextStarted(add));

        // 急抢修 from the type picker.
        add.findViewById(R.id.tx_type).performClick();
        // Opens the type dialog, chooses the entry by its text and confirms.
        pick("急抢修");
        ((EditText) add.findViewById(R.id.ed_content)).setText("5号楼消防通道应急灯不亮");
        add.findViewById(R.id.btn_submit).performClick();
        idle();
        Intent toLog = nextStarted(add);
        assertEquals(RepairsLogActivity.class.getName(), toLog.getComponent().getClassName());
        // The report screen finishes itself after starting the log.
        assertTrue(add.isFinishing());

        Map<String, Object> row = backend().store().first("repairs", "RepairDescribe", "5号楼消防通道应急灯不亮");
        // String.valueOf lets the check pass whether the store keeps the tag as a number or as
        // text.
        assertEquals("1", String.valueOf(row.get("NodeTag")));
        assertEquals("A区1号楼", row.get("ParkAreaName"));
        assertEquals("电梯", row.get("DeviceTypeName"));
        assertEquals("急抢修", row.get("RepairType"));
        // A new report is stored with status 0, shown in the log below as the not-handled state.
        assertEquals("0", String.valueOf(row.get("RepairStatus")));

        RepairsLogActivity log = open(RepairsLogActivity.class, toLog);
        View first = rows(fragment(log, RepairsLogFragment1.class)).get(0);
        assertEquals("5号楼消防通道应急灯不亮", text(first, R.id.tvName));
        assertEquals("滨江科技园", text(first, R.id.tvAddress));
        assertEquals("急抢修", text(first, R.id.tvType));
        // The trailing space is part of the text the row shows, so it is compared exactly.
        assertEquals("未处置 ", text(first, R.id.tvState));
    }

    @Test
    public void reportRefusesOverlongDescription() {
        RepairsAddActivity add = open(RepairsAddActivity.class, null);
        StringBuilder text = new StringBuilder();
        // 201 copies of one character are enough to trigger the too-long toast.
        for (int i = 0; i < 201; i++) {
            text.append('漏');
        }
        ((EditText) add.findViewById(R.id.ed_content)).setText(text);
        add.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("问题描述过长", lastToast());
        // The park still has its 4 seeded repairs, so the long description was not saved.
        assertEquals(4, backend().store().count("repairs", "NodeTag", "1"));

        // Before the areas and device types have arrived, taps on them and on submit do nothing.
        RepairsAddActivity early = Robolectric.buildActivity(RepairsAddActivity.class).create().get();
        ((EditText) early.findViewById(R.id.ed_content)).setText("北门岗亭空调漏水");
        early.findViewById(R.id.tx_area).performClick();
        early.findViewById(R.id.tx_device_type).performClick();
        early.findViewById(R.id.btn_submit).performClick();
        idle();
        // The count is unchanged from 4, so the early submit stored nothing.
        assertEquals(4, backend().store().count("repairs", "NodeTag", "1"));
    }

    @Test
    public void respondingWithSupplierAndStaffMovesRepairOn() {
        RepairsLogActivity log = open(RepairsLogActivity.class, null);
        View row = row(fragment(log, RepairsLogFragment1.class), "3号楼2号电梯运行时有异响");
        row.performClick();
        Intent toState = nextStarted(log);
        assertEquals(RepairsStateActivity1.class.getName(), toState.getComponent().getClassName());

        // The response form lives in a fragment, so its views are read from that fragment's root.
        RepairsStateActivity1 state = open(RepairsStateActivity1.class, toState);
        View form = fragment(state, RepairsStateFragment2.class).getView();
        assertEquals("杭州安顺电梯工程有限公司", text(form, R.id.tx_enterprise));
        assertEquals("陈建国", text(form, R.id.tx_staff));

        // Another supplier brings its own staff.
        form.findViewById(R.id.tx_enterprise).performClick();
        pick("浙江恒安消防技术有限公司");
        // The expected name is the first staff row of supplier 2 in park 1, read from the store
        // rather than written into the test.
        String staff = (String) backend().store().where("staff", "SupplierTag", "2", "NodeTag", "1").get(0).get("StaffName");
        assertEquals(staff, text(form, R.id.tx_staff));
        ((EditText) form.findViewById(R.id.ed_service)).setText("120.00");
        ((EditText) form.findViewById(R.id.ed_material)).setText("45.50");
        // Captured before submit; the stored time uses '-' where the screen shows '.', checked
        // below.
        String time = text(form, R.id.tx_time);
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        assertTrue(state.isFinishing());

        // RepairTag 1 is the seeded row with the elevator description clicked above.
        Map<String, Object> stored = backend().store().first("repairs", "RepairTag", 1);
        assertEquals("1", String.valueOf(stored.get("RepairStatus")));
        assertEquals("2", stored.get("SupplierTag"));
        assertEquals("浙江恒安消防技术有限公司", stored.get("SupplierName"));
        assertEquals(staff, stored.get("StaffName"));
        // The key is spelled as the store keeps it.
        assertEquals("120.00", stored.get("Sevicefee"));
        assertEquals("45.50", stored.get("MaterialCost"));
        assertEquals(time.replace('.', '-'), stored.get("RespondTime"));

        // The log reloaded on the screen's event: the repair now waits for its fees to be confirmed.
        row = row(fragment(log, RepairsLogFragment1.class), "3号楼2号电梯运行时有异响");
        // Status 1 with unconfirmed fees sends a click to RepairsStateActivity1_1 instead of the
        // response form.
        assertEquals("已响应 金额未确认", text(row, R.id.tvState));
        row.performClick();
        Intent toWaiting = nextStarted(log);
        assertEquals(RepairsStateActivity1_1.class.getName(), toWaiting.getComponent().getClassName());
        View response = fragment(open(RepairsStateActivity1_1.class, toWaiting), RepairsStateFragment2_3.class).getView();
        assertEquals("浙江恒安消防技术有限公司", text(response, R.id.tx_department));
        assertEquals(staff, text(response, R.id.tx_staff));
        assertEquals("120.00", text(response, R.id.ed_service));
    }

    @Test
    public void respondingNeedsStaff() {
        // RepairTag is passed as an int extra, as the log screen's intent carries it.
        Intent intent = new Intent().putExtra("RepairTag", 1);
        RepairsStateActivity1 state = open(RepairsStateActivity1.class, intent);
        View form = fragment(state, RepairsStateFragment2.class).getView();
        ((EditText) form.findViewById(R.id.tx_staff)).setText("");
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入维保人员", lastToast());
        // The status stays 0, so the rejected response changed nothing.
        assertEquals("0", String.valueOf(backend().store().first("repairs", "RepairTag", 1).get("RepairStatus")));

        // A supplier without staff clears the name, to be typed.
        backend().store().update("staff", "SupplierTag", "2", Map.of("StaffDisabled", "1"));
        form.findViewById(R.id.tx_enterprise).performClick();
        pick("浙江恒安消防技术有限公司");
        assertEquals("", text(form, R.id.tx_staff));

        // A park without suppliers: submit does nothing, and a tap on the supplier says there is none.
        MainActivity.NodeTag = "2";
        View none = fragment(open(RepairsStateActivity1.class, intent), RepairsStateFragment2.class).getView();
        ((EditText) none.findViewById(R.id.tx_staff)).setText("刘师傅");
        none.findViewById(R.id.btn_submit).performClick();
        idle();
        none.findViewById(R.id.tx_enterprise).performClick();
        assertEquals("没有相关数据，请联系管理员", lastToast());
        // Still status 0 after the submit on the supplier-less park.
        assertEquals("0", String.valueOf(backend().store().first("repairs", "RepairTag", 1).get("RepairStatus")));
    }

    @Test
    public void disposingWithFeesAndPicturesCompletesRepair() throws Exception {
        // Storage permissions let the picture choice go on to the picker.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RepairsLogActivity log = open(RepairsLogActivity.class, null);
        // Park 1 starts with one finished repair; after disposal it has two.
        assertEquals(1, rows(fragment(log, RepairsLogFragment2.class)).size());
        View row = row(fragment(log, RepairsLogFragment1.class), "2号楼会议室空调不制冷");
        assertEquals("已响应 金额已确认", text(row, R.id.tvState));
        row.performClick();
        Intent toState = nextStarted(log);
        assertEquals(RepairsStateActivity2.class.getName(), toState.getComponent().getClassName());

        RepairsStateActivity2 state = open(RepairsStateActivity2.class, toState);
        View form = fragment(state, RepairsStateFragment3.class).getView();
        // The disposal form starts from the fees already confirmed for the repair.
        assertEquals("150.00", text(form, R.id.ed_service));
        assertEquals("60.00", text(form, R.id.ed_material));
        assertEquals("维修完成", text(form, R.id.tx_state));

        ((EditText) form.findViewById(R.id.ed_service)).setText("180.00");
        ((EditText) form.findViewById(R.id.ed_content)).setText("压缩机启动电容损坏");
        ((EditText) form.findViewById(R.id.ed_result)).setText("更换启动电容并补充冷媒，制冷恢复");
        ((RatingBar) form.findViewById(R.id.rc_rate)).setRating(4);
        // Captured before submit to compare with the completion screen, again with '.' turned into
        // '-'.
        String done = text(form, R.id.tx_time_complete);

        // A picture through the add tile, the choice dialog and the picker.
        RecyclerView pictures = form.findViewById(R.id.recyclerview);
        // Robolectric does not lay the list out by itself; without this there is no child 0, the
        // add tile.
        layout(pictures);
        pictures.getChildAt(0).performClick();
        idle();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_picture_choose);
        // The entry at position 1 of the choice dialog is the one that opens ImageGridActivity.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        idle();
        Intent toPicker = nextStarted(state);
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(picture().getAbsolutePath()));
        // Hands back one picked image the way the picker returns its result.
        shadowOf(state).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        idle();

        form.findViewById(R.id.btn_submit).performClick();
        idle();
        assertTrue(state.isFinishing());

        // RepairTag 5 is the seeded air-conditioner repair chosen above.
        Map<String, Object> stored = backend().store().first("repairs", "RepairTag", 5);
        assertEquals("2", String.valueOf(stored.get("RepairStatus")));
        assertEquals("180.00", stored.get("HandleSevicefee"));
        String upload = (String) stored.get("picAddressNew");
        // The stored upload key resolves to a file in the backend, so the picture was sent.
        assertNotNull(backend().store().upload(upload));

        // The log was rebuilt: the repair is now among the finished ones, which open the completion.
        RepairsLogFragment2 finished = fragment(log, RepairsLogFragment2.class);
        // The finished list now holds the seeded repair plus this one.
        assertEquals(2, rows(finished).size());
        row(finished, "2号楼会议室空调不制冷").performClick();
        Intent toComplete = nextStarted(log);
        assertEquals(RepairsCompleteActivity.class.getName(), toComplete.getComponent().getClassName());

        RepairsCompleteActivity complete = open(RepairsCompleteActivity.class, toComplete);
        assertEquals("180.00", text(complete, R.id.tx_server_fee));
        assertEquals("60.00", text(complete, R.id.tx_material_fee));
        assertEquals("压缩机启动电容损坏", text(complete, R.id.tx_content));
        assertEquals("更换启动电容并补充冷媒，制冷恢复", text(complete, R.id.tx_result));
        assertEquals(done.replace('.', '-'), text(complete, R.id.tx_time_complete));
        assertEquals(4f, ((RatingBar) complete.findViewById(R.id.rc_rate)).getRating(), 0f);
        assertEquals("赵磊", text(complete, R.id.tx_staff));
        // One cell for the single uploaded picture.
        assertEquals(1, ((AutoGridView) complete.findViewById(R.id.autoGrid)).getChildCount());
    }

    @Test
    public void disposingNeedsFaultDetail() {
        // Opened straight from an intent, without the log, with the fault reason left empty.
        RepairsStateActivity2 state = open(RepairsStateActivity2.class, new Intent().putExtra("RepairTag", 5));
        View form = fragment(state, RepairsStateFragment3.class).getView();
        ((EditText) form.findViewById(R.id.ed_result)).setText("已更换");
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入故障原因", lastToast());
        // Status stays 1, the value it had before the rejected submit.
        assertEquals("1", String.valueOf(backend().store().first("repairs", "RepairTag", 5).get("RepairStatus")));
    }

    @Test
    public void parkWithoutFinishedRepairsShowsEmptyLog() {
        // Park 2 has one open repair and none finished.
        MainActivity.NodeTag = "2";
        RepairsActivity home = open(RepairsActivity.class, null);
        home.findViewById(R.id.ll_log).performClick();
        RepairsLogActivity log = open(RepairsLogActivity.class, nextStarted(home));
        assertEquals(0, rows(fragment(log, RepairsLogFragment2.class)).size());
        assertEquals(1, rows(fragment(log, RepairsLogFragment1.class)).size());

        // A tap on a row while the list is being refreshed, so that it has no position yet, does nothing.
        View row = rows(fragment(log, RepairsLogFragment1.class)).get(0);
        // Drops intents recorded so far so the null check below sees only what this click starts.
        forgetStarted(log);
        ((RecyclerView) row.getParent()).getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged and before the next layout, RecyclerView reports no adapter
        // position for the row's holder.
        row.performClick();
        assertNull(nextStarted(log));
    }

    // ---- helpers

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Every activity opened here is recorded for leaveScreens.
        T activity = start(type, intent);
        opened.add(activity);
        return activity;
    }

    private static void unsubscribe(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Returns the first attached fragment of the type, in the manager's order.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing here means the screen did not attach that fragment.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list rows of a log fragment, laid out. */
    private static List<View> rows(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        // Measures and lays out the list so its rows exist as children.
        layout(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        // Fails if some items did not fit in the 4000-pixel height, since off-screen items get no
        // child view.
        assertEquals(list.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    /**
     * Returns the first row whose tvName equals the name exactly.
     */
    private static View row(Fragment fragment, String name) {
        for (View row : rows(fragment)) {
            if (name.equals(text(row, R.id.tvName))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void layout(View view) {
        // Exact specs give every list the same 1080 by 4000 size, enough for the short lists in
        // these tests.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Chooses the entry in the open picker and confirms. */
    private static void pick(String entry) {
        // Runs pending work first so the dialog from the preceding click is the latest one shown.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        findText(root, entry).performClick();
        // The confirm button is also found by its text.
        findText(root, "确定").performClick();
        idle();
    }

    private static TextView findText(View root, String text) {
        // contentEquals compares with any CharSequence, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Depth-first in child order; the first match wins if a text appears twice.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in the tree shows the text, so a missing entry fails with a
        // NullPointerException at the click.
        return null;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A small photo file, as the picker hands back. */
    private File picture() throws Exception {
        // A fixed name, so a second call in the same test would fail because the file already
        // exists.
        File file = folder.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
