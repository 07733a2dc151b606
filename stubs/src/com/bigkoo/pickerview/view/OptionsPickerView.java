// Stand-in for Android-PickerView (com.bigkoo.pickerview, not usable in this build): an options
// picker of up to three independent columns; each row shows its item's toString(). Tapping a row
// selects it, the confirm button reports the selected indexes to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final List<WheelColumn> columns = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /**
     * Sets unlinked columns: one column per non-null list (the first is always there).
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        columnsLayout.removeAllViews();
        columns.clear();
        addColumn(options1Items == null ? new ArrayList<T>() : options1Items);
        if (options2Items != null) {
            addColumn(options2Items);
        }
        if (options3Items != null) {
            addColumn(options3Items);
        }
    }

    private void addColumn(List<T> items) {
        WheelColumn column = new WheelColumn(context, options, new WheelColumn.Listener() {
            @Override
            public void onSelected(WheelColumn column, int index) {
                if (options.optionsSelectChangeListener != null) {
                    options.optionsSelectChangeListener.onOptionsSelectChanged(
                            selectedIndex(0), selectedIndex(1), selectedIndex(2));
                }
            }
        });
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            String label = item == null ? null : item.toString();
            labels.add(label == null ? "" : label);
        }
        column.setLabels(labels);
        columns.add(column);
        columnsLayout.addView(column.listView);
    }

    private int selectedIndex(int column) {
        return column < columns.size() ? columns.get(column).getSelected() : 0;
    }

    /** Moves the first column to option1. */
    public void setSelectOptions(int option1) {
        if (!columns.isEmpty()) {
            columns.get(0).setSelected(option1);
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        // Nothing to choose from: nothing is reported.
        if (columns.isEmpty() || columns.get(0).size() == 0) {
            return;
        }
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selectedIndex(0), selectedIndex(1), selectedIndex(2), clickView);
        }
    }

    /**
     * Does what a user does on the showing picker: taps row indexes[i] in column i (columns left
     * out keep their selection), then taps the confirm button.
     */
    public void pick(int... indexes) {
        requireShowing();
        for (int i = 0; i < indexes.length; i++) {
            WheelColumn column = columns.get(i);
            if (indexes[i] < 0 || indexes[i] >= column.size()) {
                throw new IndexOutOfBoundsException("column " + i + " has no row " + indexes[i]);
            }
            column.tap(indexes[i]);
        }
        tapSubmit();
    }
}
