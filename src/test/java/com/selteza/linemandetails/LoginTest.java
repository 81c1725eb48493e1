package com.selteza.linemandetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.selteza.linemandetails.activity.LoginActivity;
import com.selteza.linemandetails.activity.userHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void logsInAndOpensHome() throws Exception {
        userHome home = login().get();
        assertEquals("Ramesh Kumar(Patna East)", home.getSupportActionBar().getSubtitle());
    }

    @Test
    public void wrongPasswordStaysOnStartWithServerMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitCalls();
        type(login, R.id.edtuserid, "je101");
        type(login, R.id.edtpassword, "wrong");
        tap(login, "Log in");
        assertEquals("Invalid User Id or Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void startWithoutAnswerOrNetworkSaysSoAndOffersNoLogin() throws Exception {
        System.setProperty("http.proxyPort", "1");
        LoginActivity noAnswer = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitCalls();
        assertEquals("Something went Wrong !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, noAnswer.findViewById(R.id.linlogin).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        LoginActivity offline = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Go Online !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, offline.findViewById(R.id.linlogin).getVisibility());
    }

    @Test
    public void outdatedVersionShowsUpdateAndNoLogin() throws Exception {
        api.find("app", "version", "1.0").put("version", "1.1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitCalls();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Update Required",
                ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("A new version of the app is out. Please install it to go on.",
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.linlogin).getVisibility());
    }
}
