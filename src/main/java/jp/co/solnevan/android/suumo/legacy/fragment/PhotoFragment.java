/*
 * Runs a photo pager with a one-based counter, previous and next arrows, and a swipe-to-close that
 * ends the host activity. mCurrentPos is the shared position: restored from saved state, set when
 * paging settles, saved on save, and used by arrow clicks to step one page. mAdapter is read but
 * not assigned in this class, so it must be set before paging settles or an animation ends.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.PhotoPagerAdapter;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoViewPager;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoViewPager.OnSwipeCloseListener;

public class PhotoFragment extends BaseFragment implements OnPageChangeListener, AnimationListener, OnClickListener, OnSwipeCloseListener{

	public PhotoViewPager mViewPager;
	public PhotoPagerAdapter mAdapter;
	public TextView mCurrentNumTextView;
	public TextView mMaxNumTextView;
	public int mCurrentPos;
	public ImageView mPreviousImageView;
	public ImageView mNextImageView;
	public LinearLayout mHeaderLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_photopager, null);
		// ヘッダー
		mHeaderLayout = (LinearLayout) view.findViewById(R.id.fragment_photopager_header_LinearLayout);

		// 画像  
		{
			// viewPagerのレイアウト定義
			mViewPager = (PhotoViewPager) view.findViewById(R.id.fragment_photopager_ViewPager);
			mViewPager.setOnSwipeCloseListener(this);

			// 現在の写真枚数
			mCurrentNumTextView = (TextView) view.findViewById(R.id.fragment_photopager_currentnum_TextView);

			// マックス枚数
			mMaxNumTextView = (TextView) view.findViewById(R.id.fragment_photopager_maxnum_TextView);

			// Restores the position saved under the class's canonical name; on a fresh start it
			// stays 0.
			if (savedInstanceState != null) {
				mCurrentPos = savedInstanceState.getInt(PhotoFragment.class.getCanonicalName());
			}
			// リスナー定義
			mViewPager.setOnPageChangeListener(this);

			// 矢印のレイアウト
			mPreviousImageView = (ImageView) view.findViewById(R.id.fragment_photopager_previous_arrow_imageview);
			mNextImageView = (ImageView) view.findViewById(R.id.fragment_photopager_next_arrow_imageview);
			mPreviousImageView.setOnClickListener(this);
			mNextImageView.setOnClickListener(this);

		}
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(PhotoFragment.class.getCanonicalName(), mCurrentPos);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPageSelected(int value) {
	}

	/**
	 * The parameter is a scroll state, not a position: 0 is ViewPager's idle state, so the counter
	 * and arrows update only after a swipe or animated move settles. Item 0 shows as 1, and arrows
	 * are recomputed only while the header is visible.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {
		if (position == 0) {
			mCurrentPos = mViewPager.getCurrentItem();
			mCurrentNumTextView.setText(String.valueOf(mCurrentPos + 1));
			if (mHeaderLayout.getVisibility() == View.VISIBLE) {
				updateArrowVisibility(mCurrentPos, mAdapter.photos.size());
			}
		}
	}

	// スワイプクローズのコールバック
	// 前の画面に戻る
	@Override
	public void onSwipeClose() {
		Activity activity = getActivity();
		activity.finish();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Re-selects the current page and refreshes the adapter so its pages are rebuilt after the
		// animation.
		mViewPager.setCurrentItem(mViewPager.getCurrentItem());
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	// 左右の矢印のクリックイベント
	@Override
	public void onClick(View view) {
		// Steps from mCurrentPos, the last settled page, not the pager's live item; ViewPager
		// clamps a target below 0 or past the last page.
		int id = view.getId();

		if (id == R.id.fragment_photopager_previous_arrow_imageview) {
			mViewPager.setCurrentItem(mCurrentPos - 1, true);

		} else if (id == R.id.fragment_photopager_next_arrow_imageview) {
			mViewPager.setCurrentItem(mCurrentPos + 1, true);
		}

	}

	//　一枚目・最終の時hidden、それ以外show
	public final void updateArrowVisibility(int currentPos, int size) {
		// Both arrows are shown first and then hidden at the ends, e.g. with size 5, next hides at
		// position 4 and previous at 0, and size 1 hides both.
		mNextImageView.setVisibility(View.VISIBLE);
		mPreviousImageView.setVisibility(View.VISIBLE);
		if (currentPos + 1 >= size) {
			mNextImageView.setVisibility(View.GONE);
		}
		if (currentPos <= 0) {
			mPreviousImageView.setVisibility(View.GONE);
		}
	}

}
