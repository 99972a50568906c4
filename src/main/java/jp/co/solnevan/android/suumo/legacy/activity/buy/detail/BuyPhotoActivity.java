/*
 * Shows a list of property photos in a pager hosted by a PhotoFragment, and can first rewrite each
 * photo URL on a background thread. onCreate reads the parameters from the intent or from saved
 * state. When resizing is asked for and not yet done, ResizeUrlTask builds new URLs in
 * doInBackground and writes them into the shared photoList in onPostExecute. ResizeUrlCallback
 * then calls showPhotos and hides the loading layout. useActivityKey records that the URLs were
 * already rewritten, so onSaveInstanceState saves under the activity's key and a restored screen
 * skips the resize; the task is cancelled on destroy and on the back key.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyPhotoParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.PhotoFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.PhotoPagerAdapter;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.legacy.task.AsyncTaskCallback;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl;

import calvizo.core.util.DisplayUtil;

/**
 * 物件・店舗写真を表示します.
 */
public class BuyPhotoActivity extends BaseActivity {

    /** 写真表示のリサイズで使用するTask。 */
    public AsyncTask resizeTask;

    /** パラメーターDto */
    public BuyPhotoParamDto paramDto;
    /** 物件写真のリスト */
    public List photoList;

    /** リサイズ再作成時にTrueとしactivityKeyを使用する */
    public boolean useActivityKey;

    /** ロード中レイアウト */
    public LinearLayout loadingLayout;

    /**
     * Order matters here: paramDto must be set before photoList is read, and useActivityKey must
     * be decided before the resize branch, so that a restored screen whose URLs were already
     * rewritten does not rewrite them again.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // コンテンツレイアウトを設定
        setContentView(R.layout.common_detail_photo);

        PreferenceUtil.putBoolean(getApplicationContext(), "prefecture_photo_flg", true);

        if (savedInstanceState == null) {
            // 新規作成時
            paramDto = getIntent().getParcelableExtra(BuyPhotoParamDto.class.getCanonicalName());
        } else {
            // 復元時
            paramDto = savedInstanceState.getParcelable(BuyPhotoParamDto.class.getCanonicalName());
            // A null here means the state was saved after a resize, under the activity's key;
            // setting useActivityKey keeps later saves under that key and skips the resize branch
            // below.
            if (paramDto == null) {
                this.useActivityKey = true;
                paramDto = savedInstanceState.getParcelable(BuyPhotoActivity.class.getCanonicalName());
            }
        }

        // photoList refers to the same list object as paramDto.photoList, so URLs written in
        // onPostExecute also change the photos held by the DTO.
        this.photoList = paramDto.photoList;

        // 画像のリサイズ
        if (paramDto.isResize && !useActivityKey) {
            // リサイズ処理を別スレッドで行う
            loadingLayout = (LinearLayout) findViewById(R.id.common_detail_photo_loading_layout);
            // The loading layout is looked up and shown only on this branch;
            // ResizeUrlCallback.onSuccess hides it again once the photos are shown.
            loadingLayout.setVisibility(View.VISIBLE);
            // The running task is kept in resizeTask so onDestroy and the back key can cancel it,
            // and so the callback can check whether it was cancelled.
            resizeTask = new ResizeUrlTask(new ResizeUrlCallback())
                    .execute();
        } else {
            // Without resizing, or on a restore after a resize, the photos are shown at once with
            // the URLs as they are.
            showPhotos();
        }

        // アクセスビーコン送信
        BeaconData beaconData = new BeaconData(this.getClass());
        // pageId takes the flow's sortType and pageName its transition; the branches below then
        // add parameters or change the page-id segment.
        beaconData.pageId = this.beaconFlowData.sortType;
        beaconData.pageName = this.beaconFlowData.transition;

        // Two beacon forms: the default krSnetParam gets the ncParam plus a filled-in PARAM_13
        // MsParam, and any other value gets the page-id segment replaced by the normalized
        // pageType.
        if (BeaconFlowData.defaultKrSnetParam.equals(this.beaconFlowData.krSnetParam)) {
            // デフォルトのKR.SnetParam であればMsアクセスビーコンを送る
            NcParam ncParam = this.beaconFlowData.ncParam;
            beaconData.params.add(ncParam);

            MsParam msParam = MsParam.Companion.getPARAM_13().copyParams();
            msParam.setRnmFromActivity(this);
            msParam.setKid(this);
            beaconData.addParam(msParam);
        } else {
            // 正規化したページタイプでページIDを置き換える
            beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(this.beaconFlowData.pageType));
            // The krSnetParam is added unless the transition equals the
            // label_buy_krpropertydetail_pv_title_photo_decoration string.
            if (!this.beaconFlowData.transition.equals(getString(R.string.label_buy_krpropertydetail_pv_title_photo_decoration))) {
                beaconData.addParam(this.beaconFlowData.krSnetParam);
            }
        }

        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onDestroy() {
        // 非同期処理の解除
        TaskUtil.cancel(resizeTask);

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels the URL rewrite as onDestroy does, then still goes to the base
        // class for its normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 非同期処理の解除
            TaskUtil.cancel(resizeTask);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // After a resize, the photo list holding the rewritten URLs is put back into the DTO and
        // saved under the activity's key, which onCreate reads when the DTO key is absent;
        // otherwise the DTO is saved as received.
        if (this.useActivityKey) {
            this.paramDto.photoList = this.photoList;
            outState.putParcelable(BuyPhotoActivity.class.getCanonicalName(), this.paramDto);
        } else {
            outState.putParcelable(BuyPhotoParamDto.class.getCanonicalName(), this.paramDto);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 写真表示処理
     */
    public final void showPhotos() {
        // Needs the fragment_photo fragment with its pager and text views already in place.
        // Positions are 0-based and the displayed number is 1-based: with 5 photos at position 2,
        // it shows "3" of "5". An mCurrentPos above 0 is kept; otherwise it is read back from
        // the pager after setCurrentItem.
        PhotoFragment fragment = (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_photo);
        List photoList = this.photoList;
        int resultListSize = photoList.size();
        int currentItem = paramDto.position;
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(fragment.getFragmentManager(), photoList, fragment);
        // The adapter is stored on the fragment and set on its pager before setCurrentItem, so the
        // requested position indexes this photo list.
        fragment.mAdapter = adapter;
        fragment.mViewPager.setAdapter(adapter);
        fragment.mViewPager.setCurrentItem(currentItem);
        if(fragment.mCurrentPos > 0) {
            fragment.mCurrentNumTextView.setText(String.valueOf(fragment.mCurrentPos + 1));
        } else {
            fragment.mCurrentPos = fragment.mViewPager.getCurrentItem();
            fragment.mCurrentNumTextView.setText(String.valueOf(fragment.mCurrentPos + 1));
        }
        fragment.mMaxNumTextView.setText(String.valueOf(resultListSize));
        // Arrow visibility uses the same current position and photo count as the two labels.
        fragment.updateArrowVisibility(fragment.mCurrentPos, resultListSize);
    }

