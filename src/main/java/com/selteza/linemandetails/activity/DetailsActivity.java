/*
 * Loads one worker's row from the local database into the form and fills three place spinners from
 * stored lists. When a stored list is empty and the device is online, it starts a download task
 * for it. Picking a subdivision reloads the section and substation spinners. Every spinner
 * position maps to the list entry one lower, because of the placeholder row. Each camera result is
 * compressed and written to its blob column at once. The text fields and place ids are written
 * only when submit passes every check and savedata stores the record.
 */
package com.selteza.linemandetails.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selteza.Asyntask.DownloadPssDetails;
import com.selteza.Asyntask.DownloadSectionDetails;
import com.selteza.Asyntask.DownloadSubdivDetails;
import com.selteza.linemandetails.R;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.entity.ManPowerDetails;
import com.selteza.linemandetails.entity.PssDetails;
import com.selteza.linemandetails.entity.SectionDetails;
import com.selteza.linemandetails.entity.SubdivDetails;
import com.selteza.linemandetails.entity.Urls_this_pro;
import com.selteza.linemandetails.entity.UserInfo;
import com.selteza.linemandetails.util.CommonPref;
import com.selteza.linemandetails.util.Utiilties;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Edits one worker (the "workid" extra): fields, subdivision, section, substation, skill and the
 * photos, then saves it as verified through savemanpower_deatails_final.
 */
public class DetailsActivity extends AppCompatActivity {
    // request codes index both the blob columns and the image views
    private static final String[] PHOTO_COLUMNS = {"man_photo", "adhar_prof", "iti_certificate_photo"};
    /**
     * Request code for the camera permission prompt. takephoto either asks for the permission or
     * opens the camera, never both, so after the user grants it the photo button has to be tapped
     * again.
     */
    private static final int CAMERA_PERMISSION = 3;

