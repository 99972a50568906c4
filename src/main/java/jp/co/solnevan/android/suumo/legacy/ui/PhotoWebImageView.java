/*
 * A zoomable `PhotoView` that reports to a `PhotoTapCallback`, passing along a container view.
 * Every matrix change reports whether the current scale equals the minimum scale, and every tap
 * reports the tap. The listeners are registered in each constructor. The callback and container
 * come later from `setPhotoTapCallback`, and both must be non-null before any callback fires.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.graphics.RectF;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import jp.co.solnevan.android.suumo.legacy.callback.PhotoTapCallback;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoWebImageView extends PhotoView {

    public ViewGroup container;
    public PhotoTapCallback tapCallback;

    public PhotoWebImageView(Context context) {
        super(context);
        initListeners();
    }

    public PhotoWebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public PhotoWebImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initListeners();
    }

    /**
     * Called from each constructor, so the listeners exist before a callback is set; until then
     * they do nothing.
     */
    public final void initListeners() {

        setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {

            @Override
            public void onMatrixChanged(RectF rect) {
                // 拡大率が最小かどうかをコールバックに通知する
                if (tapCallback != null && container != null) {
                    // Uses exact float equality, so true is reported only at exactly the minimum
                    // scale, and any zoom above it reports false.
                    if (Float.compare(getMinScale(), getScale()) == 0) {
                        tapCallback.onPhotoVisibilityChanged(container, true);
                    } else if (Float.compare(getMinScale(), getScale()) != 0) {
                        tapCallback.onPhotoVisibilityChanged(container, false);
                    }
                }
            }
        });

        // タップ時にコールバック
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                if (tapCallback != null && container != null) {
                    tapCallback.onPhotoTapped(container);
                }
            }
        });
    }

    /**
     * 写真のタップイベントのコールバックを設定する.
     *
     * @param tapCallback コールバック
     * @param root コールバックに渡すLayout
     */
    public void setPhotoTapCallback(PhotoTapCallback<String> tapCallback, ViewGroup root) {
        // Both values are held by reference and read on each matrix change or tap.
        this.tapCallback = tapCallback;
        this.container = root;
    }
}
