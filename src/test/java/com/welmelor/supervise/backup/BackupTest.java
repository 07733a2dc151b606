/*
 * Tests the records screens against the backend store: the enterprise and staff tabs of
 * BackupActivity, the supplier and person detail screens, and the mission-type lists of
 * BackupDetail2Activity. The screen-size qualifier makes the window tall enough that every list
 * lays out all its rows. rows depends on that, because it reads each adapter position through its
 * laid-out view holder. Rows are compared as "first / second" strings, so each whole list is
 * checked in one assertion. The park is chosen by MainActivity's selection or by setting its
 * static NodeTag directly.
 */
package com.welmelor.supervise.backup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.backup.ui.BackupActivity;
import com.welmelor.supervise.backup.ui.BackupDetail1Activity;
import com.welmelor.supervise.backup.ui.BackupDetail2Activity;
import com.welmelor.supervise.backup.ui.BackupPersonDetailActivity;
import com.welmelor.supervise.backup.ui.EnterpriseBackupFragment;
import com.welmelor.supervise.backup.ui.PersonalBackupFragment;
import com.welmelor.supervise.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 17: enterprise and staff records, on a phone-sized screen so that the lists show all their rows. */
@Config(qualifiers = "w360dp-h780dp")
public class BackupTest extends ParkTestBase {

    private void signInZhangwei() {
        // Signs in with the store's own user record for that login name.
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
    }

