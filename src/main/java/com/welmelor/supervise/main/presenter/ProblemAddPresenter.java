/*
 * Submits a new problem record and uploads its pictures for the SecurityFragment1 screen.
 * call_Proc_Park_Insert_Problem posts a JSON string built by the caller and calls onSubmit on
 * "0000". UploadImg compresses each picked image, uploads the result, and reports each server path
 * separately through onUploadSuccess. The fragment's context is used both for the compressor and
 * for the request wrappers.
 */
package com.welmelor.supervise.main.presenter;

import android.net.Uri;

import com.lzy.imagepicker.bean.ImageItem;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.ui.SecurityFragment1;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.LGImgCompressor;

import java.io.File;
import java.util.ArrayList;

public class ProblemAddPresenter extends BasePresenter {

    SecurityFragment1 securityFragment1;

    public ProblemAddPresenter(BaseFragment fragment) {
        // Only a SecurityFragment1 is accepted; the cast fails for any other BaseFragment.
        securityFragment1 = (SecurityFragment1) fragment;
    }

    public void call_Proc_Park_Insert_Problem(String json_str) {

        LogUtil.d("json_str=" + json_str);
        HttpSubscribe.call_Proc_Park_Insert_Problem(json_str, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code = baseBody.Code;
                if (code.equals("0000")) {

                    securityFragment1.onSubmit();

                }
            }

            @Override
            public void onFault(String errorMsg) {

                LogUtil.d(errorMsg);
            }
        }, securityFragment1.getContext(), true, "请稍等。。。"));
    }


    public void UploadImg(ArrayList<ImageItem> images) {

        // Each image is compressed first, then the compressed file is uploaded
        for (int i = 0; i < images.size(); i++) {
            // A compressor and its listener are set up for each image, and each upload starts from
            // onCompressEnd. Uploads therefore run one per finished compression rather than as a
            // single batch. For three images the fragment can get up to three onUploadSuccess
            // calls; an empty list does nothing.
            LGImgCompressor.getInstance(securityFragment1.getContext()).withListener(new LGImgCompressor.CompressListener() {
                @Override
                public void onCompressStart() {

                }

                @Override
                public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
                    // The upload reads the compressed output path, not the picked image's own
                    // path.
                    final String resultPath=compressResult.getOutPath();

                    HttpSubscribe.UploadImg(new File(resultPath), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                        @Override
                        public void onSuccess(BaseBody baseBody) {

                            String code = baseBody.Code;
                            if (code.equals("0000")) {
                                // For each image, only the first returned UploadPath entry is
                                // passed on.
                                securityFragment1.onUploadSuccess(baseBody.UploadPath.get(0));

                            }
                        }

                        @Override
                        public void onFault(String errorMsg) {

                            LogUtil.d(errorMsg);
                        }
                    }, securityFragment1.getContext(), true, "请稍等。。。"));
                }
            }).starCompress(Uri.fromFile(new File(images.get(i).path)).toString(), 600, 800, 100);
        }
    }
}
