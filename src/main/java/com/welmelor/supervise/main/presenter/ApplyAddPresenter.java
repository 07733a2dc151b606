/*
 * Serves the three apply-add fragments (ApplyAddFragment, ApplyAddHighWorkFragment and
 * ApplyAddFireWorkFragment): it submits an application, loads the supplier list and uploads
 * images. Every reply is routed back by checking which of the three types the stored fragment is
 * and calling its method of the same name, so any other BaseFragment gets no callbacks. Only a
 * "0000" code leads to a callback, and faults are only logged. Images are compressed one by one
 * and each is uploaded as soon as its compression ends, so the fragment receives one path per
 * finished upload and not one batch.
 */
package com.welmelor.supervise.main.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.EnterpriseInfoBean;
import com.welmelor.supervise.main.ui.ApplyAddFireWorkFragment;
import com.welmelor.supervise.main.ui.ApplyAddFragment;
import com.welmelor.supervise.main.ui.ApplyAddHighWorkFragment;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.LGImgCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplyAddPresenter extends BasePresenter {

    /**
     * Held as a BaseFragment so one presenter fits all three fragment types; callbacks are chosen
     * by instanceof on it.
     */
    BaseFragment applyAddFragment;

    public ApplyAddPresenter(BaseFragment applyAddFragment) {
        this.applyAddFragment = applyAddFragment;
    }


    //    [call_Proc_Park_Insert_Apply]
    public void call_Proc_Park_Insert_Apply(String Json_Str) {
        // Logs the full JSON body before sending, so every submitted application appears in the
        // debug log.
        LogUtil.d("json_str=" + Json_Str);

        HttpSubscribe.call_Proc_Park_Insert_Apply(Json_Str, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                if (baseBody.Code.equals("0000")) {
                    // Confirms the submit only on a "0000" code; other codes and faults leave the
                    // fragment with no reply.
                    if (applyAddFragment instanceof ApplyAddFragment) {
                        ((ApplyAddFragment) applyAddFragment).onSubmit();
                    } else if (applyAddFragment instanceof ApplyAddHighWorkFragment) {
                        ((ApplyAddHighWorkFragment) applyAddFragment).onSubmit();

                    } else if (applyAddFragment instanceof ApplyAddFireWorkFragment) {
                        ((ApplyAddFireWorkFragment) applyAddFragment).onSubmit();

                    }

                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, applyAddFragment.getContext(), true, "请稍等。。。"));
    }


    //    [call_Proc_Park_GetSupplierAllByWh]
    public void call_Proc_Park_GetSupplierAllByWh() {

        // Uses the node tag held in MainActivity.NodeTag, so that field must already be set when
        // this is called.
        HttpSubscribe.call_Proc_Park_GetSupplierAllByWh(MainActivity.NodeTag, "3", "", 99, 1, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                if (baseBody.Code.equals("0000")) {
                    Gson gson = new Gson();

                    List<EnterpriseInfoBean> enterpriseInfoBeans = new ArrayList<>();
                    ArrayList<Object> data = (ArrayList<Object>) baseBody.Data;
                    for (int i = 0; i < data.size(); i++) {
                        // Each entry is turned into a JsonObject so that single fields can be
                        // picked without a bean class that matches the whole record.
                        JsonObject jsonObject = new JsonParser().parse(gson.toJson(data.get(i))).getAsJsonObject();
                        EnterpriseInfoBean bean = new EnterpriseInfoBean();
                        // JsonElement.toString gives the value still in JSON quotes, and
                        // replaceAll removes them, so "\"A1\"" becomes A1; quotes inside the value
                        // are also removed.
                        bean.setNodeTag(jsonObject.get("MissionMTypeTag").toString().replaceAll("\"", ""));
                        // The supplier name becomes the bean's node name, so the fragment sees
                        // suppliers in the same shape as other enterprise entries.
                        bean.setNodeName(jsonObject.get("SupplierName").toString().replaceAll("\"", ""));
                        enterpriseInfoBeans.add(bean);
                    }

                    if (applyAddFragment instanceof ApplyAddFragment) {
                        ((ApplyAddFragment) applyAddFragment).onGetEnterpriseInfo(enterpriseInfoBeans);
                    } else if (applyAddFragment instanceof ApplyAddHighWorkFragment) {
                        ((ApplyAddHighWorkFragment) applyAddFragment).onGetEnterpriseInfo(enterpriseInfoBeans);

                    } else if (applyAddFragment instanceof ApplyAddFireWorkFragment) {
                        ((ApplyAddFireWorkFragment) applyAddFragment).onGetEnterpriseInfo(enterpriseInfoBeans);

                    }

                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, applyAddFragment.getContext(), true, "请稍等。。。"));
    }

    /**
     * Runs one compress-then-upload chain per image, so n images start n chains, and
     * onUploadSuccess can arrive in any order, one call per success.
     */
    public void UploadImg(ArrayList<ImageItem> imgs) {
        for (int i = 0; i < imgs.size(); i++) {
            //压缩图片
            LGImgCompressor.getInstance(applyAddFragment.getContext()).withListener(new LGImgCompressor.CompressListener() {
                                      @Override
                                      public void onCompressEnd(LGImgCompressor.CompressResult result) {
                                          // Uploads the compressed output file, not the original,
                                          // and forwards only the first path in UploadPath.
                                          HttpSubscribe.UploadImg(new File(result.getOutPath()), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                                              @Override
                                              public void onSuccess(BaseBody baseBody) {
                                                  if (baseBody.Code.equals("0000")) {
                                                      if (applyAddFragment instanceof ApplyAddFragment) {
                                                          ((ApplyAddFragment) applyAddFragment).onUploadSuccess(baseBody.UploadPath.get(0));
                                                      } else if (applyAddFragment instanceof ApplyAddHighWorkFragment) {
                                                          ((ApplyAddHighWorkFragment) applyAddFragment).onUploadSuccess(baseBody.UploadPath.get(0));
                                                      } else if (applyAddFragment instanceof ApplyAddFireWorkFragment) {
                                                          ((ApplyAddFireWorkFragment) applyAddFragment).onUploadSuccess(baseBody.UploadPath.get(0));
                                                      }
                                                  }
                                              }

                                              @Override
                                              public void onFault(String errorMsg) {
                                                  LogUtil.d(errorMsg);
                                              }
                                          }, applyAddFragment.getContext(), true, "请稍等。。。"));
                                      }

                                      // Nothing runs at compression start; upload begins only from
                                      // onCompressEnd.
                                      @Override
                                      public void onCompressStart() {

                                      }
                                  }
            ).starCompress(Uri.fromFile(new File(imgs.get(i).path)).toString(), 600, 800, 100);

        }
    }

}
