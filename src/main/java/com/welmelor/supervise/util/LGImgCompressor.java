package com.welmelor.supervise.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shrinks a picture before upload: it is scaled down (never up) to fit the requested size, turned
 * upright by its EXIF orientation and written as a JPEG of the requested quality into the app's
 * cache folder.
 * <p>
 * The work runs on the calling thread: starCompress calls onCompressStart, compresses, and calls
 * onCompressEnd before it returns, so the listener runs on the caller's (main) thread.
 */
public class LGImgCompressor {

    private static final String TAG = "LGImgCompressor";
    private static LGImgCompressor instance;

    private Context context;
    private CompressListener compressListener;
    private int outCount;

    private LGImgCompressor() {
    }

    /**
     * The one compressor, working with the application context of the latest caller.
     */
    public static synchronized LGImgCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new LGImgCompressor();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * The listener for the next starCompress call.
     */
    public LGImgCompressor withListener(CompressListener compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    /**
     * Compresses the picture at imageUri (a file:// or content:// URI as text) so that it fits
     * reqWidth x reqHeight, the box being turned to match the picture's orientation (600 x 800 fits
     * a landscape picture into 800 x 600). quality is the JPEG quality, 0 to 100.
     * <p>
     * The result's srcPath is imageUri exactly as given. On success outPath is the new JPEG; if
     * the picture cannot be read or written, outPath is the original file, so the caller uploads
     * it unchanged.
     */
    public void starCompress(String imageUri, int reqWidth, int reqHeight, int quality) {
        CompressListener listener = compressListener;
        if (listener != null) {
            listener.onCompressStart();
        }
        CompressResult result = new CompressResult();
        result.srcPath = imageUri;
        try {
            result.outPath = compress(imageUri, reqWidth, reqHeight, quality);
        } catch (Exception e) {
            LogUtils.d(TAG, "compress failed for " + imageUri + ": " + e);
            Uri uri = Uri.parse(imageUri);
            result.outPath = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : imageUri;
        }
        if (listener != null) {
            listener.onCompressEnd(result);
        }
    }

    private String compress(String imageUri, int reqWidth, int reqHeight, int quality) throws IOException {
        Uri uri = Uri.parse(imageUri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture");
        }

        int degrees = readRotation(uri);
        // Width and height as the picture will stand once turned upright.
        boolean turned = degrees == 90 || degrees == 270;
        int width = turned ? options.outHeight : options.outWidth;
        int height = turned ? options.outWidth : options.outHeight;
        int boxWidth = reqWidth;
        int boxHeight = reqHeight;
        if ((width > height) != (boxWidth > boxHeight)) {
            boxWidth = reqHeight;
            boxHeight = reqWidth;
        }

        // Decode at a power-of-two reduction that still stays at or above the box.
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= boxWidth && height / (sampleSize * 2) >= boxHeight) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(uri, options);
        if (bitmap == null) {
            throw new IOException("cannot decode");
        }

        int decodedWidth = turned ? bitmap.getHeight() : bitmap.getWidth();
        int decodedHeight = turned ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min(1f, Math.min(boxWidth / (float) decodedWidth, boxHeight / (float) decodedHeight));
        if (scale < 1f || degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degrees);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        File out = newOutFile();
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream is = open(uri);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            is.close();
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream is = context.getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new IOException("cannot open " + uri);
        }
        return is;
    }

    /**
     * Clockwise degrees from the EXIF orientation; 0 when there is none or it cannot be read.
     */
    private int readRotation(Uri uri) {
        try {
            ExifInterface exif;
            InputStream is = open(uri);
            try {
                exif = new ExifInterface(is);
            } finally {
                is.close();
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private File newOutFile() {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir = new File(dir, "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        outCount++;
        return new File(dir, "compress_" + System.currentTimeMillis() + "_" + outCount + ".jpg");
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult result);
    }

    public static class CompressResult {
        private String srcPath;
        private String outPath;

        public String getSrcPath() {
            return srcPath;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
