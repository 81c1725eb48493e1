/*
 * Shows the signed-in user's home screen, where linemen data is synchronised for one agency at a
 * time. onCreate reads the user from CommonPref, shows local counts from DataBaseHelper and fills
 * the agency spinner from the local table, downloading agencies if that table is empty. The agency
 * picked in the spinner is kept in agencyid and saved to CommonPref; the lineman download and the
 * detail screen both need it. The upload buttons ask for confirmation, then send one request per
 * pending record. The static fields and methods share the spinner, labels, list, user and helper,
 * so they only work after onCreate has assigned them.
 */
package com.selteza.linemandetails.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selteza.Asyntask.DownloadAgencyDetails;
import com.selteza.Asyntask.DownloadManpowerDetails;
import com.selteza.Asyntask.UploadagencyDetails;
import com.selteza.Asyntask.UploadmanpowerDetails;
import com.selteza.linemandetails.R;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.entity.AgencyDetails;
import com.selteza.linemandetails.entity.ManPowerDetails;
import com.selteza.linemandetails.entity.UserInfo;
import com.selteza.linemandetails.util.CommonPref;
import com.selteza.linemandetails.util.Utiilties;

import java.util.ArrayList;

import org.json.JSONObject;

public class userHome extends AppCompatActivity {
    Toolbar toolbar;
    LinearLayout agencyupload;
   /**
    * Static so the static spinner and count methods below can reach these views without an
    * instance; they stay null until onCreate runs.
    */
   static Spinner spagency;
   static TextView totalcount,totalagencycount;
    /**
     * Holds the agency ID picked in the spinner, or "0" when the placeholder is selected; "0"
     * blocks the lineman download and the detail screen.
     */
    String agencyid = "0";
    ProgressDialog progressDialog;
    LinearLayout agencylayout;
    Handler handler = new Handler();
    /**
     * The spinner index is this list's index plus one, so this list and the spinner adapter must
     * always be rebuilt together.
     */
    static ArrayList<AgencyDetails> Agencylist = new ArrayList<>();
    static UserInfo user;
    static DataBaseHelper helper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        toolbar = findViewById(R.id.toolbar_rep_data_v);
        setSupportActionBar(toolbar);
        // Must run before any of the request strings or agency lookups below, since they all read
        // user.
        user = CommonPref.getUserDetails(userHome.this);
        getSupportActionBar().setTitle("UserHome");
        getSupportActionBar().setLogo(R.drawable.logoaction);
        getSupportActionBar().setSubtitle(user.get_UserName()+"("+user.get_subdivname()+")");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        agencylayout = findViewById(R.id.linearNewConnection7);
        spagency = findViewById(R.id.spinneragency);
        totalcount= findViewById(R.id.count);
        totalagencycount= findViewById(R.id.agencycount);
        agencyupload= findViewById(R.id.linearagencyupload);
        helper = new DataBaseHelper(this);
        // Shown as text by prefixing an empty string, which turns the int count into a String for
        // setText.
        totalcount.setText(""+helper.getdatacount());
        // The agency upload row is shown only while at least one agency record is pending upload.
        if (helper.getupdatedagencycount()>0){
            agencyupload.setVisibility(View.VISIBLE);
        }
        else {
            agencyupload.setVisibility(View.GONE);
        }

