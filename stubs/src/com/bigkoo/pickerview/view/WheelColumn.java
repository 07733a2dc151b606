// Stand-in for Android-PickerView (com.bigkoo.pickerview, not usable in this build): one column of a
// picker, a list of rows in which a tap selects a row (the real library draws a wheel).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

final class WheelColumn {

    interface Listener {
        void onSelected(WheelColumn column, int index);
    }

    final ListView listView;
    private final List<String> labels = new ArrayList<>();
    private final PickerOptions options;
    private final RowAdapter adapter = new RowAdapter();
    private final float textSizePx;
    private final int rowHeight;
    private int selected;

    WheelColumn(Context context, PickerOptions options, final Listener listener) {
        this.options = options;
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        rowHeight = Math.round(textSizePx * (1f + Math.max(0f, options.lineSpacingMultiplier)));
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutParams(new LinearLayout.LayoutParams(0, rowHeight * visibleCount(), 1f));
        // Room above the first and below the last row, so that any row can sit in the middle.
        int half = rowHeight * (visibleCount() / 2);
        listView.setPadding(0, half, 0, half);
        listView.setClipToPadding(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 || position >= labels.size()) {
                    return;
                }
                setSelected(position);
                listener.onSelected(WheelColumn.this, position);
            }
        });
    }

    private int visibleCount() {
        return Math.max(1, options.itemsVisibleCount);
    }

    void setLabels(List<String> newLabels) {
        labels.clear();
        labels.addAll(newLabels);
        setSelected(selected);
    }

    int size() {
        return labels.size();
    }

    int getSelected() {
        return selected;
    }

    void setSelected(int index) {
        selected = labels.isEmpty() ? 0 : Math.max(0, Math.min(index, labels.size() - 1));
        adapter.notifyDataSetChanged();
        // Keeps the selected row in the middle of the visible rows, as on a wheel.
        listView.setSelectionFromTop(selected, listView.getPaddingTop());
    }

    /**
     * Taps row index as a user would (through the list's item click).
     */
    void tap(int index) {
        View child = listView.getChildAt(index - listView.getFirstVisiblePosition());
        if (child != null && Integer.valueOf(index).equals(child.getTag())) {
            child.performClick();
        } else {
            listView.performItemClick(child, index, adapter.getItemId(index));
        }
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                row.setGravity(Gravity.CENTER);
                row.setSingleLine(true);
                row.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                // A click on the row itself (e.g. performClick) counts as a tap on the list item.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (Integer) v.getTag();
                        listView.performItemClick(v, index, index);
                    }
                });
            }
            row.setTag(position);
            row.setText(labels.get(position));
            boolean isSelected = position == selected;
            row.setTextColor(isSelected ? 0xFF2A2A2A : 0xFFA8A8A8);
            row.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            row.setSelected(isSelected);
            if (options.isAlphaGradient) {
                int distance = Math.abs(position - selected);
                row.setAlpha(Math.max(0.3f, 1f - 0.2f * distance));
            } else {
                row.setAlpha(1f);
            }
            return row;
        }
    }
}
