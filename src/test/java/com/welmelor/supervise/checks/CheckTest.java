/*
 * Tests the check screens against the backend store: CheckActivity with its form, log and
 * statistics tabs, the companion chooser, the check detail, and the recheck list and form. Each
 * test starts signed in at park 1 with storage permissions granted, and reaches screens directly
 * or through CheckHomeActivity. Rows are read through row, which first lets the main looper run so
 * the rows exist. Pictures go through addPicture or pickPicture, which answer the image picker
 * with a freshly written JPEG; pickPicture leaves the upload reply queued until idle. Several
 * tests press submit twice, or submit while an upload is pending, and check that one record is
 * stored and each picture listed once.
 */
package com.welmelor.supervise.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalvinor.park.R;
import com.liyi.grid.AutoGridView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.center.adapter.CheckRepeatDetailRecycleAdapter;
import com.welmelor.supervise.center.adapter.PositionRecycleAdapter;
import com.welmelor.supervise.center.bean.CheckBean;
import com.welmelor.supervise.check.ui.AccompanyChoiceActivity;
import com.welmelor.supervise.check.ui.CheckActivity;
import com.welmelor.supervise.check.ui.CheckDetailActivity;
import com.welmelor.supervise.check.ui.CheckFragment;
import com.welmelor.supervise.check.ui.CheckHomeActivity;
import com.welmelor.supervise.check.ui.CheckLogFragment;
import com.welmelor.supervise.check.ui.CheckRepeatActivity;
import com.welmelor.supervise.check.ui.CheckRepeatDetailActivity;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.util.calendar.CalendarCardStart;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Job 13: checks (CheckActivity with its three tabs, the companion choice, the detail) and rechecks. */
public class CheckTest extends ParkTestBase {