        // Agencies are filtered by the first three characters of the subdivision ID, for example
        // "1234" gives "123"; an ID shorter than three characters would throw here.
        Agencylist = helper.getagencydetails(user.get_subdivid().substring(0,3));
        if (Agencylist.size()>0) {
            loadagencyListSpinnerData(userHome.this);
        }else {
            // Agencies are downloaded only when none are stored locally; the request string is
            // built from user ID, password and IMEI joined with "|" and passed through
            // Utiilties.reqString.
            if (Utiilties.isOnline(userHome.this)) {
                new DownloadAgencyDetails(userHome.this).execute("http://lineman-api.example/lmdu/nic/lman/getAgencies?reqStr=" + Utiilties.reqString(user.get_UserID() + "|" + user.get_password() + "|" + user.get_IMEI(),userHome.this));
            }
            else {
                Toast.makeText(userHome.this, "Go Online !", Toast.LENGTH_SHORT).show();
            }
        }
        spagency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // position 0 is the "-Select Agency-" placeholder
                if (position!=0) {
                   // Maps spinner position back to the list, for example position 2 is Agencylist
                   // index 1; the choice is also saved so onResume can restore it.
                   AgencyDetails agency = Agencylist.get(position-1);
                    agencyid = agency.getAGENCY_ID();
                    CommonPref.setagencycode(userHome.this,agencyid);
                }
                else if (position ==0){
                    // Resets to "0" but leaves the saved agency code in CommonPref as it was.
                    agencyid = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Needs a network connection and a chosen agency, checked in that order; the agency ID is
     * added as a fourth "|" field of the request string.
     */
    public void onClickSyncmanpowerdownload(View view){
        if (Utiilties.isOnline(userHome.this)) {
            if (agencyid.equalsIgnoreCase("0")){
                Toast.makeText(this, "Please Select Agency First", Toast.LENGTH_SHORT).show();
            }
            else {
                new DownloadManpowerDetails(userHome.this).execute("http://lineman-api.example/lmdu/nic/lman/getLineman?reqStr=" + Utiilties.reqString(user.get_UserID() + "|" + user.get_password() + "|" + user.get_IMEI()+"|"+agencyid,userHome.this));
            }
        }
        else {
            Toast.makeText(userHome.this, "Go Online !", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Always re-requests agencies from the server, unlike onCreate, which does so only when the
     * local table is empty.
     */
    public void onClickdownloadagency(View view){
        if (Utiilties.isOnline(userHome.this)) {
            new DownloadAgencyDetails(userHome.this).execute("http://lineman-api.example/lmdu/nic/lman/getAgencies?reqStr=" + Utiilties.reqString(user.get_UserID() + "|" + user.get_password() + "|" + user.get_IMEI(),userHome.this));
        }
        else {
            Toast.makeText(userHome.this, "Go Online !", Toast.LENGTH_SHORT).show();
        }
    }


    public void onClickUploaddata(View view){

        // Nothing is sent until the user confirms; the negative button only dismisses the dialog.
        new AlertDialog.Builder(userHome.this)
                .setTitle("Do Action ||||")
                .setMessage("Are you sure  want to Upload this entry?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        upload();
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();


    }

    /**
     * Same confirmation pattern as the lineman upload, but it calls uploadagency.
     */
    public void onClickuploadloadagency(View view){

        new AlertDialog.Builder(userHome.this)
                .setTitle("Do Action ||||")
                .setMessage("Are you sure  want to Upload Agency Details?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        uploadagency();
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();


    }


    /**
     * Opens the detail screen only if an agency is selected and at least one lineman row is stored
     * locally; the agency ID goes along as the "agencyid" extra.
     */
    public void viewandeditmanpowerdetails(View view){
        if (agencyid.equalsIgnoreCase("0") || helper.getdatacountlineman()<=0){
            Toast.makeText(this, "Select Agency  or download Lineman details First", Toast.LENGTH_SHORT).show();
        }
        else {
            Intent manpowerlist = new Intent(getApplicationContext(), DataformanpowerDetails.class);
            manpowerlist.putExtra("agencyid",agencyid);
            startActivity(manpowerlist);
        }



    }
    /**
     * Builds the spinner labels with the placeholder at index 0 and the agency names after it, so
     * the array is one longer than Agencylist; two agencies give three labels.
     */
    public static void loadagencyListSpinnerData(Context ctx) {
        String[] agencyNameArray = new String[Agencylist.size()+1];
        agencyNameArray[0]="-Select Agency-";
        int siz=1;
        for (AgencyDetails agency : Agencylist) {
            agencyNameArray[siz]=agency.getAGENCY_NAME();
            siz++;
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_item, agencyNameArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spagency.setAdapter(spinnerArrayAdapter);
    }


    /**
     * Works like loadagencyListSpinnerData, but also reselects the given agency ID.
     */
    public static void loadagencyListSpinnerData1(Context ctx,String agencyid) {
        String[] agencyNameArray = new String[Agencylist.size()+1];
        agencyNameArray[0]="-Select Agency-";
        int siz=1,index = 0;
        for (AgencyDetails agency : Agencylist) {
            agencyNameArray[siz]=agency.getAGENCY_NAME();
            // The comparison ignores case; if no ID matches, index stays 0 and the placeholder is
            // selected.
            if (agency.getAGENCY_ID().equalsIgnoreCase(agencyid)){
                index = siz;
            }
            siz++;
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_item, agencyNameArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spagency.setAdapter(spinnerArrayAdapter);
        // For example, with agencies [A id "7", B id "9"] and agencyid "9", the labels are
        // [placeholder, A, B] and index 2 is selected, which in turn drives the listener that sets
        // agencyid.
        spagency.setSelection(index);
    }

    /**
     * Reloads the list from the database and rebuilds the spinner only when it is non-empty;
     * otherwise the old adapter stays on screen while Agencylist is already empty.
     */
    public static void loadagency(Context ctx) {
        Agencylist = helper.getagencydetails(user.get_subdivid().substring(0,3));
        if (Agencylist.size()>0) {
            loadagencyListSpinnerData(ctx);
        }
    }
    /**
     * Same reload as loadagency, but it restores the given agency selection.
     */
    public static void loadagency1(Context ctx,String agencyid) {
        Agencylist = helper.getagencydetails(user.get_subdivid().substring(0,3));
        if (Agencylist.size()>0) {
            loadagencyListSpinnerData1(ctx,agencyid);
        }
    }


    /**
     * Checks for local data before connectivity, so "No Data Found" is shown even when offline.
     */
    public void upload(){
        if (helper.getdatacount()==0){
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }
        else {
            if (Utiilties.isOnline(this)){
                ArrayList<ManPowerDetails> manarray = helper.getmanpower_deatails_toupload();
                // Each pending record gets its own JSON body and its own UploadmanpowerDetails
                // task, so one record can fail without stopping the rest.
                for (int i=0;i<manarray.size();i++){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.accumulate("WORKER_ID",(manarray.get(i).getWORK_ID()));
                        jsonObject.accumulate("WORKER_NAME",(manarray.get(i).getWORKER_NAME()));
                        jsonObject.accumulate("UAN_NO",(manarray.get(i).getUAN_NO()));
                        jsonObject.accumulate("AADHAR_NO",(manarray.get(i).getAADHAR_NO()));
                        jsonObject.accumulate("FATHER_NAME",(manarray.get(i).getFATHER_NAME()));
                        jsonObject.accumulate("ESIC_NO",(manarray.get(i).getESIC_NO()));
                        jsonObject.accumulate("SKILL",(manarray.get(i).getSKILL()));
                        jsonObject.accumulate("ITI_CERTIFICATE_NO",(manarray.get(i).getITI_CERTIFICATE_NO()));
                        jsonObject.accumulate("SUB_DIV_ID",(manarray.get(i).getSUB_DIV_ID()));
                        jsonObject.accumulate("SECTION_ID",(manarray.get(i).getSECTION_ID()));
                        jsonObject.accumulate("SUB_STATION_ID",(manarray.get(i).getSUB_STATION_ID()));
                        jsonObject.accumulate("ADDRESS",(manarray.get(i).getADDRESS()));
                        jsonObject.accumulate("MOBILE_NO",(manarray.get(i).getMOBILE_No()));
                        // Every record carries the same request string built from the user's
                        // credentials and IMEI.
                        jsonObject.accumulate("reqStr",Utiilties.reqString(user.get_UserID() + "|" + user.get_password() + "|" + user.get_IMEI(),this));
                        // The ITI certificate photo is optional: when absent, the literal "NA" is
                        // sent in its place.
                        if (manarray.get(i).getITI_CERTIFICATE_PHOTO() !=null) {
                            jsonObject.accumulate("ITI_CERTIFICATE", Base64.encodeToString(manarray.get(i).getITI_CERTIFICATE_PHOTO(), Base64.NO_WRAP));
                        }
                        else {
                            jsonObject.accumulate("ITI_CERTIFICATE", "NA");
                        }
                        // NO_WRAP keeps each Base64 image on a single line with no line breaks
                        // inside the JSON string.
                        jsonObject.accumulate("AADHAR_PROOF_IMAGE",Base64.encodeToString(manarray.get(i).getAADHAR_PHOTO(),Base64.NO_WRAP));
                        jsonObject.accumulate("WORKER_IMAGE",Base64.encodeToString(manarray.get(i).getPERSON_PHOTO(),Base64.NO_WRAP));
                        new UploadmanpowerDetails(this).execute(jsonObject.toString());

                    }catch (Exception e){
                        // Any exception while building or starting a record is only logged, and
                        // the loop moves on to the next record.
                        e.printStackTrace();
                    }
                }
            }
            else {
                Toast.makeText(this, "Go Online||||", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Follows the same flow as upload, but for agency records marked as updated.
     */
    public void uploadagency(){
        if (helper.getupdatedagencycount()==0){
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }
        else {
            if (Utiilties.isOnline(this)){
                ArrayList<AgencyDetails> manarray = helper.getagencydetailstoupload();
                for (int i=0;i<manarray.size();i++){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Name, address, EPF and ESIC numbers are upper-cased before sending; a
                        // null in any of these throws and skips that record.
                        jsonObject.accumulate("AGENCY_NAME",(manarray.get(i).getAGENCY_NAME().toUpperCase()));
                        jsonObject.accumulate("ADDRESS",(manarray.get(i).getADDRESS().toUpperCase()));
                        jsonObject.accumulate("MOBILE_NO",(manarray.get(i).getMOBILE_NO()));
                        jsonObject.accumulate("EPF_REG_NO",(manarray.get(i).getEPF_REG_NO().toUpperCase()));
                        jsonObject.accumulate("ESIC_REG_NO",(manarray.get(i).getESIC_REG_NO().toUpperCase()));
                        // The record's DIV_ID value is sent under the key SUB_DIV_ID.
                        jsonObject.accumulate("SUB_DIV_ID",(manarray.get(i).getDIV_ID()));
                        jsonObject.accumulate("REG_DATE",(manarray.get(i).getREG_DATE()));
                        jsonObject.accumulate("AGENCY_ID",(manarray.get(i).getAGENCY_ID()));
                        jsonObject.accumulate("reqStr",Utiilties.reqString(user.get_UserID() + "|" + user.get_password() + "|" + user.get_IMEI(),this));
                        // Starts one UploadagencyDetails task per agency, each with its own JSON
                        // body.
                        new UploadagencyDetails(this).execute(jsonObject.toString());

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            else {
                Toast.makeText(this, "Go Online||||", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Refreshes the local lineman count label from the database; it can be called statically once
     * onCreate has set totalcount and helper.
     */
    public static void settext(Context ctx) {
        totalcount.setText(""+helper.getdatacount());
    }
    /**
     * Refreshes the pending agency count label the same way.
     */
    public static void setagencytext(Context ctx) {
        totalagencycount.setText(""+helper.getupdatedagencycount());
    }

    /**
     * Runs on every return to this screen, so the counts, the agency list and the selection
     * reflect any changes made elsewhere.
     */
    @Override
    protected void onResume() {
        settext(this);
        // Restores the last saved agency so it is still selected after coming back from the detail
        // screen.
        agencyid = CommonPref.getagencycode(this);
        loadagency1(this,agencyid);
        // The visibility check repeats the one in onCreate, and the count label is updated only
        // when the row is visible.
        if (helper.getupdatedagencycount()>0){
            agencyupload.setVisibility(View.VISIBLE);
            totalagencycount.setText(""+helper.getupdatedagencycount());
        }
        else {
            agencyupload.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
