/*
 * Extends the Google Maps MapView with only the layout constructor and declares listener
 * interfaces for pan and zoom changes. Neither interface declares any methods.
 */
package calvizo.maps.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Google Maps の MapView を拡張した地図表示コンポーネントです。<br>
 */
public class MapView extends com.google.android.maps.MapView {
	/**
	 * The context-plus-attributes constructor is the one Android calls when the view is inflated
	 * from an XML layout.
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 地図の中心の変更を通知するリスナーです。<br>
	 */
	public static interface OnPanChangeListener {
	}

	/**
	 * 地図のズームレベルの変更を通知するリスナーです。<br>
	 */
	public static interface OnZoomChangeListener {
	}
}