    @Before
    public void signInAtThePark() {
        // Every test starts signed in with this user and at park 1. The static NodeTag is the park
        // the check screens work with.
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        MainActivity.NodeTag = "1";
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void checkWithCompanionAndPictureShowsInTheDayLogAndItsDetail() {
        CheckHomeActivity home = start(CheckHomeActivity.class);
        // The safety-check tile on the check home starts CheckActivity with that check type.
        home.findViewById(R.id.ll_security).performClick();
        CheckActivity check = start(CheckActivity.class, nextStarted(home));
        // Lets the form tab's list lay out before its rows are read.
        settle();
        RecyclerView items = fragment(check, 0).getView().findViewById(R.id.rcy_plan);
        assertEquals(3, items.getAdapter().getItemCount());
        // Row 1 is item 2, and its task name is the item number and the title joined by a comma.
        assertEquals("2,消防通道、安全出口畅通情况", text(row(items, 1), R.id.tx_taskname));

        // Item 3 gets its third result, item 2 a remark and a picture.
        row(items, 2).findViewById(R.id.rd_3).performClick();
        assertEquals("不适用", text(row(items, 2), R.id.tx_result));
        ((EditText) row(items, 1).findViewById(R.id.ed_memo)).setText("东侧安全出口已清理");
        addPicture(check, row(items, 1), "拍照");

        // A companion from the position list (the signed-in user is not offered).
        fragment(check, 0).getView().findViewById(R.id.tx_add).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(check).getNextStartedActivityForResult();
        AccompanyChoiceActivity choice = start(AccompanyChoiceActivity.class, choose.intent);
        RecyclerView positions = choice.findViewById(R.id.rcy_plan);
        // The chooser lists four position groups. The first group's inner list holds the one
        // person offered.
        assertEquals(4, positions.getAdapter().getItemCount());
        RecyclerView security = row(positions, 0).findViewById(R.id.recyclerview);
        assertEquals(1, security.getAdapter().getItemCount());
        row(security, 0).performClick();
        choice.findViewById(R.id.btn_submit).performClick();
        assertTrue(choice.isFinishing());
        // Hands the chooser's result back to the check screen. idle then lets the form redraw its
        // companion list.
        shadowOf(check).receiveResult(choose.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        idle();
        RecyclerView companions = fragment(check, 0).getView().findViewById(R.id.rcy_accompany);
        assertEquals("陈刚", text(row(companions, 0), R.id.sh_name));

        fragment(check, 0).getView().findViewById(R.id.btn_submit).performClick();
        idle();

        // The new check is looked up by id 5, the next id after the four checks the store starts
        // with (see aCheckTypeWithoutItemsHasNothingToSubmit).
        Map<String, Object> stored = backend().store().first("patrolResults", "id", 5);
        assertNotNull(stored);
        assertEquals("安全巡检", stored.get("MissionTypeName"));
        assertEquals("陈刚", ((Map<?, ?>) ((List<?>) stored.get("UserList")).get(0)).get("UserName"));
        // Answers are keyed by the check's tag and the item number (SuperviseId). Item 2 holds the
        // remark and one picture name that must exist among the uploads.
        Map<String, Object> answer = backend().store().first("patrolResultItems", "PatrolResultTag", 5, "SuperviseId", 2);
        assertEquals("东侧安全出口已清理", answer.get("Remark"));
        String uploaded = (String) ((List<?>) answer.get("picNameList")).get(0);
        assertNotNull(backend().store().upload(uploaded));
        assertEquals("不适用", backend().store().first("patrolResultItems", "PatrolResultTag", 5, "SuperviseId", 3).get("ResultText"));

        // The form is reset and the day's log (tab 1) shows the check; its row opens the detail.
        assertEquals(1, check.mViewPager.getCurrentItem());
        RecyclerView log = fragment(check, 1).getView().findViewById(R.id.rcy_plan);
        // The log has a header at position 0, so the submitted check is the row at position 1.
        assertEquals(2, log.getAdapter().getItemCount());
        View logRow = row(log, 1);
        assertEquals("安全巡检", text(logRow, R.id.tx_taskname));
        // The completion-time label starts with today's date from the store.
        assertTrue(text(logRow, R.id.tx_time).startsWith("完成时间： " + backend().store().today()));
        logRow.performClick();
        Intent open = nextStarted(check);
        assertEquals(CheckDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen gets the check's id as a string extra.
        assertEquals("5", open.getStringExtra("p_id"));

        CheckDetailActivity detail = start(CheckDetailActivity.class, open);
        RecyclerView answers = detail.findViewById(R.id.rcy_trail);
        // Row 0 of the detail is a header carrying the mission name; the answer rows follow it.
        assertEquals(3, answers.getAdapter().getItemCount());
        assertEquals("安全巡检", text(row(answers, 0), R.id.tx_taskname));
        assertEquals("消防通道、安全出口畅通情况", text(row(answers, 1), R.id.sh_title));
        // Item 2 got no result tap, yet shows 合格.
        assertEquals("合格", text(row(answers, 1), R.id.sh_result));
        assertEquals("东侧安全出口已清理", text(row(answers, 1), R.id.tx_memo));
        // The picture grid holds the one uploaded picture.
        assertEquals(1, ((AutoGridView) row(answers, 1).findViewById(R.id.autoGrid)).getChildCount());
        // In the detail, each answer row's rl_item is hidden, while the screen's own rl_item is
        // shown.
        assertEquals(View.GONE, row(answers, 1).findViewById(R.id.rl_item).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_item).getVisibility());
        assertEquals("陈刚", text(row(detail.findViewById(R.id.rcy_accompany), 0), R.id.sh_name));
    }

    @Test
    public void statisticsTabCountsTheSubmittedCheck() {
        // Type "2" is the cleaning check, whose name the statistics row shows below.
        CheckActivity check = openCheck("2");
        RecyclerView items = fragment(check, 0).getView().findViewById(R.id.rcy_plan);
        row(items, 1).findViewById(R.id.rd_2).performClick();
        fragment(check, 0).getView().findViewById(R.id.btn_submit).performClick();
        idle();

        ((TabLayout) check.findViewById(R.id.mTabLayout)).getTabAt(2).select();
        settle();
        assertEquals("统计", check.myFragmentAdapter.getPageTitle(2).toString());
        View stats = fragment(check, 2).getView();
        RecyclerView rows = stats.findViewById(R.id.rcy_plan);
        View head = row(rows, 0);
        // The statistics header shows the current month as yyyy.MM.
        assertEquals(new SimpleDateFormat("yyyy.MM").format(new Date()), text(head, R.id.tx_time));
        View counted = row(rows, 1);
        assertEquals("保洁巡检", text(counted, R.id.tx_taskname));
        assertEquals("50%", text(counted, R.id.tx_percent));
        assertTrue(text(counted, R.id.tx_time).contains(backend().store().today()));
        // The incomplete figure in the header must have moved off 0.0%.
        assertTrue(!"0.0%".equals(text(head, R.id.tx_unComplete)));
    }

    @Test
    public void recheckOfAFailedItemWithAPictureIsRecorded() {
        CheckHomeActivity home = start(CheckHomeActivity.class);
        // The recheck tile lists the failed items waiting for a recheck.
        home.findViewById(R.id.ll_repeat).performClick();
        CheckRepeatActivity repeat = start(CheckRepeatActivity.class, nextStarted(home));
        RecyclerView failed = repeat.findViewById(R.id.rcy_trail);
        assertEquals(1, failed.getAdapter().getItemCount());
        assertEquals("消防通道、安全出口畅通情况", text(row(failed, 0), R.id.tx_content));
        row(failed, 0).performClick();

        CheckRepeatDetailActivity recheck = start(CheckRepeatDetailActivity.class, nextStarted(repeat));
        RecyclerView items = recheck.findViewById(R.id.rcy_plan);
        assertEquals(1, items.getAdapter().getItemCount());
        // rd_1 is the 合格 result, which is what the recheck record stores.
        row(items, 0).findViewById(R.id.rd_1).performClick();
        ((EditText) row(items, 0).findViewById(R.id.ed_memo)).setText("杂物已清走，通道畅通");
        addPicture(recheck, row(items, 0), "从相册选择");
        recheck.findViewById(R.id.btn_submit).performClick();
        idle();

        // A successful recheck submit finishes the screen.
        assertTrue(recheck.isFinishing());
        Map<String, Object> recorded = backend().store().first("rechecks", "PatrolResultItemTag", 5);
        assertEquals("合格", recorded.get("ResultText"));
        assertEquals("杂物已清走，通道畅通", recorded.get("Remark"));
        assertNotNull(backend().store().upload((String) ((List<?>) recorded.get("picNameList")).get(0)));
        // The original item (id 5) gets patrolresultOldBit set to 1. It is read as a Number, so
        // the stored integer type does not matter.
        assertEquals(1L, ((Number) backend().store().first("patrolResultItems", "id", 5).get("patrolresultOldBit")).longValue());

        // Reopened with p_patrolResultType "0", the list is empty and shows the no-data image.
        CheckRepeatActivity again = start(CheckRepeatActivity.class, new Intent().putExtra("p_patrolResultType", "0"));
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rcy_trail)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_nodata).getVisibility());
    }

    @Test
    public void submittingWithoutARequiredPictureShowsItsMessage() {
        CheckActivity check = openCheck("1");
        // Check type "1" requires a picture on item 2. The toast names the item, the pager stays
        // on the form, and nothing is stored.
        fragment(check, 0).getView().findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("第2项 必需要上传图片", lastToast());
        assertEquals(0, check.mViewPager.getCurrentItem());
        assertNull(backend().store().first("patrolResults", "id", 5));
    }

    @Test
    public void aCheckTypeWithoutItemsHasNothingToSubmit() {
        // Type "7" has no items; its title comes from the check type, and submitting leaves the
        // store's four checks as they were.
        CheckActivity check = openCheck("7");
        assertEquals("自查巡检", ((TitleNavigatorBar2) check.findViewById(R.id.titleBar)).midText.getText().toString());
        fragment(check, 0).getView().findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("没有可提交的数据", lastToast());
        assertEquals(4, backend().store().rows("patrolResults").size());
    }

    @Test
    public void aParkUserSeesOnlyTheLogAndStatisticsTabs() {
        // Signing in as a park user and opening type "53" gives only two tabs, with the log first.
        signIn(backend().store().first("users", "UserLoginName", "lina"));
        CheckActivity check = openCheck("53");
        assertEquals(2, check.myFragmentAdapter.getCount());
        assertEquals("日志", check.myFragmentAdapter.getPageTitle(0).toString());
        // No arrival check at this park today: the day's log is empty.
        RecyclerView log = fragment(check, 0).getView().findViewById(R.id.rcy_plan);
        // The single item is the log header alone.
        assertEquals(1, log.getAdapter().getItemCount());
    }

    @Test
    public void theSignCheckOpenedFromMainCountsForTheSignPlan() {
        // As MainActivity's rl_sign: the tag and the plan of the sign state (p_JobPlanTag as the String it holds).
        Intent sign = new Intent(app, CheckActivity.class).putExtra("tag", "53").putExtra("p_JobPlanTag", "101");
        CheckActivity check = start(CheckActivity.class, sign);
        // No companions on a sign check: the companion block (around its add button) is hidden.
        View companionBlock = (View) fragment(check, 0).getView().findViewById(R.id.tx_add).getParent();
        assertEquals(View.GONE, companionBlock.getVisibility());
        fragment(check, 0).getView().findViewById(R.id.btn_submit).performClick();
        idle();
        Map<String, Object> stored = backend().store().first("patrolResults", "id", 5);
        // The stored check carries the sign plan's tag, compared as a long whatever number type
        // the store holds.
        assertEquals(101L, ((Number) stored.get("JobPlanTag")).longValue());
        assertTrue(((String) stored.get("OperaDate")).startsWith(backend().store().today()));
    }

    @Test
    public void aCheckSubmittedTwiceInARowIsStored() {
        CheckActivity check = openCheck("2");
        View submit = fragment(check, 0).getView().findViewById(R.id.btn_submit);
        // Both taps land before idle delivers any reply.
        submit.performClick();
        submit.performClick();
        idle();
        assertEquals("保洁巡检", backend().store().first("patrolResults", "id", 5).get("MissionTypeName"));
    }

    @Test
    public void aCheckSubmittedAgainWhileAPictureUploadsIsStoredWithEachPictureOnce() {
        CheckActivity check = openCheck("1");
        RecyclerView items = fragment(check, 0).getView().findViewById(R.id.rcy_plan);
        addPicture(check, row(items, 1), "拍照");
        // Item 3's picture is still uploading when submit is pressed twice.
        row(items, 2).findViewById(R.id.rl_item).performClick();
        pickPicture(check, row(items, 2), "拍照");
        View submit = fragment(check, 0).getView().findViewById(R.id.btn_submit);
        submit.performClick();
        submit.performClick();
        idle();
        // Items 2 and 3 each list exactly one picture name, so the second submit added no
        // duplicate.
        for (int item = 2; item <= 3; item++) {
            Map<String, Object> answer = backend().store().first("patrolResultItems", "PatrolResultTag", 5, "SuperviseId", item);
            assertEquals(1, ((List<?>) answer.get("picNameList")).size());
        }
    }

    @Test
    public void theLogOfThisMonthLastYearOpensOnItsFirstDay() {
        CheckActivity check = openCheck("2");
        View head = row(fragment(check, 1).getView().findViewById(R.id.rcy_plan), 0);
        // Tapping the calendar title opens a year and month picker dialog.
        head.findViewById(R.id.tv_calendar_title).performClick();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // The latest dialog's whole view tree is searched by tap.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The year is tapped by its text: the number followed by 年.
        assertTrue(tap(picker, lastYear.get(Calendar.YEAR) + "年"));
        assertTrue(tap(picker, "确定"));
        idle();
        // customClick holds the day the calendar moved to. The expected value is day 01 of this
        // month one year back.
        assertEquals(new SimpleDateFormat("yyyy-MM-01").format(lastYear.getTime()),
                ((CalendarCardStart) head.findViewById(R.id.cl_plan)).customClick.toString());
    }

    @Test
    public void formsMadeByNewInstanceOpenWithoutArgumentsAndGoWithTheirScreen() {
        // setup runs the activity through create, start and resume, and the controller is kept for
        // destroying it later.
        ActivityController<CheckActivity> controller = Robolectric.buildActivity(CheckActivity.class,
                new Intent(app, CheckActivity.class).putExtra("tag", "2")).setup();
        // Made by newInstance and added without arguments; closing the screen lets them go.
        CheckFragment form = CheckFragment.newInstance();
        CheckLogFragment log = CheckLogFragment.newInstance();
        // commitNow attaches both fragments at once, without arguments, before the screen is torn
        // down.
        controller.get().getSupportFragmentManager().beginTransaction().add(form, "form").add(log, "log").commitNow();
        idle();
        // Destroying the screen must not fail for fragments that got no arguments.
        controller.pause().stop().destroy();
        // newInstance must hand out a new object, not the destroyed one.
        assertNotSame(form, CheckFragment.newInstance());
        assertNotSame(log, CheckLogFragment.newInstance());
    }

    @Test
    public void aCheckedPositionLeavesTheRowItsViewIsReusedForUnchecked() {
        AccompanyChoiceActivity choice = start(AccompanyChoiceActivity.class);
        RecyclerView positions = choice.findViewById(R.id.rcy_plan);
        // Checks the first position's box.
        row(positions, 0).findViewById(R.id.ch_position).performClick();
        // The list binds that row's view to another position, as when it scrolls.
        ViewHolder reused = (ViewHolder) positions.findViewHolderForAdapterPosition(0);
        ((PositionRecycleAdapter) positions.getAdapter()).onBindViewHolder(reused, 1);
        // The reused view must show position 1's unchecked state, not the check left over from
        // position 0.
        assertFalse(((CheckBox) reused.itemView.findViewById(R.id.ch_position)).isChecked());
    }

    @Test
    public void aRecheckItemWithOneResultOffersOnlyThatResult() {
        CheckRepeatDetailActivity recheck = openRecheck();
        RecyclerView items = recheck.findViewById(R.id.rcy_plan);
        // The answer comes back with a single result for its item.
        List<CheckBean> beans = ((CheckRepeatDetailRecycleAdapter) items.getAdapter()).mDatas;
        beans.get(0).itemlist.subList(1, beans.get(0).itemlist.size()).clear();
        recheck.onSuccess(beans);
        // With a single result, the second and third result buttons are hidden and the result
        // field shows the one result left.
        assertEquals(View.GONE, row(items, 0).findViewById(R.id.rd_2).getVisibility());
        assertEquals(View.GONE, row(items, 0).findViewById(R.id.rd_3).getVisibility());
        assertEquals("合格", text(row(items, 0), R.id.tx_result));
    }

    @Test
    public void aRecheckSubmittedTwiceInARowIsRecorded() {
        CheckRepeatDetailActivity recheck = openRecheck();
        row(recheck.findViewById(R.id.rcy_plan), 0).findViewById(R.id.rd_1).performClick();
        // Two taps before idle still give exactly one recheck record.
        recheck.findViewById(R.id.btn_submit).performClick();
        recheck.findViewById(R.id.btn_submit).performClick();
        idle();
        assertTrue(recheck.isFinishing());
        assertEquals(1, backend().store().rows("rechecks").size());
    }

    @Test
    public void aRecheckSubmittedAgainWhileAPictureUploadsIsRecordedWithEachPictureOnce() {
        CheckRepeatDetailActivity recheck = openRecheck();
        RecyclerView items = recheck.findViewById(R.id.rcy_plan);
        addPicture(recheck, row(items, 0), "从相册选择");
        // The second picture is still uploading when submit is pressed twice.
        pickPicture(recheck, row(items, 0), "从相册选择");
        recheck.findViewById(R.id.btn_submit).performClick();
        recheck.findViewById(R.id.btn_submit).performClick();
        idle();
        assertTrue(recheck.isFinishing());
        List<?> pictures = (List<?>) backend().store().first("rechecks", "PatrolResultItemTag", 5).get("picNameList");
        // Two entries with two distinct names: both pictures are listed, neither twice.
        assertEquals(2, new HashSet<>(pictures).size());
        assertEquals(2, pictures.size());
    }

    // ---- helpers

    private CheckRepeatDetailActivity openRecheck() {
        CheckHomeActivity home = start(CheckHomeActivity.class);
        home.findViewById(R.id.ll_repeat).performClick();
        CheckRepeatActivity repeat = start(CheckRepeatActivity.class, nextStarted(home));
        row(repeat.findViewById(R.id.rcy_trail), 0).performClick();
        return start(CheckRepeatDetailActivity.class, nextStarted(repeat));
    }

    /** Taps what reads text under view: a list's entry, as the list does, or a button. */
    private static boolean tap(View view, String text) {
        // A ListView is matched on its adapter items, which must equal the text, and tapped with
        // performItemClick as a touch would.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(list.getAdapter().getItem(i))) {
                    // The position doubles as the item id, and null as the clicked view.
                    return list.performItemClick(null, i, i);
                }
            }
        } else if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        } else if (view instanceof ViewGroup) {
            // Searches children depth-first; the first match anywhere ends the search.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Nothing under the view matched, or a ListView had no equal entry.
        return false;
    }

    private CheckActivity openCheck(String tag) {
        // settle after starting lets the form's items load and lay out before the test reads them.
        CheckActivity check = start(CheckActivity.class, new Intent(app, CheckActivity.class).putExtra("tag", tag));
        settle();
        return check;
    }

    private static Fragment fragment(CheckActivity check, int page) {
        // Pages are read from the adapter's fragment list by index, so page 1 is the log and page
        // 2 the statistics.
        return check.myFragmentAdapter.mFragments.get(page);
    }

    /**
     * Opens the item's picture panel and taps its add tile, picks the dialog's choice and returns from the picker
     * with a new JPEG, as the picker does.
     */
    private void addPicture(Activity host, View itemRow, String choiceText) {
        // Tapping the item opens its picture panel; settle lays out the panel's list.
        itemRow.findViewById(R.id.rl_item).performClick();
        settle();
        pickPicture(host, itemRow, choiceText);
        idle();
    }

    /** As addPicture on an open picture panel, leaving the picture's upload answer queued. */
    private void pickPicture(Activity host, View itemRow, String choiceText) {
        RecyclerView pictures = itemRow.findViewById(R.id.recyclerview);
        // The last position of the picture list is the add tile.
        row(pictures, pictures.getAdapter().getItemCount() - 1).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(R.id.lv_picture_choose);
        // Stays -1 when no entry matches; when several match, the last one is used.
        int index = -1;
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (choiceText.equals(choices.getAdapter().getItem(i))) {
                index = i;
            }
        }
        // Tapping the choice starts the image picker for a result.
        choices.performItemClick(null, index, index);
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        String path = photo();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(path));
        // Returns the picked item with the picker's own result code and extra key, the form the
        // screen reads.
        shadowOf(host).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
    }

    private String photo() {
        // The app's external Pictures folder is created if missing before a file is written to it.
        File dir = app.getExternalFilesDir("Pictures");
        dir.mkdirs();
        // nanoTime keeps file names distinct, so two pictures in one test upload under different
        // names.
        File file = new File(dir, "check_" + System.nanoTime() + ".jpg");
        // A small 64×48 bitmap of one colour, saved as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // A failed write fails the test at once instead of handing back a path with no file.
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /** Lets the main looper run a few frames, so that lists lay out their rows. */
    private static void settle() {
        // 200 ms of looper time gives the views room to lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static View row(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        // Settles before the lookup, so a row just added has a view holder. The assertion names
        // the position when it does not.
        settle();
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
