// Stand-in for ImageViewer (indi.liyi.viewer, not usable in this build): a full-size picture viewer
// placed over a screen's content. It stays hidden until watch(position) shows that picture of
// imageData(...) large, loaded by the ImageLoader given to imageLoader(...), zooming out of the
// thumbnail at the same index in the view group given to bindViewGroup(...). A sideways swipe
// moves to the next or previous picture; a tap (or the back key) closes it. The large ImageView's
// content description is the shown source's text, so a test can read what is shown.
package indi.liyi.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the index of the shown picture in current, which is -1 while closed, and watch and a
 * horizontal fling both go through show, which clamps any position into the list's range, so 7 of
 * 3 pictures shows the third. A load callback hides the progress view only if its picture is still
 * the shown one, so a late result from a picture already swiped past changes nothing. The zoom is
 * skipped when no thumbnail exists at that index or either view has no size yet. Closing cancels
 * the zoom, resets the scale and clears the fullscreen flag only if watch set it.
 */
public class ImageViewer extends FrameLayout {

    private final List<Object> data = new ArrayList<>();
    private ImageLoader loader;
    private ViewGroup boundGroup;
    private View progressView;
    private boolean overlayStatusBar;
    private boolean statusBarHidden;
    private ImageView imageView;
    private TextView indexText;
    private GestureDetector gestures;
    private int current = -1;

    public ImageViewer(Context context) {
        super(context);
        init();
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexText = new TextView(getContext());
        indexText.setTextColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(indexText, lp);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                show(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public ImageViewer imageLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    /** true: the status bar is hidden while a picture is shown. */
    public ImageViewer overlayStatusBar(boolean overlay) {
        this.overlayStatusBar = overlay;
        return this;
    }

    /** The pictures' sources, in the order of the thumbnails. */
    public ImageViewer imageData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        return this;
    }

    /** The view group holding the thumbnails; child i is the thumbnail of picture i. */
    public ImageViewer bindViewGroup(ViewGroup group) {
        this.boundGroup = group;
        return this;
    }

    /**
     * A view shown in the middle while a picture loads, until the loader reports through its
     * LoadCallback; null for none.
     */
    public ImageViewer loadProgressUI(View progressView) {
        if (this.progressView != null) {
            removeView(this.progressView);
        }
        this.progressView = progressView;
        if (progressView != null) {
            progressView.setVisibility(GONE);
            addView(progressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return this;
    }

    /** Shows picture position of imageData large. */
    public void watch(int position) {
        if (data.isEmpty()) {
            return;
        }
        setVisibility(VISIBLE);
        bringToFront();
        requestFocus();
        if (overlayStatusBar && !statusBarHidden) {
            Activity activity = findActivity();
            if (activity != null) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                statusBarHidden = true;
            }
        }
        show(position);
        zoomFromThumbnail(current);
    }

    private void show(int position) {
        if (data.isEmpty()) {
            return;
        }
        current = Math.max(0, Math.min(position, data.size() - 1));
        Object src = data.get(current);
        imageView.setImageDrawable(null);
        imageView.setContentDescription(String.valueOf(src));
        indexText.setText((current + 1) + "/" + data.size());
        if (progressView != null) {
            progressView.setVisibility(VISIBLE);
        }
        if (loader != null) {
            final int shown = current;
            loader.displayImage(src, imageView, new ImageLoader.LoadCallback() {
                @Override
                public void onLoadSucceed() {
                    hideProgress(shown);
                }

                @Override
                public void onLoadFailed() {
                    hideProgress(shown);
                }
            });
        } else {
            hideProgress(current);
        }
    }

    private void hideProgress(int forPosition) {
        if (progressView != null && forPosition == current) {
            progressView.setVisibility(GONE);
        }
    }

    private void zoomFromThumbnail(int position) {
        if (boundGroup == null || position >= boundGroup.getChildCount() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        View thumb = boundGroup.getChildAt(position);
        if (thumb.getWidth() == 0 || thumb.getHeight() == 0) {
            return;
        }
        int[] thumbAt = new int[2];
        int[] selfAt = new int[2];
        thumb.getLocationOnScreen(thumbAt);
        getLocationOnScreen(selfAt);
        setPivotX(thumbAt[0] - selfAt[0] + thumb.getWidth() / 2f);
        setPivotY(thumbAt[1] - selfAt[1] + thumb.getHeight() / 2f);
        setScaleX(thumb.getWidth() / (float) getWidth());
        setScaleY(thumb.getHeight() / (float) getHeight());
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    private void close() {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        setVisibility(GONE);
        current = -1;
        if (statusBarHidden) {
            Activity activity = findActivity();
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            statusBarHidden = false;
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || getVisibility() == VISIBLE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
