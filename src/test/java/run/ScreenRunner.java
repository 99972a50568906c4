package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import server.ApiServer;
import server.StandInApi;

/**
 * The run command's host part (not a test: surefire leaves it out; tools/run.sh starts it).
 * Robolectric creates the Application that the manifest names; this starts the launcher activity
 * or the one given in -Dscreen (with -Dextras "key=value,key:int=1,key:bool=true,key:long=2,key:parcel=Class",
 * or "key:parcel=Class(field=value;field:int=1)"),
 * clicks the views named in -Dclicks (id names, in order), prints the visible view tree and saves
 * the screen as a PNG (-Dpng). The stand-in API server ({@link ApiServer}) runs from before the
 * app starts until after the screen is saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRunner {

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
        Activity activity = start(intent);
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isBlank()) {
                continue;
            }
            View view = activity.getWindow().getDecorView().findViewById(
                    activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName()));
            if (view == null) {
                System.out.println("No view with id " + id + " on " + activity.getClass().getName());
                break;
            }
            System.out.println("click " + id);
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName());
        print(root, 0);
        savePng(root, System.getProperty("png", "target/screen.png"));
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
        for (String pair : extras.split(",")) {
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

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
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
        }
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static void savePng(View root, String path) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path + " (" + width + "x" + height + ")");
    }
}
