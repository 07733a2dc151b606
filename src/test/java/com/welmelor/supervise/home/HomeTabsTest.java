/*
 * Robolectric tests that sign a stored user in and check the home tab, the center tab and the
 * message screen. Signing in comes first, because each screen is started afterwards and checked
 * against that user's records in the shared backend store. Lists are read through rows(). It lays
 * out the whole window at a fixed size so the RecyclerView creates its children, then turns each
 * child into one string of its visible texts. tab() starts a tab's screen from the intent its tab
 * host holds, as a separate activity.
 */
package com.welmelor.supervise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvinor.park.R;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.center.adapter.ApplyAdapter;
import com.welmelor.supervise.center.ui.CenterActivity;
import com.welmelor.supervise.home.ui.HomeActivity;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Issue 4: the Home tab, the Center tab and the messages. */
public class HomeTabsTest extends ParkTestBase {

    @Test
    public void homeTabListsTheNodesPeopleAndApplications() {
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        MainActivity main = start(MainActivity.class);
        HomeActivity home = tab(main, "tab1", HomeActivity.class);
        // Each row is the visible TextViews of one item joined by single spaces, so a role, a name
        // and an ID number read as one string.
        assertEquals(Arrays.asList(
                "管理员 姓名：刘建华 身份证号：330106197908214519",
                "操作员 姓名：陈晓燕 身份证号：330108199203156228",
                "操作员 姓名：赵磊 身份证号：330109199511020837"), rows(home.findViewById(R.id.rcy_head)));
        // Heading rows and entries share one list. The pending entry's date is built with
        // store().day(-2), so it follows the date the store seeded rather than a fixed day.
        assertEquals(Arrays.asList(
                "企业信息",
                "已通过 滨江科技园 变更时间：2024-03-05",
                "审核中 滨江科技园 变更时间：" + backend().store().day(-2),
                "员工信息",
                "已通过 姓名：刘建华 激活码：BJ4K8M2Q",
                "已通过 姓名：陈晓燕 激活码：BJ7N3P5W",
                "审核中 姓名：赵磊 激活码：BJ9R6T1X"), rows(home.findViewById(R.id.rcy_apply)));
        // The second heading's row view bound to the first heading, as when the list scrolls back.
        RecyclerView applies = home.findViewById(R.id.rcy_apply);
        // Position 3 holds the second heading (0 is the first heading, 1 and 2 are its entries).
        // Binding that holder to position 0 checks that the title is rewritten when a heading view
        // is reused for the other heading.
        ApplyAdapter.ViewHolder heading = (ApplyAdapter.ViewHolder) applies.findViewHolderForAdapterPosition(3);
        ((ApplyAdapter) applies.getAdapter()).onBindViewHolder(heading, 0);
        assertEquals("企业信息", ((TextView) heading.itemView.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void homeOfANodeWithNothingIsEmptyAndWithoutANodeIsRefused() {
        // The update runs before the user record is fetched for signIn, so the signed-in user
        // already carries NodeTag 3.
        backend().store().update("users", "UserTag", "1001", Map.of("NodeTag", "3"));
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        HomeActivity home = start(HomeActivity.class);
        // An empty list is expected here, not a refusal: both lists exist but have no children.
        assertEquals(Collections.emptyList(), rows(home.findViewById(R.id.rcy_head)));
        assertEquals(Collections.emptyList(), rows(home.findViewById(R.id.rcy_apply)));

        // A second user is signed in. The check below reads only the latest toast, so the refusal
        // must be the last one shown.
        signIn(backend().store().first("users", "UserLoginName", "wangqiang"));
        start(HomeActivity.class);
        assertEquals("缺少节点", lastToast());
    }

    @Test
    public void centerTabShowsTheUserAndOpensMessages() {
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_center).performClick();
        // Clicking the center item must switch the tab host to the tab tagged "tab2".
        assertEquals("tab2", main.getTabHost().getCurrentTabTag());
        CenterActivity center = tab(main, "tab2", CenterActivity.class);
        assertEquals("张伟", ((TextView) center.findViewById(R.id.tx_name)).getText().toString());
        assertEquals("13857101234", ((TextView) center.findViewById(R.id.tx_tel)).getText().toString());
        center.findViewById(R.id.ll_message).performClick();
        // Only the intent the center screen asked to start is checked; the message screen itself
        // is not started here.
        assertEquals(MessageActivity.class.getName(), nextStarted(center).getComponent().getClassName());
    }

    @Test
    public void messagesListNewAndOldOnes() {
        // Opened twice, closed in between as the back key does: each opening has its own pages, with the same rows.
        List<Fragment> earlier = new ArrayList<>();
        // Two passes build, use and destroy a fresh MessageActivity each time.
        for (int open = 0; open < 2; open++) {
            ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
            // Lets posted work run, so the pager's fragments are attached and their lists filled
            // before they are read.
            idle();
            MessageActivity messages = controller.get();
            TabLayout tabs = messages.findViewById(R.id.mTabLayout);
            assertEquals(2, tabs.getTabCount());
            assertEquals("未读", tabs.getTabAt(0).getText().toString());
            assertEquals("已读", tabs.getTabAt(1).getText().toString());
            List<Fragment> pages = messages.getSupportFragmentManager().getFragments();
            // On the first pass earlier is empty, so this holds trivially. On the second it proves
            // no fragment of the first opening came back.
            assertTrue(Collections.disjoint(earlier, pages));
            earlier = pages;
            // The unread page must show exactly eight rows, each reading "新消息".
            assertEquals(Collections.nCopies(8, "新消息"), rows(pages.get(0).getView().findViewById(R.id.rcy_plan)));
            tabs.getTabAt(1).select();
            idle();
            // Selecting the second tab must move the ViewPager to item 1 as well.
            assertEquals(1, ((ViewPager) messages.findViewById(R.id.viewpager)).getCurrentItem());
            assertEquals(Collections.nCopies(8, "历史消息"), rows(pages.get(1).getView().findViewById(R.id.rcy_plan)));
            // Destroying the screen before the next pass mirrors leaving it with the back key.
            controller.pause().stop().destroy();
        }
    }

    /** The screen of a tab of the main screen, started from the tab's intent as the tab host does. */
    static <T extends Activity> T tab(MainActivity main, String tag, Class<T> type) {
        // The tab host's spec for the tag carries the intent the tab would launch. Checking its
        // class first guards against a tag that points to another screen.
        Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The texts of each row the list shows, one string per row. */
    static List<String> rows(View view) {
        RecyclerView list = (RecyclerView) view;
        View root = list.getRootView();
        // Measures the root at exactly 1080 by 8000 pixels, since a RecyclerView has no children
        // until laid out. Rows that would fall below 8000 pixels are not reported.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        List<String> rows = new ArrayList<>();
        // Children are read in layout order, which is the order rows appear on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(list.getChildAt(i), text);
            // trim drops the space appended after the last text. A row with no visible text
            // becomes an empty string.
            rows.add(text.toString().trim());
        }
        return rows;
    }

    static void texts(View view, StringBuilder out) {
        // A view that is GONE or INVISIBLE is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as buttons count as text, and the search stops there without
        // looking inside them.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
