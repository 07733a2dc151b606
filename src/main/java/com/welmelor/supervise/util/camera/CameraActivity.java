package com.welmelor.supervise.util.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.welmelor.supervise.util.FileUtils;
import com.welmelor.supervise.util.ToastUtil;

import java.io.File;

/**
 * Takes a picture of an ID card (type 1 the front, 2 the back) or of a face (FaceActivity's type
 * 0) with the device's camera app and
 * returns the picture's file path: the caller gets request code REQUEST_CODE back with result
 * code RESULT_CODE, and reads the path with getResult. A cancelled or empty picture returns
 * RESULT_CANCELED.
 */
public class CameraActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 19;
    public static final int RESULT_CODE = 20;

    private static final String KEY_TYPE = "type";
    private static final String KEY_RESULT = "result";
    private static final String KEY_PATH = "path";
    private static final int TAKE_PICTURE = 1;

    /**
     * The file the camera app writes the picture into.
     */
    private String path;

    public static void openCertificateCamera(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The path of the picture in a RESULT_CODE result.
     */
    public static String getResult(Intent data) {
        return data.getStringExtra(KEY_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Back from the camera app after this screen was recreated: the picture is awaited.
            path = savedInstanceState.getString(KEY_PATH);
            return;
        }
        int type = getIntent().getIntExtra(KEY_TYPE, 1);
        File file = new File(FileUtils.getImgPath(this),
                "photo_" + type + "_" + System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(this, "没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PATH, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PICTURE) {
            return;
        }
        File file = path == null ? null : new File(path);
        if (resultCode == RESULT_OK && file != null && file.length() > 0) {
            Intent result = new Intent();
            result.putExtra(KEY_RESULT, path);
            setResult(RESULT_CODE, result);
        } else {
            if (file != null) {
                file.delete();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
