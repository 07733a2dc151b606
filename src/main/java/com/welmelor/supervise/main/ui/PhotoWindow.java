/*
 * Bottom popup that lets the host activity choose between picking an image from the gallery,
 * taking a photo or cancelling. Each choice dismisses the popup first. The picker and camera are
 * started for a result through the host Activity, with request code 2 for the gallery and 1 for
 * the camera. setImageName must be called before the camera option is used, because the output
 * file is named from it. showWindow dims the host window, and the dismiss listener restores it.
 */
package com.welmelor.supervise.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.welmelor.supervise.util.FileUtils;
import com.jalvinor.park.R;

import java.io.File;

public class PhotoWindow extends PopupWindow implements View.OnClickListener {
    private View view;
    private TextView cancel;
    private TextView photoalbum;
    private TextView takephoto;
    private Activity context;
    /**
     * The host's onActivityResult has to match these codes: 1 for the camera and 2 for the
     * gallery.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Name of the file the camera writes into the FileUtils.getImgPath directory. It is set
     * through setImageName.
     */
    private String ImageName;

    public PhotoWindow(Activity context) {
        super(context);
        this.context = context;

        this.view = LayoutInflater.from(context).inflate(R.layout.window_photo, null);

        this.photoalbum = view.findViewById(R.id.photoalbum);
        this.takephoto = view.findViewById(R.id.takephoto);
        this.cancel = view.findViewById(R.id.cancel);
        photoalbum.setOnClickListener(this);
        takephoto.setOnClickListener(this);

        cancel.setOnClickListener(this);


        this.setContentView(this.view);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        // A background drawable is set because, on older platform versions, a PopupWindow handles
        // outside touches and the back key only when it has one.
        this.setBackgroundDrawable(new BitmapDrawable());

        // On finger release above the top edge of popup_photo, the popup closes. For example, if
        // that top is 400 px, a tap at y=120 dismisses it and a tap at y=500 does not. Returning
        // true consumes every touch on the root view.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = PhotoWindow.this.view.findViewById(R.id.popup_photo).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        PhotoWindow.this.dismiss();
                    }
                }
                return true;
            }
        });

    }


    public void setImageName(String imageName) {
        this.ImageName = imageName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.photoalbum:
                // Dismissing first also runs the dismiss listener, so the host window is back to
                // full opacity before the picker opens.
                dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                context.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                break;
            case R.id.takephoto:
                dismiss();

                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The target file lives in the app's image directory under ImageName.
                File file = new File(FileUtils.getImgPath(context), ImageName);
                // 指定输出路径
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                // The authority is the package name plus ".fileprovider", and it must match a
                // FileProvider declared for the app. The camera receives this content URI as the
                // place to write the photo.
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                context.startActivityForResult(intent1, PHOTO_REQUEST_CAMERA);
                break;
        }

    }


    public void showWindow(View parent) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // An alpha of 0.6 dims the whole host window while the popup is open. The dismiss listener
        // set next puts it back to 1.
        params.alpha = 0.6f;
        context.getWindow().setAttributes(params);
        this
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = context.getWindow()
                                .getAttributes();
                        lp.alpha = 1f;
                        context.getWindow().setAttributes(lp);
                    }
                });

        // Anchored to the bottom with no offset, and full width because of the MATCH_PARENT width
        // set in the constructor.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

}
