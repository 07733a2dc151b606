/*
 * Bottom popup for picking an area by drilling down four levels, one server-fetched list at a
 * time, with four header texts showing the names chosen so far. Tapping a list item fills the
 * header for that item's level, saves the item's tag and its parent's tag, and fetches its
 * children; a level-4 pick passes all four names joined together and the four tags to the
 * checkListener, then closes. Tapping a header reloads that level's list from the saved parent tag
 * and clears the deeper headers and tags. Every fetch refills the one list shared with the
 * adapter.
 */
package com.welmelor.supervise.main.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.main.adapter.PickerAdapter;
import com.welmelor.supervise.main.bean.AreaInfo;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.Utils;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

public class PickerWindow extends PopupWindow implements View.OnClickListener ,PickerAdapter.OnItemClickListener{

    private View view;
    private TextView text1,text2,text3,text4;
    private ImageView locationClose;
    private Activity context;
    private RecyclerView recyclerview;
    private PickerAdapter adapter;
    /**
     * Per level, the parentAreaTag of the item picked there; a header tap passes it to areainfo to
     * reload that level's choices. Starts at "0", the value showWindow uses for the first list.
     */
    private String textType1="0",textType2="0",textType3="0",textType4="0";//层级标记
    /**
     * Per level, the areaTag of the item picked there; these four go to the listener, and a header
     * tap resets the deeper ones to "".
     */
    private String cityTag1="0",cityTag2="0",cityTag3="0",cityTag4="0";//地区编号
    /**
     * The same list instance the adapter is built with; areainfo clears and refills it rather than
     * assigning a new list.
     */
    private List<AreaInfo> list = new ArrayList<>();
    private checkListener listener;

    public PickerWindow(Activity context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.window_picker, null);
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        locationClose = view.findViewById(R.id.locationClose);
        recyclerview = view.findViewById(R.id.recyclerview);
        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        text3.setOnClickListener(this);
        text4.setOnClickListener(this);
        locationClose.setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(Utils.dip2px(context,480));
        this.setFocusable(true);
        // Together with setFocusable(true), giving the popup a background lets outside taps and
        // the back key dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new PickerAdapter(context,list);
        adapter.setOnItemClickListener(this);
        recyclerview.setAdapter(adapter);
        adapter.setList(list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Example: after picking P at level 1 and C at level 2 under it, tapping text1 reloads
            // the list whose parent is textType1, empties text2 to text4 and cityTag2 to cityTag4,
            // and keeps cityTag1 as P until a new level-1 pick overwrites it.
            case R.id.text1:
                areainfo(textType1);
                text2.setText("");
                text3.setText("");
                text4.setText("");
                cityTag2="";
                cityTag3="";
                cityTag4="";
                // reSelect grays and shrinks every header first, so only the tapped one ends up
                // blue at size 20.
                reSelect();
                text1.setTextColor(context.getResources().getColor(R.color.theme_blue));
                text1.setTextSize(20);
                break;
            case R.id.text2:
                areainfo(textType2);
                text3.setText("");
                text4.setText("");
                cityTag3="";
                cityTag4="";
                reSelect();
                text2.setTextColor(context.getResources().getColor(R.color.theme_blue));
                text2.setTextSize(20);
                break;
            case R.id.text3:
                areainfo(textType3);
                text4.setText("");
                cityTag4="";
                reSelect();
                text3.setTextColor(context.getResources().getColor(R.color.theme_blue));
                text3.setTextSize(20);
                break;
            case R.id.text4:
                areainfo(textType4);
                reSelect();
                text4.setTextColor(context.getResources().getColor(R.color.theme_blue));
                text4.setTextSize(20);
                break;
            case R.id.locationClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClickListener(RecyclerView parent, View view, int position, long id, AreaInfo data) {
        // The item's areaLevel string chooses which header and tags it fills; a level 1 to 3 pick
        // fetches the children of its areaTag, so the list moves one level down. Items with any
        // other level only reset the header styles.
        if(data.areaLevel.equals("1")){
            text1.setText(data.areaName);
            textType1 = data.parentAreaTag;
            cityTag1 = data.areaTag;
            areainfo(data.areaTag);
        }else if(data.areaLevel.equals("2")){
            text2.setText(data.areaName);
            textType2 = data.parentAreaTag;
            cityTag2 = data.areaTag;
            areainfo(data.areaTag);
        }else if(data.areaLevel.equals("3")){
            text3.setText(data.areaName);
            textType3 = data.parentAreaTag;
            cityTag3 = data.areaTag;
            areainfo(data.areaTag);
        }else if(data.areaLevel.equals("4")){
            text4.setText(data.areaName);
            textType4 = data.parentAreaTag;
            cityTag4 = data.areaTag;
            listener.checkListener(text1.getText().toString()+text2.getText().toString()+text3.getText().toString()+text4.getText().toString(),cityTag1,cityTag2,cityTag3,cityTag4);
            dismiss();
        }
        // Runs after every pick, so after an item tap no header stays highlighted.
        reSelect();
    }

    public void showWindow(View view) {
       // Each opening loads the top list with parent tag "0"; headers and tags from an earlier
       // opening are not cleared here.
       areainfo("0");
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        // Dims the host activity to 60% opacity while the popup is shown; the dismiss listener
        // restores full opacity whatever closes the popup, and each call replaces the previous
        // listener.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
            }
        });
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only areaType varies; the six leading arguments are always empty strings. On success the
     * body is cast to AreaInfo and its data replaces the shared list's contents; on failure the
     * error text is toasted and the list stays as it was.
     */
    public void areainfo(String areaType) {
        OnSuccessAndFaultListener areaListener = new OnSuccessAndFaultListener(){
            @Override
            public void onSuccess(BaseBody body) {
                List<AreaInfo> list1 = ((AreaInfo) body).data;
                list.clear();
                list.addAll(list1);
                adapter.setList(list);
            }

            @Override
            public void onFault(String error) {
                ToastUtil.showShort(context, error);
            }
        };
        HttpSubscribe.areainfo("", "", "", "", "", "", areaType,
                new OnSuccessAndFaultSub<>(areaListener));
    }

    public interface checkListener{
        void checkListener(String address,String cityTag1,String cityTag2,String cityTag3,String cityTag4);
    }

    public void setCheckListener(checkListener listener) {
        this.listener = listener;

    }

    public void reSelect() {
        text1.setTextColor(context.getResources().getColor(R.color.theme_gray));
        text2.setTextColor(context.getResources().getColor(R.color.theme_gray));
        text3.setTextColor(context.getResources().getColor(R.color.theme_gray));
        text4.setTextColor(context.getResources().getColor(R.color.theme_gray));

        text1.setTextSize(18);
        text2.setTextSize(18);
        text3.setTextSize(18);
        text4.setTextSize(18);
    }
}
