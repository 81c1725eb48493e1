package com.selteza.linemandetails;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selteza.linemandetails.activity.LoginActivity;
import com.selteza.linemandetails.activity.userHome;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import webapi.LinemanApi;

/**
 * Runs the app in Robolectric against the stand-in web API (stubs/), which the JVM's http proxy
 * properties put behind the code's fixed host names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected LinemanApi api;

    @Before
    public void startApi() throws Exception {
        api = new LinemanApi(Paths.get("stubs/webapi/data.txt"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.start(0)));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Runs the main looper until every progress dialog shown so far is closed: all web calls answered. */
    protected static void awaitCalls() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                busy |= dialog instanceof ProgressDialog && dialog.isShowing();
            }
            if (!busy) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the web API did not answer");
            }
            Thread.sleep(10);
        }
    }

    /** Taps the view showing this text, as a user does, then waits for the calls it starts. */
    protected static void tap(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no view shows " + text);
        }
        view.performClick();
        awaitCalls();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the activity that this one started last, as Android would. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail(type.getSimpleName() + " was not started");
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        awaitCalls();
        return controller;
    }

    /** From the launcher: logs in as the stand-in's user, whose home screen opens. */
    protected ActivityController<userHome> login() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitCalls();
        type(login, R.id.edtuserid, "je101");
        type(login, R.id.edtpassword, "pass@123");
        tap(login, "Log in");
        return next(login, userHome.class);
    }
}
