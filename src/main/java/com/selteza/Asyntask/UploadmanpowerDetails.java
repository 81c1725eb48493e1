/*
 * Uploads one lineman record in the background. When the server answers SUCCESS, it removes the
 * matching pending upload from the local database and refreshes the home screen text. strings[0]
 * is posted as the request body to a fixed update endpoint. The reply is parsed into a
 * ManPowerDetails whose RESPONSE carries the status and whose WORK_ID identifies which pending row
 * to delete. The non-cancellable dialog is shown before the request and dismissed after the
 * outcome is handled.
 */
package com.selteza.Asyntask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.selteza.linemandetails.activity.userHome;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.entity.ManPowerDetails;
import com.selteza.linemandetails.entity.MyJsonParser;
import com.selteza.linemandetails.entity.WebHandler;

public class UploadmanpowerDetails extends AsyncTask<String,Void,ManPowerDetails> {

    Activity activity;
    ProgressDialog progressDialog;

    public UploadmanpowerDetails(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
        progressDialog.setMessage("डाटा अपलोड  हो रहा है .\n कृपया प्रतीक्षा करें...");
    }

    @Override
    protected ManPowerDetails doInBackground(String... strings) {
        ManPowerDetails uploadResponse=null;
        // Here strings[0] is the request body, not the address; the endpoint is fixed in this
        // call.
        String res = WebHandler.callByPost(strings[0], "http://lineman-api.example/lmdu/nic/lman/updateLineman");

        if (res != null) {
            uploadResponse = MyJsonParser.uploadParser(res);
        }
        return uploadResponse;
    }

    @Override
    protected void onPostExecute(ManPowerDetails res) {
        super.onPostExecute(res);

        DataBaseHelper helper = new DataBaseHelper(activity);

        // Null means there was no response or uploadParser returned nothing, so no local row is
        // touched.
        if (res == null)
        {
            Toast.makeText(activity, "Something went Wrong !", Toast.LENGTH_SHORT).show();
        }
        else if(res.getRESPONSE().equalsIgnoreCase("SUCCESS"))
        {
            helper.deletePendingUploadsmanpower(res.getWORK_ID());

            userHome.settext(activity);

        }
        else
        {
            // The server's status is appended directly, so a response of FAILED shows "Some error
            // to upload dataFAILED".
            Toast.makeText(activity, "Some error to upload data" + res.getRESPONSE(), Toast.LENGTH_SHORT).show();
        }


        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }


    }
}
