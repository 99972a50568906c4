/*
 * Handles incoming push messages in two ways. Marketing Cloud pushes are handled directly in
 * onMessageReceived. All other messages go to the parent service, and this class also overrides
 * the parent's showNotification and buildNotification hooks, which turn a JSON text into a
 * new-arrival notification. Both paths store a NewArrivalDto row through NewArrivalDao, then wrap
 * an activity intent carrying a parcelable parameter DTO in a PendingIntent. When a push id is
 * present they log a beacon event. Before building, each path registers its channel from the
 * shared channelInfos table.
 */
package jp.co.solnevan.android.suumo.legacy.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity;
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mycondition.MyconditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.newarrival.NewArrivalParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import calvizo.core.util.IOUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.SalesforceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import calvizo.core.util.StringUtil;
import calvizo.pusna.rs.LegacyMessagingService;

/**
 * Push受信時のサービス
 */
public class SuumoMessagingService extends LegacyMessagingService {

    /**
     * マイ条件画面のクラス
     */
    public static final Class myconditionActivityClass = MyconditionActivity.class;

    /**
     * チャネルキーの定義
     */
    public static class ChannelKey {
        /**
         * Keys into channelInfos; createNotificationChannel treats any other key, including null,
         * as SERVICE.
         */
        public static final String NOTICE = "notice";
        public static final String RECOMMEND = "recommend";
        public static final String MESSAGE = "message";
        public static final String SERVICE = "service";
    }

    /**
     * Immutable settings handed to the NotificationChannel constructor; showBadge decides whether
     * the launcher may show a badge for the channel.
     */
    public static class ChannelInfo {
        public final String channelId;
        public final String channelName;
        public final int importance;
        public final boolean showBadge;

