/*
 * Lists the workers of one agency from the local ManpowerDetails table and lets the user search
 * them, open one worker, or go on to edit the agency. onCreate reads the "agencyid" extra, loads
 * the agency header from the code kept in CommonPref, fills the list, then binds the views and
 * listeners. loadLIST and loadLIST1 both clear the shared CustomListViewValuesArr, refill it
 * through their query method and set a new ManpowerAdapter. onItemClick indexes into that same
 * list, so a position is valid only for the adapter built from its current contents. onResume
 * replaces agency_id with the stored agency code.
 */
package com.selteza.linemandetails.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selteza.linemandetails.R;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.entity.AgencyDetails;
import com.selteza.linemandetails.entity.ManPowerDetails;
import com.selteza.linemandetails.entity.ManpowerAdapter;
import com.selteza.linemandetails.util.CommonPref;

import java.util.ArrayList;

public class DataformanpowerDetails extends AppCompatActivity {
    Button search;
    Toolbar toolbar;
    AutoCompleteTextView edtsearch;
    ListView list;
    ManpowerAdapter adapter;
    TextView txtagencyaddress, txtagencyname, txtepfregno;
    /**
     * Holds this activity and is passed to each ManpowerAdapter as its owner.
     */
    public DataformanpowerDetails CustomListView = null;
    public ArrayList<ManPowerDetails> CustomListViewValuesArr = new ArrayList<ManPowerDetails>();
    String ids = "";
    long i;
    String agency_id = "0";
    LinearLayout agencylay;
    AgencyDetails agencydata = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fetch_display_tola_consumer);
        toolbar = findViewById(R.id.toolbar_new_met);
        toolbar.setTitle("\u0935\u0930\u094d\u0915\u092e\u0948\u0928 \u0915\u093e \u0932\u093f\u0938\u094d\u091f");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CustomListView = this;
        agency_id = getIntent().getStringExtra("agencyid");
        DataBaseHelper db = new DataBaseHelper(DataformanpowerDetails.this);
        // The header uses the CommonPref agency code, while the list below uses the intent extra
        // read just above.
        agencydata = db.getagencydetails1(CommonPref.getagencycode(DataformanpowerDetails.this));
        list = findViewById(R.id.listTollaConsumer);
        loadLIST();
        // Must run before the listeners below, because search and agencylay are only assigned
        // inside it.
        InitViewVars();
        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String searchtext = edtsearch.getText().toString();
                // Only a truly empty box reloads the full list; text of spaces trims to "" and
                // goes to loadLIST1, where the pattern "%" also matches every row of the agency.
                if (searchtext.matches("")) {
                    loadLIST();
                } else {
                    loadLIST1(searchtext.trim());
                }
            }
        });
        agencylay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(DataformanpowerDetails.this)
                        .setTitle("Do Action ||||")
                        .setMessage("Are you sure  want to Update this entry?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the current agency_id on to the edit screen and closes
                                // this list.
                                Intent i = new Intent(DataformanpowerDetails.this, AgencyDetailsActivity.class);
                                i.putExtra("agencyid", agency_id);
                                startActivity(i);
                                finish();

                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });
    }

    /**
     * Clearing first keeps rows from piling up when the list is reloaded.
     */
    public void loadLIST() {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        setListData_apl();
        adapter = new ManpowerAdapter(CustomListView, CustomListViewValuesArr, res);
        list.setAdapter(adapter);
    }

    public void loadLIST1(String searchtext) {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        setListData_apl1(searchtext);
        adapter = new ManpowerAdapter(CustomListView, CustomListViewValuesArr, res);
        list.setAdapter(adapter);
    }


    private void InitViewVars() {
        search = findViewById(R.id.bt_search);
        agencylay=findViewById(R.id.linAgencydetails);
        edtsearch = findViewById(R.id.et_accountno);
        txtagencyname = findViewById(R.id.textagencyname);
        txtagencyaddress = findViewById(R.id.textagencyaddress);
        txtepfregno = findViewById(R.id.textagencyepfno);
        // The agency header is filled from agencydata, loaded once in onCreate, so the header is
        // not refreshed after edits.
        txtagencyname.setText(agencydata.getAGENCY_NAME().toString());
        txtagencyaddress.setText(agencydata.getADDRESS().toString());
        txtepfregno.setText(agencydata.getEPF_REG_NO().toString());

    }
    public void setListData_apl() {
        DataBaseHelper helper = new DataBaseHelper(DataformanpowerDetails.this);
        SQLiteDatabase db=helper.getReadableDatabase();
        // The agency id is bound as a parameter, and rows come back in ascending man_id order.
        String quary = "SELECT * FROM ManpowerDetails where agencyid=?"+" ORDER BY man_id ASC";
        Cursor cur = db.rawQuery(quary,new String[]{String.valueOf(agency_id)});

        // With no rows the loop is skipped and the adapter is given an empty list.
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {

                ManPowerDetails  manpower = new ManPowerDetails();

                manpower.setWORKER_NAME(cur.getString(cur.getColumnIndex("man_name")));
                manpower.setWORK_ID(cur.getString(cur.getColumnIndex("man_id")));
                manpower.setFATHER_NAME(cur.getString(cur.getColumnIndex("fname")));
                manpower.setMOBILE_No(cur.getString(cur.getColumnIndex("mobileno")));
                manpower.setADDRESS(cur.getString(cur.getColumnIndex("address")));
                manpower.setUAN_NO(cur.getString(cur.getColumnIndex("epf_no")));
                manpower.setIsverified(cur.getString(cur.getColumnIndex("Isverified")));
                CustomListViewValuesArr.add(manpower);
            }
        }
        // Closes the cursor and the database opened here, since each call opens its own helper.
        cur.close();
        db.close();
    }
    public void setListData_apl1(String searchtext) {
        DataBaseHelper helper = new DataBaseHelper(DataformanpowerDetails.this);
        SQLiteDatabase db=helper.getReadableDatabase();
        // Prefix match on epf_no or man_id. SQLite LIKE ignores ASCII
        // case, and % or _ typed by the user act as wildcards. "10" matches "1001" and "10A".
        String whereclause = "SELECT * FROM ManpowerDetails where agencyid=?"+ " AND (epf_no LIKE ? OR man_id LIKE ? )"+" ORDER BY man_id ASC";
        // The same search text is bound twice, once for each column in the OR.
        Cursor cur = db.rawQuery(whereclause,new String[]{String.valueOf(agency_id), searchtext + "%", searchtext + "%"});
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {

                ManPowerDetails  manpower = new ManPowerDetails();

                manpower.setWORKER_NAME(cur.getString(cur.getColumnIndex("man_name")));
                manpower.setWORK_ID(cur.getString(cur.getColumnIndex("man_id")));
                manpower.setFATHER_NAME(cur.getString(cur.getColumnIndex("fname")));
                manpower.setMOBILE_No(cur.getString(cur.getColumnIndex("mobileno")));
                manpower.setADDRESS(cur.getString(cur.getColumnIndex("address")));
                manpower.setUAN_NO(cur.getString(cur.getColumnIndex("epf_no")));
                manpower.setIsverified(cur.getString(cur.getColumnIndex("Isverified")));
                CustomListViewValuesArr.add(manpower);
            }
        }
        cur.close();
        db.close();

    }

    public void onItemClick(int mPosition) {
        // The position refers to the current list, so after searching "10" position 0 is the first
        // matching worker, not the first of the agency.
        ManPowerDetails tempValues = CustomListViewValuesArr.get(mPosition);
        Intent intent = new Intent(getApplicationContext(),DetailsActivity.class);
        intent.putExtra("workid",tempValues.getWORK_ID());
        startActivity(intent);
        // Closes the list after opening the worker's details.
        finish();
    }
    protected void onResume() {
        // On first show this runs after onCreate, so the first list uses the intent extra while
        // later searches and the agency edit use this stored code.
        agency_id=CommonPref.getagencycode(DataformanpowerDetails.this);
        super.onResume();
    }
}