    /** The record list of the tab whose fragment is of the given type. */
    private static RecyclerView tabList(BackupActivity activity, Class<? extends Fragment> type) {
        // Tabs are found by fragment type, not by page position.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Both tabs use the id rcy_plan, so the lookup is scoped to this fragment's view;
                // a lookup on the activity could return the other tab's list.
                return fragment.getView().findViewById(R.id.rcy_plan);
            }
        }
        // Fails with the missing tab's name when no fragment of that type is attached.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The text of each row's two views, as "first / second". */
    private static List<String> rows(RecyclerView list, int first, int second) {
        // Lets the next frame lay out the rows the answer brought.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> rows = new ArrayList<>();
        // The loop counts the adapter's items, not the laid-out children. Every position needs a
        // laid-out row, or the holder is null; the screen size is set for this.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(text(holder.itemView, first) + " / " + text(holder.itemView, second));
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void enterpriseListOfTheParkOpensSupplierDetailAndStaffList() {
        signInZhangwei();
        MainActivity main = start(MainActivity.class);
        // The records tile on the main screen starts BackupActivity.
        main.findViewById(R.id.ll_backup).performClick();
        Intent backupIntent = nextStarted(main);
        assertEquals(BackupActivity.class.getName(), backupIntent.getComponent().getClassName());

        // Main picked the group's first park, 滨江科技园: its three suppliers.
        BackupActivity backup = start(BackupActivity.class, backupIntent);
        RecyclerView suppliers = tabList(backup, EnterpriseBackupFragment.class);
        assertEquals(List.of("杭州安顺电梯工程有限公司 / 电梯维保", "浙江恒安消防技术有限公司 / 消防设施维保,水电维修",
                "杭州洁美物业保洁有限公司 / 公共区域保洁"), rows(suppliers, R.id.tx_name, R.id.tx_name2));

        // The click target is the rl_item view inside the row, not the row itself.
        suppliers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
        Intent detailIntent = nextStarted(backup);
        assertEquals(BackupDetail1Activity.class.getName(), detailIntent.getComponent().getClassName());
        BackupDetail1Activity detail = start(BackupDetail1Activity.class, detailIntent);
        assertEquals("杭州安顺电梯工程有限公司", text(detail, R.id.tx_SupplierName));
        assertEquals("GYS2023001", text(detail, R.id.tx_SupplierNO));
        assertEquals("0571-86651234", text(detail, R.id.tx_SupplierTel));
        assertEquals("陈建国", text(detail, R.id.tx_SupplierContact));
        assertEquals("陈立新", text(detail, R.id.tx_SupplierPerson));
        assertEquals("杭州市滨江区长河路351号", text(detail, R.id.tx_SupplierAddress));
        assertEquals("工程维修", text(detail, R.id.tx_MisssioMTypeName));
        assertEquals("电梯维保", text(detail, R.id.tx_MissionTypeName));

        // The staff of its mission type 电梯维保, with the extras BackupDetail1RecycleAdapter sends (nothing in the
        // app starts that adapter): only those in the parks of the user's group, not 郑凯 of 西溪创意园.
        Intent staffIntent = new Intent(app, BackupDetail2Activity.class).putExtra("type", "1")
                .putExtra("p_MissionMTypeTag", "3").putExtra("p_MissionTypeTag", "31");
        RecyclerView staff = start(BackupDetail2Activity.class, staffIntent).findViewById(R.id.rcy_plan);
        // Only the two staff members of that mission type within the group's parks are listed.
        assertEquals(List.of("陈建国 / 1", "赵磊 / 2"), rows(staff, R.id.tx_key, R.id.tx_value));
    }

    @Test
    public void personalListOpensPersonDetailAndDialsThePhone() {
        signInZhangwei();
        // Setting the static park tag directly stands in for the main screen's park choice, which
        // this test skips.
        MainActivity.NodeTag = "1";
        BackupActivity backup = start(BackupActivity.class);
        RecyclerView people = tabList(backup, PersonalBackupFragment.class);
        assertEquals(List.of("陈建国 / 杭州安顺电梯工程有限公司", "赵磊 / 杭州安顺电梯工程有限公司", "刘洋 / 浙江恒安消防技术有限公司",
                "孙浩 / 浙江恒安消防技术有限公司", "周敏 / 杭州洁美物业保洁有限公司"), rows(people, R.id.tx_name, R.id.tx_name2));

        // Opens the second row of the staff list.
        people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item).performClick();
        Intent detailIntent = nextStarted(backup);
        assertEquals(BackupPersonDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        BackupPersonDetailActivity person = start(BackupPersonDetailActivity.class, detailIntent);
        assertEquals("杭州安顺电梯工程有限公司", text(person, R.id.tx_SupplierName));
        assertEquals("赵磊", text(person, R.id.tx_StaffName));
        assertEquals("电梯维保工", text(person, R.id.tx_StaffPosition));
        assertEquals("13805710002", text(person, R.id.tx_StaffTel));

        // Tapping the phone number starts ACTION_DIAL with a tel: URI, which opens the dialer and
        // does not place a call.
        person.findViewById(R.id.tx_StaffTel).performClick();
        Intent dial = nextStarted(person);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13805710002", dial.getDataString());
    }

    @Test
    public void supplierSearchMatchingNothingShowsEmptyList() {
        // The supplier search of BackupDetail2Activity goes out by mission type (HttpSubscribe calls its second
        // value SupplierName; HttpApi sends it as p_MissionTypeTag).
        Intent intent = new Intent(app, BackupDetail2Activity.class).putExtra("type", "0")
                .putExtra("p_MissionMTypeTag", "3").putExtra("p_MissionTypeTag", "31");
        RecyclerView found = start(BackupDetail2Activity.class, intent).findViewById(R.id.rcy_plan);
        // Type "0" lists suppliers for the mission type, where type "1" above listed staff.
        assertEquals(List.of("杭州安顺电梯工程有限公司 / 1", "杭州西溪电梯服务有限公司 / 5"), rows(found, R.id.tx_key, R.id.tx_value));

        // The same intent is reused with another mission type, for which the store has no
        // supplier.
        intent.putExtra("p_MissionTypeTag", "12");
        RecyclerView none = start(BackupDetail2Activity.class, intent).findViewById(R.id.rcy_plan);
        // An empty answer leaves the adapter with zero items rather than a placeholder row.
        assertEquals(0, none.getAdapter().getItemCount());
    }

    @Test
    public void unknownRecordsLeaveTheDetailEmpty() {
        BackupDetail1Activity supplier = start(BackupDetail1Activity.class,
                new Intent(app, BackupDetail1Activity.class).putExtra("p_SupplierTag", "99"));
        assertEquals("", text(supplier, R.id.tx_SupplierName));
        BackupPersonDetailActivity person = start(BackupPersonDetailActivity.class);
        assertEquals("", text(person, R.id.tx_StaffName));
    }
}
