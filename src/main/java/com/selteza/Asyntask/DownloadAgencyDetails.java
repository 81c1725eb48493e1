/*
 * Downloads the agency list on a background thread, parses it into AgencyDetails objects, stores
 * them through DataBaseHelper and then reloads the home screen's agency data. AsyncTask runs
 * onPreExecute and onPostExecute on the UI thread and doInBackground on a worker thread, so only
 * the network call and the parsing happen off the UI thread. The dialog, the database write and
 * the toasts all happen on the UI thread. The parsed list is the only value passed between the
 * phases, and null stands for a failed request or parse.
 */
package com.selteza.Asyntask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.selteza.linemandetails.activity.userHome;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.entity.AgencyDetails;
import com.selteza.linemandetails.entity.MyJsonParser;
import com.selteza.linemandetails.entity.WebHandler;

import java.util.ArrayList;

public class DownloadAgencyDetails extends AsyncTask<String,Void,ArrayList<AgencyDetails>>
{
    ProgressDialog progressDialog;

    Activity activity;
    public DownloadAgencyDetails(Activity activity)
    {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it, which
        // happens in every branch.
        progressDialog.setCancelable(false);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
        progressDialog.setMessage("एजेंसी  लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
    }

    @Override
    protected ArrayList<AgencyDetails> doInBackground(String... strings)
    {
        ArrayList<AgencyDetails> agencyDetailsArrayList = null;
        // The caller must pass at least one execute argument, or strings[0] throws.
        String res= WebHandler.callByPostwithoutparameter("", strings[0]);

        if (res != null)
        { agencyDetailsArrayList = MyJsonParser.AgencyParser(res); }
        return agencyDetailsArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<AgencyDetails> res) {
        super.onPostExecute(res);

        // There are three outcomes: null means the request or parse failed, a non-empty list is
        // saved, and an empty list skips the database entirely.
        if (res == null)
        {
            Toast.makeText(activity, "Something went Wrong !", Toast.LENGTH_SHORT).show();
        }
        else if(res.size() > 0)
        {

            DataBaseHelper helper=new DataBaseHelper(activity);
            // A negative return from saveAgency counts as a failed insert, while zero or more
            // counts as success. The home screen reloads its agency data only on success.
            if(helper.saveAgency(res)>= 0)
            {
                userHome.loadagency(activity);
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
