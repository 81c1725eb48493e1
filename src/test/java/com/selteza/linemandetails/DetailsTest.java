package com.selteza.linemandetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.selteza.linemandetails.activity.DetailsActivity;
import com.selteza.linemandetails.activity.userHome;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.entity.ManPowerDetails;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTest {

    private static int count(DetailsActivity details, int spinner) {
        return ((Spinner) details.findViewById(spinner)).getCount();
    }

    @Test
    public void linemanIsCorrectedPhotographedAndSavedAsVerified() throws Exception {
        ActivityController<userHome> home = login();
        syncFirstAgency(home.get());
        DetailsActivity details = openLineman(home, 0);
        assertEquals("Suresh Prasad", text(details, R.id.edtname));
        assertEquals("Skilled", ((Spinner) details.findViewById(R.id.spskill)).getSelectedItem());
        assertEquals(3, count(details, R.id.spsubdiv));

        choosePlaces(details);
        assertEquals(3, count(details, R.id.spsection));
        assertEquals(3, count(details, R.id.sppss));
        type(details, R.id.edtmobile, "9811122233");
        takePhotos(details, 3);
        tap(details, "Save and verify");
        assertTrue(details.isFinishing());

        home.restart().resume();
        assertEquals("1", text(home.get(), R.id.count));
        ManPowerDetails saved = new DataBaseHelper(home.get()).getmanpower_deatails_toupload().get(0);
        assertEquals("9811122233", saved.getMOBILE_No());
        assertEquals("1010101", saved.getSECTION_ID());
        assertEquals("S10101A", saved.getSUB_STATION_ID());
        assertNotNull(saved.getPERSON_PHOTO());
        assertNotNull(saved.getAADHAR_PHOTO());
        assertNotNull(saved.getITI_CERTIFICATE_PHOTO());
    }

    @Test
    public void saveWithoutItsPhotosOrWithBadMobileIsRefused() throws Exception {
        ActivityController<userHome> home = login();
        syncFirstAgency(home.get());
        DetailsActivity details = openLineman(home, 1);
        choosePlaces(details);
        tap(details, "Save and verify");
        assertEquals("Please take worker photo", ShadowToast.getTextOfLatestToast());

        // the ITI certificate photo is wanted for a skilled worker only
        takePhotos(details, 2);
        ((Spinner) details.findViewById(R.id.spskill)).setSelection(1);
        tap(details, "Save and verify");
        assertEquals("Please take ITI certificate photo", ShadowToast.getTextOfLatestToast());

        type(details, R.id.edtmobile, "12345");
        tap(details, "Save and verify");
        assertEquals("Please Enter valid mobile no", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        DataBaseHelper db = new DataBaseHelper(details);
        assertEquals(0, db.getdatacount());
        assertEquals("9123456781", db.getmanpower_deatails("W1002").getMOBILE_No());
    }
}
