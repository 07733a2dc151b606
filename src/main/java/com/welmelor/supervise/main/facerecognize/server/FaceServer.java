package com.welmelor.supervise.main.facerecognize.server;

import android.os.Environment;

import java.io.File;

/**
 * Where registered faces are kept: each face's picture is ROOT_PATH/SAVE_IMG_DIR/name.jpg, named
 * by the user it was registered for.
 */
public class FaceServer {

    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "faceRegister";

    public static final String SAVE_IMG_DIR = "register" + File.separator + "imgs";
}
