/*
 * Shows FuelUnit items in a spinner-style control using the vehicle drop-down row layout. The
 * unit's string form is the text, and a check icon appears when getSelected() returns 1. Every row
 * is freshly inflated for both the closed view and the drop-down, ignoring convertView.
 */
package com.norvelin.vehidroid.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.vehidroid.R;
import com.norvelin.vehidroid.model.FuelUnit;

import java.util.ArrayList;

public class VehicleSummaryAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
	private ArrayList items;

	public VehicleSummaryAdapter(Context context, int textViewResourceId, ArrayList items, LayoutInflater inflater) {
		super(context, textViewResourceId, items);
		
		this.inflater = inflater;
		this.items = items;
	}

	public View createRow(int position, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.row_vehicle_dropdown, parent, false);
			
		TextView textView = (TextView) row.findViewById(R.id.vehicleNo);
		// toString() supplies the row text, so FuelUnit decides its format.
		textView.setText(((FuelUnit) items.get(position)).toString());
		ImageView logoView = (ImageView) row.findViewById(R.id.modelLogo);
		if(((FuelUnit) items.get(position)).getSelected() == 1) {
			logoView.setImageResource(R.drawable.checked_icon);
			logoView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE instead of GONE keeps the icon's space, so the text lines up across rows.
			logoView.setVisibility(View.INVISIBLE);
		}
				
		return row;
	}

	/**
	 * Items are cast on every access, so the list must hold only FuelUnit objects.
	 */
	public FuelUnit getFuelUnit(int position) {
		return (FuelUnit) items.get(position);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createRow(position, convertView, parent);
	}
	
	@Override
	public Object getItem(int position) {
		return getFuelUnit(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createRow(position, convertView, parent);
	}
}
