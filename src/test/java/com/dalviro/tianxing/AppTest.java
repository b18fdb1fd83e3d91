package com.dalviro.tianxing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend's stand-in: the app's URLs point at it
 * (tianxing.host) before Constant loads, and every test starts from the data file's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Volley requests queued and not yet delivered. */
    private static final AtomicInteger pending = new AtomicInteger();
    private static boolean counting;

    @BeforeClass
    public static void startBackend() {
        System.setProperty("tianxing.host", BackendServer.start());
    }

    @Before
    public void freshBackend() {
        BackendServer.start();
        BackendServer.reset();
        if (!counting) {
            counting = true;
            MyApplication.getHttpQueues().addRequestEventListener(new RequestQueue.RequestEventListener() {
                @Override
                public void onRequestEvent(com.android.volley.Request<?> request, int event) {
                    if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
                    if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
                }
            });
        }
    }

    /**
     * A loading dialog left showing keeps its Timer posting swings, and their frames would move
     * Robolectric's clock under the timed steps of later tests; dismissing it stops the Timer.
     */
    @After
    public void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
    }

    /** Runs the main looper until the app's requests have been answered and nothing is left to run. */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            sleep();
        }
    }

    /** Runs the main looper until the condition holds (answers that come through OkGo, say). */
    public static void waitUntil(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 1000 && !condition.call(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
            }
            settle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Takes the backend's stand-in off the network until the next test: the app's requests then fail as with no connection. */
    public static void offline() {
        BackendServer.stop();
    }

    /** Serves the data file with one piece of text changed, for this test only. */
    public static void serve(String from, String to) throws java.io.IOException {
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/catalog.json")), java.nio.charset.StandardCharsets.UTF_8);
        org.junit.Assert.assertTrue(json.contains(from));
        java.io.File changed = java.io.File.createTempFile("catalog", ".json");
        changed.deleteOnExit();
        java.nio.file.Files.write(changed.toPath(), json.replace(from, to).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("tianxing.catalog", changed.getPath());
        try {
            BackendServer.reset();
        } finally {
            System.clearProperty("tianxing.catalog");
        }
    }

    /** Logs in as the data file's account (or any phone) the way the app remembers a log-in. */
    public static void logIn(String phone) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_phone", phone);
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row view at a list position, after laying the list out as the screen would. */
    public static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row view at a position of the screen's list R.id.recyclerView. */
    public static View row(Activity screen, int position) {
        return row((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recyclerView), position);
    }

    /** The message of the dialog shown last. */
    public static String dialogMessage() {
        return ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A form POST to the backend's stand-in from outside the app (as another client would); the answer's text. */
    public static String post(String url, String... pairs) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(java.net.URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            java.net.URLConnection c = new java.net.URL(url).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes("UTF-8"));
            return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
