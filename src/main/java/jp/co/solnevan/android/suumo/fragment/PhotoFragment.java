/*
 * Runs a photo pager with a "current / total" counter and previous/next arrows. It saves the
 * current page index across recreation and finishes the host activity when the pager reports a
 * swipe-down close. CurrentPosition is updated only when a scroll settles, and both the counter
 * and the arrow buttons work from that stored index. Arrows are updated on page changes only while
 * the header is visible.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;

import adapter.PhotoPagerAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.PhotoViewPager;

public class PhotoFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, Animation.AnimationListener, View.OnClickListener,
        PhotoViewPager.SwipeCloseListener {

    /*
     * ▼インスタンス変数
     */
    /**
     * アダプタ
     */
    public PhotoPagerAdapter photoAdapter;
    /**
     * 現在の位置
     */
    public int CurrentPosition;
    /**
     * ヘッダ
     */
    public LinearLayout headerLayout;
    /**
     * 表示項目
     */
    public PhotoViewPager viewPager;
    /**
     * 写真の現在地
     */
    public TextView currentNumText;
    /**
     * 写真の最大数
     */
    public TextView maxNumText;
    /**
     * 前へ.矢印
     */
    public ImageView previousArrow;
    /**
     * 次へ進む矢印
     */
    public ImageView nextArrow;

    @Override
    public void onPageScrolled(int arg0, float arg1) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        /*
         * スライド終了時は0、スライド開始時は１が渡されるため 終了時のみのフュンクションを動かす
         */
        if (arg0==0) {
            // スライド終わりはの位置を変更
            CurrentPosition=viewPager.getCurrentItem();
            // The stored index is zero-based and shown one-based. Example: index 0 is shown as
            // "1".
            currentNumText.setText(String.valueOf(CurrentPosition + 1));

            boolean isVisible = headerLayout.getVisibility() == View.VISIBLE;

            // ヘッダが表示状態なら矢印の表示を更新
            if (isVisible) {
                updateArrowVisibility(CurrentPosition, photoAdapter.getCount());
            }
        }
    }

    /*
     * ▼写真の位置が変わった時の矢印の管理
     */
    public void updateArrowVisibility(int position, int max) {

        nextArrow.setVisibility(View.VISIBLE);
        previousArrow.setVisibility(View.VISIBLE);

        // 最終画像表示時に次への矢印を非表示に
        if (position + 1 >= max) {
            nextArrow.setVisibility(View.GONE);
        }
        // 先頭画像表示時に前への矢印を非表示に
        if (position <= 0) {
            previousArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Sets the current page again and refreshes the adapter when an animation ends, so the
        // pager redraws at the same page.
        final int pageIndex = viewPager.getCurrentItem();
        // 現在のページを再設定
        viewPager.setCurrentItem(pageIndex);
        // Pagerの表示を更新
        photoAdapter.refresh();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onClick(View v) {
        // 矢印をクリック時
        if (v.getId()==R.id.fragment_photopager_previous_arrow_imageview) {
            // 1枚前の写真へ
            viewPager.setCurrentItem(CurrentPosition - 1, true);
        } else if (v.getId()==R.id.fragment_photopager_next_arrow_imageview) {
            viewPager.setCurrentItem(CurrentPosition + 1, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // フラグメント用のレイアウトを作成する
        View view = inflater.inflate(R.layout.fragment_photopager, null);
        headerLayout = (LinearLayout)view.findViewById(R.id.fragment_photopager_header_LinearLayout);
        viewPager = (PhotoViewPager)view.findViewById(R.id.fragment_photopager_ViewPager);
        viewPager.setOnSwipeCloseListener(this);
        currentNumText = (TextView)view.findViewById(
                R.id.fragment_photopager_currentnum_TextView);
        maxNumText = (TextView)view.findViewById(R.id.fragment_photopager_maxnum_TextView);
        // 現在の位置を取得
        if (savedInstanceState != null) {
            // Uses the class's canonical name as the key, the same key that onSaveInstanceState
            // writes.
            CurrentPosition = savedInstanceState.getInt(PhotoFragment.class.getCanonicalName());
        }
        // ページ変更リスナをセット
        viewPager.setOnPageChangeListener(this);

        previousArrow = (ImageView)view.findViewById(R.id.fragment_photopager_previous_arrow_imageview);
        nextArrow = (ImageView)view.findViewById(R.id.fragment_photopager_next_arrow_imageview);
        previousArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);

        return view;
    }

    /*
     * ▼写真の位置の保持
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the index before calling super, under the key that onCreateView reads back.
        outState.putInt(PhotoFragment.class.getCanonicalName(), CurrentPosition);
        super.onSaveInstanceState(outState);
    }

    /*
     * ▼スワイプクローズリスナ
     */
    @Override
    public void onSwipeClose() {
        // 下スワイプをされた場合閉じる
        getActivity().finish();
    }

}
