package calvizo.maps.view;

import android.graphics.drawable.AnimationDrawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

/**
 * This function implements the overlay item as a drawable inherited AnimationDrawable.<br>
 */
public class AnimationDrawableOverlayItem extends OverlayItem implements Runnable {
	public AnimationDrawableOverlayItem(GeoPoint point, String title, String snippet) {
		super(point, title, snippet);
	}

	@Override
	public final void run() {
		// The marker must be an AnimationDrawable, or this cast throws ClassCastException.
		AnimationDrawable animationDrawable = (AnimationDrawable) super.mMarker;

		// Wrap around after the last frame
		if (this.frameIndex >= animationDrawable.getNumberOfFrames() - 1) {
			this.frameIndex = 0;
		} else {
			this.frameIndex++;
		}

		animationDrawable.selectDrawable(this.frameIndex);

		((com.google.android.maps.MapView) null).invalidate();
	}

	/**
	 * Index of the frame being shown.<br>
	 */
	public int frameIndex;
}
