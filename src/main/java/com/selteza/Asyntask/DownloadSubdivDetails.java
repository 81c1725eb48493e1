/*
 * Downloads the subdivision list, parses it into SubdivDetails objects, stores them with
 * DataBaseHelper and reloads the subdivision data of the screen chosen by a marker in the execute
 * argument. doInBackground reads the marker into activityid and strips it before the request.
 * onPostExecute, on the UI thread, reads activityid after a successful save to choose between
 * DetailsActivity and AgencyDetailsActivity. The activityid field is the state the two phases
 * share, besides the returned list. The non-cancellable dialog shown in onPreExecute is dismissed
 * after the result is handled.
 */
package com.selteza.Asyntask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.selteza.linemandetails.activity.AgencyDetailsActivity;
import com.selteza.linemandetails.activity.DetailsActivity;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.entity.MyJsonParser;
import com.selteza.linemandetails.entity.SubdivDetails;
import com.selteza.linemandetails.entity.WebHandler;

import java.util.ArrayList;

public class DownloadSubdivDetails extends AsyncTask<String,Void,ArrayList<SubdivDetails>>
{
    /**
     * This field is written in doInBackground and read in onPostExecute. When the argument carries
     * neither marker it stays empty, and a successful save then reloads no screen.
     */
    String activityid="";
    ProgressDialog progressDialog;

    Activity activity;
    public DownloadSubdivDetails(Activity activity)
    {
        this.activity = activity;
        progressDialog =new ProgressDialog(activity);
        // Because the dialog cannot be cancelled, it stays until onPostExecute closes it.
        progressDialog.setCancelable(false);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
        progressDialog.setMessage("सबडिविशन लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
    }

    @Override
    protected ArrayList<SubdivDetails> doInBackground(String... strings)
    {
        ArrayList<SubdivDetails> subdivDetailsArrayList = null;
        // A "-1" or "-2" marker in the URL tells which screen to refresh; it is stripped before the call
        if(strings[0].contains("-1"))
        {
            // "-1" is tested first, so an argument containing both markers selects screen 1.
            activityid="1";
        }
        else if(strings[0].contains("-2"))
        {
            activityid="2";
        }
        // Every occurrence of each marker is removed, so an argument ending in "subdiv-2" is sent
        // as "subdiv". An argument with no marker is sent unchanged.
        String res= WebHandler.callByPostwithoutparameter("", strings[0].replaceAll("-1","").replaceAll("-2",""));

        if (res != null)
        { subdivDetailsArrayList = MyJsonParser.subdivParser(res); }
        return subdivDetailsArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<SubdivDetails> res) {
        super.onPostExecute(res);

        // Null means the request or the parse failed; an empty list falls through to the no-data
        // toast.
        if (res == null)
        {
            Toast.makeText(activity, "Something went Wrong !", Toast.LENGTH_SHORT).show();
        }
        else if(res.size() > 0)
        {

            DataBaseHelper helper=new DataBaseHelper(activity);
            if(helper.savesubdiv(res)>= 0)
            {
                // "1" reloads DetailsActivity and "2" reloads AgencyDetailsActivity. The success
                // toast shows in either case, and also when activityid is empty.
                if(activityid.equalsIgnoreCase("1"))
                {
                    DetailsActivity.loadsubdiv(activity);
                }
                else if(activityid.equalsIgnoreCase("2"))
                {
                    AgencyDetailsActivity.loadsubdiv(activity);
                }

                Toast.makeText(activity, " data saved successfully", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(activity, "something went wrong in insertion", Toast.LENGTH_SHORT).show();
            }

        }
        else
            {
            Toast.makeText(activity, "No data Found", Toast.LENGTH_SHORT).show();
        }

        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }

    }
}
