/*
 * A ScrollView that reports each scroll position change to one optional listener, so callers can
 * react to scrolling without subclassing. The three constructors only pass through to ScrollView;
 * the listener set by setOnScrollChangedListener receives the new and old left and top offsets
 * after the superclass has handled the change.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 参考までにこのクラスをXMLで利用する場合の設定
 * <jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView
 *     android:id="@+id/id/name"
 *     android:layout_width="fill_parent" 
 *     android:layout_height="fill_parent">
 *         
 * </jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView>
 */
public class DetectableScrollView extends ScrollView 
{
	/**
	 * Java codeから呼び出す時に使う
	 * @param context
	 */
    public DetectableScrollView(Context context) {
        super(context);
    }
    
    /**
     * XMLから呼び出す時に使う
     * @param context
     * @param attrs
     */
    public DetectableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Style属性付きXMLから呼び出す時に使う
     * @param context
     * @param attrs
     * @param defStyle
     */
    public DetectableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds at most one listener; a later call to setOnScrollChangedListener replaces it, and null
     * stops notifications.
     */
    public OnScrollChangedListener scrollChangedListener;
    
    /**
     * スクロールを検知するリスナを設定
     * @param listener
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    /**
     * 座標情報通知インターフェイス　
     */
    public interface OnScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets, oldl and oldt the previous
         * ones, in pixels.
         */
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    /**
     * スクロールが変化した時に呼ばれる
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first so its own scroll handling is done before the listener sees
        // the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        //リスナーにスクロールを通知
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolled(l, t, oldl, oldt);
        }
    }
}
