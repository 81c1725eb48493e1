/*
 * Downloads the PSS list in the background, parses it into PssDetails objects, writes them through
 * DataBaseHelper and then has DetailsActivity reload its PSS data. doInBackground hands its parsed
 * list to onPostExecute. That method runs on the UI thread and chooses between an error toast, a
 * save followed by a reload, or a no-data toast. The progress dialog opened in onPreExecute is
 * closed at the end of onPostExecute whatever the outcome.
 */
package com.selteza.Asyntask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.selteza.linemandetails.activity.DetailsActivity;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.entity.MyJsonParser;
import com.selteza.linemandetails.entity.PssDetails;
import com.selteza.linemandetails.entity.WebHandler;

import java.util.ArrayList;

public class DownloadPssDetails extends AsyncTask<String,Void,ArrayList<PssDetails>>
{
    ProgressDialog progressDialog;

    Activity activity;
    public DownloadPssDetails(Activity activity)
    {
        this.activity = activity;
        progressDialog =new ProgressDialog(activity);
        // Since it is not cancellable, the dialog blocks the screen for the whole request and
        // save.
        progressDialog.setCancelable(false);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
        progressDialog.setMessage("सबस्टेशन लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
    }

    @Override
    protected ArrayList<PssDetails> doInBackground(String... strings)
    {
        ArrayList<PssDetails> pssDetailsArrayList = null;
        // The worker thread does only the network call and parsing; strings[0] must be supplied or
        // this line throws.
        String res= WebHandler.callByPostwithoutparameter("", strings[0]);

        if (res != null)
        { pssDetailsArrayList = MyJsonParser.PssParser(res); }
        return pssDetailsArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<PssDetails> res) {
        super.onPostExecute(res);

        // Null means the response was null or the parser gave up; an empty list reaches the final
        // no-data branch instead.
        if (res == null)
        {
            Toast.makeText(activity, "Something went Wrong !", Toast.LENGTH_SHORT).show();
        }
        else if(res.size() > 0)
        {

            DataBaseHelper helper=new DataBaseHelper(activity);
            // A negative savepss result is a failed insert. Zero or more counts as success, and
            // only then is DetailsActivity told to reload its PSS data.
            if(helper.savepss(res)>= 0)
            {
                DetailsActivity.loadpss(activity);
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
