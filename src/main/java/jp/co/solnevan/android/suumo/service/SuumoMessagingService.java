/*
 * Turns incoming push messages into status-bar notifications and records each one as a new-arrival
 * row through NewArrivalBadgeCounter. Marketing Cloud pushes whose category is a key of
 * PushCategories.categoryIds become recommendation notifications in onMessageReceived, and every
 * other push goes to the superclass. The JSON path runs through e, which asks d to build a
 * new-arrival notification and posts it only when d returns one. Both builders call
 * setupNotificationChannel first, which creates the channel from channelConfigs and writes its id
 * into the builder. Beacon events are sent only when the push carries a non-empty push id.
 */
package jp.co.solnevan.android.suumo.service;

import android.app.Activity;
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

import androidx.appcompat.widget.i_2;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import dao.NewArrivalBadgeCounter;

import e0.l_2;
import e0.n_2;
import e0.o_2;

import ioutil.BeaconUserDataHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import json.JsonMapper;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.activity.mycondition.MyconditionActivity;
import jp.co.solnevan.android.suumo.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.dto.ds.transaction.NewArrivalDto;
import jp.co.solnevan.android.suumo.dto.param.mycondition.MyconditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.newarrival.NewArrivalParamDto;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;

import common.PreferenceHelper;
import common.PushCategories;

import org.json.JSONException;
import org.json.JSONObject;

import calvizo.pusna.rs.LegacyMessagingService;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import textutil.StringHelper;

import validation.Checks;

public class SuumoMessagingService extends LegacyMessagingService {
    /**
     * Activity opened when a new-arrival notification built by d is tapped; d passes it to i_2.C
     * together with a MyconditionParamDto.
     */
    public static final Class<? extends Activity> launchActivity = MyconditionActivity.class;
    /**
     * Channel settings keyed by push kind ("notice", "recommend", "message", "service"); the map
     * is wrapped read-only once the static block finishes.
     */
    public static final Map<String, ChannelConfig> channelConfigs;

    static {
        // Filled here and then wrapped with Collections.unmodifiableMap, so a later put on
        // channelConfigs throws UnsupportedOperationException.
        HashMap map = new HashMap();
        // notice
        map.put("notice", new ChannelConfig("jp.co.solnevan.android.suumo.notice", "新着物件通知", NotificationManager.IMPORTANCE_DEFAULT, true));
        // recommend
        map.put("recommend", new ChannelConfig("jp.co.solnevan.android.suumo.recommend", "おすすめ物件通知", NotificationManager.IMPORTANCE_DEFAULT, true));
        // message
        map.put("message", new ChannelConfig("jp.co.solnevan.android.suumo.message", "メッセージ通知", NotificationManager.IMPORTANCE_DEFAULT, true));
        // service
        map.put("service", new ChannelConfig("jp.co.solnevan.android.suumo.service", "サービスの更新情報", NotificationManager.IMPORTANCE_MIN, false));

        channelConfigs = Collections.unmodifiableMap(map);
    }

    /**
     * Immutable settings for one notification channel; setupNotificationChannel copies them into a
     * NotificationChannel.
     */
    public final static class ChannelConfig {

        public final String channelId;
        public final String channelName;
        public final int importance;
        public final boolean showBadge;

