/*
 * A PhotoView that, from every constructor, installs a matrix change listener and a view tap
 * listener, each built from this view. setPhotoTapCallback stores a string tap callback and a
 * container in public fields, where code holding this view can read them.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoView;

import callback.TapCallback;

import widget.MatrixChangeListener;
import widget.ViewTapListener;

/**
 * ズーム可能な写真表示ビュー
 */
public class PhotoWebImageView extends PhotoView {

	// props
	public ViewGroup tapContainer;
	public TapCallback<String> tapCallback;

	/**
	 * Variadic Init
	 * @param context
	 */
	public PhotoWebImageView(Context context) {
		super(context);
		// Each constructor calls setupListeners after super, so no form of creation is left
		// without the listeners.
		this.setupListeners();
	}

	/**
	 * Variadic Init
	 * @param context
	 * @param attrs
	 */
	public PhotoWebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setupListeners();
	}

	/**
	 * Variadic Init
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public PhotoWebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setupListeners();
	}

	/**
	 * Listenerのセットアップ
	 * @return selfToChain
	 */
	public final ImageView setupListeners() {
		// This view is passed twice, once for each MatrixChangeListener constructor parameter.
		this.setOnMatrixChangeListener(new MatrixChangeListener(this, this));
		this.setOnViewTapListener(new ViewTapListener(this));
		return this;
	}

	/**
	 * 写真タップ時のコールバックを設定
	 * @param callback
	 */
	public void setPhotoTapCallback(TapCallback<String> callback, ViewGroup postContainer) {
		this.tapCallback = callback;
		// The container is stored in tapContainer alongside the callback.
		this.tapContainer = postContainer;
	}
}
