/*
 * Serializable record of one inspection item with public fields: score, remark, item number and
 * text, result id, the user's checkIndex, option maps, uploaded PicTag URLs and locally picked
 * images.
 */
package com.welmelor.supervise.center.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class CheckBean implements Serializable {
    /**
     * Pt : 3
     * Remark : 123
     * SuperviseNo : 准确性
     * SuperviseText : 问题发现
     * SuperviseresultId : 1
     * PicTag : [{PicUrl:""}]
     */
    public int Pt;
    public String Remark = "";
    public String SuperviseNo;
    public String SuperviseText;
    public int SuperviseresultId;
    public boolean isVisible;
    //用户选择项
    public int checkIndex = 0;
    //项列表 只有布尔类型的才有
    public ArrayList<Map<String, Object>> itemlist;
    //真正取值
    public ArrayList<PicBean> PicTag = new ArrayList<>();
    //多选图片
    public ArrayList<ImageItem> selImageList = new ArrayList<>();


    /**
     * imagecount and BoolImage are set separately; nothing here keeps them in step with PicTag or
     * selImageList.
     */
    public int imagecount;
    public int JobPlanTag;
    public int BoolImage;       //是否真的有选图
    public int id;
}
