package com.selteza.linemandetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;
import android.widget.Spinner;

import com.selteza.linemandetails.activity.AgencyDetailsActivity;
import com.selteza.linemandetails.activity.userHome;
import com.selteza.linemandetails.db.DataBaseHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class UploadTest extends AppTest {

    @Test
    public void verifiedLinemenUploadWithPhotosAndAnErrorAnswerKeepsTheRow() throws Exception {
        ActivityController<userHome> home = login();
        syncFirstAgency(home.get());
        verify(home, 0);
        verify(home, 1);
        assertEquals("2", text(home.get(), R.id.count));
        DataBaseHelper db = new DataBaseHelper(home.get());
        byte[] photo = db.getmanpower_deatails_toupload().get(1).getPERSON_PHOTO();
        // the stand-in no longer knows W1001, so it answers an error for that one
        api.find("linemen", "WORK_ID", "W1001").put("WORK_ID", "W1001-gone");

        tap(home.get(), "Upload Lineman");
        confirm();
        Map<String, String> uploaded = api.find("linemen", "WORK_ID", "W1002");
        assertEquals("1010101", uploaded.get("SECTION_ID"));
        assertEquals(Base64.encodeToString(photo, Base64.NO_WRAP), uploaded.get("WORKER_IMAGE"));
        // an unskilled worker's certificate goes as "NA", whatever photo was taken
        assertEquals(Base64.encodeToString("NA".getBytes(), Base64.NO_WRAP), uploaded.get("ITI_CERTIFICATE"));
        assertNull(db.getmanpower_deatails("W1002"));
        assertEquals("Some error to upload dataNo record found for W1001", ShadowToast.getTextOfLatestToast());
        assertEquals("W1001", db.getmanpower_deatails("W1001").getWORK_ID());
        assertEquals("1", text(home.get(), R.id.count));
    }

    @Test
    public void editedAgencyUploadsAndLaterDownloadShowsIt() throws Exception {
        ActivityController<userHome> home = login();
        syncFirstAgency(home.get());
        AgencyDetailsActivity edit = openAgencyEdit(home);
        type(edit, R.id.edtaaddress, "Exhibition Road, Patna");
        ((Spinner) edit.findViewById(R.id.aspsubdiv)).setSelection(1);
        awaitCalls();
        tap(edit, "Save");
        home.restart().resume();
        assertEquals("1", text(home.get(), R.id.agencycount));

        tap(home.get(), "Upload Agency");
        confirm();
        assertEquals("EXHIBITION ROAD, PATNA", api.find("agencies", "AGENCY_ID", "AG01").get("ADDRESS"));
        assertEquals("0", text(home.get(), R.id.agencycount));
        tap(home.get(), "Download Agency");
        assertEquals("EXHIBITION ROAD, PATNA", new DataBaseHelper(home.get()).getagencydetails1("AG01").getADDRESS());
    }
}
