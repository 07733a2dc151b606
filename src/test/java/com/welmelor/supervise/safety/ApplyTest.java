/*
 * Drives the application screens end to end. A form is opened on ApplyActivity by title and tag,
 * filled and submitted. The test then reads three things: the log page of the same screen, the row
 * saved in the store, and the detail screen opened from the log. The approval tests go one step
 * further, from a detail to ApplyCompleteActivity and back to the stored row. Every test runs
 * after the base class has signed in and chosen park 1, and the base class closes each screen
 * opened here once the test ends.
 */
package com.welmelor.supervise.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.liyi.grid.AutoGridView;
import com.welmelor.supervise.main.ui.ApplyActivity;
import com.welmelor.supervise.main.ui.ApplyAddFireWorkFragment;
import com.welmelor.supervise.main.ui.ApplyAddFragment;
import com.welmelor.supervise.main.ui.ApplyAddHighWorkFragment;
import com.welmelor.supervise.main.ui.ApplyCompleteActivity;
import com.welmelor.supervise.main.ui.ApplyDetailActivity;
import com.welmelor.supervise.main.ui.ApplyFireWorkDetailActivity;
import com.welmelor.supervise.main.ui.ApplyHighWorkDetailActivity;
import com.welmelor.supervise.main.ui.ApplyLogFragment;
import com.welmelor.supervise.main.ui.MainActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import parkstub.Store;

/** Job 15: the three application forms, the log, the detail screens and the approval. */
public class ApplyTest extends SafetyTestBase {

    /**
     * The tag picks which add page the screen holds: the tests find ApplyAddFragment under 13, the
     * fire-work page under 11 and the high-work page under 12. The title is the name the form
     * shows.
     */
    private ApplyActivity openForm(String title, String tag) {
        return open(ApplyActivity.class, new Intent(app, ApplyActivity.class).putExtra("title", title).putExtra("tag", tag));
    }

    /**
     * The log list lives on the screen's ApplyLogFragment page, and page throws if that page is
     * not among the screen's fragments.
     */
    private static RecyclerView log(ApplyActivity screen) {
        return page(screen, ApplyLogFragment.class).getView().findViewById(R.id.rcy_plan);
    }

    /** The stored application sent from the work place, with its picture saved by the stand-in. */
    private static Map<String, Object> sentWithPicture(String address) {
        // Finds the first applies row whose OperaAddress matches, so an address shared by two rows
        // would make these checks read the wrong one.
        Map<String, Object> sent = row("applies", "OperaAddress", address);
        // The operator stored is the user the base class signs in; nothing typed on the form
        // supplies it.
        assertEquals("张伟", sent.get("OperaName"));
        // Exactly one picture name must be sent, and the store must hold an upload under that
        // name. Together these show the photo added through addPhoto reached both the row and the
        // uploads.
        List<?> pictures = (List<?>) sent.get("picNameList");
        assertEquals(1, pictures.size());
        assertNotNull(backend().store().upload((String) pictures.get(0)));
        return sent;
    }

    /**
     * The detail's AutoGridView holds one child per picture shown, so 1 means the one picture sent
     * came back on the detail.
     */
    private static int pictures(android.app.Activity detail) {
        return ((AutoGridView) detail.findViewById(R.id.autoGrid)).getChildCount();
    }