        public ChannelConfig(final String channelId, final String channelName, final int importance, final boolean showBadge) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
            this.showBadge = showBadge;
        }
    }

    // Helper Methods
    // -----------------------------------------------------------------------------------------------------------

    public static void setupNotificationChannel(final Context context, final n_2 builder, final String kind) {

        // A kind that is not a key, null included, falls back to the "service" config, which has
        // minimum importance and no launcher badge.
        ChannelConfig config = channelConfigs.get(kind);
        if (null == config) {
            config = channelConfigs.get("service"); // default is "service"
        }

        // The channel is created on every call; for an id that already exists the platform keeps
        // the importance and badge choices the user has made.
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(config.channelId, config.channelName, config.importance);
        // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(config.showBadge);
        manager.createNotificationChannel(channel);
        // Field s of the builder takes the channel id, so both callers run this step before
        // builder.a().
        builder.s = config.channelId;
    }

    // MessagingService Methods
    // -----------------------------------------------------------------------------------------------------------

    @Override
    public final Notification d(final String json) {

        // check pushcategory
        boolean isNewArrivalPush = false;

        // Set when category is "PUSHNA_ADMIN"; that branch, like any push without a badge, ends
        // with d returning null.
        boolean isAdminPush = false;

        // A null or empty payload, or one that is not valid JSON, leaves both flags false, so d
        // returns null and e posts nothing.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jObj = new JSONObject(json);

                // badge
                int badge = jObj.optInt("badge");
                // optInt gives 0 when "badge" is absent or not numeric; any other value, for
                // example 3, marks the push as a new arrival.
                if (badge != 0) {
                    isNewArrivalPush = true;
                }

                // category
                String pushCategory = jObj.optString("category");
                if ("PUSNA_ADMIN".equals(pushCategory)) {
                    isAdminPush = true;
                }
            } catch (JSONException e) {
                // do nothing
            }
        }

        if (isNewArrivalPush) {

            // deserialize into dto
            NewArrivalDto.NewArrivalContent dto = null;
            String vos = null;
            try {
                // The payload is read twice: once into the DTO and once as a JSONObject to take
                // "vos" as a raw string. Any exception returns null before a row is stored or a
                // preference is written.
                dto = new JsonMapper().mapper().readValue(json, NewArrivalDto.NewArrivalContent.class);
                JSONObject jObj = new JSONObject(json);

                if (jObj.has("vos")) {
                    vos = jObj.getString("vos");
                }

            } catch (Exception ex) {
                return null;
            }

            // update newarrival db
            final NewArrivalBadgeCounter badgeCounter = new NewArrivalBadgeCounter(
                    getApplicationContext());
            badgeCounter.open();
            // Stores the whole JSON as the row content, with category 1, readFlg "0", the
            // new-arrival title resource and the current time in milliseconds.
            final NewArrivalDto newarrivalDto = new NewArrivalDto();
            newarrivalDto.category = 1L;
            newarrivalDto.readFlg = "0";
            newarrivalDto.title = getString(R.string.label_newarrival_newarrival_property_title);
            newarrivalDto.content = json;
            newarrivalDto.registDate = System.currentTimeMillis();
            badgeCounter.insert(newarrivalDto);

            // setting pull num
            PreferenceHelper.putInt(this, "pull_new_arrival_number",
                    dto.badge);

            // setting show badge
            PreferenceHelper.putBoolean(this,
                    "mycondition_sync_required_flag_3",
                    true);

            // return status bar notification
            final MyconditionParamDto mcParamDto = new MyconditionParamDto();

            // The tracking fields are copied only when pushId is non-empty; otherwise the
            // parameter DTO keeps its defaults.
            if (StringHelper.isNotEmpty(dto.pushId)) {
                mcParamDto.pushId = dto.pushId;
                mcParamDto.pushRyoiki = dto.pushRyoiki;
                mcParamDto.vos = vos;
            }

            // Open the launch activity when notification is tapped
            Intent intent = i_2.C(this, launchActivity, mcParamDto);

            // NEW_TASK is needed because the activity starts from a service context. CLEAR_TOP
            // reuses an instance that is already on the stack, and the launch is kept out of
            // recents and shown without animation.
            intent.setFlags(intent.getFlags()
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);

            // Request code 0 with FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent,
            // so the new extras are carried. FLAG_IMMUTABLE is required when targeting Android 12
            // or later.
            PendingIntent pending = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // build notification
            final n_2 builder = new n_2(this, (String) null);
            builder.e(getString(R.string.label_newarrival_newarrival_property_title));
            builder.d(getString(R.string.label_newarrival_newarrival_property_content));
            builder.h(getString(R.string.label_newarrival_newarrival_property_content));
            builder.h = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
            builder.u.icon = R.drawable.ic_suumo_nortify;
            builder.g = pending;
            builder.c(true);

            // Add the notification action
            String appName = getString(R.string.app_name);
            // Adds an action labelled with the app name that reuses the same PendingIntent as the
            // content tap.
            builder.b.add(new e0.k_2(0, appName, pending));

            // beacon
            if (StringHelper.isNotEmpty(dto.pushId)) {
                String pushId = dto.pushId;
                String pushRyoiki = dto.pushRyoiki;
                final Context context_1 = this.getApplicationContext();
                final BeaconData beaconData_1 = new BeaconData(HomeActivity.class);
                beaconData_1.params.add(new Param("PUSHID", pushId));
                beaconData_1.params.add(new Param("PUSHRYOIKI", pushRyoiki));
                BeaconTracker.trackEvent(context_1, "ReceiveNewArrivalNotification", beaconData_1, 0);
            }

            setupNotificationChannel(this, builder, "notice");

            final Notification notification = builder.a();
            return notification;
        } else if (isAdminPush) {
            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns without posting when d returns null; otherwise the notification goes to d.notify
     * under the fixed id 0, which is separate from the id 2 used for recommendations.
     */
    @Override
    public final void e(final String json) {
        final Notification notification = d(json);
        if (notification != null) {
            // Send the notification
            d.notify(0, notification);
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Maps a push category string to the numeric category stored in the row; a category
        // missing from this map produces no notification.
        final Map<String, Long> categoryIds = PushCategories.categoryIds;
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            final Map<String, String> data = remoteMessage.getData();
            // A null data map, an unknown category and a property without maedashi each end in a
            // call to i_2.f(PushCategories.class) and post nothing.
            if (data == null) {
                i_2.f(PushCategories.class);
            } else {
                data.toString();
                i_2.f(PushCategories.class);
                if (!categoryIds.containsKey(data.get("category"))) {
                    i_2.f(PushCategories.class);
                } else {
                    // deserialize into dto
                    NewArrivalDto.RecommendProperty property;
                    String pushDesignId;
                    String vos;
                    try {
                        // The "data" entry is parsed both into the DTO and as a JSONObject for the
                        // optional ids. Any exception, including a missing entry, returns before a
                        // row is written.
                        property = new JsonMapper().mapper().readValue(data.get("data"), NewArrivalDto.RecommendProperty.class);
                        JSONObject jObj = new JSONObject(data.get("data"));
                        pushDesignId = jObj.has("push_design_id") ? jObj.getString("push_design_id") : null;
                        vos = jObj.has("vos") ? jObj.getString("vos") : null;
                    } catch (Exception ex) {
                        return;
                    }

                    // maedashi is required because it supplies the image URL and the shubetsu code
                    // used further on.
                    if (property != null && property.maedashi != null) {
                        // update newarrival db
                        long currentTimeMillis = System.currentTimeMillis();
                        final NewArrivalDto newarrivalDto = new NewArrivalDto();
                        // Stores the raw data string, an empty title and the push id in url. The
                        // row id returned by insert goes into the activity parameters.
                        newarrivalDto.category = categoryIds.get(data.get("category")).longValue();
                        newarrivalDto.registDate = currentTimeMillis;
                        newarrivalDto.readFlg = "0";
                        newarrivalDto.title = "";
                        newarrivalDto.content = data.get("data");
                        newarrivalDto.url = property.pushId;
                        long rowId = new NewArrivalBadgeCounter(this).insert(newarrivalDto);

                        // Open NewArrivalActivity when notification is tapped
                        final NewArrivalParamDto naParamDto = new NewArrivalParamDto();
                        // Passes the inserted row id and the same timestamp that was stored as
                        // registDate.
                        naParamDto.newArrivalRowId = rowId;
                        naParamDto.newArrivalRegistDate = currentTimeMillis;
                        naParamDto.vos = vos;
                        Intent intent = i_2.C(this, NewArrivalActivity.class, naParamDto);
                        intent.setFlags(intent.getFlags()
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Uses the same request code 0 and flags as d, so a recommendation tap
                        // also replaces an earlier matching PendingIntent.
                        PendingIntent pending = PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        String title = getString(R.string.label_newarrival_newarrival_recommend_title);
                        // Category id 3 swaps in the "incomplete" title; every other known
                        // category keeps the recommendation title.
                        if (3L == categoryIds.get(data.get("category")).longValue()) {
                            title = getString(R.string.label_newarrival_newarrival_incomplete_title);
                        }
                        // A missing alert becomes the empty string, so both text fields and the
                        // custom views get a non-null value.
                        String alert = StringHelper.defaultString(data.get("alert"), "");

                        // build notification
                        final n_2 builder = new n_2(this, "jp.co.solnevan.android.suumo.recommend");
                        builder.e(title);
                        builder.d(alert);
                        builder.h(alert);
                        builder.h = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                        builder.u.icon = R.drawable.ic_suumo_nortify;
                        builder.g = pending;
                        builder.c(true);

                        // download the property image
                        String kanigazo = property.maedashi.kanigazo;
                        Bitmap bitmap;
                        InputStream stream = null;
                        try {
                            // The image download blocks this call. A null or malformed URL throws
                            // MalformedURLException, which is an IOException, so it and network
                            // errors leave bitmap null. Undecodable data also gives null.
                            stream = FirebasePerfUrlConnection.openStream(new URL(kanigazo));
                            bitmap = BitmapFactory.decodeStream(stream);
                        } catch (IOException e) {
                            bitmap = null;
                        } finally {
                            // stream is still null when opening fails, so close must tolerate null
                            // here.
                            BeaconUserDataHelper.closeQuietly(stream);
                        }

                        // Without a bitmap the notification keeps only the plain text and icons
                        // set above.
                        if (bitmap != null) {
                            if ("9000000002".equals(pushDesignId)) {
                                // rich style with custom views
                                builder.h = null;
                                RemoteViews contentView = new RemoteViews(getPackageName(),
                                        R.layout.common_notification_richstyle_content);
                                contentView.setTextViewText(R.id.common_notification_richstyle_content_title_textview, alert);
                                contentView.setImageViewBitmap(R.id.common_notification_richstyle_content_icon_imageview,
                                        bitmap);
                                builder.q = contentView;
                                RemoteViews bigContentView = new RemoteViews(getPackageName(),
                                        R.layout.common_notification_richstyle_bigcontent);
                                bigContentView.setImageViewBitmap(R.id.common_notification_richstyle_bigcontent_photo_imageview,
                                        bitmap);
                                bigContentView.setTextViewText(R.id.common_notification_richstyle_bigcontent_title_textview, alert);
                                builder.r = bigContentView;
                                builder.g(new o_2());
                            } else if (!"010".equals(property.maedashi.shubetsu)) {
                                // big picture style
                                l_2 style = new l_2();
                                // Any shubetsu other than "010" gets the l_2 style with the image,
                                // title and alert; "010" gets no style.
                                style.i(bitmap);
                                style.b = n_2.b(title);
                                style.c = n_2.b(alert);
                                style.d = true;
                                builder.g(style);
                            }
                        }

                        // beacon
                        if (Checks.hasValue(property.pushId)) {
                            String pushId = property.pushId;
                            String shisakuId = property.shisakuId;
                            final BeaconData beaconData = new BeaconData(HomeActivity.class);
                            beaconData.params.add(new Param("PUSHID", pushId));
                            beaconData.params.add(new Param("PUSHTYPE", shisakuId));
                            beaconData.params.add(new Param("PUSHDESIGNID", pushDesignId));
                            BeaconTracker.trackEvent(this, "ReceiveRecommendNotification", beaconData, 0);
                        }

                        setupNotificationChannel(this, builder, "recommend");
                        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Every recommendation uses id 2, so the cancel removes the previous one
                        // and only the latest stays posted.
                        manager.cancel(2);
                        manager.notify(2, builder.a());
                    } else {
                        i_2.f(PushCategories.class);
                    }
                }
            }
        } else {
            super.onMessageReceived(remoteMessage);
        }
    }
}