    /**
     * 画像URLリサイズタスク.
     */
    public class ResizeUrlTask extends AsyncTask<Void, Void, Void> {

        /**
         * Receives onCancelled or onSuccess once the task ends.
         */
        public final ResizeUrlCallback callback;

        /** リサイズ後のURL一覧 */
        public final List<String> resizedUrls = new ArrayList<String>();

        public ResizeUrlTask(ResizeUrlCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        public final Void doInBackground(Void... params) {
            final BuyPhotoActivity activity = BuyPhotoActivity.this;
            // 画面の横サイズ
            int maxImageSize = DisplayUtil.getScreenWidth(activity);
            // New URLs are collected on the background thread and written to the list only in
            // onPostExecute. Cancellation is checked per photo.
            for (PhotoDto photoDto : (List<PhotoDto>) activity.photoList) {
                // A cancelled task stops early; AsyncTask then runs onCancelled instead of
                // onPostExecute, so a partial resizedUrls list is never written back.
                if (isCancelled()) {
                    break;
                }
                String url = photoDto.url;
                // 種別1・2の場合、画像サイズの指定をしない
                if (1 == photoDto.type
                        || 2 == photoDto.type) {
                    // オリジナル画像を取得するようにする
                    url = UrlUtil.findOriginalImageUrl(url);
                } else if (3 == photoDto.type) {
                    // 種別3はリサイズしない
                } else {
                    // Every other type is resized to the screen width, with 0 passed as the second
                    // size; for example, types 1, 3 and 5 give the original-image URL, the
                    // unchanged URL and a width-resized URL.
                    url = SuumoUrl.resizeImageUrl(activity, maxImageSize, 0, url);
                }
                // One URL is added per photo, in list order, so resizedUrls.get(i) belongs to
                // photoList.get(i).
                resizedUrls.add(url);
            }
            return null;
        }

        @Override
        public final void onCancelled() {
            // Forwards to the callback, which clears resizeTask without showing the photos.
            this.callback.onCancelled();
        }

        @Override
        public final void onPostExecute(Void result) {
            // Runs on the main thread, so the PhotoDto URLs change only there, before onSuccess
            // leads to showPhotos reading them.
            for (int i = 0; i < resizedUrls.size(); i++) {
                ((PhotoDto) photoList.get(i)).url = resizedUrls.get(i);
            }
            // The callback gets no value and works only from the activity's fields.
            this.callback.onSuccess(null);
        }
    }

    /**
     * リサイズ非同期タスククライアントインタフェース.
     */
    public class ResizeUrlCallback implements AsyncTaskCallback<String> {

        @Override
        public final void onCancelled() {
            // Dropping the reference lets later checks treat the task as finished.
            resizeTask = null;
        }

        @Override
        public final void onSuccess(String result) {
            // Only a task that is still held and not cancelled shows the photos; otherwise the
            // reference is only cleared and the loading layout stays as it is.
            if (resizeTask != null && !resizeTask.isCancelled()) {
                resizeTask = null;
                // useActivityKey marks the URLs as rewritten, so saved state keeps them and a
                // restore does not resize again.
                BuyPhotoActivity.this.useActivityKey = true;
                showPhotos();
                loadingLayout.setVisibility(View.GONE);
            } else {
                resizeTask = null;
            }
        }

        @Override
        public final void onProgress(int progress) {
            resizeTask = null;
        }

    }
}
