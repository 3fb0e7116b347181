/*
 * Static helpers shared by the tests. They run the local Python server from stubs/server.py on the
 * port the app is configured with, and drive Robolectric's main looper so that work the app posts
 * runs before assertions. They also start requested activities the way the system would and read
 * texts, pager pages and backgrounds from views. The server lives for the whole JVM: startServer
 * reuses one already listening, a shutdown hook destroys the process it starts, and stopServer
 * kills it for tests that need no server.
 */
package com.bralavel.haryanapradeshgk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the stand-in server (stubs/server.py) and the main looper for the tests. */
final class TestSupport {
    private TestSupport() {
    }

    static int port() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    static boolean serverUp() {
        try (Socket socket = new Socket()) {
            // Any failure, refused or past the 200 ms timeout, counts as the server being down.
            socket.connect(new InetSocketAddress("127.0.0.1", port()), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static void startServer() throws Exception {
        if (serverUp()) {
            return;
        }
        // Working from user.dir makes the relative stubs path resolve. Output goes to DISCARD, so
        // no unread pipe can fill and block the server.
        Process server = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port()))
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // The port is polled every 50 ms for up to 10 s of wall time, failing with a message if it
        // never opens.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!serverUp()) {
            assertTrue("stand-in server did not start", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    static void stopServer() throws Exception {
        // Processes are matched by command line, so any server.py process visible to this JVM is
        // stopped. Processes whose command line is unknown are skipped.
        ProcessHandle.allProcesses()
                .filter(p -> p.info().commandLine().map(c -> c.contains("stubs/server.py")).orElse(false))
                .forEach(ProcessHandle::destroy);
        long deadline = System.currentTimeMillis() + 10_000;
        while (serverUp()) {
            assertTrue("stand-in server did not stop", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    static void await(BooleanSupplier condition) {
        // The condition is checked before any idling, so one that already holds returns without
        // running the looper. Otherwise each round advances 10 ms of looper time, up to 15 s of
        // wall time.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static StartScreen start() {
        // setup takes the activity through create, start, resume and visible, as a launch would.
        return Robolectric.buildActivity(StartScreen.class).setup().get();
    }

    /** Taps a row of the list as a finger would, and runs what the tap posted. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // getX and getY are relative to the list, so the touch lands 5 px inside the row's
        // top-left corner.
        float x = row.getX() + 5, y = row.getY() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down, counting as a tap. The row's click is posted on
        // ACTION_UP, hence the idle.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a ViewPager's page, once its adapter has made it. */
    static View page(FragmentManager manager, int pagerId, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // pager 7, position 1 gives android:switcher:7:1. Both the fragment and its view must
        // exist.
        await(() -> manager.findFragmentByTag("android:switcher:" + pagerId + ":" + position) != null
                && manager.findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView() != null);
        return manager.findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }

    static int background(View view) {
        // The background must be a GradientDrawable, or the cast fails. Its default colour is the
        // one compared.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    /** Taps the view and runs what the tap posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns. The assertion message is the class
        // actually started, which shows in a failure.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        // Building with the same intent passes its extras, such as categoryid, to the new
        // activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Buttons are TextViews, so their labels appear too. A parent's own text comes before its
        // children's, depth first.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
