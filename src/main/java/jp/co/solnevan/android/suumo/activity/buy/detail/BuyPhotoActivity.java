/*
 * Shows a pager of a listing's photos, optionally rewriting each photo URL on a background
 * AsyncTask before the pager is built. onCreate takes the param from the intent or from saved
 * state, then either calls init at once or shows a loading view and starts PhotoLoadTask. The task
 * collects new URLs off the main thread, writes them into the shared photo list in onPostExecute,
 * and reports through PhotoLoadCallback, which clears photoLoadTask, marks the state as already
 * resized and calls init. Back-key presses and onDestroy cancel any running task, and
 * onSaveInstanceState stores the param under one of two keys so that a restore can skip resizing.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import g7.PhotoPagerAdapter;

import ha.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyPhotoParamDto;
import jp.co.solnevan.android.suumo.fragment.PhotoFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;

import n9.PreferenceHelper;
import n9.RequestCanceller;
import n9.UrlBuilder;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import s7.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import t7.IntentExtras;

import v8.LoadCallback;

import vb.DimensionUtil;

/**
 * 家屋写真画面Activity
 */
public class BuyPhotoActivity extends BaseActivity {

    /** PARAM */
    public BuyPhotoParamDto param;

    /** 写真一覧(リサイズ) */
    public List<PhotoDto> photoList;

    /** 写真リサイズ処理のAsyncTask */
    public AsyncTask<Void, Void, String> photoLoadTask;

    /** ローディングView */
    public LinearLayout loadingLayout;

