/*
 * Ships a prebuilt SQLite file from the app's assets and serves it as the local store for
 * agencies, subdivisions, sections, substations and manpower records. The constructor sets the
 * static DB_PATH. createDataBase copies the asset once, when no openable database sits at that
 * path, and the query methods then work through SQLiteOpenHelper's getReadableDatabase or
 * getWritableDatabase. Bulk save methods wipe a table and refill it from a list, while
 * single-record saves flag rows with pending or Isverified set to "Y". The upload readers and
 * counters pick up the flagged rows, and updateagencyupload or deletePendingUploadsmanpower clear
 * them. No CREATE statement appears here, so every table and column used must already exist in the
 * asset file.
 */
package com.selteza.linemandetails.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.selteza.linemandetails.entity.AgencyDetails;
import com.selteza.linemandetails.entity.ManPowerDetails;
import com.selteza.linemandetails.entity.PssDetails;
import com.selteza.linemandetails.entity.SectionDetails;
import com.selteza.linemandetails.entity.SubdivDetails;
import com.selteza.linemandetails.util.Utiilties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DB_PATH = "";

    /**
     * The same name serves as the asset file read by copyDataBase and as the database file name
     * handed to SQLiteOpenHelper, so the asset must be stored under exactly this name.
     */
    private static String DB_NAME = "lineman_data_update.db";


    /**
     * Only openDataBase assigns this handle, opened read-only; the query methods below do not use
     * it, and close releases it before the helper's own connection.
     */
    private SQLiteDatabase myDataBase;

    private final Context myContext;

    public DataBaseHelper(Context context) {

        // Version 1 is passed to the helper, which compares it with the version stored in an
        // existing file to decide whether onUpgrade runs.
        super(context, DB_NAME, null, 1);
        // DB_PATH is static and rewritten on every construction. On Android 10 and up it holds the
        // full file path from getDatabasePath; below that it holds only the databases directory
        // with a trailing slash, which is why every method that builds a path repeats this version
        // check and appends DB_NAME only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DB_PATH = context.getDatabasePath(DB_NAME).getPath();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
            } else {
                DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
            }
        }

        // The context is kept for copyDataBase, which needs it to reach the asset manager.
        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {

        // checkDataBase decides by actually opening the file, so a file that is present but fails
        // to open counts as absent and is overwritten by the copy.
        boolean dbExist = checkDataBase();




        if (dbExist) {
            //do nothing - database already exist
            Log.d("DataBase", "exist");
        } else {
            Log.d("DataBase", "exist" );
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is rethrown as an unchecked Error, so a caller catching
                // IOException does not see it; nothing in this method body throws IOException
                // directly.
                throw new Error("Error copying database");
            }
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // checkDB stays null when openDatabase throws, so the result is just whether a handle was
        // obtained; the handle is closed at once so the probe leaves no connection open.
        SQLiteDatabase checkDB = null;
        try {
            String myPath ="";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                myPath  = DB_PATH ;
            } else {
                myPath  = DB_PATH + DB_NAME;
            }
            // Without CREATE_IF_NECESSARY a missing file throws SQLiteException instead of being
            // created, which is what makes the probe report false; NO_LOCALIZED_COLLATORS skips
            // locale collator setup.
            checkDB = SQLiteDatabase.openDatabase(myPath,null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Unlike checkDataBase, this only tests that a file exists at the path and does not open it,
     * so an empty or unreadable file still returns true.
     */
    public boolean databaseExist() {
        // On Android 10+ DB_PATH already holds the full file path
        String myPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myPath = DB_PATH;
        } else {
            myPath = DB_PATH + DB_NAME;
        }
        File dbFile = new File(myPath);
        return dbFile.exists();
    }

    /**
     * open database
     */
    public void openDataBase() throws SQLException {
        //Open the database
        String myPath ="";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myPath  = DB_PATH ;
        } else {
            myPath  = DB_PATH + DB_NAME;
        }

        // Opens read-only into myDataBase, separate from the helper's own connection; a missing
        // file throws, and SQLiteException is a subclass of the declared SQLException.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);


        // Path to the just created empty db
        String outFileName ="";
        // Writes to the same path that checkDataBase and openDataBase read, using the same version
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outFileName  = DB_PATH ;
        } else {
            outFileName  = DB_PATH + DB_NAME;
        }

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the input-file to the output-file
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end of stream, which stops the loop; with the 1024-byte buffer a
            // 3000-byte asset is written in chunks of 1024, 1024 and 952.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams
            myOutput.close();
            // Closing in the finally block means a failed read or write still releases both
            // streams.
            myInput.close();
        }
    }

    @Override
    public synchronized void close() {
        // myDataBase is null unless openDataBase ran, so the check avoids closing a handle that
        // was never opened; super.close then closes the helper's cached connection.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Left empty because the schema arrives with the copied asset; onUpgrade also calls it after
     * dropping tables, and here it recreates nothing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A request for the same or a lower version returns before anything is dropped.
        if (oldVersion >= newVersion) {
            return;
        }
        // Drops the listed tables, then calls onCreate, which adds nothing back.
        ClearAllTable(db);
        onCreate(db);
        // Execution only reaches here when oldVersion is below newVersion, so this branch fires
        // for files stored as version 1 and only logs.
        if (oldVersion == 1) {
            Log.d("New Version", "Data can be upgraded");
        }
        Log.d("Sample Data", "onUpgrade	: " + newVersion);
    }

    /**
     * IF EXISTS keeps a missing table from raising an error. SQLite matches table names without
     * regard to case, so SECTION also drops the Section table used below, while Agency,
     * SubDivision, pss and ManpowerDetails are not touched.
     */
    public void ClearAllTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS UserDetail");
        db.execSQL("DROP TABLE IF EXISTS CIRCLES");
        db.execSQL("DROP TABLE IF EXISTS DIVISIONS");
        db.execSQL("DROP TABLE IF EXISTS SUBDIVISIONS");
        db.execSQL("DROP TABLE IF EXISTS SECTION");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // On API 16 and up, write-ahead logging is switched off at every open, so the database
        // runs in rollback-journal mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            db.disableWriteAheadLogging();

    }

    //======================================lineman query======================================


    public long saveAgency(ArrayList<AgencyDetails> agencyEntities) {
        long c = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        // Every row is deleted before the loop and outside the try, so an empty list still empties
        // the table, and an error in this delete reaches the caller instead of the catch below.
        db.execSQL("delete from Agency");

        try {

            for (AgencyDetails agencyEntity : agencyEntities) {
                ContentValues values = new ContentValues();
                values.put("agency_code", agencyEntity.getAGENCY_ID().trim());
                values.put("agency_name", agencyEntity.getAGENCY_NAME().trim());
                values.put("divid", agencyEntity.getDIV_ID().trim());
                values.put("address", agencyEntity.getADDRESS().trim());
                values.put("mobile_no", agencyEntity.getMOBILE_NO().trim());
                values.put("epf_reg_no", agencyEntity.getEPF_REG_NO().trim());
                values.put("reg_date", agencyEntity.getREG_DATE().trim());
                values.put("no_of_emp", agencyEntity.getNO_OF_EMP().trim());
                values.put("esic_reg_no", agencyEntity.getESIC_REG_NO().trim());
                String[] whereArgs = {agencyEntity.getAGENCY_ID().trim()};
                // Because the table was just emptied, the update matches a row only when the same
                // trimmed agency code appeared earlier in this list, and the later entry
                // overwrites it. Example: codes A, B, A insert A, insert B, then update A, and c
                // ends as 1.
                c = db.update("Agency", values, "agency_code=?", whereArgs);

                if (c <= 0) {
                    // pending "N" is set only on insert, so a downloaded row starts out not
                    // awaiting upload; saveAgencyfinal later sets it to "Y".
                    values.put("pending", "N");
                    c = db.insert("Agency", null, values);
                }
            }
        } catch (Exception e) {
            Log.e("ERROR 1", e.getLocalizedMessage());
            Log.e("ERROR 2", e.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for BookNo");
            // Rows inserted before the failure remain because the loop runs without a transaction;
            // only the return value reports the error.
            c = -1;
        } finally {
            db.close();
            // After db is closed, a fresh writable connection is fetched and closed again, so the
            // helper ends with no open connection.
            this.getWritableDatabase().close();

        }
        // c holds only the result for the last entry: a row id, or a count from update. It stays
        // -1 when the list is empty, and is -1 when a failure stopped the save partway.
        return c;
    }

    /**
     * Updates the one agency row keyed by the agencyid argument, not by the entity's own id, and
     * sets pending to "Y" so that getagencydetailstoupload and getupdatedagencycount include it;
     * agency_name and no_of_emp keep their stored values.
     */
    public String saveAgencyfinal(AgencyDetails agencyEntity, String agencyid) {
        String result = "";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("address", agencyEntity.getADDRESS().trim());
            values.put("mobile_no", agencyEntity.getMOBILE_NO().trim());
            values.put("epf_reg_no", agencyEntity.getEPF_REG_NO().trim());
            values.put("reg_date", agencyEntity.getREG_DATE().trim());
            values.put("esic_reg_no", agencyEntity.getESIC_REG_NO().trim());
            // The entity's DIV_ID goes into the subdivid column, and getagencydetailstoupload
            // reads subdivid back into DIV_ID, so the value survives the round trip while divid
            // keeps its downloaded value.
            values.put("subdivid", agencyEntity.getDIV_ID().trim());
            values.put("pending", "Y");

            String[] whereArgs = {agencyid.trim()};
            long l = db.update("Agency", values, "agency_code=?", whereArgs);
            // update returns the number of matched rows, so an agencyid that matches nothing gives
            // 0 and still yields "Success"; only an exception leaves the empty string.
            if (l >= 0) {
                result = "Success";
            }


        } catch (Exception e) {
            Log.e("ERROR 1", e.getLocalizedMessage());
            Log.e("ERROR 2", e.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for BookNo");

        } finally {
            db.close();
            this.getWritableDatabase().close();

        }
        return result;
    }

    /**
     * Fills only code and name for agencies of the given divid; because errors are printed and
     * swallowed, an empty list can mean no match or a failed query.
     */
    public ArrayList<AgencyDetails> getagencydetails(String divid) {
        ArrayList<AgencyDetails> agencyEntities = new ArrayList<AgencyDetails>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select * from Agency where divid=?";

            Cursor cursor = db.rawQuery(quary, new String[]{divid.trim()});


            while (cursor.moveToNext()) {
                AgencyDetails agencyEntity = new AgencyDetails();

                agencyEntity.setAGENCY_ID(cursor.getString(cursor.getColumnIndex("agency_code")));
                agencyEntity.setAGENCY_NAME(cursor.getString(cursor.getColumnIndex("agency_name")));

                agencyEntities.add(agencyEntity);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return agencyEntities;
    }

    /**
     * Returns null when no row matches or the query fails; if several rows shared the code, the
     * loop keeps the last one. divid is not read into the entity.
     */
    public AgencyDetails getagencydetails1(String agencyid) {
        AgencyDetails agencyEntity = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select * from Agency where agency_code=?";


            Cursor cursor = db.rawQuery(quary, new String[]{agencyid.trim()});


            while (cursor.moveToNext()) {
                agencyEntity = new AgencyDetails();

                agencyEntity.setAGENCY_ID(cursor.getString(cursor.getColumnIndex("agency_code")));
                agencyEntity.setAGENCY_NAME(cursor.getString(cursor.getColumnIndex("agency_name")));
                agencyEntity.setADDRESS(cursor.getString(cursor.getColumnIndex("address")));
                agencyEntity.setMOBILE_NO(cursor.getString(cursor.getColumnIndex("mobile_no")));
                agencyEntity.setEPF_REG_NO(cursor.getString(cursor.getColumnIndex("epf_reg_no")));
                agencyEntity.setREG_DATE(cursor.getString(cursor.getColumnIndex("reg_date")));
                agencyEntity.setNO_OF_EMP(cursor.getString(cursor.getColumnIndex("no_of_emp")));
                agencyEntity.setESIC_REG_NO(cursor.getString(cursor.getColumnIndex("esic_reg_no")));


            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return agencyEntity;
    }



    /**
     * Uses the same wipe-then-upsert scheme as saveAgency, keyed on SUB_DIV_ID but with no status
     * column; returns the last row id or update count, or -1 for an empty list or an error.
     */
    public long savesubdiv(ArrayList<SubdivDetails> subdivEntities) {
        long c = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from SubDivision");


        try {

            for (SubdivDetails subdivEntity : subdivEntities) {
                ContentValues values = new ContentValues();
                values.put("SUB_DIV_ID", subdivEntity.getSUBDIV_ID().trim());
                values.put("SUB_DIV_NAME", subdivEntity.getSUBDIV_NAME().trim());
                values.put("DIV_ID", subdivEntity.getDIV_ID().trim());
                String[] whereArgs = {subdivEntity.getSUBDIV_ID().trim()};
                // Only a SUB_DIV_ID repeated within the list can match here, since the delete
                // above emptied the table.
                c = db.update("SubDivision", values, "SUB_DIV_ID=?", whereArgs);

                if (c <= 0) {
                    c = db.insert("SubDivision", null, values);
                }
            }
        } catch (Exception e) {
            Log.e("ERROR 1", e.getLocalizedMessage());
            Log.e("ERROR 2", e.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for BookNo");
            c = -1;
        } finally {
            db.close();
            this.getWritableDatabase().close();

        }
        return c;
    }

    /**
     * Filters subdivisions by DIV_ID and fills only id and name; on an error it returns whatever
     * was collected before it.
     */
    public ArrayList<SubdivDetails> getsubdivdetails(String divid) {
        ArrayList<SubdivDetails> subdivEntities = new ArrayList<SubdivDetails>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select * from SubDivision where DIV_ID=?";


            Cursor cursor = db.rawQuery(quary, new String[]{divid.trim()});


            while (cursor.moveToNext()) {
                SubdivDetails subdivEntity = new SubdivDetails();

                subdivEntity.setSUBDIV_ID(cursor.getString(cursor.getColumnIndex("SUB_DIV_ID")));
                subdivEntity.setSUBDIV_NAME(cursor.getString(cursor.getColumnIndex("SUB_DIV_NAME")));


                subdivEntities.add(subdivEntity);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return subdivEntities;
    }

    /**
     * Wipes ManpowerDetails, including any photo blobs stored by updateImage and any verified rows
     * not yet uploaded, then refills it from the list keyed on man_id.
     */
    public long savemanpower_deatails(ArrayList<ManPowerDetails> manpowerEntities) {
        long c = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from ManpowerDetails");

        try {

            for (ManPowerDetails manpowerEntity : manpowerEntities) {
                ContentValues values = new ContentValues();
                values.put("man_id", manpowerEntity.getWORK_ID().trim());
                values.put("man_name", manpowerEntity.getWORKER_NAME().trim());
                values.put("fname", manpowerEntity.getFATHER_NAME().trim());
                values.put("address", manpowerEntity.getADDRESS().trim());
                values.put("subdivid", manpowerEntity.getSUB_DIV_ID().trim());
                values.put("sectionid", manpowerEntity.getSECTION_ID().trim());
                values.put("pssid", manpowerEntity.getSUB_STATION_ID().trim());
                values.put("mobileno", manpowerEntity.getMOBILE_No().trim());
                values.put("esic_no", manpowerEntity.getESIC_NO().trim());
                values.put("agencyid", manpowerEntity.getAGENCY_ID().trim());
                values.put("adhar_no", manpowerEntity.getAADHAR_NO().trim());
                values.put("skill", manpowerEntity.getSKILL().trim());
                values.put("iti_certificate", manpowerEntity.getITI_CERTIFICATE_NO().trim());
                values.put("epf_no", manpowerEntity.getUAN_NO().trim());
                String[] whereArgs = {manpowerEntity.getWORK_ID().trim()};
                c = db.update("ManpowerDetails", values, "man_id=?", whereArgs);

                if (c <= 0) {
                    // New rows start with Isverified "N"; a row merged from a duplicate man_id
                    // keeps the flag set when it was inserted.
                    values.put("Isverified", "N");
                    c = db.insert("ManpowerDetails", null, values);
                }
            }
        } catch (Exception e) {
            Log.e("ERROR 1", e.getLocalizedMessage());
            Log.e("ERROR 2", e.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for BookNo");
            c = -1;
        } finally {
            db.close();
            this.getWritableDatabase().close();

        }
        return c;
    }


    /**
     * Loads one worker by trimmed man_id with every text column except agencyid, and no photos;
     * returns null when nothing matches or the query fails.
     */
    public ManPowerDetails getmanpower_deatails(String Workid) {
        ManPowerDetails manpowerEntity = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select * from ManpowerDetails where man_id=?";

            Cursor cursor = db.rawQuery(quary, new String[]{Workid.trim()});

            while (cursor.moveToNext()) {
                manpowerEntity = new ManPowerDetails();
                manpowerEntity.setWORK_ID(cursor.getString(cursor.getColumnIndex("man_id")));
                manpowerEntity.setWORKER_NAME(cursor.getString(cursor.getColumnIndex("man_name")));
                manpowerEntity.setFATHER_NAME(cursor.getString(cursor.getColumnIndex("fname")));

                manpowerEntity.setADDRESS(cursor.getString(cursor.getColumnIndex("address")));
                manpowerEntity.setMOBILE_No(cursor.getString(cursor.getColumnIndex("mobileno")));
                manpowerEntity.setSUB_DIV_ID(cursor.getString(cursor.getColumnIndex("subdivid")));
                manpowerEntity.setSECTION_ID(cursor.getString(cursor.getColumnIndex("sectionid")));
                manpowerEntity.setSUB_STATION_ID(cursor.getString(cursor.getColumnIndex("pssid")));
                manpowerEntity.setESIC_NO(cursor.getString(cursor.getColumnIndex("esic_no")));
                manpowerEntity.setAADHAR_NO(cursor.getString(cursor.getColumnIndex("adhar_no")));
                manpowerEntity.setSKILL(cursor.getString(cursor.getColumnIndex("skill")));
                manpowerEntity.setITI_CERTIFICATE_NO(cursor.getString(cursor.getColumnIndex("iti_certificate")));
                manpowerEntity.setUAN_NO(cursor.getString(cursor.getColumnIndex("epf_no")));

            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return manpowerEntity;
    }

    /**
     * Uses the same wipe-then-upsert scheme for Section, keyed on SEC_ID.
     */
    public long savesectin(ArrayList<SectionDetails> sectionEntities) {
        long c = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from Section");


        try {

            for (SectionDetails sectionEntity : sectionEntities) {
                ContentValues values = new ContentValues();
                values.put("SEC_ID", sectionEntity.getSECTION_ID().trim());
                values.put("SEC_NAME", sectionEntity.getSECTION_NAME().trim());
                values.put("SUB_DIV_ID", sectionEntity.getSUBDIV_ID().trim());
                String[] whereArgs = {sectionEntity.getSECTION_ID().trim()};
                c = db.update("Section", values, "SEC_ID=?", whereArgs);

                if (c <= 0) {
                    c = db.insert("Section", null, values);
                }
            }
        } catch (Exception e) {
            Log.e("ERROR 1", e.getLocalizedMessage());
            Log.e("ERROR 2", e.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for BookNo");
            c = -1;
        } finally {
            db.close();
            this.getWritableDatabase().close();

        }
        return c;
    }

    /**
     * Returns sections of one subdivision with id and name only.
     */
    public ArrayList<SectionDetails> getsectiondetails(String subdivid) {
        ArrayList<SectionDetails> sectionEntities = new ArrayList<SectionDetails>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select * from Section where SUB_DIV_ID=?";


            Cursor cursor = db.rawQuery(quary, new String[]{subdivid.trim()});


            while (cursor.moveToNext()) {
                SectionDetails sectionEntity = new SectionDetails();

                sectionEntity.setSECTION_ID(cursor.getString(cursor.getColumnIndex("SEC_ID")));
                sectionEntity.setSECTION_NAME(cursor.getString(cursor.getColumnIndex("SEC_NAME")));


                sectionEntities.add(sectionEntity);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sectionEntities;
    }

    /**
     * Uses the same scheme for pss, keyed on pss_code and linked to its subdivision by subdivid.
     */
    public long savepss(ArrayList<PssDetails> pssEntities) {
        long c = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from pss");

        try {

            for (PssDetails pssEntity : pssEntities) {
                ContentValues values = new ContentValues();
                values.put("pss_code", pssEntity.getPSS_ID().trim());
                values.put("pss_name", pssEntity.getPSS_NAME().trim());
                values.put("subdivid", pssEntity.getSUBDIV_ID().trim());

                String[] whereArgs = {pssEntity.getPSS_ID().trim()};
                c = db.update("pss", values, "pss_code=?", whereArgs);

                if (c <= 0) {
                    c = db.insert("pss", null, values);
                }
            }
        } catch (Exception e) {
            Log.e("ERROR 1", e.getLocalizedMessage());
            Log.e("ERROR 2", e.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for BookNo");
            c = -1;
        } finally {
            db.close();
            this.getWritableDatabase().close();

        }
        return c;
    }

    /**
     * Returns substations of one subdivision with code and name only.
     */
    public ArrayList<PssDetails> getpssdetails(String subdivid) {
        ArrayList<PssDetails> pssEntities = new ArrayList<PssDetails>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select * from pss where subdivid=?";


            Cursor cursor = db.rawQuery(quary, new String[]{subdivid.trim()});


            while (cursor.moveToNext()) {
                PssDetails pssEntity = new PssDetails();

                pssEntity.setPSS_ID(cursor.getString(cursor.getColumnIndex("pss_code")));
                pssEntity.setPSS_NAME(cursor.getString(cursor.getColumnIndex("pss_name")));

                pssEntities.add(pssEntity);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pssEntities;
    }

    /**
     * Updates the worker matched by WORK_ID with the edited fields and the entity's Isverified
     * flag; man_id, agencyid and epf_no keep their stored values. Returns "Success" only when at
     * least one row matched.
     */
    public String savemanpower_deatails_final(ManPowerDetails manpowerEntity) {
        SQLiteDatabase db = this.getWritableDatabase();
        String res = "";
        try {

            ContentValues values = new ContentValues();
            values.put("man_name", manpowerEntity.getWORKER_NAME().trim());
            values.put("fname", manpowerEntity.getFATHER_NAME().trim());
            values.put("address", manpowerEntity.getADDRESS().trim());
            values.put("subdivid", manpowerEntity.getSUB_DIV_ID().trim());
            values.put("sectionid", manpowerEntity.getSECTION_ID().trim());
            values.put("pssid", manpowerEntity.getSUB_STATION_ID().trim());
            values.put("mobileno", manpowerEntity.getMOBILE_No().trim());
            values.put("esic_no", manpowerEntity.getESIC_NO().trim());
            values.put("adhar_no", manpowerEntity.getAADHAR_NO().trim());
            values.put("skill", manpowerEntity.getSKILL().trim());
            values.put("iti_certificate", manpowerEntity.getITI_CERTIFICATE_NO().trim());
            // Isverified is stored as given without trim, and getdatacount and
            // getmanpower_deatails_toupload match exactly "Y".
            values.put("Isverified", manpowerEntity.getIsverified());

            String[] whereArgs = {manpowerEntity.getWORK_ID().trim()};
            long l = db.update("ManpowerDetails", values, "man_id=?", whereArgs);
            if (l > 0) {
                res = "Success";
            }
        } catch (Exception e) {
            Log.e("ERROR 1", e.getLocalizedMessage());
            Log.e("ERROR 2", e.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for BookNo");

        }
        return res;
    }

    /**
     * Counts workers flagged Isverified "Y" from the cursor's row count; also returns 0 on an
     * error.
     */
    public int getdatacount() {
        int i = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select man_id from ManpowerDetails where Isverified=?";


            Cursor cursor = db.rawQuery(quary, new String[]{"Y"});
             i = cursor.getCount();
            cursor.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Counts agencies with pending "Y", the same rows that getagencydetailstoupload returns.
     */
    public int getupdatedagencycount() {
        int i = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select agency_code from Agency where pending=?";


            Cursor cursor = db.rawQuery(quary, new String[]{"Y"});
            i = cursor.getCount();
            cursor.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Counts every ManpowerDetails row regardless of its flag.
     */
    public int getdatacountlineman() {
        int i = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select man_id from ManpowerDetails";


            Cursor cursor = db.rawQuery(quary, null);
            i = cursor.getCount();
            cursor.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
    /**
     * columnname goes into the update as given, so it must name an existing column, such as the
     * blob columns read in getmanpower_deatails_toupload, or the caught error returns -1.
     * Otherwise it returns the rows updated, which is 0 for an unknown man_id; man_id is not
     * trimmed here, unlike the other lookups.
     */
    public long updateImage(byte[] imgData, String man_id,String columnname) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(columnname, imgData);

            String[] whereArgs = {man_id};
            long c = db.update("ManpowerDetails", values, "man_id=? ", whereArgs);
            db.close();
            this.getWritableDatabase().close();
            return c;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Sets pending back to "N" for one agency, taking it out of the upload list and the pending
     * count; returns the rows changed, or -1 on an error.
     */
    public long updateagencyupload(String Agency_id) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("pending", "N");

            String[] whereArgs = {Agency_id};
            long c = db.update("Agency", values, "agency_code=? ", whereArgs);
            db.close();
            this.getWritableDatabase().close();
            return c;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Lists agencies awaiting upload with the columns that saveAgencyfinal writes; no_of_emp is
     * not read.
     */
    public ArrayList<AgencyDetails> getagencydetailstoupload(){
        ArrayList<AgencyDetails> agencyEntities = new ArrayList<AgencyDetails>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String quary = "select * from Agency where pending=?";


            Cursor cursor = db.rawQuery(quary, new String[]{"Y"});


            while (cursor.moveToNext()) {
                AgencyDetails agencyEntity = new AgencyDetails();

                agencyEntity.setAGENCY_ID(cursor.getString(cursor.getColumnIndex("agency_code")));
                agencyEntity.setAGENCY_NAME(cursor.getString(cursor.getColumnIndex("agency_name")));
                agencyEntity.setADDRESS(cursor.getString(cursor.getColumnIndex("address")));
                agencyEntity.setMOBILE_NO(cursor.getString(cursor.getColumnIndex("mobile_no")));
                agencyEntity.setEPF_REG_NO(cursor.getString(cursor.getColumnIndex("epf_reg_no")));
                agencyEntity.setREG_DATE(cursor.getString(cursor.getColumnIndex("reg_date")));
                agencyEntity.setESIC_REG_NO(cursor.getString(cursor.getColumnIndex("esic_reg_no")));
                agencyEntity.setDIV_ID(cursor.getString(cursor.getColumnIndex("subdivid")));


                agencyEntities.add(agencyEntity);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return agencyEntities;
    }

    public ArrayList<ManPowerDetails> getmanpower_deatails_toupload() {
        ArrayList<ManPowerDetails> manpowerEntities = new ArrayList<ManPowerDetails>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            // LIMIT 5 caps each call at five workers, and with no ORDER BY SQL leaves their choice
            // unspecified. For example, with eight verified rows one call returns five, and the
            // other three come back only once those five are deleted or lose the "Y" flag.
            String quary = "select * from ManpowerDetails where Isverified=? LIMIT 5";


            Cursor cursor = db.rawQuery(quary, new String[]{"Y"});


            while (cursor.moveToNext()) {
                ManPowerDetails manpowerEntity = new ManPowerDetails();

                manpowerEntity.setWORK_ID(cursor.getString(cursor.getColumnIndex("man_id")));
                manpowerEntity.setWORKER_NAME(cursor.getString(cursor.getColumnIndex("man_name")));
                manpowerEntity.setFATHER_NAME(cursor.getString(cursor.getColumnIndex("fname")));
                manpowerEntity.setADDRESS(cursor.getString(cursor.getColumnIndex("address")));
                manpowerEntity.setMOBILE_No(cursor.getString(cursor.getColumnIndex("mobileno")));
                manpowerEntity.setSUB_DIV_ID(cursor.getString(cursor.getColumnIndex("subdivid")));
                manpowerEntity.setSECTION_ID(cursor.getString(cursor.getColumnIndex("sectionid")));
                manpowerEntity.setSUB_STATION_ID(cursor.getString(cursor.getColumnIndex("pssid")));
                manpowerEntity.setESIC_NO(cursor.getString(cursor.getColumnIndex("esic_no")));
                manpowerEntity.setAADHAR_NO(cursor.getString(cursor.getColumnIndex("adhar_no")));
                manpowerEntity.setSKILL(cursor.getString(cursor.getColumnIndex("skill")));
                manpowerEntity.setUAN_NO(cursor.getString(cursor.getColumnIndex("epf_no")));
                // Skill is compared with "skilled" ignoring case. Those rows read the ITI photo
                // blob, or null, together with the certificate number, and any other skill gets
                // "NA" values for both. A null skill makes equalsIgnoreCase throw, which ends the
                // loop and returns the workers read so far.
                if (cursor.getString(cursor.getColumnIndex("skill")).equalsIgnoreCase("skilled")) {
                    manpowerEntity.setITI_CERTIFICATE_PHOTO(!cursor.isNull(cursor.getColumnIndex("iti_certificate_photo")) ? cursor.getBlob(cursor.getColumnIndex("iti_certificate_photo")) : null);
                    manpowerEntity.setITI_CERTIFICATE_NO(cursor.getString(cursor.getColumnIndex("iti_certificate")));
                } else {
                    manpowerEntity.setITI_CERTIFICATE_PHOTO(Utiilties.stringToBytes("NA"));
                    manpowerEntity.setITI_CERTIFICATE_NO("NA");
                }


                // isNull is checked before getBlob, so a missing photo becomes null instead of
                // being read.
                manpowerEntity.setAADHAR_PHOTO(!cursor.isNull(cursor.getColumnIndex("adhar_prof")) ? cursor.getBlob(cursor.getColumnIndex("adhar_prof")) : null);
                manpowerEntity.setPERSON_PHOTO(!cursor.isNull(cursor.getColumnIndex("man_photo")) ? cursor.getBlob(cursor.getColumnIndex("man_photo")) : null);

                manpowerEntities.add(manpowerEntity);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return manpowerEntities;
    }


    /**
     * Removes one worker row by exact man_id and returns the number deleted: 0 if none matched, or
     * -1 when an exception is thrown and swallowed.
     */
    public long deletePendingUploadsmanpower(String manid) {

        long c = -1;


        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {manid};
            c = db.delete("ManpowerDetails", "man_id=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception e) {
        }
        return c;

    }




}
