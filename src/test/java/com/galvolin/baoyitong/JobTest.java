package com.galvolin.baoyitong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.galvolin.baoyitong.activity.LoginActivity;
import com.galvolin.baoyitong.activity.MainActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: one stand-in server for each test class, the app pointed at it, and the
 * helpers to wait for xUtils answers (they come back on the main looper) and to walk the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty("baoyitong.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void skipGuide() {
        // The guide belongs to the very first start only; the start test clears this again.
        prefs().edit().putBoolean(com.torvedor.tuoche.manager.Const.IS_FIRST_ENTER, true).commit();
        online();
    }

    /** Points the app at the stand-in server (each test starts so). */
    protected static void online() {
        System.setProperty("baoyitong.url", server.getUrl());
    }

    /** Points the app at a loopback port where nothing listens: its requests fail as without network. */
    protected static void offline() {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("baoyitong.url", "http://127.0.0.1:" + free.getLocalPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("galvolin", Context.MODE_PRIVATE);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Idles the main looper for a second, so that answers still on their way come in. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void waitForToast(String part) {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(part));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), cls));
        return c.setup().get();
    }

    /** Starts the activity that the screen started last, with the intent it gave. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(cls.getName()));
        return start(cls, intent);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Logs the seed agent in through the launcher and answers the main screen. */
    protected static MainActivity login() {
        return login("13800000000", "123456");
    }

    protected static MainActivity login(String phone, String pwd) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Starts the screen the caller started for a result, lets act work on it, hands its result back. */
    protected static <T extends Activity> void forResult(Activity caller, Class<T> cls, Consumer<T> act) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no screen started for a result", started);
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        shadowOf(caller).getNextStartedActivity(); // the same start, kept in the plain list too
        T screen = start(cls, new Intent(started.intent));
        act.accept(screen);
        assertTrue(cls.getSimpleName() + " did not finish", screen.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Answers the picture selector stand-in's system request (album or camera) with an image made
     * here; returns the picked path.
     */
    protected static String pickImage(Activity caller, boolean camera) {
        String[] path = new String[1];
        forResult(caller, PictureSelectorActivity.class, picker -> {
            Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, system.getAction());
            File file = camera ? new File(((Uri) system.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
                    : new File(picker.getCacheDir(), "album.png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            shadowOf(picker).receiveResult(system, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
            path[0] = shadowOf(picker).getResultIntent().getStringExtra(PictureSelectorActivity.EXTRA_RESULT_PATH);
        });
        return path[0];
    }
}
