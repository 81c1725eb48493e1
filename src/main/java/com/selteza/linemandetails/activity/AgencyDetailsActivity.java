/*
 * Shows and edits one stored agency record. onCreate loads the agency named by the "agencyid"
 * intent extra through DataBaseHelper, prefills the form and fills the subdivision spinner from
 * the local table, starting DownloadSubdivDetails when that table is empty and the device is
 * online. The spinner listener keeps the static subdivid in step with Subdivlist. Submitting runs
 * validate, which checks address, mobile, ESIC number and subdivision in that order, then calls
 * savedata and closes the screen when the helper returns "Success". Static fields let the static
 * loadsubdiv and the static date fragment reach the spinner, list and date field without an
 * instance.
 */
package com.selteza.linemandetails.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.selteza.Asyntask.DownloadSubdivDetails;
import com.selteza.linemandetails.R;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.entity.AgencyDetails;
import com.selteza.linemandetails.entity.SubdivDetails;
import com.selteza.linemandetails.entity.UserInfo;
import com.selteza.linemandetails.util.CommonPref;
import com.selteza.linemandetails.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

public class AgencyDetailsActivity extends AppCompatActivity {

    AgencyDetails agencydetails;

    Toolbar toolbar;
    EditText agencyname, edtaddress, edtmobile, edtesic, edtregno;
    /**
     * Static so DatePickerFragment.onDateSet, which runs in a static nested class, can write the
     * picked date here.
     */
    static EditText edtregdate;
    static Spinner spsubdiv;
    static DataBaseHelper helper;
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    private DatePicker datePicker;
    static UserInfo user;
    String skill = "NA";
    String Agencyid = "0";
    String regdate="NA";
    private static final int CAMERA_PIC = 3;
    /**
     * Shared by the spinner listener, loadsubdiv and loadsubdivListSpinnerData; spinner position n
     * maps to index n-1 here.
     */
    static ArrayList<SubdivDetails> Subdivlist=new ArrayList<SubdivDetails>();
    /**
     * "0" means no subdivision is chosen, and validate refuses to save while it holds that value.
     */
    static String subdivid="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_agency);
        toolbar = findViewById(R.id.toolbar_rep_data_v1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        user = CommonPref.getUserDetails(AgencyDetailsActivity.this);
        getSupportActionBar().setTitle("Agency Details");
        agencyname = findViewById(R.id.edtaname);
        edtaddress = findViewById(R.id.edtaaddress);
        edtmobile = findViewById(R.id.edtaphone);
        edtesic = findViewById(R.id.edtaesicno);
        edtregno = findViewById(R.id.edtereg);
        edtregdate = findViewById(R.id.edteregdate);
        spsubdiv = findViewById(R.id.aspsubdiv);
        Agencyid = getIntent().getStringExtra("agencyid");
        helper = new DataBaseHelper(AgencyDetailsActivity.this);
        user = CommonPref.getUserDetails(this);
        agencydetails = helper.getagencydetails1(Agencyid);
        getSupportActionBar().setSubtitle("" + agencydetails.getAGENCY_NAME());
        initview();
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
         // The lookup key is the first three characters of the user's subdivision id; substring
         // throws if that id is shorter than three characters.
         Subdivlist = helper.getsubdivdetails(user.get_subdivid().substring(0, 3));
        if(Subdivlist.size()>0){
            loadsubdivListSpinnerData(AgencyDetailsActivity.this);
        }else{
            if (Utiilties.isOnline(this)) {
             // Only the download is started here; the spinner stays empty until something calls
             // loadsubdiv after rows are stored.
             new DownloadSubdivDetails(this).execute("http://service.example/api/subDivList?reqStr="+user.get_subdivid()+"-2");
            }else {
                Toast.makeText(this, "Go Online !", Toast.LENGTH_SHORT).show();
            }
        }
        spsubdiv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "-Select SubDivison-" prompt, so real entries are shifted by
                // one: position 2 reads Subdivlist.get(1).
                if (position != 0) {
                    SubdivDetails subdiv = Subdivlist.get(position-1);
                    subdivid = subdiv.getSUBDIV_ID();
                }else if(position == 0){
                    subdivid = "0";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ScrollView scroll = findViewById(R.id.scrollid);
        // Starts the form at the top instead of wherever focus placed the scroll.
        scroll.smoothScrollTo(0,0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

    }
    public void onclicksubmitagency(View v) {
        validate();
    }
    public void onclckilcal(View v) {
        DialogFragment newFragment = new AgencyDetailsActivity.DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    /**
     * Copies stored values into the form; "NA" in any column other than the name, compared
     * ignoring case, stands for no value and leaves that field empty.
     */
    public void initview() {
        agencyname.setText(agencydetails.getAGENCY_NAME());

        if(!agencydetails.getADDRESS().equalsIgnoreCase("NA")){
            edtaddress.setText(agencydetails.getADDRESS());
        }
        if(!agencydetails.getMOBILE_NO().equalsIgnoreCase("NA")) {
            edtmobile.setText(agencydetails.getMOBILE_NO());
        }
        if(!agencydetails.getESIC_REG_NO().equalsIgnoreCase("NA")) {
            edtesic.setText(agencydetails.getESIC_REG_NO());
        }
        if(!agencydetails.getEPF_REG_NO().equalsIgnoreCase("NA")) {
            edtregno.setText(agencydetails.getEPF_REG_NO());
        }
        if(!agencydetails.getREG_DATE().equalsIgnoreCase("NA")) {
            edtregdate.setText(agencydetails.getREG_DATE());
        }
    }
    /**
     * Rereads the local table with the same three-character key; when it is still empty the
     * spinner keeps whatever adapter it had.
     */
    public static void loadsubdiv(Context ctx) {
        Subdivlist = helper.getsubdivdetails(user.get_subdivid().substring(0, 3));
        if(Subdivlist.size()>0){
            loadsubdivListSpinnerData(ctx);
        }
    }
    public static void loadsubdivListSpinnerData(Context ctx) {

        // One slot larger than the list so index 0 can hold the prompt; three subdivisions give an
        // array of four.
        String subdivNameArray[] = new String[Subdivlist.size() + 1];
        subdivNameArray[0] = "-Select SubDivison-";
        int i = 1;
        for (SubdivDetails subdiv : Subdivlist) {
            subdivNameArray[i] = subdiv.getSUBDIV_NAME();
            i++;
        }
        // Creating adapter for spinner
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                android.R.layout.simple_spinner_item, subdivNameArray);

        // Drop down layout style - list view with radio button
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spsubdiv.setAdapter(spinnerArrayAdapter);


    }
    public static class DatePickerFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog  dialog =new DatePickerDialog(getActivity(), this, year, month,day);
            // Caps the picker at today, so a future registration date cannot be chosen.
            dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            return dialog;
        }
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months start at 0, hence the +1; there is no zero padding, so 5 March
            // 2021 becomes "5-3-2021".
            edtregdate.setText(day + "-" + (month + 1) + "-" + year);
        }
    }
    public static Boolean isvalidmobileno(String mobno) {
        // Besides the ten digits, an optional prefix of "+(91)", "0", "91", "+91" or "0091" and an
        // optional hyphen are allowed: "+91-9876543210" and "09876543210" pass, "5876543210"
        // fails.
        Pattern mobileno = Pattern.compile("^(((\\+?\\(91\\))|0|((00|\\+)?91))-?)?[6-9]\\d{9}$"); // MOBILE MUST BE 10 DIGIT LONG STARTS WITH 6 TO 9
        return mobileno.matcher(mobno).matches();
    }
    public void validate() {

        // Counts every character, spaces included, so ten spaces pass this check.
        if (edtaddress.getText().length() >= 10) {


            if (isvalidmobileno(edtmobile.getText().toString())) {


                // Only the ESIC number's length is checked; the EPF number and registration date
                // are saved unchecked.
                if (edtesic.getText().toString().length() >=6 ) {

                    if(!subdivid.equalsIgnoreCase("0")) {
                        // Any result other than "Success", compared ignoring case, shows nothing
                        // and leaves the screen open.
                        if (savedata().equalsIgnoreCase("Success")) {
                            Toast.makeText(AgencyDetailsActivity.this, "all data filled correctly", Toast.LENGTH_SHORT).show();
                            AgencyDetailsActivity.this.finish();
                        }
                    }else{
                        Toast.makeText(AgencyDetailsActivity.this, "Please select subdiv", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AgencyDetailsActivity.this, "Please Enter valid esic no", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AgencyDetailsActivity.this, "Please Enter valid mobile no", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(AgencyDetailsActivity.this, "Please Enter valid address", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a fresh AgencyDetails with only the editable fields and the chosen subdivision, and
     * returns the helper's status string for Agencyid; empty fields are stored as empty strings,
     * not "NA".
     */
    public String savedata() {
        AgencyDetails agency = new AgencyDetails();
        agency.setADDRESS(edtaddress.getText().toString());
        agency.setMOBILE_NO(edtmobile.getText().toString());
        agency.setESIC_REG_NO(edtesic.getText().toString());
        agency.setEPF_REG_NO(edtregno.getText().toString());
        agency.setREG_DATE(edtregdate.getText().toString());
        agency.setDIV_ID(subdivid);
        return helper.saveAgencyfinal(agency,Agencyid);

    }

}
