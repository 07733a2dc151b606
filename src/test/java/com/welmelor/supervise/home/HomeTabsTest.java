package com.welmelor.supervise.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.main.ui.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs of issue 4: the Home tab, the Center tab and the messages. */
public class HomeTabsTest extends ParkTestBase {

    @Test
    public void homeTabListsTheNodesPeopleAndApplications() {
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        MainActivity main = start(MainActivity.class);
        Activity home = main.getLocalActivityManager().getActivity("tab1");
        System.out.println("HOME " + home + " fin=" + main.isFinishing() + " cur=" + main.getTabHost().getCurrentTab() + " " + main.getCurrentActivity()+ " tag=" + main.getTabHost().getCurrentTabTag() + " next=" + nextStarted(main));
        System.out.println(rows(home.findViewById(R.id.rcy_head)));
        System.out.println(rows(home.findViewById(R.id.rcy_apply)));
    }

    /** The texts of each row the list shows, one string per row. */
    static List<String> rows(View view) {
        RecyclerView list = (RecyclerView) view;
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(list.getChildAt(i), text);
            rows.add(text.toString().trim());
        }
        return rows;
    }

    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
