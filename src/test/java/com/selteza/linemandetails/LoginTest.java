package com.selteza.linemandetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.selteza.linemandetails.activity.userHome;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void logsInAndOpensHome() throws Exception {
        userHome home = login().get();
        assertEquals("Ramesh Kumar(Patna East)", home.getSupportActionBar().getSubtitle());
    }
}