    /** 旧version用Stateフラグ */
    public boolean useLegacyState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_detail_photo);

        // 写真画面フラグを保存
        PreferenceHelper.putBoolean(getApplicationContext(), "prefecture_photo_flg", true);

        // A null bundle means a fresh start, so the param comes from the intent.
        if(savedInstanceState == null){
          //バンドルがnullの場合は何も保存されていない為、インテントから取得
          param = getIntent().getParcelableExtra(BuyPhotoParamDto.class.getCanonicalName());
        } else {
            //パラメータをバンドルから取得
            param = savedInstanceState.getParcelable(BuyPhotoParamDto.class.getCanonicalName());
            // No entry under the DTO key means the state was saved after resizing under the
            // activity key, so the URLs are already final and resizing must not run again.
            if(param == null){
                useLegacyState = true;
                param = savedInstanceState.getParcelable(BuyPhotoActivity.class.getCanonicalName());
            }
        }
        // This is the same list as param.photoList. The task writes dto.url on the main thread when it finishes.
        photoList = param.photoList;

        // init runs immediately when no resizing is requested or when the URLs were resized
        // earlier. Otherwise the pager is built later by PhotoLoadCallback.onSuccess.
        if(!param.isResize || useLegacyState){
            // リサイズ済みの場合、すぐに発火
            init();
        }else{
            // ローディング表示
            loadingLayout = findViewById(R.id.common_detail_photo_loading_layout);
            // The loading view stays visible until onSuccess hides it, and it is looked up only in
            // this branch.
            loadingLayout.setVisibility(View.VISIBLE);

            // バックグランドで写真リサイズ
            PhotoLoadTask task = new PhotoLoadTask(new PhotoLoadCallback());
            // The running task is kept so that the callback, onKeyDown and onDestroy can check it
            // or cancel it.
            photoLoadTask = task.execute();
        }

      // --- 以下、ビーコンの処理 ---
      final BeaconFlowData flowData = beaconFlowData;
      // The page view is sent right away, even while resizing is still pending.
      final BeaconData beacon = new BeaconData(BuyPhotoActivity.this.getClass());
      beacon.pageName = flowData.pageName;
      beacon.pvTitle = flowData.pvTitle;
      // パラメータが初期値の場合
      if (BeaconFlowData.INITIAL_KR_SNET_PARAM.equals(flowData.krSnetParam)) {
          // NCパラメータの追加
          beacon.params.add(flowData.ncParam);
          // そのフローで指定されているパラメータのみをセット
          IntentExtras params = IntentExtras.FACTORY.create();
          // The flow values are read first and the intent values second, and the result replaces
          // the beacon's params.
          params.readFlow(this);
          params.readIntent(this);
          beacon.setIntentExtras(params);
      } else {
          beacon.addFlowParams(BeaconParamFactory.create(flowData.flowParams));
          // For the photo-decoration page title, the KrSnet param is left off while the flow
          // params are still added.
          if (!flowData.pvTitle.equals(getString(R.string.label_buy_krpropertydetail_pv_title_photo_decoration))) {
              // KrSnetパラメータ付与
              beacon.addKrSnetParam(flowData.krSnetParam);
          }
      }
      BeaconTracker.trackView(this, beacon, 0);

    }

    /**
     * 初期化
     */
    public final void init() {
        // フラグメントに写真一覧をセットして表示
        PhotoFragment fragment =
              (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_photo);
        // The adapter is stored on the fragment and also set on its pager.
        PhotoPagerAdapter adapter = fragment.pagerAdapter =
                new PhotoPagerAdapter(fragment.getFragmentManager(), photoList, fragment);
        fragment.viewPager.setAdapter(adapter);
        fragment.viewPager.setCurrentItem(param.position.intValue());
        // A position already set on the fragment wins over param.position. For example, with a
        // restored position of 4 the counter shows "5". With position 0 and param.position 2, it
        // reads the pager's item 2 and shows "3".
        if (fragment.currentPosition > 0) {
            fragment.currentPageText.setText(String.valueOf(fragment.currentPosition + 1));
        } else {
            fragment.currentPosition = fragment.viewPager.getCurrentItem();
            fragment.currentPageText.setText(String.valueOf(fragment.currentPosition + 1));
        }
        // The total is the photo count; for example, 10 photos show "10" next to the current page.
        fragment.totalPageText.setText(String.valueOf(photoList.size()));
        fragment.updatePaging(fragment.currentPosition, photoList.size());
    }

    /**
     * 写真取得リサイズタスク.
     */
    public final class PhotoLoadTask extends AsyncTask<Void, Void, String> {
        /** コールバック */
        public final LoadCallback<String> callback;

        /** リサイズ後のURL一覧 */
        private final List<String> resizedUrls = new ArrayList<>();

        /**
         * .
         * @param callback コールバック
         */
        public PhotoLoadTask(LoadCallback<String> callback) {
            this.callback = callback;
        }

        /**
         * バックグランドで処理.
         * @param params  params
         * @return 常にnull
         */
        @Override
        public final String doInBackground(Void... params) {
            // The screen width is read once and used for every photo resized through
            // ImageUrlBuilder.
            int imageWidth = DimensionUtil.getScreenWidth(BuyPhotoActivity.this);
            // リサイズ
            for (PhotoDto dto : photoList) {
                // Cancellation is checked once per photo. New URLs are collected here and are
                // written to the list only in onPostExecute.
                if (isCancelled()) {
                    break;
                }
                // Types 1 and 2 go through UrlBuilder.convertUrl and type 3 keeps its URL. All
                // other types are resized to the screen width, with 0 passed as the last argument.
                String url = dto.url;
                // 種別1・2はURL変換
                if (1 == dto.type
                        || 2 == dto.type) {
                      url = UrlBuilder.convertUrl(url);
                } else if (3 == dto.type) {
                  // 種別3はそのまま
                } else {
                    // リサイズ
                    url = ImageUrlBuilder.buildResizedUrl(
                            BuyPhotoActivity.this, url, imageWidth, 0);
                }
                // URLs are added in list order, so index i here matches photoList index i in
                // onPostExecute.
                resizedUrls.add(url);
            }
            // Returns null, so onSuccess always receives a null string.
            return null;
        }

        @Override
        public final void onCancelled() {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the list keeps
            // its original URLs.
            callback.onCancel();
        }

        @Override
        public final void onPostExecute(String json) {
            // Runs on the main thread after a full pass through the list, overwriting each photo's
            // url in place.
            for (int i = 0; i < resizedUrls.size(); i++) {
                photoList.get(i).url = resizedUrls.get(i);
            }
            callback.onSuccess(json);
        }
    }

    /**
     * 写真取得リサイズタスクのコールバック.
     */
    public final class PhotoLoadCallback implements LoadCallback<String> {
        @Override
        public final void onSuccess(String json) {
            // If the task was cleared or cancelled before this point, the pager is not built.
            if (photoLoadTask == null || photoLoadTask.isCancelled()) {
                photoLoadTask = null;
                return;
            }
            photoLoadTask = null;
            // Setting this flag makes onSaveInstanceState use the activity key, so a restore after
            // resizing calls init directly.
            useLegacyState = true;
            // 初期化
            init();
            // loadingLayout was set in the resize branch of onCreate, which is the only path that
            // starts the task.
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public final void onCancel() {
            photoLoadTask = null;
        }

        @Override
        public final void onError(int errorKind) {
            photoLoadTask = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 戻るキーを押下
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key only cancels the task; it is still passed to the superclass, which
            // handles navigation as usual.
            RequestCanceller.cancel(photoLoadTask);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSaveInstanceState(@NonNull  Bundle outState) {
        // Resized state is saved under the activity's class name and unresized state under the
        // DTO's, which is the split onCreate reads back.
        if(useLegacyState){
            // リサイズ処理後の写真一覧をパラメータに戻して保存する
            param.photoList = photoList;
            outState.putParcelable(BuyPhotoActivity.class.getCanonicalName(), param);
        }else{
            outState.putParcelable(BuyPhotoParamDto.class.getCanonicalName(), param);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        // Cancels before the superclass runs, so onCancelled clears photoLoadTask and the pager is
        // never built for a destroyed activity.
        RequestCanceller.cancel(photoLoadTask);
        super.onDestroy();
    }
}
