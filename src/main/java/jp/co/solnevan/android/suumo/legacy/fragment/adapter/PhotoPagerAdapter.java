/*
 * Pages through a list of photos, creating a new PhotoItemFragment for each position. Each page
 * receives its PhotoDto through fragment arguments and holds a direct reference to the
 * PhotoFragment that owns the pager.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.fragment.PhotoFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.PhotoItemFragment;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    public final PhotoFragment parentFragment;
    public final List<PhotoDto> photos;

    public PhotoPagerAdapter(FragmentManager fm, List<PhotoDto> photos, PhotoFragment parent) {
        // 0 is FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT.
        super(fm, 0);
        this.photos = photos;
        this.parentFragment = parent;
    }

    @Override
    public final int getCount() {
        return this.photos.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged drops and recreates every page
        // instead of keeping them in place.
        return -2;
    }

    @Override
    public final Fragment getItem(int position) {
        PhotoItemFragment f = new PhotoItemFragment();
        // The parent reference is set on the field, not put in the arguments; only the PhotoDto is
        // stored there, keyed by PhotoDto's canonical class name.
        f.photoFragment = this.parentFragment;
        Bundle args = new Bundle();
        args.putParcelable(PhotoDto.class.getCanonicalName(), (Parcelable) this.photos.get(position));
        f.setArguments(args);
        return f;
    }
}
