/*
 * Plots monthly expense amounts for one vehicle, in a window of months around a chosen month, as a
 * line chart. onCreate reads the vehicle, month, year and fuel flag from the extras. It sets the
 * point count to twice the side months plus one and asks the repository for that window of
 * expenses. It then reads the currency name and calls drawChart. drawChart builds one chart
 * series, labels each point with the year and short month of its expense, and adds the chart view
 * to the chart container.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Expense;
import com.norvelin.vehidroid.model.Vehicle;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class DisplayCost extends Activity {

	/**
	 * Raw list of Expense entries. drawChart reads the first pointCount of them in list order, one
	 * per chart point.
	 */
	private ArrayList costs;
	private String selectedMonth;

	private String currencyName;

	private VehicleRepository db;

	private Calendar calendar;
	/**
	 * Set in onCreate before drawChart runs, because both arrays and both loops are sized from it.
	 */
	private int pointCount;
	private int sideMonths;
	private boolean withFuel;
	private int vehicleId;
	private int month;
	private int year;

	private GraphicalView chartView;

	private void drawChart() {
		// calculate data points
		calendar = Calendar.getInstance();
		// X positions run from 1 to pointCount; with 3 side months that is 7 points at x = 1 to 7.
		int[] xValues = new int[pointCount];
		double[] yValues = new double[pointCount];
		for(int i = 0; i < pointCount; i++) {
			xValues[i] = i + 1;
			yValues[i] = ((Expense)costs.get(i)).getAmount();
		}

		// Declare the data series
		XYSeries series = new XYSeries("Expense");

		for(int i = 0; i < xValues.length; i++) {
			series.add(xValues[i], yValues[i]);
		}

		// create a data set that will contain the data series
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(series);

		// renderer defines how the point styles and colors in the chart
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		seriesRenderer.setColor(Color.GREEN);
		seriesRenderer.setPointStyle(PointStyle.CIRCLE);
		seriesRenderer.setFillPoints(true);
		seriesRenderer.setLineWidth(2.0f);
		seriesRenderer.setDisplayChartValues(true);
		seriesRenderer.setChartValuesTextSize(10.0f);

		XYMultipleSeriesRenderer chartRenderer = new XYMultipleSeriesRenderer();
		chartRenderer.setMarginsColor(Color.TRANSPARENT);
		chartRenderer.setXTitle("Month");
		chartRenderer.setYTitle("Amount in " + currencyName);

		chartRenderer.setShowGrid(true);
		for(int i = 0; i < pointCount; i++) {
			// The shared calendar is reset to each expense's date so that its year and month can
			// label that point.
			calendar.setTime(((Expense)costs.get(i)).getDate().getTime());
			int month = calendar.get(Calendar.MONTH);
			DateFormatSymbols dfs = new DateFormatSymbols();
			String[] months = dfs.getShortMonths();
			// The zero-based month indexes the default locale's short month names, so index 0
			// gives the first month.
			String selectedMonthStr = months[month];
			chartRenderer.addXTextLabel(xValues[i], calendar.get(Calendar.YEAR) + " " + selectedMonthStr);
			// If more than one expense is flagged selected, the last one in the list sets the
			// chart title.
			if(((Expense)costs.get(i)).isSelected()) {
				selectedMonth = calendar.get(Calendar.YEAR) + " " + months[month];
			}
		}
		chartRenderer.setChartTitle("Selected Month: " + selectedMonth);
		chartRenderer.addSeriesRenderer(seriesRenderer);

		LinearLayout layout = (LinearLayout)findViewById(R.id.chart_container);
		// The chart view is built with the base context and appended to the container each time
		// drawChart runs.
		chartView = ChartFactory.getLineChartView(getBaseContext(), dataset, chartRenderer);
		layout.addView(chartView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_cost);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			getActionBar().setHomeButtonEnabled(true);
		}

		db = new VehicleRepository(this);

		// Without a "vehicle" extra, the id, month and year stay 0 and the fuel flag stays false.
		if(getIntent().hasExtra("vehicle")){
			Bundle extras = getIntent().getExtras();
			vehicleId = extras.getInt("vehicle");
			month = extras.getInt("month");
			year = extras.getInt("year");
			withFuel = extras.getBoolean("withfuel");
		}

		// The side-month count comes from a string resource; "6" gives 13 points, six on each side
		// of the chosen month.
		sideMonths = Integer.parseInt(getString(R.string.cost_list_side_months));
		pointCount = (sideMonths * 2) + 1;
		// An exception from either call leaves costs null; the toast reports it, and the check
		// below skips the chart.
		try {
			Vehicle vehicle = db.getVehicle(vehicleId, false);
			costs = db.getExpenses(vehicle, month, year, withFuel, sideMonths);
		} catch(Exception e) {
			Toast.makeText(this, getString(R.string.errorOnDb), Toast.LENGTH_SHORT).show();
		}
		SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.sharedPrefName), MODE_PRIVATE);
		currencyName = sharedPref.getString("currency_name", null);

		// Runs after currencyName is read, because the Y axis title uses it. If loading failed,
		// the error toast is all that shows.
		if(costs != null) {
			drawChart();
		}
	}

	/**
	 * Home returns to DashboardActivity and clears the activities above it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
        boolean result ;
		switch (item.getItemId()) {    
			case android.R.id.home:
				Intent intent = new Intent(this, DashboardActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
                result= true;
                break;
			default:  
				result = super.onOptionsItemSelected(item);
		}
		return result;    
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