        public ChannelInfo(String channelId, String channelName, int importance, boolean showBadge) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
            this.showBadge = showBadge;
        }
    }

    /**
     * Filled once in the static block below and wrapped as unmodifiable, so any put or remove at
     * runtime throws UnsupportedOperationException.
     */
    public static final Map<String, ChannelInfo> channelInfos;
    static {
        Map<String, ChannelInfo> tmp = new HashMap<>();
        tmp.put(ChannelKey.NOTICE, new ChannelInfo(
                "jp.co.solnevan.android.suumo.notice", "新着物件通知", NotificationManager.IMPORTANCE_DEFAULT, true));
        tmp.put(ChannelKey.RECOMMEND, new ChannelInfo(
                "jp.co.solnevan.android.suumo.recommend", "おすすめ物件通知", NotificationManager.IMPORTANCE_DEFAULT, true));
        tmp.put(ChannelKey.MESSAGE, new ChannelInfo(
                "jp.co.solnevan.android.suumo.message", "メッセージ通知", NotificationManager.IMPORTANCE_DEFAULT, true));
        // SERVICE has minimum importance and no badge; it is also the fallback for unknown keys.
        tmp.put(ChannelKey.SERVICE, new ChannelInfo(
                "jp.co.solnevan.android.suumo.service", "サービスの更新情報", NotificationManager.IMPORTANCE_MIN, false));
        channelInfos = Collections.unmodifiableMap(tmp);
    }

    /**
     * Resolves the key, registers the channel with the system and writes its id into the builder,
     * so it must run before builder.build(). Registering an id that already exists does not reset
     * settings the user has changed for that channel.
     */
    public static void createNotificationChannel(
            Context context, NotificationCompat.Builder builder, String channelKey) {
        ChannelInfo channelInfo = channelInfos.get(channelKey);
        // Example: a key such as "promo", or null, finds no entry in the HashMap, so the
        // notification goes to the SERVICE channel at minimum importance.
        if (channelInfo == null) {
            channelInfo = channelInfos.get(ChannelKey.SERVICE);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(
                channelInfo.channelId, channelInfo.channelName, channelInfo.importance);
        // With private visibility, the notification's content is hidden on a secure lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setShowBadge(channelInfo.showBadge);
        notificationManager.createNotificationChannel(notificationChannel);
        builder.setChannelId(channelInfo.channelId);
    }

    @Override
    public final void showNotification(String text) {
        // Uses notification id 0, so each new-arrival notification replaces the previous one with
        // that id. A null result from buildNotification posts nothing.
        Notification notification = buildNotification(text);
        if (notification != null) {
            getNotificationManager().notify(0, notification);
        }
    }

    @Override
    public final Notification buildNotification(String text) {

        // Returns null for empty text, a JSON parse error, a zero or missing badge, the admin
        // category or any other payload. Only the badge branch yields a notification.
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                // optInt gives 0 when badge is missing or not numeric. So {"badge":3} takes this
                // branch, while {"badge":0} or {} falls through to the category checks.
                if (jsonObject.optInt("badge") != 0) {
                    // おすすめ以外
                    NewArrivalDto.NewArrivalContent dto;
                    String vos = null;
                    try {
                        // The text is parsed twice: Gson fills the DTO, and a JSONObject reads vos
                        // from the raw text. Any exception here returns null before anything is
                        // written to the database or preferences.
                        dto = new GsonBuilder()
                                .create().fromJson(text, NewArrivalDto.NewArrivalContent.class);

                        JSONObject json = new JSONObject(text);
                        if (json.has("vos")) {
                            vos = json.getString("vos");
                        }
                    } catch (Exception ex) {
                        return null;
                    }

                    NewArrivalDao dao = new NewArrivalDao(getApplicationContext());
                    // 種別1の既存データを削除
                    dao.deleteCategoryOne();

                    // 新着通知をDBに登録
                    NewArrivalDto newArrivalDto = new NewArrivalDto();
                    // Category 1 matches the rows cleared just above. readFlg "0" marks the entry
                    // unread, and content keeps the whole raw JSON text.
                    newArrivalDto.category = 1L;
                    newArrivalDto.readFlg = "0";
                    newArrivalDto.title = getString(R.string.label_newarrival_newarrival_property_title);
                    newArrivalDto.content = text;
                    newArrivalDto.registDate = System.currentTimeMillis();
                    dao.insert(newArrivalDto);

                    // バッジ数を保存
                    PreferenceUtil.putInt(this, dto.badge, "pull_new_arrival_number");
                    // マイ条件ページの同期チェックフラグ
                    PreferenceUtil.putBoolean(this, "mycondition_sync_required_flag_3", true);

                    // When pushId is blank, mpDto stays empty, so the condition screen opens
                    // without push, area or vos values.
                    MyconditionParamDto mpDto = new MyconditionParamDto();
                    if (StringUtil.isNotBlank(dto.pushId)) {
                        mpDto.pushId = dto.pushId;
                        mpDto.pushRyoiki = dto.pushRyoiki;
                        mpDto.vos = vos;
                    }
                    // pending intent sets
                    Intent resultIntent = IntentUtil.createParcelableIntent(this, myconditionActivityClass, mpDto);
                    // normal activity lunch protocol
                    resultIntent.setFlags(resultIntent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    // Request code 0 with FLAG_CANCEL_CURRENT means each new notification cancels
                    // the previous matching PendingIntent, so only the latest notification's
                    // intent stays valid. FLAG_IMMUTABLE keeps other apps from altering the
                    // intent.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, (String) null);
                    mBuilder.setContentTitle(getString(R.string.label_newarrival_newarrival_property_title));
                    mBuilder.setContentText(getString(R.string.label_newarrival_newarrival_property_content));
                    mBuilder.setTicker(getString(R.string.label_newarrival_newarrival_property_content));
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon));
                    mBuilder.setSmallIcon(R.drawable.ic_suumo_nortify);
                    mBuilder.setContentIntent(resultPendingIntent);
                    mBuilder.setAutoCancel(true);
                    // The action reuses the content PendingIntent, so tapping the action button or
                    // the notification body opens the same screen.
                    mBuilder.addAction(0, getString(R.string.app_name), resultPendingIntent);

                    // The receive event is logged only when the payload carries a push id. It is
                    // logged before the notification is posted.
                    if (StringUtil.isNotBlank(dto.pushId)) {
                        // PUSH:RECEIVE_NEW_ARRIVAL_PUSH
                        BeaconData receiveBeaconData = new BeaconData(HomeActivity.class);
                        receiveBeaconData.addParam(new Param("PUSHID", dto.pushId));
                        receiveBeaconData.addParam(new Param("PUSHRYOIKI", dto.pushRyoiki));
                        BeaconTracker.trackEvent(getApplicationContext(), "ReceiveNewArrivalNotification", receiveBeaconData, 0);
                    }

                    // Must run before mBuilder.build(), because it stores the channel id in the
                    // builder, which was created with a null channel.
                    createNotificationChannel(this, mBuilder, ChannelKey.NOTICE);

                    return mBuilder.build();
                }else if ("PUSNA_ADMIN".equals(jsonObject.optString("category"))) {
                    // 管理者通知
                } else {
                    // おすすめ（かんたん検索、こだわり検索）
                }
            } catch (JSONException ex) {
                // パースエラー
            }
        }
        return null;
    }

    /**
     * Handles only Marketing Cloud messages whose category is a key of
     * SalesforceUtil.notificationTypes; that map also supplies the stored category number.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, Long> categoryMapRetail = SalesforceUtil.notificationTypes;

        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {

            Map<String, String> data = remoteMessage.getData();
            if (data == null) {
                return;
            }
            String category = data.get("category");
            // An unknown category drops the message silently, with no database row or
            // notification.
            if (!categoryMapRetail.containsKey(category)) {
                return;
            }
            NewArrivalDto.RecommendProperty dto;
            String pushDesignId = null;
            String vos = null;
            // A missing or malformed data field makes the JSONObject constructor throw. The catch
            // then ends handling before any row is stored.
            try {
                dto = new GsonBuilder()
                        .create().fromJson(data.get("data"), NewArrivalDto.RecommendProperty.class);

                JSONObject json = new JSONObject(data.get("data"));

                if (json.has("push_design_id")) {
                    pushDesignId = json.getString("push_design_id");
                }
                if (json.has("vos")) {
                    vos = json.getString("vos");
                }
            } catch (Exception ex) {
                return;
            }

            // Without a maedashi block nothing is stored or shown, because its image URL and type
            // drive the notification style below.
            if (dto != null && dto.maedashi != null) {

                long registDate = System.currentTimeMillis();
                NewArrivalDto newArrivalDto = new NewArrivalDto();
                // url holds the push id here, not a web address. content keeps the raw data JSON
                // for the screen to read later.
                newArrivalDto.category = categoryMapRetail.get(data.get("category"));
                newArrivalDto.registDate = registDate;
                newArrivalDto.readFlg = "0";
                newArrivalDto.title = "";
                newArrivalDto.content = data.get("data");
                newArrivalDto.url = dto.pushId;

                NewArrivalDao dao = new NewArrivalDao(this);
                // The returned row id and the same registDate go into the parameter DTO, so
                // tapping the notification opens this exact stored entry.
                long rowId = dao.insert(newArrivalDto);
                String notificationTitle = getString(R.string.label_newarrival_newarrival_recommend_title);

                NewArrivalParamDto paramDto = new NewArrivalParamDto();
                paramDto.newArrivalRowId = rowId;
                paramDto.newArrivalRegistDate = registDate;
                paramDto.vos = vos;

                Intent notificationIntent = IntentUtil.createParcelableIntent(this, NewArrivalActivity.class, paramDto);
                notificationIntent.setFlags(notificationIntent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                // Category value 3 gets its own default title. A payload title accepted by
                // StringUtils.isNotEmpty still overrides it.
                if (3L == categoryMapRetail.get(data.get("category"))) {
                    // The unboxed Long comparison is safe here because the containsKey check
                    // earlier guarantees the category maps to a value.
                    notificationTitle = getString(R.string.label_newarrival_newarrival_incomplete_title);
                }

                // Example: title "" keeps the default or category-3 title, while title "Sale"
                // replaces it.
                String title = StringUtil.defaultIfEmpty(data.get("title"), "");
                if (StringUtils.isNotEmpty(title)) {
                    notificationTitle = title;
                }

                String notificationText = StringUtil.defaultIfEmpty(data.get("alert"), "");
                // The builder starts on the recommend channel id; createNotificationChannel below
                // sets the same id again from channelInfos.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "jp.co.solnevan.android.suumo.recommend");
                builder.setContentTitle(notificationTitle);
                builder.setContentText(notificationText);
                builder.setTicker(notificationText);
                builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon));
                builder.setSmallIcon(R.drawable.ic_suumo_nortify);
                builder.setContentIntent(contentIntent);
                builder.setAutoCancel(true);
                Bitmap bmp = null;
                InputStream is = null;
                // The image is fetched synchronously on the calling thread. If kanigazo is null or
                // malformed, new URL throws MalformedURLException, an IOException, so bmp stays
                // null and a plain notification is posted.
                try {
                    is = FirebasePerfUrlConnection.openStream(new URL(dto.maedashi.kanigazo));
                    bmp = BitmapFactory.decodeStream(is);
                } catch (IOException e1) {
                    // 例外が発生した場合は、画像を用いないリッチプッシュを出す
                } finally {
                    IOUtil.closeQuietly(is);
                }
                if (bmp != null) {
                    // For this design id the large icon is removed and both custom layouts show
                    // the downloaded image with the alert text. DecoratedCustomViewStyle keeps the
                    // system header around them.
                    if ("9000000002".equals(pushDesignId)) {

                        builder.setLargeIcon((android.graphics.Bitmap) null);

                        RemoteViews rvContent = new RemoteViews(this.getPackageName(), R.layout.common_notification_richstyle_content);
                        rvContent.setTextViewText(R.id.common_notification_richstyle_content_title_textview, notificationText);
                        rvContent.setImageViewBitmap(R.id.common_notification_richstyle_content_icon_imageview, bmp);
                        builder.setCustomContentView(rvContent);

                        RemoteViews rvBigContent = new RemoteViews(this.getPackageName(), R.layout.common_notification_richstyle_bigcontent);
                        rvBigContent.setImageViewBitmap(R.id.common_notification_richstyle_bigcontent_photo_imageview, bmp);
                        rvBigContent.setTextViewText(R.id.common_notification_richstyle_bigcontent_title_textview, notificationText);
                        builder.setCustomBigContentView(rvBigContent);
                        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

                    } else {
                        // 010:新築マンション以外は、画像付きのスタイルで表示する
                        if (!"010".equals(dto.maedashi.shubetsu)) {
                            // In the expanded view, the picture takes the place of the large icon
                            // and the summary line shows the alert text.
                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                            bigPictureStyle.bigPicture(bmp);
                            bigPictureStyle.setBigContentTitle(notificationTitle);
                            bigPictureStyle.setSummaryText(notificationText);
                            builder.setStyle(bigPictureStyle);
                        }
                    }
                }

                // Logs push id, shisakuId as push type and the design id, which may be null when
                // the payload has none.
                if (StringUtils.isNotEmpty(dto.pushId)) {
                    // PUSH:RECEIVE_RECOMMEND_NOTIFICATION
                    BeaconData receiveBeaconData = new BeaconData(HomeActivity.class);
                    receiveBeaconData.addParam(new Param("PUSHID", dto.pushId));
                    receiveBeaconData.addParam(new Param("PUSHTYPE", dto.shisakuId));
                    receiveBeaconData.addParam(new Param("PUSHDESIGNID", pushDesignId));
                    BeaconTracker.trackEvent(this, "ReceiveRecommendNotification", receiveBeaconData, 0);
                }

                createNotificationChannel(this, builder, ChannelKey.RECOMMEND);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 2 is reserved for recommend pushes. Cancelling first removes any earlier one,
                // so the new notification is posted fresh instead of silently updating the old
                // one.
                getNotificationManager().cancel(2);
                notificationManager.notify(2, builder.build());
            }

        } else {
            // Non-Marketing Cloud messages are left entirely to the parent service's handling.
            super.onMessageReceived(remoteMessage);
        }
    }


}
