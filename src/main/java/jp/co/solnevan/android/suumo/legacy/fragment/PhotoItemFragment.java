/*
 * Shows one photo page for a pager owned by a PhotoFragment. The overlay (category, new mark,
 * caption) is filled from a PhotoDto argument, and the image is loaded into a PhotoWebImageView
 * that reports taps and visibility changes back here. Each tap fades the overlay and the parent's
 * header in or out together and stores the result under "prefecture_photo_flg". Every page reads
 * that flag when its view is built, so new pages match the last toggle. The parent reference sits
 * in a public field and is saved to and restored from the activity's fragment manager.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.callback.PhotoTapCallback;
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoWebImageView;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

public class PhotoItemFragment extends BaseFragment implements
		PhotoTapCallback<String> {
	
	public PhotoFragment photoFragment;
	public PhotoWebImageView photoImageView;
	
	@Override
	public void onPhotoTapped(ViewGroup group) {
		// A null group makes the tap do nothing. Otherwise the overlay's own visibility picks the
		// direction, and the header is always sent the same way regardless of its own state.
		if (group != null) {
			// 表示中ならフェードアウト、非表示ならフェードインする
			if (group.getVisibility() == View.VISIBLE) {
				Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
				fadeOut.setDuration(700L);
				// RESTART with a repeat count of zero makes each 700 ms fade run once.
				fadeOut.setRepeatMode(Animation.RESTART);
				fadeOut.setRepeatCount(0);
				group.startAnimation(fadeOut);
				group.setVisibility(View.GONE);
				Animation headerFadeOut = new AlphaAnimation(1.0f, 0.0f);
				// The parent fragment is the listener for the header animation's start, end and
				// repeat events.
				headerFadeOut.setAnimationListener(photoFragment);
				View header = photoFragment.mHeaderLayout;
				headerFadeOut.setDuration(700L);
				headerFadeOut.setRepeatMode(Animation.RESTART);
				headerFadeOut.setRepeatCount(0);
				header.startAnimation(headerFadeOut);
				photoFragment.mHeaderLayout.setVisibility(View.GONE);
				PreferenceUtil.putBoolean(photoFragment.getActivity(), "prefecture_photo_flg", false);
				// While the overlay is hidden, zero is passed for both the position and the count
				// instead of the real page index and size.
				photoFragment.updateArrowVisibility(0, 0);
				return;
			}
			Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			// On the way in, visibility is set before the fade starts, in the reverse order of the
			// hide branch.
			group.setVisibility(View.VISIBLE);
			fadeIn.setDuration(700L);
			fadeIn.setRepeatMode(Animation.RESTART);
			fadeIn.setRepeatCount(0);
			group.startAnimation(fadeIn);
			Animation headerFadeIn = new AlphaAnimation(0.0f, 1.0f);
			headerFadeIn.setAnimationListener(photoFragment);
			photoFragment.mHeaderLayout.setVisibility(View.VISIBLE);
			View header = photoFragment.mHeaderLayout;
			headerFadeIn.setDuration(700L);
			headerFadeIn.setRepeatMode(Animation.RESTART);
			headerFadeIn.setRepeatCount(0);
			header.startAnimation(headerFadeIn);
			PreferenceUtil.putBoolean(photoFragment.getActivity(), "prefecture_photo_flg", true);
			// Arrows are restored from the parent's current page and the adapter's photo count.
			photoFragment.updateArrowVisibility(photoFragment.mCurrentPos, photoFragment.mAdapter.photos.size());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// After recreation, the parent is read back from the bundle under the same key that
		// onSaveInstanceState writes.
		if(savedInstanceState != null) {
			String TAG = PhotoItemFragment.class.getCanonicalName();
			photoFragment = (PhotoFragment)getActivity().getSupportFragmentManager().getFragment(savedInstanceState, TAG);
		}

        View view = inflater.inflate(R.layout.fragment_photopager_pageritem, container, false);
        Bundle args = getArguments();
        if (args != null) {
        	PhotoDto photo;
        	// The photo is stored under PhotoDto's canonical class name. Without arguments the
        	// bare layout is returned and photoImageView stays unassigned.
        	photo = args.getParcelable(PhotoDto.class.getCanonicalName());
        	 
        	RelativeLayout photoLayout = (RelativeLayout)view.findViewById(R.id.fragment_photopager_pageritem_layout);
        	// The overlay defaults to visible when the flag has never been written.
        	if(PreferenceUtil.getBoolean(getActivity(), "prefecture_photo_flg", true)) {
        		photoLayout.setVisibility(View.VISIBLE);
        	} else {
        		photoLayout.setVisibility(View.GONE);
        	}
        	 
        	// The shared category row is shown when either the new mark or the category text will
        	// appear.
        	if(photo.isNew || StringUtil.isNotBlank(photo.category)) {
        		view.findViewById(R.id.fragment_photopager_pageritem_category_layout).setVisibility(View.VISIBLE);
        	}
        	
        	if(photo.isNew) {
        		view.findViewById(R.id.fragment_photopager_pageritem_new_pictview).setVisibility(View.VISIBLE);
        	}
        	
        	if(StringUtil.isNotBlank(photo.category)) {
        		TextView categoryText = (TextView)view.findViewById(R.id.fragment_photopager_pageritem_category_textview);
        		categoryText.setVisibility(View.VISIBLE);
        		categoryText.setText(photo.category);
        	}

        	TextView captionText = (TextView)view.findViewById(R.id.fragment_photopager_pageritem_caption_textview);
        	if(StringUtil.isNotBlank(photo.caption)) {
        		captionText.setVisibility(View.VISIBLE);
        		captionText.setText(photo.caption);
        	}

        	photoImageView = (PhotoWebImageView) view.findViewById(R.id.fragment_photopager_pageritem_photowebimageview);
        	// Taps on the image reach onPhotoTapped with photoLayout as the group to toggle.
        	photoImageView.setPhotoTapCallback(this, photoLayout);

        	SuumoViewUtil.loadImageWithDefaultPlaceholder(photoImageView, photo.url);
        	// Wrapped photos use CENTER scaling, which onPhotoVisibilityChanged checks later.
        	if(photo.isWrap) {
        		photoImageView.setScaleType(ImageView.ScaleType.CENTER);
        	}
   		}
        return view;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is saved when no parent reference is held.
		if(photoFragment != null) {
			String TAG = PhotoItemFragment.class.getCanonicalName();
			getActivity().getSupportFragmentManager().putFragment(outState, TAG, photoFragment);
		}
	}	
	@Override
	public void onPhotoVisibilityChanged(ViewGroup v, boolean isVisible) {
		boolean hideControllers = true;
		// The overlay is re-shown only while the parent's header is visible, but it is hidden
		// whatever the header's state.
		if (isVisible && v != null && photoFragment.mHeaderLayout.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.VISIBLE);
		} else if (!isVisible && v != null) {
			if (v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.GONE);
			}
		}
		// For a CENTER-scaled photo taller than the screen, hideControllers becomes false, which
		// forces isVisible false and removes the swipe-close listener. For example, a drawable
		// 3000 px tall on a 1920 px screen loses swipe-to-close even when isVisible was true.
		if (photoImageView.getScaleType() == ImageView.ScaleType.CENTER) {
			if (photoImageView.getDrawable().getIntrinsicHeight() > DisplayUtil
					.getScreenHeight(getContext())) {
				hideControllers = false;
			}
			isVisible = isVisible & hideControllers;
			if (isVisible) {
				photoFragment.mViewPager.setOnSwipeCloseListener(photoFragment);
			} else {
				photoFragment.mViewPager.setOnSwipeCloseListener(null);
			}
		} else {
			// Other scale types attach the listener exactly when isVisible is true.
			if (isVisible) {
				photoFragment.mViewPager.setOnSwipeCloseListener(photoFragment);
			} else {
				photoFragment.mViewPager.setOnSwipeCloseListener(null);
			}
		}
		
	}


}
