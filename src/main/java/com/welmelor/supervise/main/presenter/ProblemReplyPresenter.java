/*
 * Submits a problem reply and uploads its images, reporting back to a ProblemReplyActivity.
 * call_Proc_Park_Insert_ProblemDispose posts a prepared JSON string and calls onSubmit when the
 * server answers "0000". UploadImg compresses each picked image, uploads the compressed file and
 * passes the first returned upload path to onUploadSuccess. That happens once for each image whose
 * upload answers "0000".
 */
package com.welmelor.supervise.main.presenter;

import android.net.Uri;

import com.lzy.imagepicker.bean.ImageItem;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.ui.ProblemReplyActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.LGImgCompressor;

import java.io.File;
import java.util.ArrayList;

public class ProblemReplyPresenter extends BasePresenter {
    ProblemReplyActivity problemReplyActivity;

    /**
     * The activity passed in must be a ProblemReplyActivity because of this cast.
     */
    public ProblemReplyPresenter(BaseActivity baseActivity) {
        problemReplyActivity = (ProblemReplyActivity) baseActivity;
    }

    public void call_Proc_Park_Insert_ProblemDispose(String json_str) {
        LogUtil.d("json_str=" + json_str);
        // Any Code other than "0000" is ignored silently: onSubmit is not called and nothing is
        // logged.
        HttpSubscribe.call_Proc_Park_Insert_ProblemDispose(json_str, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.Code.equals("0000")) {
                    problemReplyActivity.onSubmit();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }

        }, problemReplyActivity, true, "请稍等。。。"));
    }

    public void UploadImg(ArrayList<ImageItem> images) {
        // A new listener is built for each image and given to the compressor before that image's
        // compression starts; an empty list starts nothing.
        for (int i = 0; i < images.size(); i++) {
            LGImgCompressor.CompressListener compressListener = new LGImgCompressor.CompressListener() {
                @Override
                public void onCompressStart() {

                }

                @Override
                public void onCompressEnd(LGImgCompressor.CompressResult result) {

                    // The compressed output file, not the original picked image, is what gets
                    // uploaded.
                    HttpSubscribe.UploadImg(new File(result.getOutPath()), new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
                        @Override
                        public void onSuccess(BaseBody o) {
                            if (o.Code.equals("0000")) {
                                // Only the first entry of UploadPath is passed on, so each
                                // successful upload reports exactly one path.
                                problemReplyActivity.onUploadSuccess(o.UploadPath.get(0));
                            }


                        }

                        @Override
                        public void onFault(String errorMsg) {
                            LogUtil.d(errorMsg);
                        }
                    }, problemReplyActivity, true, "请稍等。。。"));
                }
            };
            // The image's file path is turned into a file URI string before compression, and 600,
            // 800 and 100 are passed as the compressor's arguments.
            LGImgCompressor.getInstance(problemReplyActivity).withListener(compressListener).starCompress(Uri.fromFile(new File(images.get(i).path)).toString(), 600, 800, 100);
        }


    }

}
