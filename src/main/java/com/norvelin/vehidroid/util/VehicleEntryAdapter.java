/*
 * Shows VehicleEntry items in a spinner-style control using the vehicle drop-down row layout. The
 * entry's name goes in the text view, and the logo slot holds a check icon for the selected entry.
 * The closed view and the drop-down share createRow, and getItem returns the VehicleEntry itself.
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
import com.norvelin.vehidroid.model.VehicleEntry;

import java.util.ArrayList;

public class VehicleEntryAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
	private ArrayList items;

	public VehicleEntryAdapter(Context context, int textViewResourceId,
			ArrayList items, LayoutInflater inflater) {
		super(context, textViewResourceId, items);
		this.inflater = inflater;
		this.items = items;
	}

	/**
	 * Inflates a new row on every call and ignores convertView. A check icon shows only when
	 * selected == 1. Otherwise the icon is INVISIBLE, which keeps its space so the name stays
	 * aligned.
	 */
	public View createRow(int position, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.row_vehicle_dropdown, parent,
				false);

		TextView textView = (TextView) row.findViewById(R.id.vehicleNo);
		// Only the name is shown, not the sign that toString would add.
		textView.setText(((VehicleEntry) items.get(position)).getName());

		ImageView logoView = (ImageView) row.findViewById(R.id.modelLogo);
		if (((VehicleEntry) items.get(position)).getSelected() == 1) {
			logoView.setImageResource(R.drawable.checked_icon);
			logoView.setVisibility(View.VISIBLE);
		} else {
			logoView.setVisibility(View.INVISIBLE);
		}

		return row;
	}

	/**
	 * Throws ClassCastException if the list holds anything other than VehicleEntry objects.
	 */
	public VehicleEntry getEntry(int position) {
		return (VehicleEntry) items.get(position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createRow(position, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createRow(position, convertView, parent);
	}

}
