package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.activity.MasterUpdateActivity;
import jp.co.solnevan.android.suumo.legacy.ui.WordDrawable;
import server.ApiServer;
import server.StandInApi;

/**
 * The run command's host part (not a test: surefire leaves it out; tools/run.sh starts it).
 * Robolectric creates the Application that the manifest names; this starts the launcher activity
 * or the one given in -Dscreen (with -Dextras "key=value,key:int=1,key:bool=true,key:long=2,key:parcel=Class",
 * "key:parcel=Class(field=value;field:int=1)", or "key:json=Class{...}" / "key:json=Class[...]" for an object or a list
 * with nested objects and lists, read by Gson under the class's JSON names),
 * with the link -Ddata as an ACTION_VIEW data URI when given (a screen that finishes at once hands on to the one it started),
 * on a host with the Google Play services app unless -Dplayservices=false, on the device that -Dqualifiers names (e.g. +h1200dp), after the first start's master update if -Dmaster=true, with the saved settings of -Dprefs (extras syntax, e.g. review_popup_app_start_count:int=2), running the app's WorkManager work if -Dwork=true, with the server listing the version entry -Dversionup=99.0,1,message, able to place calls if -Dtelephony=true,
 * with the device registered for push if -Dpush=true, with the rent rooms -Dmylist=rent:50 (codes 1000000000 on) or rent:code,code kept in the mylist
 * (each fetched and added as the rent detail's mylist button does),
 * after the screens that the user went through before, in the same app (-Dbefore1.screen, -Dbefore1.extras, -Dbefore1.clicks, … up to -Dbefore9.…:
 * each started with its extras, clicked, given -Dwait, then left (paused, stopped, destroyed with the screens its clicks opened); one line each),
 * clicks the views named in -Dclicks (id names (the shown view of that id, else the first), "tag:binding_2" ("tag:binding_2@idName" inside that view) or "text:shown+text" ('+' for a space; a list's row is tapped as its item; an icon button by its content description, printed in brackets; "text:label#2" the second shown view with that label),
 * "tagof:SimpleClassName" the first shown view whose tag is of that class, "type:idName=text" to type, "search:idName=text" to type and press the search key, "done:idName=text" the done key, "enter:idName=text" the field tapped, typed into and the Enter key pressed, "idName#0" that view's first child ("idName#0#5" its sixth child), "point:idName@x:y" a touch on that point of its picture ("point:idName@x1:y1>x2:y2" a flick from the first point to the second), "end:idName" that list swiped to its end, "row:listId@N/viewId" the shown RecyclerView of that id scrolled to row N and that row's view tapped (the row itself without "/viewId"), "pick:idName=text" that entry of a spinner, "dialog:" before an id, tag: or text: tap for a view of the dialog shown last, "popup:" for one of the popup window shown last over the screen in front (a list's row tapped as its item), "back" the back key, in order), prints the visible view tree and saves
 * the screen as a PNG (-Dpng), the dialogs shown drawn over it and the popup windows that its window (or a dialog's) holds where they stand. The stand-in API server ({@link ApiServer}) runs from before the
 * app starts until after the screen is saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = ScreenRunner.BackKey.class)
public class ScreenRunner {

    /**
     * The device's back key: when none of the screen's own handlers takes it, the screen closes through its finish(), which
     * a screen may override (Robolectric's Activity.onBackPressed only marks the screen finished).
     */
    @org.robolectric.annotation.Implements(Activity.class)
    public static class BackKey extends org.robolectric.shadows.ShadowActivity {
        @org.robolectric.annotation.Implementation
        @Override
        protected void onBackPressed() {
            realActivity.finish();
        }
    }

    /** Before the Application is created, so that every HTTP client that it builds takes the route. */
    @BeforeClass
    public static void routeApiCalls() {
        routeApiCalls(ApiServer.address());
    }

    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            show();
        } finally {
            server.stop();
        }
    }

    /**
     * The app's API URL strings name {@link ApiServer#DEFAULT_ADDRESS}; when -Dapi.server names another
     * address, the app's calls to the default one are sent there (as to an HTTP proxy, which the
     * server answers like a direct call).
     */
    private static void routeApiCalls(String hostPort) {
        if (!hostPort.equals(ApiServer.DEFAULT_ADDRESS)) {
            StandInApi.route(hostPort);
        }
    }

    private void show() throws Exception {
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            intent = launcherIntent();
            if (intent == null) {
                System.out.println("No launcher activity is in the build yet: name one, e.g. tools/run.sh "
                        + firstActivity());
                return;
            }
        } else {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            intent = new Intent().setClassName(pkg, screen.startsWith(".") ? pkg + screen : screen);
        }
        putExtras(intent, System.getProperty("extras", ""));
        if (!System.getProperty("data", "").isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(System.getProperty("data")));
        }
        if (!"false".equals(System.getProperty("playservices"))) {
            PlayServicesHost.install(RuntimeEnvironment.getApplication());
        }
        if (Boolean.getBoolean("telephony")) {
            // -Dtelephony=true: a host that can place calls (a phone)
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        }
        if (!System.getProperty("versionup", "").isEmpty()) {
            // -Dversionup=99.0,1,message: a version entry {app_version, versionup_cd, versionup_message} that the server lists
            server.Sds.VERSIONS.add(System.getProperty("versionup").split(",", 3));
        }
        if (Boolean.getBoolean("work")) {
            // -Dwork=true: the app's enqueued WorkManager work runs in this process, as on a device (home's notice fetch)
            jp.co.solnevan.android.suumo.legacy.WorkManagerTestSetup.runWorkInThisProcess();
        }
        if (Boolean.getBoolean("master")) {
            // -Dmaster=true: the master data that the first start loads, before a screen started on its own
            Activity master = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
            for (int i = 0; i < 100 && !master.isFinishing(); i++) {
                settle();
            }
        }
        if (!System.getProperty("prefs", "").isEmpty()) {
            // -Dprefs=key:int=2,key:bool=true,key=text: the app's saved settings before the start (as earlier starts leave them), extras syntax
            Intent saved = new Intent();
            putExtras(saved, System.getProperty("prefs"));
            android.content.SharedPreferences.Editor editor =
                    android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
            for (String key : saved.getExtras().keySet()) {
                Object value = saved.getExtras().get(key);
                if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else {
                    editor.putString(key, String.valueOf(value));
                }
            }
            editor.commit();
        }
        if (Boolean.getBoolean("push")) {
            // -Dpush=true: the device registered for push, as the push SDK leaves it (its own registration reaches no push server here)
            android.app.Application app = RuntimeEnvironment.getApplication();
            calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference.INSTANCE.saveDeviceId(app, app.getString(jp.co.solnevan.android.suumo.R.string.app_package_name) + "run");
            new calvizo.pusna.rs.PusnaRsStateController(app).setState(calvizo.pusna.rs.PusnaRsState.REGISTERED);
        }
        if (System.getProperty("mylist", "").startsWith("rent:")) {
            // -Dmylist=rent:50 (codes 1000000000 on) or rent:1000000000,1000000005: rooms kept in the mylist before the start
            keepRents(System.getProperty("mylist").substring(5));
        }
        if (!System.getProperty("qualifiers", "").isEmpty()) {
            // -Dqualifiers=+h1200dp: a taller (or otherwise other) device, so that longer lists show whole
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        for (int n = 1; n <= 9; n++) {
            // -Dbefore1.screen/.extras/.clicks … -Dbefore9.…: screens that the user went through before, in the same app, then left
            String before = System.getProperty("before" + n + ".screen", "");
            if (before.isEmpty()) {
                continue;
            }
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent earlier = new Intent().setClassName(pkg, before.startsWith(".") ? pkg + before : before);
            putExtras(earlier, System.getProperty("before" + n + ".extras", ""));
            opened.clear();
            Activity last = clickThrough(open(earlier, false), System.getProperty("before" + n + ".clicks", ""), false);
            for (Activity left : opened) {
                // the user leaves the screens in turn, newest first (their onPause/onStop/onDestroy run; one behind another is stopped already)
                try {
                    close(left);
                } catch (RuntimeException failed) {
                    System.out.println("before" + n + ": leaving " + left.getClass().getName() + " failed: " + failed);
                }
            }
            System.out.println("before" + n + " " + earlier.getComponent().getClassName() + " ran"
                    + (last.getClass().getName().equals(earlier.getComponent().getClassName()) ? "" : " (left on " + last.getClass().getName() + ")"));
        }
        if (!System.getProperty("ended", "").isEmpty()) {
            // -Dended=code,code: listings that have ended since the before-screens (the server's search lists them no more)
            StandInApi.endListings(System.getProperty("ended").split(","));
            System.out.println("ended: " + System.getProperty("ended"));
        }
        Activity activity = clickThrough(open(intent, true), System.getProperty("clicks", ""), true);
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName());
        print(root, 0);
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), 1);
            }
        }
        for (View popup : popups(activity)) {
            System.out.println("popup");
            print(popup, 1);
        }
        savePng(activity, System.getProperty("png", "target/screen.png"));
        if (Boolean.getBoolean("events")) {
            // -Devents=true: the event types in the app's event log, oldest first (read off the main thread, as the database demands)
            for (jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaEntity row : java.util.concurrent.Executors.newSingleThreadExecutor()
                    .submit(() -> jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDatabase.Companion
                            .getInstance(RuntimeEnvironment.getApplication()).teresaDao().get()).get()) {
                System.out.println("event " + row.getParameters().replaceAll(".*EVENT_TYPE=([^&]*).*", "$1"));
            }
        }
    }

    /**
     * Keeps the rooms as the rent detail's mylist button does: the room's list detail fetched from the server as the detail
     * asks for it, then {@code MylistRepository.addChintaiDetail}; a room that the server no longer lists is kept with its code only.
     */
    private static void keepRents(String codes) throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<String> list = new ArrayList<>(List.of(codes.split(",")));
        if (list.size() == 1 && list.get(0).length() < 10) {
            list.clear();
            for (int i = 0; i < Integer.parseInt(codes); i++) {
                list.add(String.valueOf(1000000000L + i));
            }
        }
        jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository mylist = new jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository(
                app, new jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao(app));
        int kept = 0;
        for (String code : list) {
            jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto request = new jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto();
            request.type.add("040");
            request.propertyCd.add(code.trim());
            request.photo = "2";
            request.gik = "1";
            request.page = "1";
            request.nayoseKbn = "0";
            jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto[] answer = {null};
            boolean[] done = {false};
            new jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi(app).createPropertyListDetailTask(
                    new jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback<jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto>() {
                        @Override
                        public void onSuccess(jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto data) {
                            answer[0] = data;
                            done[0] = true;
                        }

                        @Override
                        public void onError(int errorCode, int httpCode) {
                            done[0] = true;
                        }

                        @Override
                        public void onCancelled() {
                            done[0] = true;
                        }
                    }, request.toParam());
            for (int i = 0; i < 100 && !done[0]; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (answer[0] == null || answer[0].bukkenCd == null) {
                answer[0] = new jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto();
                answer[0].bukkenCd = code.trim();
            }
            kept += mylist.isActionAllowed() && mylist.addChintaiDetail(answer[0]) == 0 ? 1 : 0;
        }
        System.out.println("mylist: " + kept + " rent rooms kept of " + list.size());
    }

    /** Each screen started (newest first) and its controller, to close a before-screen's screens as the user leaves them. */
    private final java.util.Deque<Activity> opened = new java.util.ArrayDeque<>();
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();
    /** The screens that stand paused and stopped behind the screen that they started. */
    private final java.util.Set<Activity> behind = new java.util.HashSet<>();
    /** The screens under the one in front (nearest first), each with the request by which it started the screen above it. */
    private final java.util.Deque<Activity> callers = new java.util.ArrayDeque<>();
    private final java.util.Deque<Intent> requests = new java.util.ArrayDeque<>();
    /** The screen that each request started, whose result answers it (also once that screen has closed). */
    private final java.util.Map<Intent, Activity> answers = new java.util.IdentityHashMap<>();

    /** Starts the screen, with no screen under it; the screens that it starts open over it (one that finishes at once hands on). */
    private Activity open(Intent intent, boolean say) throws Exception {
        callers.clear();
        requests.clear();
        // what was started before (e.g. by the master update) is not the user's: it opens no screen
        started();
        return follow(start(intent, null), true, say);
    }

    /**
     * The app's screens started since the last look, oldest first (Robolectric's queue is shared by all screens and gives
     * the newest first; a start without a component, such as the browser's, opens none of the app's screens).
     */
    private static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                started.add(0, next);
            }
        }
        return started;
    }

    /**
     * After a step, as on a device, until the screen in front stays: every screen started since opens, in order, each over
     * the one before; a screen that closed and started none brings its caller back (with its result on {@code answer}).
     */
    private Activity follow(Activity activity, boolean answer, boolean say) throws Exception {
        for (List<Intent> started = started(); ; started = started()) {
            if (!started.isEmpty()) {
                for (Intent next : started) {
                    activity = arrive(activity, next, say);
                }
            } else if (activity.isFinishing() && !callers.isEmpty()) {
                Intent request = requests.pop();
                activity = comeBack(activity, callers.pop(), answer ? request : null);
                if (say) {
                    System.out.println("  back in " + activity.getClass().getName() + (answer ? " with the result" : ""));
                }
                settle();
                // a screen that then closes on its own answers its caller
                answer = true;
            } else {
                return activity;
            }
        }
    }

    /**
     * The started screen opens over the screen in front ({@code top}, none on null), as a device does: a top that is
     * finishing closes, and the screen under it is the new one's caller; the screens over one of the same class close
     * for FLAG_ACTIVITY_CLEAR_TOP (or launchMode singleTask), and that screen, or the same class in front for
     * FLAG_ACTIVITY_SINGLE_TOP (or launchMode singleTop), takes the intent by onNewIntent, or is closed and opened anew
     * for a CLEAR_TOP start of a standard screen. The screen in front after it.
     */
    private Activity arrive(Activity top, Intent next, boolean say) throws Exception {
        Intent request = next;
        Activity closing = top != null && top.isFinishing() ? top : null;
        if (closing != null) {
            if (say) {
                System.out.println("handed on from " + closing.getClass().getName());
            }
            controllers.get(closing).pause();
            top = callers.poll();
            request = requests.poll();
        }
        String name = next.getComponent().getClassName();
        int launchMode;
        try {
            launchMode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException notInTheManifest) {
            launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        }
        boolean clearTop = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean singleTop = (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        if (clearTop && top != null && !top.getClass().getName().equals(name)
                && callers.stream().anyMatch(under -> under.getClass().getName().equals(name) && !under.isFinishing())) {
            // the screens over the old one close, newest first; their requests' results go nowhere
            while (!top.getClass().getName().equals(name) || top.isFinishing()) {
                leave(top);
                top = callers.pop();
                request = requests.pop();
            }
        }
        Activity activity;
        if (top != null && top.getClass().getName().equals(name) && singleTop) {
            if (say) {
                System.out.println("  new intent to " + name);
            }
            boolean stopped = behind.remove(top);
            (stopped ? controllers.get(top).restart() : controllers.get(top).pause()).newIntent(next).resume();
            settle();
            activity = top;
        } else {
            if (top != null && top.getClass().getName().equals(name) && clearTop) {
                // a standard screen: the old one is finished, and one made anew with the intent
                leave(top);
                top = callers.poll();
                request = requests.poll();
            }
            boolean resumed = top != null && !behind.contains(top);
            if (resumed) {
                controllers.get(top).pause();
            }
            activity = start(next, resumed ? top : null);
            answers.put(next, activity);
            if (top != null) {
                callers.push(top);
                requests.push(request);
            }
        }
        if (closing != null) {
            controllers.get(closing).stop().destroy();
            opened.remove(closing);
        }
        return activity;
    }

    /**
     * The system closes the screen (finished, not through its own finish(); paused and stopped, unless it stands stopped
     * behind another already, then destroyed).
     */
    private void leave(Activity screen) {
        org.robolectric.util.ReflectionHelpers.setField(screen, "mFinished", true);
        close(screen);
        opened.remove(screen);
    }

    /** The screen is paused and stopped (unless it stands stopped behind another already), then destroyed. */
    private void close(Activity screen) {
        (behind.remove(screen) ? controllers.get(screen) : controllers.get(screen).pause().stop()).destroy();
    }

    /** The clicks done in order on the screen (and on those that they start); the screen shown last. */
    private Activity clickThrough(Activity activity, String clicks, boolean say) throws Exception {
        for (String id : clicks.split(",")) {
            if (id.isBlank()) {
                continue;
            }
            if (id.equals("back")) {
                // "back": the device's back key
                if (say) {
                    System.out.println("back");
                }
                activity.onBackPressed();
                settle();
                // the screen closed: the one that started it, paused and stopped behind it, comes back to the front
                activity = follow(activity, false, say);
                continue;
            }
            String typed = null;
            boolean searchKey = id.startsWith("search:");
            boolean doneKey = id.startsWith("done:");
            boolean pick = id.startsWith("pick:");
            boolean enterKey = id.startsWith("enter:");
            if ((id.startsWith("type:") || searchKey || doneKey || pick || enterKey) && id.contains("=")) {
                // "type:idName=text": the text typed into that field; "search:idName=text" then the keyboard's search key;
                // "enter:idName=text": the field tapped, the text typed and the keyboard's Enter key
                typed = id.substring(id.indexOf('=') + 1);
                id = id.substring(id.indexOf(':') + 1, id.indexOf('='));
            }
            float[] point = null;
            // "end:idName": the list swiped to its end
            boolean scroll = id.startsWith("end:");
            id = scroll ? id.substring(4) : id;
            if (id.startsWith("point:") && id.contains("@")) {
                // "point:idName@x:y": a finger's tap on that point of the view's picture (through its imageMatrix when it has one)
                String[] xy = id.substring(id.indexOf('@') + 1).split("[:>]");
                point = new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1]),
                        Float.parseFloat(xy[xy.length - 2]), Float.parseFloat(xy[xy.length - 1])};
                id = id.substring(6, id.indexOf('@'));
            }
            // "idName#2": the third child of that view (a row with no id or text of its own); "idName#0#5" that child's sixth
            boolean child = id.matches("[\\w.]+(#\\d+)+");
            View top = activity.getWindow().getDecorView();
            if (id.startsWith("dialog:")) {
                // "dialog:<any of the forms>": the view in the dialog shown last
                top = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
                id = id.substring(7);
            } else if (id.startsWith("popup:")) {
                // "popup:<any of the forms>": the view in the popup window shown last over the screen in front
                List<View> shown = popups(activity);
                if (shown.isEmpty()) {
                    System.out.println("No popup window shown on " + activity.getClass().getName());
                    break;
                }
                top = shown.get(shown.size() - 1);
                id = id.substring(6);
            }
            View view = child ? childOf(top.findViewById(activity.getResources().getIdentifier(
                    id.substring(0, id.indexOf('#')), "id", activity.getPackageName())), id.substring(id.indexOf('#') + 1))
                    : id.startsWith("tag:") && id.contains("@") ? top.findViewById(activity.getResources()
                            .getIdentifier(id.substring(id.indexOf('@') + 1), "id", activity.getPackageName())).findViewWithTag(id.substring(4, id.indexOf('@')))
                    : id.startsWith("tag:") ? top.findViewWithTag(id.substring(4).trim())
                    : id.startsWith("text:") ? withLabel(top, id.substring(5).trim())
                    : id.startsWith("tagof:") ? withTagOf(top, id.substring(6).trim())
                    : id.startsWith("row:") && id.contains("@") ? row(top, id.substring(4).trim())
                    : shownOrFirst(top, activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName()));
            if (view == null) {
                System.out.println("No view with id " + id + " on " + activity.getClass().getName());
                break;
            }
            if (say) {
                System.out.println((typed == null ? "click " : "type ") + id);
            }
            if (!view.isEnabled()) {
                // a user's tap on a switched-off control does nothing
                System.out.println("  (off: nothing happens)");
            } else if (scroll && view instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            } else if (scroll && view instanceof android.widget.AbsListView) {
                // a swipe passes the rows on the way, half a screen a step
                for (int i = 0; i < 200 && view.canScrollVertically(1); i++) {
                    ((android.widget.AbsListView) view).scrollListBy(view.getHeight() / 2);
                }
            } else if (scroll) {
                ((AdapterView<?>) view).setSelection(((AdapterView<?>) view).getCount() - 1);
            } else if (point != null) {
                try {
                    ((android.graphics.Matrix) view.getClass().getField("imageMatrix").get(view)).mapPoints(point);
                } catch (NoSuchFieldException plain) {
                    // the view's own coordinates
                }
                long now = android.os.SystemClock.uptimeMillis();
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, point[0], point[1], 0));
                for (int step = 1; step <= 2 && (point[0] != point[2] || point[1] != point[3]); step++) {
                    // a flick's finger moves on its way: a third, then two thirds of it
                    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 15 * step, android.view.MotionEvent.ACTION_MOVE,
                            point[0] + (point[2] - point[0]) * step / 3, point[1] + (point[3] - point[1]) * step / 3, 0));
                }
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, point[2], point[3], 0));
            } else if (pick) {
                // "pick:idName=text": that entry chosen in the spinner's drop-down
                AdapterView<?> spinner = (AdapterView<?>) view;
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (typed.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                        spinner.setSelection(i);
                    }
                }
            } else if (typed != null) {
                if (enterKey) {
                    view.requestFocus();
                }
                ((TextView) view).setText(typed);
                if (searchKey) {
                    ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                } else if (doneKey) {
                    ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_DONE);
                } else if (enterKey) {
                    view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
                    view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
                }
            } else if (view.getParent() instanceof AdapterView) {
                // a row of a list: tapped as the list's item
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else if (!view.isClickable() && view instanceof TextView) {
                jp.co.solnevan.android.suumo.legacy.ScreenTests.touch(view);
            } else if (view instanceof android.widget.CompoundButton) {
                // a check box is tapped by a finger: its touch, then its click (a list may mark the tap by its touch)
                long now = android.os.SystemClock.uptimeMillis();
                float x = view.getWidth() / 2f;
                float y = view.getHeight() / 2f;
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            } else {
                view.performClick();
            }
            settle();
            // a screen that answers its caller: the caller comes back with its result and goes on
            activity = follow(activity, true, say);
        }
        return activity;
    }

    /**
     * The closed screen's caller, stopped behind it, comes back as on a device: the closed screen pauses, the caller
     * restarts, gets the result of its request (none on {@code null}) and resumes, then the closed screen stops and is destroyed.
     */
    private Activity comeBack(Activity closed, Activity caller, Intent request) {
        controllers.get(closed).pause();
        controllers.get(caller).restart();
        if (request != null) {
            // the result of the screen that the request started (one that closed as it opened another answers too)
            Activity answering = answers.getOrDefault(request, closed);
            shadowOf(caller).receiveResult(request, shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
        }
        controllers.get(caller).resume();
        behind.remove(caller);
        controllers.get(closed).stop().destroy();
        opened.remove(closed);
        return caller;
    }

    /** The view that reads the label, its "+" taken as a space or, where none reads so, as itself ("+ Mylist"). */
    private static View withLabel(View top, String label) {
        View spaced = withText(top, label.replace('+', ' '));
        return spaced != null ? spaced : withText(top, label);
    }

    /** The clickable view (or its nearest clickable parent) that shows this text, as a user taps it. */
    private static View childOf(View view, String path) {
        for (String index : path.split("#")) {
            int i = Integer.parseInt(index);
            view = view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() ? ((ViewGroup) view).getChildAt(i) : null;
        }
        return view;
    }

    private static View withText(View view, String labelAndCount) {
        // "label#2": the second shown view with that label
        boolean counted = labelAndCount.matches(".*#\\d+");
        String text = counted ? labelAndCount.substring(0, labelAndCount.lastIndexOf('#')) : labelAndCount;
        int[] left = {counted ? Integer.parseInt(labelAndCount.substring(labelAndCount.lastIndexOf('#') + 1)) : 1};
        // an icon button shows no text: its label is its content description, or the word that its picture shows
        // a label's line break is read as a space
        View tapped = firstShown(view, shown -> (text.equals(shown instanceof TextView ? ((TextView) shown).getText().toString().replace('\n', ' ')
                : String.valueOf(shown.getContentDescription())) || text.equals(wordOf(shown))) && --left[0] == 0);
        while (tapped != null && !tapped.isClickable() && tapped.getParent() instanceof View && !(tapped.getParent() instanceof AdapterView)) {
            tapped = (View) tapped.getParent();
        }
        // no view above the label takes taps: the label itself, which a finger touches (the view under it takes the tap)
        return tapped != null && !tapped.isClickable() && !(tapped.getParent() instanceof View)
                ? firstShown(view, shown -> shown instanceof TextView && text.equals(((TextView) shown).getText().toString().replace('\n', ' '))) : tapped;
    }

    /** The word that a picture shows (a {@link WordDrawable}, an image's or else the view's background), as a user reads it; null for any other view. */
    private static String wordOf(View view) {
        android.graphics.drawable.Drawable picture = view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? ((ImageView) view).getDrawable() : view.getBackground();
        return picture != null && picture.getCurrent() instanceof WordDrawable
                ? ((WordDrawable) picture.getCurrent()).getWord().toString() : null;
    }

    /** The shown view of that id (a screen may hold hidden copies of it), else the first of that id. */
    private static View shownOrFirst(View top, int id) {
        View shown = firstShown(top, v -> v.getId() == id);
        return shown != null ? shown : top.findViewById(id);
    }

    /** The first view, depth first, that is shown (it and its parents visible) and that the test wants. */
    private static View firstShown(View view, java.util.function.Predicate<View> wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * "listId@N/viewId": the shown RecyclerView of that id (the first on screen, e.g. the shown page's) scrolled to row N,
     * and that row's view viewId (or its nearest parent that takes taps); the row itself without "/viewId".
     */
    private static View row(View top, String spec) {
        String[] parts = spec.split("[@/]");
        android.content.res.Resources res = top.getResources();
        androidx.recyclerview.widget.RecyclerView list = shownList(top, res.getIdentifier(parts[0], "id", top.getContext().getPackageName()));
        if (list == null) {
            return null;
        }
        int position = Integer.parseInt(parts[1]);
        if (list.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            list.scrollToPosition(position);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View view = holder == null ? null : parts.length < 3 ? holder.itemView
                : holder.itemView.findViewById(res.getIdentifier(parts[2], "id", top.getContext().getPackageName()));
        while (view != null && view != holder.itemView && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static androidx.recyclerview.widget.RecyclerView shownList(View view, int id) {
        return (androidx.recyclerview.widget.RecyclerView) firstShown(view, shown -> shown.getId() == id
                && shown instanceof androidx.recyclerview.widget.RecyclerView && shown.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** The first shown view whose tag is of the class with this simple name (a view known by its bound item). */
    private static View withTagOf(View view, String type) {
        return firstShown(view, shown -> shown.getTag() != null && shown.getTag().getClass().getSimpleName().equals(type));
    }

    private static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    private static String firstActivity() throws PackageManager.NameNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES);
        ActivityInfo[] activities = info.activities;
        return activities == null || activities.length == 0 ? "(none in the manifest)" : activities[0].name;
    }

    private static void putExtras(Intent intent, String extras) throws ReflectiveOperationException {
        for (String pair : topLevel(extras)) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else if (key.endsWith(":json")) {
                // "Class{...}": that class read from the JSON object; "Class[...]": a list of it
                int open = value.replaceFirst("[{\\[].*", "").length();
                Class<?> type = Class.forName(value.substring(0, open));
                String name = key.substring(0, key.length() - 5);
                if (value.charAt(open) == '[') {
                    ArrayList<Object> list = new ArrayList<>();
                    for (JsonElement element : JsonParser.parseString(value.substring(open)).getAsJsonArray()) {
                        list.add(new Gson().fromJson(element, type));
                    }
                    intent.putExtra(name, list);
                } else {
                    Object read = new Gson().fromJson(value.substring(open), type);
                    if (read instanceof Parcelable) {
                        intent.putExtra(name, (Parcelable) read);
                    } else {
                        intent.putExtra(name, (Serializable) read);
                    }
                }
            } else if (key.endsWith(":parcel") && value.endsWith(")")) {
                // "Class(field=value;field:int=1)": the named Parcelable made by its no-argument constructor, those public fields set
                int open = value.indexOf('(');
                Object dto = Class.forName(value.substring(0, open)).getConstructor().newInstance();
                for (String field : value.substring(open + 1, value.length() - 1).split(";")) {
                    int is = field.indexOf('=');
                    if (is >= 0) {
                        String name = field.substring(0, is).trim();
                        String given = field.substring(is + 1);
                        Object typed = name.endsWith(":int") ? Integer.valueOf(given) : name.endsWith(":long") ? Long.valueOf(given)
                                : name.endsWith(":bool") ? (Object) Boolean.valueOf(given) : given;
                        dto.getClass().getField(name.contains(":") ? name.substring(0, name.indexOf(':')) : name).set(dto, typed);
                    }
                }
                intent.putExtra(key.substring(0, key.length() - 7), (Parcelable) dto);
            } else if (key.endsWith(":parcel")) {
                // the named Parcelable class, read by its CREATOR from an empty parcel
                Parcelable.Creator<?> creator = (Parcelable.Creator<?>) Class.forName(value).getField("CREATOR").get(null);
                Parcel parcel = Parcel.obtain();
                intent.putExtra(key.substring(0, key.length() - 7), (Parcelable) creator.createFromParcel(parcel));
                parcel.recycle();
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    /** The extras split at the commas that stand outside brackets and quotes. */
    private static List<String> topLevel(String extras) {
        List<String> pairs = new ArrayList<>();
        int depth = 0;
        int from = 0;
        boolean quoted = false;
        for (int i = 0; i < extras.length(); i++) {
            char c = extras.charAt(i);
            if (c == '"' && (i == 0 || extras.charAt(i - 1) != '\\')) {
                quoted = !quoted;
            } else if (!quoted && (c == '{' || c == '[' || c == '(')) {
                depth++;
            } else if (!quoted && (c == '}' || c == ']' || c == ')')) {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                pairs.add(extras.substring(from, i));
                from = i + 1;
            }
        }
        pairs.add(extras.substring(from));
        return pairs;
    }

    /** Turns the main looper until the server's answers have come in (-Dwait milliseconds, default 1500). */
    private static void settle() throws InterruptedException {
        long until = System.currentTimeMillis() + Long.getLong("wait", 1500L);
        do {
            // the paused looper's clock moves only when told: 100 ms on, so that posted layouts and delays run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        } while (System.currentTimeMillis() < until);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen over the paused one that started it ({@code covered}, null for none), which then stops behind it. */
    private Activity start(Intent intent, Activity covered) throws ClassNotFoundException, InterruptedException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Activity activity = controller.setup().get();
        if (covered != null) {
            controllers.get(covered).stop();
            behind.add(covered);
        }
        controllers.put(activity, controller);
        opened.push(activity);
        settle();
        return activity;
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        if (wordOf(view) != null) {
            line.append(" \"").append(wordOf(view)).append('"');
        }
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        if (!view.isEnabled()) {
            line.append(" (off)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    /**
     * The popup windows shown over the screen in front, oldest first (each one's window root, as the window manager holds it):
     * a device keeps a popup with the window of its own screen (or of a dialog shown), so those of screens behind or finished stay unseen.
     */
    private static List<View> popups(Activity front) throws ReflectiveOperationException {
        java.lang.reflect.Field views = android.view.WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.Set<android.os.IBinder> windows = new java.util.HashSet<>();
        windows.add(front.getWindow().getDecorView().getWindowToken());
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView().getWindowToken());
            }
        }
        List<View> popups = new ArrayList<>();
        for (View view : (List<View>) views.get(android.view.WindowManagerGlobal.getInstance())) {
            if (view.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView") && view.isShown()
                    && windows.contains(((android.view.WindowManager.LayoutParams) view.getLayoutParams()).token)) {
                popups.add(view);
            }
        }
        return popups;
    }

    private static void savePng(Activity front, String path) throws Exception {
        View root = front.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // a state change's animation (a check box's tick) starts only when drawn on a software canvas, so that the picture
        // would show its first frame: each drawable is shown at the state that it stands in, as a device shows it once played
        root.jumpDrawablesToCurrentState();
        root.draw(canvas);
        // the dialogs shown lie over the screen, dimmed behind, in the middle of it (as their windows do)
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View decor = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && decor.getWidth() > 0) {
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((width - decor.getWidth()) / 2f, (height - decor.getHeight()) / 2f);
                decor.jumpDrawablesToCurrentState();
                decor.draw(canvas);
                canvas.restore();
            }
        }
        // the popups shown lie where their windows stand (no dim behind)
        for (View popup : popups(front)) {
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) popup.getLayoutParams();
            canvas.save();
            canvas.translate(params.x, params.y);
            popup.jumpDrawablesToCurrentState();
            popup.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path + " (" + width + "x" + height + ")");
    }
}
