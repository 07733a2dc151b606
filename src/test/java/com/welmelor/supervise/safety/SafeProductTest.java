/*
 * Opens the safe products screen, whose list holds one row per group, each with an inner list of
 * entries. The tests tap entries to see which screen each one starts and with which extras. Group
 * titles are read only from groups whose title is shown. One test carries a patrol from its form
 * through submit to the log and statistics pages of CheckActivity. Another test sends a high-work
 * application that asks for checks, then finds a new group entry for it that starts a check for
 * its plan.
 */
package com.welmelor.supervise.safety;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalvinor.park.R;
import com.welmelor.supervise.check.ui.CheckActivity;
import com.welmelor.supervise.check.ui.CheckRepeatActivity;
import com.welmelor.supervise.main.ui.ApplyActivity;
import com.welmelor.supervise.main.ui.ApplyAddFireWorkFragment;
import com.welmelor.supervise.main.ui.ApplyAddHighWorkFragment;
import com.welmelor.supervise.main.ui.SafeProductActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import parkstub.Store;

/** Job 16: the safe products list opens an application, a check or a recheck. */
public class SafeProductTest extends SafetyTestBase {

    private SafeProductActivity openProducts() {
        return open(SafeProductActivity.class, new Intent(app, SafeProductActivity.class));
    }

    private static RecyclerView groups(SafeProductActivity screen) {
        return screen.findViewById(R.id.rcy_safe_product);
    }

    /** Taps the entry of that name in whichever group shows it. */
    private static void tapItem(RecyclerView groups, String name) {
        // Searches only the rows laid out now, group by group, and taps the first entry whose name
        // matches through its rl_parent view. An entry that is not laid out is not found, and the
        // error below is thrown.
        for (int i = 0; i < groups.getChildCount(); i++) {
            RecyclerView items = groups.getChildAt(i).findViewById(R.id.rcy_safe_item);
            for (int j = 0; j < items.getChildCount(); j++) {
                View item = items.getChildAt(j);
                if (text(item, R.id.tx_name).equals(name)) {
                    item.findViewById(R.id.rl_parent).performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** The group titles shown (a group without entries hides its title). */
    private static List<String> shownTitles(RecyclerView groups) {
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            // A group whose ll_name is hidden is left out of the list.
            if (group.findViewById(R.id.ll_name).getVisibility() == View.VISIBLE) {
                titles.add(text(group.findViewById(R.id.ll_name), R.id.tx_name));
            }
        }
        return titles;
    }

    @Test
    public void entriesOpenAnApplicationACheckOrARecheck() {
        SafeProductActivity screen = openProducts();
        RecyclerView groups = groups(screen);
        // Three groups show titles here; the last test shows a fourth group appearing once an
        // application asks for checks.
        assertEquals(Arrays.asList("安全巡查类", "安全申请类", "复查"), shownTitles(groups));

        tapItem(groups, "动火作业审批");
        ApplyActivity apply = openNext(screen, ApplyActivity.class);
        page(apply, ApplyAddFireWorkFragment.class);
        // The tag is read from ApplyActivity's static field once the fire-work page has been found
        // on the opened screen.
        assertEquals("11", ApplyActivity.tag);

        tapItem(groups, "消防设施巡查");
        // CheckActivity is not opened here; only the intent it was started with is checked.
        Intent check = nextStarted(screen);
        assertEquals(CheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("61", check.getStringExtra("tag"));
        assertEquals("消防设施巡查", check.getStringExtra("title"));
        // The check gets patrolResultType as an int extra, while the recheck below gets
        // p_patrolResultType as a String, so each is read with its own getter.
        assertEquals(1, check.getIntExtra("patrolResultType", 0));
        assertEquals(201, check.getIntExtra("p_JobPlanTag", 0));

        tapItem(groups, "安全隐患复查");
        Intent recheck = nextStarted(screen);
        assertEquals(CheckRepeatActivity.class.getName(), recheck.getComponent().getClassName());
        assertEquals("1", recheck.getStringExtra("p_patrolResultType"));
    }

    @Test
    public void aSafeProductPatrolIsFilledSubmittedAndShowsInItsLogAndStatistics() {
        SafeProductActivity screen = openProducts();
        tapItem(groups(screen), "用电安全巡查");
        CheckActivity check = openNext(screen, CheckActivity.class);
        // Page 0 of the check screen's adapter is the form. Page 1 is read later as the log and
        // page 2 as the statistics.
        View form = check.myFragmentAdapter.mFragments.get(0).getView();
        RecyclerView items = form.findViewById(R.id.rcy_plan);
        assertEquals(Arrays.asList("1,配电箱（柜）门锁及警示标识", "2,临时用电及私拉乱接情况", "3,漏电保护器试跳检查"),
                texts(items, R.id.tx_taskname));
        // rd_2 is chosen on the second of the three items; the other two keep their default
        // choice.
        click(rows(items, R.id.rd_2).get(1), R.id.rd_2);
        click(form, R.id.btn_submit);

        // The stored patrol result for mission type 62 must carry plan 202. The value is read as a
        // Number and compared as a long.
        assertEquals(202L, ((Number) row("patrolResults", "MissionTypeTag", 62).get("JobPlanTag")).longValue());
        RecyclerView log = check.myFragmentAdapter.mFragments.get(1).getView().findViewById(R.id.rcy_plan);
        assertEquals(Arrays.asList("用电安全巡查"), texts(log, R.id.tx_taskname));
        ((TabLayout) check.findViewById(R.id.mTabLayout)).getTabAt(2).select();
        idle();
        RecyclerView stats = check.myFragmentAdapter.mFragments.get(2).getView().findViewById(R.id.rcy_plan);
        View counted = rows(stats, R.id.tx_percent).get(0);
        assertEquals("用电安全巡查", text(counted, R.id.tx_taskname));
        // 67% is what 2 out of 3 rounds to.
        assertEquals("67%", text(counted, R.id.tx_percent));
    }

    @Test
    public void anApplicationAskingForChecksAddsItsCheck() {
        ApplyActivity form = open(ApplyActivity.class, new Intent(app, ApplyActivity.class)
                .putExtra("title", "高空作业审批").putExtra("tag", "12"));
        View high = page(form, ApplyAddHighWorkFragment.class).getView();
        type(high, R.id.ed_OperaAddress, "1号楼外墙");
        type(high, R.id.ed_content, "外墙玻璃幕墙清洗");
        // Turning on sw_up with a count of 2 is the step these checks need for the application to
        // gain its check entry.
        click(high, R.id.sw_up);
        type(high, R.id.ed_SelCount, "2");
        click(high, R.id.btn_submit);
        // The plan id is read as text so it can be parsed and compared with the int extra below.
        String plan = Store.text(row("applies", "OperaAddress", "1号楼外墙").get("JobPlanTag"));

        SafeProductActivity screen = openProducts();
        RecyclerView groups = groups(screen);
        // The application-check group now shows between the application group and the recheck
        // group.
        assertEquals(Arrays.asList("安全巡查类", "安全申请类", "申请巡查类", "复查"), shownTitles(groups));
        // The entry is named by the form title and the address, joined with a middle dot.
        tapItem(groups, "高空作业审批·1号楼外墙");
        Intent check = nextStarted(screen);
        assertEquals(CheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("72", check.getStringExtra("tag"));
        assertEquals(Integer.parseInt(plan), check.getIntExtra("p_JobPlanTag", 0));
    }
}
