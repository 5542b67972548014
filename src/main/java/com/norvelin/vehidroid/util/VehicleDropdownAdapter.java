package com.norvelin.vehidroid.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.vehidroid.R;
import com.norvelin.vehidroid.model.VehicleBrand;

public class VehicleDropdownAdapter extends ArrayAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String[] brandNames;

	public VehicleDropdownAdapter(Context context, int textViewResourceId,
			String[] brandNames, LayoutInflater inflater) {
		// textViewResourceId only reaches the superclass, because both overridden views build
		// their own rows.
		super(context, textViewResourceId, brandNames);
		this.context = context;
		this.inflater = inflater;
		this.brandNames = brandNames;
	}

	/**
	 * Inflates a new row on every call and ignores convertView. position indexes brandNames, the
	 * same array handed to the superclass, so it stays within the count.
	 */
	public View getRowView(int position, View convertView, ViewGroup parent) {
		View rowview = this.inflater.inflate(
				R.layout.row_vehicle_dropdown, parent, false);
		final TextView vehicleNo = (TextView) rowview
				.findViewById(R.id.vehicleNo);
		vehicleNo.setText(brandNames[position]);
		final ImageView modelLogo = (ImageView) rowview
				.findViewById(R.id.modelLogo);
		modelLogo.setImageBitmap(VehicleBrand.loadLogo(this.context,
				brandNames[position]));

		return rowview;
	}

	/**
	 * Open dropdown rows and the closed view look the same: brand name plus logo.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getRowView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRowView(position, convertView, parent);
	}

}