    @Test
    public void generalFormWithAPictureIsLoggedAndItsDetailShowsWhatWasSent() {
        ApplyActivity screen = openForm("装修施工申请", "13");
        View form = page(screen, ApplyAddFragment.class).getView();
        assertEquals("装修施工申请", text(form, R.id.tx_name));
        assertEquals("杭州安顺电梯工程有限公司", text(form, R.id.tx_enterprise));
        type(form, R.id.ed_OperaAddress, "2号楼3层东侧办公区");
        type(form, R.id.ed_LesseeName, "杭州云帆科技有限公司");
        // The amount shows only once its switch is on.
        assertEquals(View.GONE, form.findViewById(R.id.ed_ConstructionDepositMoney).getVisibility());
        click(form, R.id.sw_ConstructionDeposit);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ed_ConstructionDepositMoney).getVisibility());
        type(form, R.id.ed_ConstructionDepositMoney, "5000");
        click(form, R.id.sw_Certificates);
        type(form, R.id.ed_memo, "夜间施工需报备");
        addPhoto(screen, form);
        click(form, R.id.btn_submit);

        // After a submit the screen's pager moves to item 1, and the log read next holds only this
        // new application with its in-progress status label.
        assertEquals(1, screen.viewpager.getCurrentItem());
        RecyclerView log = log(screen);
        assertEquals(Arrays.asList("装修施工申请"), texts(log, R.id.tx_taskname));
        assertEquals(Arrays.asList("作业中"), texts(log, R.id.tx_status));
        // Also checks the stored row and its uploaded picture; the returned row is not needed in
        // this test.
        sentWithPicture("2号楼3层东侧办公区");

        clickRow(log, R.id.tx_taskname, "装修施工申请");
        ApplyDetailActivity detail = openNext(screen, ApplyDetailActivity.class);
        assertEquals("装修施工申请", text(detail, R.id.tx_name));
        // tx_begin shows today as ISO text (year-month-day), the day this test sent the form.
        assertEquals(LocalDate.now().toString(), text(detail, R.id.tx_begin));
        assertEquals("杭州安顺电梯工程有限公司", text(detail, R.id.tx_enterprise));
        assertEquals("2号楼3层东侧办公区", text(detail, R.id.tx_OperaAddress));
        assertEquals("杭州云帆科技有限公司", text(detail, R.id.tx_LesseeName));
        // The deposit line joins the switch and the amount, so the switch turned on plus 5000
        // typed reads 是(5000元). The emergency-plan switch was never touched, so that line reads 否.
        assertEquals("是(5000元)", text(detail, R.id.tx_ConstructionDeposit));
        assertEquals("是", text(detail, R.id.tx_Certificates));
        assertEquals("否", text(detail, R.id.tx_EmergencyPlan));
        assertEquals("夜间施工需报备", text(detail, R.id.ed_memo));
        assertEquals(1, pictures(detail));
    }

    @Test
    public void fireWorkFormWithAPictureIsLoggedAndItsDetailShowsWhatWasSent() {
        ApplyActivity screen = openForm("动火作业审批", "11");
        View form = page(screen, ApplyAddFireWorkFragment.class).getView();
        type(form, R.id.ed_OperaAddress, "5号楼地下室管廊");
        type(form, R.id.ed_content, "消防管道切割焊接");
        type(form, R.id.ed_OperaWorker, "刘军");
        type(form, R.id.ed_checkman, "陈静");
        click(form, R.id.sw_EmergencyPlan);
        addPhoto(screen, form);
        click(form, R.id.btn_submit);

        // The cleared fields are ready for the next application; the log lists the new one first.
        assertEquals("", text(form, R.id.ed_OperaAddress));
        RecyclerView log = log(screen);
        // Two rows share the title: the new application comes first with 作业中, followed by an
        // application already in the store with 已竣工.
        assertEquals(Arrays.asList("动火作业审批", "动火作业审批"), texts(log, R.id.tx_taskname));
        assertEquals(Arrays.asList("作业中", "已竣工"), texts(log, R.id.tx_status));
        // The name typed into the worker field is sent as OtherPeople.
        assertEquals("刘军", sentWithPicture("5号楼地下室管廊").get("OtherPeople"));

        // Both rows carry the same title, so the first row is tapped by position rather than by
        // text. idle then runs the work the tap posts before the started screen is read.
        rows(log, R.id.tx_taskname).get(0).performClick();
        idle();
        ApplyFireWorkDetailActivity detail = openNext(screen, ApplyFireWorkDetailActivity.class);
        assertEquals("5号楼地下室管廊", text(detail, R.id.tx_OperaAddress));
        assertEquals("消防管道切割焊接", text(detail, R.id.tx_content));
        // Only the emergency-plan switch was turned on, so it reads 是 while the check line reads
        // 否.
        assertEquals("是", text(detail, R.id.tx_EmergencyPlan));
        assertEquals("否", text(detail, R.id.tx_check));
        assertEquals(1, pictures(detail));
    }

    @Test
    public void highWorkFormWithAPictureIsLoggedAndItsDetailShowsWhatWasSent() {
        ApplyActivity screen = openForm("高空作业审批", "12");
        View form = page(screen, ApplyAddHighWorkFragment.class).getView();
        assertEquals("高空作业审批", text(form, R.id.tx_name));
        type(form, R.id.ed_OperaAddress, "1号楼外墙");
        type(form, R.id.ed_content, "外墙玻璃幕墙清洗");
        type(form, R.id.ed_LesseeName, "杭州星辰电子有限公司");
        // The count field stays hidden until the sw_up switch is on, and only then is a count
        // typed into it.
        assertEquals(View.GONE, form.findViewById(R.id.ed_SelCount).getVisibility());
        click(form, R.id.sw_up);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ed_SelCount).getVisibility());
        type(form, R.id.ed_SelCount, "2");
        click(form, R.id.sw_SafetyUndertaking);
        addPhoto(screen, form);
        click(form, R.id.btn_submit);

        RecyclerView log = log(screen);
        assertEquals(Arrays.asList("高空作业审批"), texts(log, R.id.tx_taskname));
        Map<String, Object> sent = sentWithPicture("1号楼外墙");
        assertEquals("外墙玻璃幕墙清洗", sent.get("OtherText"));
        // The content is sent as OtherText, and the tag given to the form comes back unchanged as
        // ProcessTag.
        assertEquals("12", sent.get("ProcessTag"));

        clickRow(log, R.id.tx_taskname, "高空作业审批");
        ApplyHighWorkDetailActivity detail = openNext(screen, ApplyHighWorkDetailActivity.class);
        assertEquals("1号楼外墙", text(detail, R.id.tx_OperaAddress));
        assertEquals("外墙玻璃幕墙清洗", text(detail, R.id.tx_content));
        assertEquals("杭州星辰电子有限公司", text(detail, R.id.tx_LesseeName));
        assertEquals("是", text(detail, R.id.tx_check));
        // With sw_up on, the check line reads 是 and the count line reads 0/2, with the typed 2
        // after the slash.
        assertEquals("0/2", text(detail, R.id.tx_count));
        assertEquals("是", text(detail, R.id.tx_SafetyUndertaking));
        assertEquals(1, pictures(detail));
    }

    /** Sends a high-work application without pictures and opens its detail from the log. */
    private ApplyHighWorkDetailActivity submitHighWorkAndOpenIt(String address) {
        // Fills only the address and content, which is enough for the form to send, so the
        // application goes out with every switch off. The row tapped is the first log row with
        // this title.
        ApplyActivity screen = openForm("高空作业审批", "12");
        View form = page(screen, ApplyAddHighWorkFragment.class).getView();
        type(form, R.id.ed_OperaAddress, address);
        type(form, R.id.ed_content, "屋面防水层铺设");
        click(form, R.id.btn_submit);
        clickRow(log(screen), R.id.tx_taskname, "高空作业审批");
        return openNext(screen, ApplyHighWorkDetailActivity.class);
    }

    @Test
    public void completingAnApplicationRecordsTheApproval() {
        ApplyHighWorkDetailActivity detail = submitHighWorkAndOpenIt("3号楼屋面");
        // The detail's buttons are reached through the window's decor view, because click looks
        // the id up under a parent view.
        click(detail.getWindow().getDecorView(), R.id.btn_complete);

        ApplyCompleteActivity complete = openNext(detail, ApplyCompleteActivity.class);
        // Completing reaches the approval screen with 5 in p_Status; stopping, in the next test,
        // stores 4 instead.
        assertEquals(5, complete.getIntent().getIntExtra("p_Status", 0));
        type(complete.getWindow().getDecorView(), R.id.ed_memo, "作业完成，现场已清理");
        click(complete.getWindow().getDecorView(), R.id.btn_submit);

        // A successful submit finishes the approval screen and updates the same applies row. It
        // stores status 5 with its label, the signed-in user as approver, the memo as remark and
        // today as end date.
        assertTrue(complete.isFinishing());
        Map<String, Object> approved = row("applies", "OperaAddress", "3号楼屋面");
        // Store.text turns the stored ApplyStatus into text before it is compared with "5".
        assertEquals("5", Store.text(approved.get("ApplyStatus")));
        assertEquals("已竣工", approved.get("applyStatusName"));
        assertEquals("张伟", approved.get("ShOperaName"));
        assertEquals("作业完成，现场已清理", approved.get("ShRemark"));
        assertEquals(LocalDate.now().toString(), approved.get("EndDate"));
    }

    @Test
    public void stoppingAnApplicationRecordsItAsStopped() {
        ApplyHighWorkDetailActivity detail = submitHighWorkAndOpenIt("3号楼屋面");
        // btn_abort opens the same approval screen as btn_complete; the stop case is told apart by
        // its date label.
        click(detail.getWindow().getDecorView(), R.id.btn_abort);

        ApplyCompleteActivity stop = openNext(detail, ApplyCompleteActivity.class);
        assertEquals("中止日期", text(stop, R.id.tx_datename));
        click(stop.getWindow().getDecorView(), R.id.btn_submit);

        Map<String, Object> stopped = row("applies", "OperaAddress", "3号楼屋面");
        // Submitting with no memo still goes through and stores status 4 with its stopped label.
        assertEquals("4", Store.text(stopped.get("ApplyStatus")));
        assertEquals("已中止", stopped.get("applyStatusName"));
    }

    @Test
    public void anOpenRecheckBlocksCompletion() {
        ApplyHighWorkDetailActivity detail = submitHighWorkAndOpenIt("3号楼屋面");
        // The check is tied to this application through the JobPlanTag that the submit stored on
        // its row.
        Object plan = row("applies", "OperaAddress", "3号楼屋面").get("JobPlanTag");
        Object check = backend().store().insert("patrolResults", Map.of("JobPlanTag", plan, "NodeTag", "1", "OperaDate", "2026-01-05 10:00:00")).get("id");
        // A single result item with Qualified 0 under that check is enough to block completion.
        backend().store().insert("patrolResultItems", Map.of("PatrolResultTag", check, "SuperviseText", "安全带挂点不牢固", "Qualified", 0));

        click(detail.getWindow().getDecorView(), R.id.btn_complete);

        assertEquals("有待复查项未完成，不能竣工", lastToast());
        // nextStarted returns null, so the detail shows the toast and starts no approval screen.
        assertNull(nextStarted(detail));
    }

    @Test
    public void aFormWithARequiredFieldEmptyShowsItsToastAndSendsNothing() {
        // Each form is submitted with a field missing, and the toast shown is the one for the
        // field left empty here. With nothing typed, the place toast shows. With address and
        // content but no worker, the worker toast shows. With an address alone, the content toast
        // shows.
        View general = page(openForm("装修施工申请", "13"), ApplyAddFragment.class).getView();
        click(general, R.id.btn_submit);
        assertEquals("请输入施工位置", lastToast());

        View fire = page(openForm("动火作业审批", "11"), ApplyAddFireWorkFragment.class).getView();
        type(fire, R.id.ed_OperaAddress, "5号楼地下室管廊");
        type(fire, R.id.ed_content, "消防管道切割焊接");
        click(fire, R.id.btn_submit);
        assertEquals("请输入动火执行人", lastToast());

        View high = page(openForm("高空作业审批", "12"), ApplyAddHighWorkFragment.class).getView();
        type(high, R.id.ed_OperaAddress, "1号楼外墙");
        click(high, R.id.btn_submit);
        assertEquals("请输入施工内容", lastToast());

        // The store still holds only one applies row, so none of the three forms added one.
        assertEquals(1, backend().store().rows("applies").size());

        // A park without suppliers: each form opens with no company, and a tap on it says so.
        MainActivity.NodeTag = "2";
        // Park 2 is chosen through the static NodeTag, which the base class resets after the test.
        // In that park each form's company field stays empty, and a tap on it shows the no-data
        // toast.
        for (View none : Arrays.asList(page(openForm("装修施工申请", "13"), ApplyAddFragment.class).getView(),
                page(openForm("动火作业审批", "11"), ApplyAddFireWorkFragment.class).getView(),
                page(openForm("高空作业审批", "12"), ApplyAddHighWorkFragment.class).getView())) {
            assertEquals("", text(none, R.id.tx_enterprise));
            click(none, R.id.tx_enterprise);
            assertEquals("没有相关数据，请联系管理员", lastToast());
        }
    }

    @Test
    public void completeBeforeTheDetailHasArrivedDoesNothing() {
        // Each of the three detail screens is opened with only an id extra. A tap on complete
        // right after opening must start no screen.
        for (Class<? extends Activity> type : Arrays.asList(ApplyDetailActivity.class, ApplyFireWorkDetailActivity.class, ApplyHighWorkDetailActivity.class)) {
            Activity detail = open(type, new Intent(app, type).putExtra("p_id", "999"));
            click(detail.getWindow().getDecorView(), R.id.btn_complete);
            assertNull(nextStarted(detail));
        }
    }
}
