// Stand-in for the host app that starts this plug-in: runs it under Robolectric with the replacement server.
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReviewServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server, the plug-in's application and one screen, and prints the texts of the
 * screen's visible views. Run: mvn -q test -Dtest=StartProgram [-Droute=URI | -Dactivity=CLASS | -Dfragment=CLASS]
 * [-Dextras="k=v&i:n=1&b:flag=true"] [-Duser=USERID] (no screen given: the home screen, KoubeiMainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        startServer();
        if (System.getProperty("user") != null) {
            signIn(Integer.parseInt(System.getProperty("user")));
        }
        String route = System.getProperty("route");
        String fragment = System.getProperty("fragment");
        String activity = System.getProperty("activity", "com.calbedor.plugin.koubei.activity.KoubeiMainActivity");
        Bundle extras = extras(System.getProperty("extras", ""));
        Activity shown = route != null ? openRoute(route)
                : fragment != null ? openFragment((Fragment) Class.forName(fragment).newInstance(), extras)
                : open(new Intent().setClassName(RuntimeEnvironment.getApplication(), activity).putExtras(extras));
        System.out.println("== screen: " + shown.getClass().getName());
        for (String text : texts(shown)) {
            System.out.println(text);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null) {
            System.out.println("== started: " + next);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String startedFor;

    /** Starts the replacement server on its seed data, afresh for each test, so that one test's writes do not reach the next. */
    public static void startServer() {
        String test = "";
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().endsWith("Test")) {
                test = frame.getClassName() + "#" + frame.getMethodName();
            }
        }
        if (System.getProperty("koubei.server") == null || !test.equals(startedFor)) {
            ReviewServer.start(0);
            startedFor = test;
        }
    }

    /** Signs a user of the server's seed in, as the host's login would (the user stand-in reads this setting). */
    public static void signIn(int userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("host_user", Context.MODE_PRIVATE).edit().putInt("userid", userId)
                .putString("username", "user" + userId).putString("token", "token-" + userId).putString("phone", "1").commit();
    }

    /** The first visible view showing the text, or null. */
    public static View viewWithText(Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    /** The first visible view under root showing the text, or null. */
    public static View viewWithText(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Opens the activity that the manifest maps the app-scheme route to. */
    public static Activity openRoute(String route) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalArgumentException("no activity for " + route);
        }
        return open(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Opens an activity of the plug-in by its intent and waits for its requests. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a touch-screen device, as the app is started by a tap
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        settle(controller.get());
        return controller.get();
    }

    /** Embeds a fragment in a plain host activity, as the host app does. */
    public static FragmentActivity openFragment(Fragment fragment, Bundle args) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(host);
        return host;
    }

    /** Runs the main looper, its clock going 100 ms per 50 ms, until the screen's texts stay the same for a while (the requests have come back). */
    public static void settle(Activity activity) {
        String last = null;
        long stable = 0;
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            String now = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime() + "" + texts(activity);
            stable = now.equals(last) ? stable + 50 : 0;
            if (stable >= 600) {
                return;
            }
            last = now;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts of the visible views, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible views under a view (a popup's or a dialog's content), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Bundle extras(String spec) {
        Bundle bundle = new Bundle();
        for (String pair : spec.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (key.startsWith("i:")) {
                bundle.putInt(key.substring(2), Integer.parseInt(value));
            } else if (key.startsWith("l:")) {
                bundle.putLong(key.substring(2), Long.parseLong(value));
            } else if (key.startsWith("b:")) {
                bundle.putBoolean(key.substring(2), Boolean.parseBoolean(value));
            } else {
                bundle.putString(key, value);
            }
        }
        return bundle;
    }
}
