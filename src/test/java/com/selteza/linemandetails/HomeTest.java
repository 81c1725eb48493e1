package com.selteza.linemandetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.selteza.linemandetails.activity.AgencyDetailsActivity;
import com.selteza.linemandetails.activity.DataformanpowerDetails;
import com.selteza.linemandetails.activity.userHome;
import com.selteza.linemandetails.db.DataBaseHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsVerifiedCountAndHidesAgencyPanelWithNothingEdited() throws Exception {
        userHome home = login().get();
        assertEquals("0", text(home, R.id.count));
        assertEquals(View.GONE, home.findViewById(R.id.linearagencyupload).getVisibility());
    }

    @Test
    public void agenciesDownloadOnOpenAndAgainWithTheButton() throws Exception {
        userHome home = login().get();
        Spinner agencies = home.findViewById(R.id.spinneragency);
        assertEquals(3, agencies.getCount());
        assertEquals("Jyoti Electricals", agencies.getItemAtPosition(2));

        api.find("agencies", "AGENCY_ID", "AG02").put("AGENCY_NAME", "Jyoti Power Works");
        tap(home, "Download Agency");
        assertEquals("Jyoti Power Works", ((Spinner) home.findViewById(R.id.spinneragency)).getItemAtPosition(2));

        // a list asked with credentials the web API refuses comes back empty and changes nothing
        api.find("users", "userId", "je101").put("password", "changed");
        tap(home, "Download Agency");
        assertEquals("No data Found", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((Spinner) home.findViewById(R.id.spinneragency)).getCount());
    }

    @Test
    public void linemenOfTheChosenAgencyDownload() throws Exception {
        userHome home = login().get();
        tap(home, "Download Lineman of Agency");
        assertEquals("Please Select Agency First", ShadowToast.getTextOfLatestToast());

        syncFirstAgency(home);
        DataBaseHelper db = new DataBaseHelper(home);
        assertEquals(2, db.getdatacountlineman());
        assertEquals("Suresh Prasad", db.getmanpower_deatails("W1001").getWORKER_NAME());
    }

    @Test
    public void linemanListShowsAgencyAndSearchesByPrefix() throws Exception {
        userHome home = login().get();
        tap(home, "View / Edit Lineman");
        assertEquals("Select Agency  or download Lineman details First", ShadowToast.getTextOfLatestToast());

        syncFirstAgency(home);
        tap(home, "View / Edit Lineman");
        DataformanpowerDetails list = next(home, DataformanpowerDetails.class).get();
        assertEquals("Shakti Power Services", text(list, R.id.textagencyname));
        assertEquals(2, ((ListView) list.findViewById(R.id.listTollaConsumer)).getCount());
        assertEquals(1, search(list, "w1002"));
        assertEquals(1, search(list, "100200300401"));
        assertEquals(2, search(list, ""));
    }

    /** Searches the list by this prefix and returns how many linemen it shows. */
    private static int search(DataformanpowerDetails list, String prefix) throws InterruptedException {
        type(list, R.id.et_accountno, prefix);
        tap(list, "Search");
        return ((ListView) list.findViewById(R.id.listTollaConsumer)).getCount();
    }

    @Test
    public void agencyEditChecksInputAndWaitsForUpload() throws Exception {
        ActivityController<userHome> homeController = login();
        userHome home = homeController.get();
        syncFirstAgency(home);
        AgencyDetailsActivity edit = openAgencyEdit(homeController);
        assertEquals("Boring Road, Patna", text(edit, R.id.edtaaddress));
        Spinner subdivisions = edit.findViewById(R.id.aspsubdiv);
        assertEquals(3, subdivisions.getCount());

        String[][] refusals = {
                {"Boring Rd", "9431012345", "ESIC10012345", "Please Enter valid address"},
                {"Boring Road, Patna", "5431012345", "ESIC10012345", "Please Enter valid mobile no"},
                {"Boring Road, Patna", "9431012345", "ESIC1", "Please Enter valid esic no"},
                {"Boring Road, Patna", "9431012345", "ESIC10012345", "Please select subdiv"}};
        for (String[] refusal : refusals) {
            type(edit, R.id.edtaaddress, refusal[0]);
            type(edit, R.id.edtaphone, refusal[1]);
            type(edit, R.id.edtaesicno, refusal[2]);
            tap(edit, "Save");
            assertEquals(refusal[3], ShadowToast.getTextOfLatestToast());
        }

        edit.findViewById(R.id.edteregdate).performClick();
        awaitCalls();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2016, 1, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitCalls();
        assertEquals("5-2-2016", text(edit, R.id.edteregdate));

        type(edit, R.id.edtaaddress, "Exhibition Road, Patna");
        subdivisions.setSelection(2);
        awaitCalls();
        tap(edit, "Save");
        assertTrue(edit.isFinishing());

        homeController.restart().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearagencyupload).getVisibility());
        assertEquals("1", text(home, R.id.agencycount));
        assertEquals("10102", new DataBaseHelper(home).getagencydetailstoupload().get(0).getDIV_ID());
    }
}
