package com.welmelor.supervise.main.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvinor.park.R;

import java.util.List;

/**
 * Bottom sheet listing the given choices (such as "拍照" and "从相册选择") over a cancel row. A tap
 * on a choice closes the dialog and reports the choice's index; cancel, back or a tap outside
 * only close it.
 */
public class PictureChooseDialog extends Dialog implements AdapterView.OnItemClickListener {

    private final SelectDialogListener mListener;
    private final List<String> mNames;

    public PictureChooseDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.mListener = listener;
        this.mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_picture_choose, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);

        ListView listView = view.findViewById(R.id.lv_picture_choose);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_picture_choose, mNames));
        listView.setOnItemClickListener(this);

        TextView cancel = view.findViewById(R.id.tv_picture_choose_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
    }

    public interface SelectDialogListener {
        /**
         * position is the index of the tapped choice in the list given to the dialog.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
