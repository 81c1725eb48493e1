/*
 * Startup and sign-in screen, driven by two background tasks that share one non-cancelable
 * progress dialog. On create it prepares the local database and, if online, posts the app version
 * and device id to the version check. The login form is made visible only when the reply says the
 * version is current; otherwise a dialog points the user to the download link. Login posts id,
 * password and device id. On an authenticated reply it stores the user with the typed password and
 * replaces itself with the home screen.
 */
package com.selteza.linemandetails.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selteza.linemandetails.R;
import com.selteza.linemandetails.db.DataBaseHelper;
import com.selteza.linemandetails.db.WebServiceHelper;
import com.selteza.linemandetails.entity.Urls_this_pro;
import com.selteza.linemandetails.entity.UserInfo;
import com.selteza.linemandetails.entity.Versioninfo;
import com.selteza.linemandetails.entity.WebHandler;
import com.selteza.linemandetails.util.CommonPref;
import com.selteza.linemandetails.util.Utiilties;

import java.io.IOException;

/**
 * The launcher: copies the local database, checks the app version with the web API, then logs the
 * user in and opens userHome.
 */
public class LoginActivity extends AppCompatActivity {
    Toolbar toolbar;
    LinearLayout loginlayout;
    EditText edtuserid, edtpassword;
    ProgressDialog progressDialog;
    /**
     * ANDROID_ID of the device, sent with both the version check and the login, and handed to the
     * login parser.
     */
    String deviceid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        toolbar = findViewById(R.id.toolbar_login);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setLogo(R.drawable.logoaction);
        loginlayout = findViewById(R.id.linlogin);
        edtuserid = findViewById(R.id.edtuserid);
        edtpassword = findViewById(R.id.edtpassword);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A failure to create the database is only printed; the version check still runs.
        try {
            new DataBaseHelper(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Utiilties.isOnline(this)) {
            new CheckVersion().execute(Urls_this_pro.LINEMAN_APP_VERSION + Utiilties.reqString(getAppVersion() + "|" + deviceid, this));
        } else {
            Toast.makeText(this, "Go Online !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * versionName of the installed package, or an empty string if the package lookup fails.
     */
    private String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Trimmed id and password are joined with the device id by pipes and URL-encoded into the
     * login URL; the request body itself is empty.
     */
    public void onClickLogin(View view) {
        if (Utiilties.isOnline(this)) {
            String userid = edtuserid.getText().toString().trim();
            String password = edtpassword.getText().toString().trim();
            new Login(password).execute(Urls_this_pro.LOG_IN_URL + Utiilties.reqString(userid + "|" + password + "|" + deviceid, this));
        } else {
            Toast.makeText(this, "Go Online !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cannot be dismissed and has only an Update button. The user either leaves for the app link,
     * which also closes this screen, or stays without a login form.
     */
    private void showUpdateDialog(final Versioninfo versioninfo) {
        new AlertDialog.Builder(this)
                .setTitle(versioninfo.getUpdateTile())
                .setMessage(versioninfo.getUpdateMsg())
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versioninfo.getAppUrl())));
                        finish();
                    }
                })
                .show();
    }

    private class CheckVersion extends AsyncTask<String, Void, Versioninfo> {
        @Override
        protected void onPreExecute() {
            // Both tasks reuse the same dialog; only its message differs.
            progressDialog.show();
            progressDialog.setMessage("Checking app version...");
        }

        @Override
        protected Versioninfo doInBackground(String... strings) {
            // A null body means the request failed or the status was not 200, and the task returns
            // null for it.
            String res = WebHandler.callByPostwithoutparameter("", strings[0]);
            return res == null ? null : WebServiceHelper.CheckVersion(res);
        }

        @Override
        protected void onPostExecute(Versioninfo versioninfo) {
            progressDialog.dismiss();
            if (versioninfo == null) {
                Toast.makeText(LoginActivity.this, "Something went Wrong !", Toast.LENGTH_SHORT).show();
            } else if (versioninfo.isVerUpdated()) {
                loginlayout.setVisibility(View.VISIBLE);
            } else {
                showUpdateDialog(versioninfo);
            }
        }
    }

    private class Login extends AsyncTask<String, Void, UserInfo> {
        /**
         * Kept from the click because loginParser receives only the reply and the device id. It is
         * put on the user before saving so later requests can send it.
         */
        final String password;

        Login(String password) {
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Logging in...");
        }

        @Override
        protected UserInfo doInBackground(String... strings) {
            String res = WebHandler.callByPostwithoutparameter("", strings[0]);
            return res == null ? null : WebServiceHelper.loginParser(res, deviceid);
        }

        @Override
        protected void onPostExecute(UserInfo user) {
            progressDialog.dismiss();
            if (user == null) {
                Toast.makeText(LoginActivity.this, "Something went Wrong !", Toast.LENGTH_SHORT).show();
            } else if (user.is_isAuthenticated()) {
                // The password is set before CommonPref stores the user. The login screen finishes
                // so Back does not return to it.
                user.set_password(password);
                CommonPref.setUserDetails(LoginActivity.this, user);
                startActivity(new Intent(LoginActivity.this, userHome.class));
                finish();
            } else {
                // A rejected login shows the message carried in the reply.
                Toast.makeText(LoginActivity.this, user.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
