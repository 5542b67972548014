/*
 * Lists vehicles in a spinner-style control. The closed view and the drop-down use the same row
 * layout: the vehicle number beside its brand logo. getItem returns the Vehicle at that position
 * in the list given to the constructor.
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
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;

import java.util.ArrayList;

public class VehicleAdapter extends ArrayAdapter {
	
	private LayoutInflater inflater;
	private ArrayList items;
	private Context context;
	
	public VehicleAdapter(Context context, int textViewResourceId, ArrayList items, LayoutInflater inflater) {
		super(context, textViewResourceId, items);
		
		this.context = context;
		this.inflater = inflater;
		this.items = items;
	}

	public View createRow(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so rows are never recycled.
		View row = inflater.inflate(R.layout.row_vehicle_dropdown, parent, false);
		TextView textView = (TextView) row.findViewById(R.id.vehicleNo);
		textView.setText(((Vehicle) items.get(position)).getNumber());
		
		ImageView logoView = (ImageView) row.findViewById(R.id.modelLogo);
		// The string form of the brand picks the logo file. If no logo loads, the image stays
		// empty.
		logoView.setImageBitmap(VehicleBrand.loadLogo(context, ((Vehicle) items.get(position)).getBrand().toString()));
		
		return row;
	}

	public Vehicle getVehicle(int position) {
		return (Vehicle) items.get(position);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createRow(position, convertView, parent);
	}
	
	@Override
	public Object getItem(int position) {
		return getVehicle(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createRow(position, convertView, parent);
	}

}
