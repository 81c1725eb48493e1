/*
 * List adapter over a worker list it keeps by reference, binding each row's texts and a verified
 * badge from the worker at that position. Rows are inflated once and reused. Every bind resets all
 * texts, the badge colour and the click listener.
 */
package com.selteza.linemandetails.entity;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selteza.linemandetails.R;
import com.selteza.linemandetails.activity.DataformanpowerDetails;

import java.util.ArrayList;

/**
 * One row per worker of DataformanpowerDetails' list; tapping a row hands its position to
 * DataformanpowerDetails.onItemClick.
 */
public class ManpowerAdapter extends BaseAdapter {
    private final DataformanpowerDetails activity;
    private final ArrayList<ManPowerDetails> data;
    private final Resources res;

    public ManpowerAdapter(DataformanpowerDetails activity, ArrayList<ManPowerDetails> data, Resources res) {
        this.activity = activity;
        this.data = data;
        this.res = res;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change when the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Inflated only when no recycled view is given; a reused view keeps its layout and gets
        // every value set again below.
        if (vi == null) {
            vi = LayoutInflater.from(activity).inflate(R.layout.manpower_row, parent, false);
        }
        ManPowerDetails tempValues = data.get(position);
        ((TextView) vi.findViewById(R.id.txtmanname)).setText(tempValues.getWORKER_NAME());
        ((TextView) vi.findViewById(R.id.txtworkid)).setText("Worker id: " + tempValues.getWORK_ID());
        ((TextView) vi.findViewById(R.id.txtfname)).setText("Father's name: " + tempValues.getFATHER_NAME());
        ((TextView) vi.findViewById(R.id.txtmobile)).setText("Mobile: " + tempValues.getMOBILE_No());
        ((TextView) vi.findViewById(R.id.txtaddress)).setText("Address: " + tempValues.getADDRESS());
        ((TextView) vi.findViewById(R.id.txtuanno)).setText("UAN/EPF no: " + tempValues.getUAN_NO());
        // Only "Y", in any case, counts as verified; null or any other value shows the red "Not
        // verified".
        boolean verified = "Y".equalsIgnoreCase(tempValues.getIsverified());
        TextView txtverified = vi.findViewById(R.id.txtverified);
        txtverified.setText(verified ? "Verified" : "Not verified");
        txtverified.setTextColor(res.getColor(verified ? android.R.color.holo_green_dark : android.R.color.holo_red_dark));
        // The listener is replaced on every bind so a recycled row reports its current position,
        // not the one it was first made for.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onItemClick(position);
            }
        });
        return vi;
    }
}
