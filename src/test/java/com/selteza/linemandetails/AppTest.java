/*
 * Base class for Robolectric tests that drive the app through its screens as a user would. Before
 * each test a LinemanApi is started on the data file, and the JVM's HTTP proxy properties point at
 * its port so the app's requests reach it; it is stopped after each test. Helpers chain from login
 * to the home screen, the lineman list and the details screen. After every action, awaitCalls runs
 * the main looper until no progress dialog is showing, which marks the app's background calls as
 * answered.
 */
package com.selteza.linemandetails;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selteza.linemandetails.activity.AgencyDetailsActivity;
import com.selteza.linemandetails.activity.DataformanpowerDetails;
import com.selteza.linemandetails.activity.DetailsActivity;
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
        // start returns the port it listens on, which becomes the proxy port for the app's plain
        // HTTP requests.
        System.setProperty("http.proxyPort", String.valueOf(api.start(0)));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Runs the main looper until every progress dialog shown so far is closed: all web calls answered. */
    protected static void awaitCalls() throws InterruptedException {
        // Gives up after 20 seconds; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling runs queued main-thread work, including the onPostExecute of finished
            // AsyncTasks, which dismisses the dialog.
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs of other kinds, and progress dialogs already dismissed, do not count as
                // busy.
                busy |= dialog instanceof ProgressDialog && dialog.isShowing();
            }
            if (!busy) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the web API did not answer");
            }
            // The short sleep gives background threads time to finish before the next idle.
            Thread.sleep(10);
        }
    }

    /** Taps the view showing this text, as a user does, then waits for the calls it starts. */
    protected static void tap(Activity activity, String text) throws InterruptedException {
        // Searches from the activity's decor view, so dialogs in their own windows are not found
        // here.
        View view = find(activity.getWindow().getDecorView(), text);
        // isShown also checks ancestors, so a control inside a hidden layout fails here.
        if (view == null || !view.isShown()) {
            fail("no view shows " + text);
        }
        view.performClick();
        awaitCalls();
    }

    private static View find(View view, String text) {
        // Depth first, and the first match wins. contentEquals compares the characters of any
        // CharSequence, including styled text, and buttons match too, being TextViews.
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

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the activity that this one started last, as Android would. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws InterruptedException {
        // Reads and consumes the last started intent, then builds the activity from that same
        // intent so extras such as workid arrive. setup runs it through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail(type.getSimpleName() + " was not started");
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Waits for calls started during creation, such as downloads.
        awaitCalls();
        return controller;
    }

    /** Answers yes to the confirmation dialog shown last. */
    protected static void confirm() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitCalls();
    }

    /** On the home screen: picks the first agency (AG01) and downloads its linemen. */
    protected static void syncFirstAgency(userHome home) throws InterruptedException {
        ((Spinner) home.findViewById(R.id.spinneragency)).setSelection(1);
        // The wait covers calls the selection starts; position 1 skips the placeholder at 0.
        awaitCalls();
        tap(home, "Download Lineman of Agency");
    }

    /** From the home screen: opens the lineman list and taps this row, which opens DetailsActivity. */
    protected static DetailsActivity openLineman(ActivityController<userHome> home, int row) throws InterruptedException {
        tap(home.get(), "View / Edit Lineman");
        // Pausing and stopping home mirrors it going to the background before the list starts.
        home.pause().stop();
        DataformanpowerDetails list = next(home.get(), DataformanpowerDetails.class).get();
        ListView rows = list.findViewById(R.id.listTollaConsumer);
        // Binds a row view outside the layout and clicks it; the adapter's listener calls the
        // list's onItemClick with this position.
        rows.getAdapter().getView(row, null, rows).performClick();
        return next(list, DetailsActivity.class).get();
    }

    /** From the home screen: opens the lineman list, taps its agency header and confirms. */
    protected static AgencyDetailsActivity openAgencyEdit(ActivityController<userHome> home) throws InterruptedException {
        tap(home.get(), "View / Edit Lineman");
        home.pause().stop();
        DataformanpowerDetails list = next(home.get(), DataformanpowerDetails.class).get();
        list.findViewById(R.id.linAgencydetails).performClick();
        confirm();
        return next(list, AgencyDetailsActivity.class).get();
    }

    /** Picks the first subdivision, section and substation of the details screen. */
    protected static void choosePlaces(DetailsActivity details) throws InterruptedException {
        // Order matters: choosing the subdivision reloads the section and substation spinners, so
        // those are set afterwards. Each choice is followed by a wait for any download it starts.
        for (int id : new int[]{R.id.spsubdiv, R.id.spsection, R.id.sppss}) {
            ((Spinner) details.findViewById(id)).setSelection(1);
            awaitCalls();
        }
    }

    /** Takes the first photos of worker, Aadhaar proof and ITI certificate, the camera handing back a thumbnail each. */
    protected static void takePhotos(DetailsActivity details, int photos) throws InterruptedException {
        // Granted up front so takephoto opens the camera instead of asking for permission.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String[] buttons = {"Take worker photo", "Take Aadhaar proof photo", "Take ITI certificate photo"};
        for (int i = 0; i < photos; i++) {
            tap(details, buttons[i]);
            // The recorded intent carries the request code takephoto passed, so receiveResult
            // reaches onActivityResult with the matching photo index.
            Intent camera = shadowOf(details).getNextStartedActivityForResult().intent;
            // An 8 by 8 bitmap under "data" is what onActivityResult reads as the thumbnail.
            Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            shadowOf(details).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        }
    }

    /** Verifies the lineman of this row as a user does, then returns to the home screen. */
    protected static void verify(ActivityController<userHome> home, int row) throws InterruptedException {
        DetailsActivity details = openLineman(home, row);
        choosePlaces(details);
        // All three photos, so the photo checks pass whatever skill the row has.
        takePhotos(details, 3);
        tap(details, "Save and verify");
        // DetailsActivity finishes after a successful save; restart and resume bring the stopped
        // home screen back.
        home.restart().resume();
    }

    /** From the launcher: logs in as the stand-in's user, whose home screen opens. */
    protected ActivityController<userHome> login() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the version check finish before the fields are typed.
        awaitCalls();
        type(login, R.id.edtuserid, "je101");
        type(login, R.id.edtpassword, "pass@123");
        tap(login, "Log in");
        return next(login, userHome.class);
    }
}
