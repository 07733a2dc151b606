package com.welmelor.supervise.main.facerecognize.server;

/**
 * Placeholder until its area joins it.
 */
public class FaceServer {

    public static String ROOT_PATH = "";
    public static final String SAVE_IMG_DIR = "";
}