    Toolbar toolbar;
    EditText edtname, edtfname, edtaddress, edtmobile, edtesic, edtaadhar, edtiti;
    Spinner spskill;
    ImageView[] photoviews;
    /**
     * Set per photo only after its bytes were stored, indexed like PHOTO_COLUMNS. onclicksubmit
     * always requires the worker and Aadhaar entries, and the ITI entry only for a skilled worker.
     * A new activity starts with all false, so each photo has to be taken in this visit before
     * submit passes.
     */
    boolean[] phototaken = new boolean[PHOTO_COLUMNS.length];
    /**
     * Key of the record being edited, read from the launching intent. It is used to load the row,
     * as the key of every image update and in the final save.
     */
    String workid = "";
    /**
     * Row as loaded in onCreate and read only by initview to prefill the form; savedata builds a
     * new object from the views instead.
     */
    ManPowerDetails manpower;
    /**
     * Static so the download tasks can refill the spinners through the static loaders.
     */
    static Spinner spsubdiv, spsection, sppss;
    static DataBaseHelper helper;
    static UserInfo user;
    static ArrayList<SubdivDetails> Subdivlist = new ArrayList<SubdivDetails>();
    static ArrayList<SectionDetails> Sectionlist = new ArrayList<SectionDetails>();
    static ArrayList<PssDetails> Psslist = new ArrayList<PssDetails>();
    /**
     * Ids of the chosen places, where "0" means the placeholder is selected, and onclicksubmit
     * rejects any that is still "0". Being static, subdivid is also the filter that loadsection
     * and loadpss query by.
     */
    static String subdivid = "0", sectionid = "0", pssid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manpower_details);
        toolbar = findViewById(R.id.toolbar_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Lineman Details");
        // User and helper go into static fields before loadsubdiv runs, since the static loaders
        // read them.
        user = CommonPref.getUserDetails(this);
        helper = new DataBaseHelper(this);
        workid = getIntent().getStringExtra("workid");
        // Loaded before the subtitle and initview, which both read manpower.
        manpower = helper.getmanpower_deatails(workid);
        getSupportActionBar().setSubtitle(manpower.getWORKER_NAME());
        edtname = findViewById(R.id.edtname);
        edtfname = findViewById(R.id.edtfname);
        edtaddress = findViewById(R.id.edtaddress);
        edtmobile = findViewById(R.id.edtmobile);
        edtesic = findViewById(R.id.edtesic);
        edtaadhar = findViewById(R.id.edtaadhar);
        edtiti = findViewById(R.id.edtiti);
        spskill = findViewById(R.id.spskill);
        spsubdiv = findViewById(R.id.spsubdiv);
        spsection = findViewById(R.id.spsection);
        sppss = findViewById(R.id.sppss);
        photoviews = new ImageView[]{findViewById(R.id.imgperson), findViewById(R.id.imgaadhar), findViewById(R.id.imgiti)};
        initview();

        loadsubdiv(this);
        // A download starts only when the database holds no subdivision for the user's key; when
        // offline the spinner keeps only the placeholder.
        if (Subdivlist.size() == 0) {
            download(new DownloadSubdivDetails(this), Urls_this_pro.DOWNLOAD_SUBDIV_URL + user.get_subdivid() + "-1");
        }
        // One listener serves all three spinners and tells them apart by parent. Example: with
        // Subdivlist holding A and B, position 2 stores B's id (index 1) and position 0 stores
        // "0". The subdivision branch then reloads the dependent spinners so their entries belong
        // to the chosen subdivision.
        AdapterView.OnItemSelectedListener placeListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the placeholder
                if (parent == spsubdiv) {
                    subdivid = position != 0 ? Subdivlist.get(position - 1).getSUBDIV_ID() : "0";
                    loadsectionpss();
                } else if (parent == spsection) {
                    sectionid = position != 0 ? Sectionlist.get(position - 1).getSECTION_ID() : "0";
                } else {
                    pssid = position != 0 ? Psslist.get(position - 1).getPSS_ID() : "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spsubdiv.setOnItemSelectedListener(placeListener);
        spsection.setOnItemSelectedListener(placeListener);
        sppss.setOnItemSelectedListener(placeListener);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Copies the loaded row into the text fields and selects the skill whose text matches
     * case-insensitively. The search starts at index 1 because index 0 is the entry submit treats
     * as no skill. With no match the spinner keeps its default; with duplicates the last match
     * wins.
     */
    public void initview() {
        edtname.setText(manpower.getWORKER_NAME());
        edtfname.setText(manpower.getFATHER_NAME());
        edtaddress.setText(manpower.getADDRESS());
        edtmobile.setText(manpower.getMOBILE_No());
        edtesic.setText(manpower.getESIC_NO());
        edtaadhar.setText(manpower.getAADHAR_NO());
        edtiti.setText(manpower.getITI_CERTIFICATE_NO());
        String[] skills = getResources().getStringArray(R.array.skill);
        for (int i = 1; i < skills.length; i++) {
            if (skills[i].equalsIgnoreCase(manpower.getSKILL())) {
                spskill.setSelection(i);
            }
        }
    }

    /**
     * Runs the task with the URL only when a network is connected; otherwise it shows a toast and
     * no retry is made here.
     */
    private void download(AsyncTask<String, ?, ?> task, String url) {
        if (Utiilties.isOnline(this)) {
            task.execute(url);
        } else {
            Toast.makeText(this, "Go Online !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the section and substation spinners of the chosen subdivision, downloading a list
     * that is not stored.
     */
    void loadsectionpss() {
        // Both spinners are reloaded from the database first, so a change of subdivision replaces
        // their entries with the new subdivision's lists.
        loadsection(this);
        loadpss(this);
        // With no subdivision chosen, nothing is downloaded.
        if (subdivid.equalsIgnoreCase("0")) {
            return;
        }
        // User id, password, IMEI and subdivision id are joined by pipes and URL-encoded, e.g.
        // u|p|i|s becomes u%7Cp%7Ci%7Cs. The same string serves both downloads.
        String reqStr = Utiilties.reqString(user.get_UserID() + "|" + user.get_password() + "|" + user.get_IMEI() + "|" + subdivid, this);
        // Each list is downloaded only when the database returned nothing for this subdivision.
        if (Sectionlist.size() == 0) {
            download(new DownloadSectionDetails(this), Urls_this_pro.DOWNLOAD_SECTION_URL + reqStr);
        }
        if (Psslist.size() == 0) {
            download(new DownloadPssDetails(this), Urls_this_pro.DOWNLOAD_PSS_URL + reqStr);
        }
    }

    /**
     * Filters by the first three characters of the user's stored subdivision id, so that id needs
     * at least three characters or substring throws. Subdivlist is replaced together with the
     * adapter, keeping the listener's position minus one aligned with the entry shown.
     */
    public static void loadsubdiv(Context ctx) {
        Subdivlist = helper.getsubdivdetails(user.get_subdivid().substring(0, 3));
        ArrayList<String> names = new ArrayList<String>();
        for (SubdivDetails subdiv : Subdivlist) {
            names.add(subdiv.getSUBDIV_NAME());
        }
        loadSpinnerData(ctx, spsubdiv, "-Select SubDivison-", names);
    }

    /**
     * Replaces Sectionlist together with the adapter, keyed by the current subdivid, so the
     * listener's position minus one indexes the entry shown.
     */
    public static void loadsection(Context ctx) {
        Sectionlist = helper.getsectiondetails(subdivid);
        ArrayList<String> names = new ArrayList<String>();
        for (SectionDetails section : Sectionlist) {
            names.add(section.getSECTION_NAME());
        }
        loadSpinnerData(ctx, spsection, "-Select Section-", names);
    }

    /**
     * Same pattern as loadsection, for substations of the current subdivid.
     */
    public static void loadpss(Context ctx) {
        Psslist = helper.getpssdetails(subdivid);
        ArrayList<String> names = new ArrayList<String>();
        for (PssDetails pss : Psslist) {
            names.add(pss.getPSS_NAME());
        }
        loadSpinnerData(ctx, sppss, "-Select Substation-", names);
    }

    /**
     * Puts the placeholder at index 0 of the caller's list, shifting every name up by one; the
     * listener undoes this offset with position - 1. Example: names [X, Y] become [placeholder, X,
     * Y], so picking Y gives position 2 and list index 1.
     */
    static void loadSpinnerData(Context ctx, Spinner spinner, String placeholder, ArrayList<String> names) {
        names.add(0, placeholder);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, names);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Each photo button passes the index that becomes the request code and selects the column and
     * image view.
     */
    public void onclickpersonphoto(View v) {
        takephoto(0);
    }

    public void onclickaadharphoto(View v) {
        takephoto(1);
    }

    public void onclickitiphoto(View v) {
        takephoto(2);
    }

    private void takephoto(int photo) {
        // A declared CAMERA permission must be granted before the camera app may be asked
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        } else {
            // The request code is the photo index 0 to 2, which onActivityResult uses to pick the
            // blob column and image view.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), photo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only photo request codes with a delivered result. A cancelled camera or a result
        // without extras leaves the view and flag unchanged. The thumbnail is read from the "data"
        // extra.
        if (requestCode < PHOTO_COLUMNS.length && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compressed to JPEG at quality 90 in memory, then written to this request code's
            // column for workid.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            // View and flag change only when the update reports a positive count, so submit never
            // counts a photo as taken unless it was stored.
            if (helper.updateImage(stream.toByteArray(), workid, PHOTO_COLUMNS[requestCode]) > 0) {
                photoviews[requestCode].setImageBitmap(photo);
                phototaken[requestCode] = true;
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown; savedata runs only when all
     * of them pass. Example: an address of 7 characters stops at the address message even if every
     * photo is missing. A skilled worker also needs the ITI photo; other skills do not.
     */
    public void onclicksubmit(View v) {
        boolean skilled = spskill.getSelectedItem().toString().equalsIgnoreCase("skilled");
        String message;
        if (edtaddress.getText().length() < 10) {
            message = "Please Enter valid address";
        } else if (!AgencyDetailsActivity.isvalidmobileno(edtmobile.getText().toString())) {
            message = "Please Enter valid mobile no";
        } else if (edtesic.getText().toString().length() < 6) {
            message = "Please Enter valid esic no";
        } else if (subdivid.equalsIgnoreCase("0")) {
            message = "Please select subdiv";
        } else if (sectionid.equalsIgnoreCase("0")) {
            message = "Please select section";
        } else if (pssid.equalsIgnoreCase("0")) {
            message = "Please select substation";
        } else if (spskill.getSelectedItemPosition() == 0) {
            message = "Please select skill";
        } else if (!phototaken[0]) {
            message = "Please take worker photo";
        } else if (!phototaken[1]) {
            message = "Please take aadhar proof photo";
        } else if (skilled && !phototaken[2]) {
            message = "Please take ITI certificate photo";
        } else if (savedata().equalsIgnoreCase("Success")) {
            Toast.makeText(this, "Lineman details verified", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            message = "Lineman details not saved";
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a fresh record from the current views and place ids rather than from the loaded row,
     * and marks it verified with "Y". It returns the helper's reply, which onclicksubmit compares
     * with "Success". Images are not part of it, having been written one by one in
     * onActivityResult.
     */
    public String savedata() {
        ManPowerDetails man = new ManPowerDetails();
        man.setWORK_ID(workid);
        man.setWORKER_NAME(edtname.getText().toString());
        man.setFATHER_NAME(edtfname.getText().toString());
        man.setADDRESS(edtaddress.getText().toString());
        man.setMOBILE_No(edtmobile.getText().toString());
        man.setESIC_NO(edtesic.getText().toString());
        man.setAADHAR_NO(edtaadhar.getText().toString());
        man.setITI_CERTIFICATE_NO(edtiti.getText().toString());
        man.setSKILL(spskill.getSelectedItem().toString());
        man.setSUB_DIV_ID(subdivid);
        man.setSECTION_ID(sectionid);
        man.setSUB_STATION_ID(pssid);
        man.setIsverified("Y");
        return helper.savemanpower_deatails_final(man);
    }
}
