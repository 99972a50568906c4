package jp.co.solnevan.android.suumo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDatabase;
import jp.co.solnevan.android.suumo.legacy.activity.MasterUpdateActivity;
import jp.co.solnevan.android.suumo.legacy.ds.beacon.dao.BeaconSendDataDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.db.AppDataOpenHelper;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.legacy.ui.RailwayMapView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.db.DynamicMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.db.StableMasterOpenHelper;

/**
 * What the screen tests share: letting the main looper and the app's background work run in turns,
 * dropping the app's process-wide database helpers so that the next test gets fresh ones,
 * loading the master data, finding and tapping views as a user does, and reading the app's event log.
 */
public final class ScreenTests {

    /** The wall-clock time of the last finger's down that {@link #touch(View)} gave. */
    private static long lastDown;

    /** The screens that {@link #open} started and {@link #closeScreens()} has not closed yet. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private ScreenTests() {
    }

    /** {@code rounds} turns of 50 ms of background work and 100 ms of the main looper's time. */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The rent detail of {@code propertyCd}, opened as the list opens it, once the server's property has filled it. */
    public static RentPropertyDetailActivity openLoadedRentDetail(String propertyCd) throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd(propertyCd));
        RentPropertyDetailActivity detail = open(RentPropertyDetailActivity.class, intent);
        for (int i = 0; i < 200 && detail.binding.summaryRangeTextView.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return detail;
    }

    public static void closeMasterDatabases() {
        DynamicMasterOpenHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        DynamicMasterOpenHelper.instance = null;
        StableMasterOpenHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        StableMasterOpenHelper.instance = null;
    }

    public static void closeAppData() {
        if (AppDataOpenHelper.instance != null) {
            AppDataOpenHelper.instance.close();
            AppDataOpenHelper.instance = null;
        }
    }

    /** Runs the master update of the first start until it is done, idling {@code rounds} turns between looks. */
    public static void runMasterUpdate(int rounds) throws InterruptedException {
        Activity master = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
        for (int i = 0; i < 200 && !master.isFinishing(); i++) {
            idle(rounds);
        }
    }

    /** Loads the address and station masters directly. */
    public static void loadAddressAndStationMasters() {
        Context context = RuntimeEnvironment.getApplication();
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new EnsenEkiMasterDao(context)}) {
            loader.load();
        }
    }

    /** Measures and lays out the view at 1080 x 1920. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The first view in the tree that has a click listener. */
    public static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown picture in the tree that shows the word (a {@link jp.co.solnevan.android.suumo.legacy.ui.WordDrawable}). */
    public static android.widget.ImageView picture(View view, String word) {
        if (view.isShown() && view instanceof android.widget.ImageView
                && ((android.widget.ImageView) view).getDrawable() instanceof jp.co.solnevan.android.suumo.legacy.ui.WordDrawable
                && word.equals(((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) ((android.widget.ImageView) view).getDrawable()).getWord().toString())) {
            return (android.widget.ImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.ImageView found = picture(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Asserts that the image view has a size of its own, and waits until the photo that its loader asked for is in it. */
    public static void assertPhotoShows(android.widget.ImageView view) throws InterruptedException {
        assertTrue("the image view is " + view.getWidth() + " x " + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            idle(1);
        }
        assertTrue("no photo came in", view.getDrawable() != null);
    }

    /** Taps the picture that shows the word, whole in its view, as a user does (the nearest view holding it that takes a click); gives the picture. */
    public static android.widget.ImageView tapPicture(View screen, String word) throws InterruptedException {
        // a frame's time, so that a view just shown is laid out; rows that a list binds off the main thread come later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        android.widget.ImageView picture = picture(screen, word);
        for (int i = 0; i < 50 && (picture == null || picture.getWidth() == 0); i++) {
            idle(1);
            picture = picture(screen, word);
        }
        assertTrue(word, picture != null && picture.getWidth() - picture.getPaddingLeft() - picture.getPaddingRight()
                >= picture.getDrawable().getIntrinsicWidth());
        View view = picture;
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picture;
    }

    /** Whether an event stored in the app's log carries the text. */
    public static boolean logged(String text) {
        return loggedCount(parameters -> parameters.contains(text)) > 0;
    }

    /** The events stored in the app's log whose parameters match, read off the main thread as the database demands. */
    public static long loggedCount(java.util.function.Predicate<String> parameters) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> TeresaDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
                    .teresaDao().get().stream().filter(row -> parameters.test(row.getParameters())).count()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The event data of the beacons stored for sending, oldest first. */
    public static List<String> storedBeacons() {
        List<String> stored = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(BeaconSendDataDao.contentUri,
                new String[] {"beacon_send_event_data"}, null, null, "beacon_send_id")) {
            while (c.moveToNext()) {
                stored.add(c.getString(0));
            }
        }
        return stored;
    }

    public static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    /** The first text view in the tree that shows the text and is shown itself. */
    public static View shown(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text view in the tree that shows the text. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row or the view that shows the text, as a user does. */
    public static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AdapterView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app reads the hour from the JVM's clock (new Date(), which Robolectric's clock does not reach) in the
     * default time zone; a zone is chosen in which it is now about {@code time}.
     */
    public static void localTimeAbout(LocalTime time) {
        long offset = Duration.between(LocalTime.now(ZoneOffset.UTC), time).getSeconds();
        offset = Math.floorMod(offset + 12 * 3600, 24 * 3600) - 12 * 3600;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (offset / 60 * 60))));
    }

    /** Where the view lies in its window. */
    public static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The button's word, laid out in its width, fits in its height and breaks only between words. */
    public static void assertReadsInFull(TextView button) {
        Layout text = button.getLayout();
        assertTrue(text.getHeight() <= button.getHeight() - button.getTotalPaddingTop() - button.getTotalPaddingBottom());
        for (int line = 0; line < text.getLineCount() - 1; line++) {
            assertEquals(' ', button.getText().charAt(text.getLineEnd(line) - 1));
        }
    }

    /** The toolbar's title shows whole, nothing of it cut off at its end (its count too). */
    public static void assertTitleShowsWhole(androidx.appcompat.widget.Toolbar toolbar) {
        assertEquals(0, ((TextView) shown(toolbar, toolbar.getTitle().toString())).getLayout().getEllipsisCount(0));
    }

    /** Each button of the row reads in full ({@link #assertReadsInFull(TextView)}). */
    public static void assertEachReadsInFull(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            assertReadsInFull((TextView) row.getChildAt(i));
        }
    }

    /**
     * A finger's tap on the middle of the view, scrolled into sight first: the window hands it to the view under it (a label over a picture).
     * On a {@link NonMultipleLinearLayout} it comes at least 200 ms (wall clock) after the last, as a user's next tap does.
     */
    public static void touch(View view) {
        int[] at = new int[2];
        int[] box = new int[2];
        for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
            if (up instanceof NonMultipleLinearLayout) {
                // the layout drops a down that comes within 200 ms of the last one it let through
                try {
                    Thread.sleep(Math.max(0, lastDown + 200 - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            if (up.getParent() instanceof android.widget.ScrollView) {
                View scroll = (View) up.getParent();
                view.getLocationInWindow(at);
                scroll.getLocationInWindow(box);
                scroll.scrollBy(0, at[1] - box[1] - (scroll.getHeight() - view.getHeight()) / 2);
            }
        }
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        lastDown = System.currentTimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that {@code from} asked for last, as the system would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName(), false, from.getClassLoader()).asSubclass(Activity.class), next);
    }

    /** Starts the screen as the system would, keeping its controller for {@link #closeScreens()}. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // the screens of an earlier test that did not close them are let go
        opened.removeIf(earlier -> earlier.get().getApplication() != RuntimeEnvironment.getApplication());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Closes the screens that {@link #open} started, as the system does, so that what they still load (photos, the
     * server's answers) reaches no window of theirs after the test: Robolectric runs the main looper in the next
     * test's setup before the application is made, and a layout of such a window then fails on the missing application.
     */
    public static void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    /** An intent as the prefecture choice gives it for Tokyo. */
    public static Intent forTokyo(Class<? extends Activity> screen, int flowType, String screenId) {
        FlowTypeParamDto type = new FlowTypeParamDto();
        type.flowType = flowType;
        return forTokyo(screen, type, screenId);
    }

    /** An intent with the parameter, in a flow from the prefecture choice for Tokyo. */
    public static Intent forTokyo(Class<? extends Activity> screen, Parcelable param, String screenId) {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), screen, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = screenId;
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        return intent;
    }

    /** A finger's tap on the point (x, y) of the map image, where the map shows it now. */
    public static void tap(RailwayMapView view, float x, float y) {
        float[] point = {x, y};
        view.imageMatrix.mapPoints(point);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the toolbar's navigation button (its id {@code toolbar}) as a finger does, after checking that it shows the
     * word whole in its width.
     */
    public static void tapNavigation(Activity activity, String word) {
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(jp.co.solnevan.android.suumo.R.id.toolbar);
        shadowOf(Looper.getMainLooper()).idle();
        View button = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            button = child instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon() ? child : button;
        }
        android.graphics.drawable.Drawable icon = toolbar.getNavigationIcon();
        assertEquals(word, ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) icon).getWord().toString());
        assertTrue(button.isShown() && button.getWidth() - button.getPaddingLeft() - button.getPaddingRight() >= icon.getIntrinsicWidth());
        touch(button);
    }

    /** Each search entry's word and its から lie on one line each, whole in sight (nothing of them cut off by the views around). */
    public static void assertEntriesWhole(View screen, String... words) {
        for (String word : words) {
            TextView title = (TextView) shown(screen, word);
            TextView subtitle = (TextView) ((ViewGroup) title.getParent()).getChildAt(1);
            for (TextView text : new TextView[] {title, subtitle}) {
                Rect seen = new Rect();
                assertEquals(word, 1, text.getLayout().getLineCount());
                assertTrue(word, text.getGlobalVisibleRect(seen) && seen.width() == text.getWidth() && seen.height() == text.getHeight());
            }
        }
    }
}
