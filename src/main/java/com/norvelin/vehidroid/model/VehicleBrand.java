/*
 * Lists the supported vehicle brands and maps between brand names and bundled logo images.
 * fromName parses a constant's name back case-insensitively. loadLogo turns a name into a PNG
 * under the vehicle-logo assets folder. getNames offers the names for selection, in an order that
 * differs from the declaration order.
 */
package com.norvelin.vehidroid.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * values() places OtherBike and OtherCar between NISSAN and Subaru, while getNames puts them last.
 * An index into the getNames array is therefore not an ordinal.
 */
public enum VehicleBrand {
	Audi, Bajaj, Benz, BMW, Chery, Chevrolet, Ford, HeroHonda, HONDA, Hyundai, KIA,
	LandRover, Maruti, MAZDA, Micro, Mitsubishi, NISSAN, OtherBike, OtherCar, Subaru, Suzuki,
	Toyota, TVS, Volkswagen, VOLVO, YAMAHA;
	
	public static Bitmap loadLogo(Context context, String logoFileName) {
		Bitmap logo = null;
		// For example, logoFileName "Toyota" opens vehicle-logo/Toyota.png in the app's assets.
		String filePath = "vehicle-logo/" + logoFileName + ".png";
		
		try {
			InputStream raw = context.getResources().getAssets().open(filePath);
			logo = BitmapFactory.decodeStream(raw);
			raw.close();
		} catch(Exception e) {}		
		
		return logo;
	}
	
	/**
	 * Compares name with each constant's name ignoring case. For example, "Honda" gives HONDA and
	 * "toyota" gives Toyota. An unknown name gives null, and a null name throws
	 * NullPointerException. No two constant names are equal ignoring case, so the order of the
	 * checks does not change the result.
	 */
	public static VehicleBrand fromName(String name) {
		VehicleBrand brand = null;
		
		if(name.equalsIgnoreCase(VehicleBrand.Audi.name()))
			brand = VehicleBrand.Audi;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Bajaj.name()))
			brand = VehicleBrand.Bajaj;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Benz.name()))
			brand = VehicleBrand.Benz;
		
		else if(name.equalsIgnoreCase(VehicleBrand.BMW.name()))
			brand = VehicleBrand.BMW;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Chery.name()))
			brand = VehicleBrand.Chery;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Chevrolet.name()))
			brand = VehicleBrand.Chevrolet;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Ford.name()))
			brand = VehicleBrand.Ford;
		
		else if(name.equalsIgnoreCase(VehicleBrand.HeroHonda.name()))
			brand = VehicleBrand.HeroHonda;
		
		else if(name.equalsIgnoreCase(VehicleBrand.HONDA.name()))
			brand = VehicleBrand.HONDA;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Hyundai.name()))
			brand = VehicleBrand.Hyundai;
		
		else if(name.equalsIgnoreCase(VehicleBrand.KIA.name()))
			brand = VehicleBrand.KIA;
		
		else if(name.equalsIgnoreCase(VehicleBrand.LandRover.name()))
			brand = VehicleBrand.LandRover;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Maruti.name()))
			brand = VehicleBrand.Maruti;
		
		else if(name.equalsIgnoreCase(VehicleBrand.MAZDA.name()))
			brand = VehicleBrand.MAZDA;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Micro.name()))
			brand = VehicleBrand.Micro;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Mitsubishi.name()))
			brand = VehicleBrand.Mitsubishi;
		
		else if(name.equalsIgnoreCase(VehicleBrand.NISSAN.name()))
			brand = VehicleBrand.NISSAN;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Subaru.name()))
			brand = VehicleBrand.Subaru;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Suzuki.name()))
			brand = VehicleBrand.Suzuki;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Toyota.name()))
			brand = VehicleBrand.Toyota;
		
		else if(name.equalsIgnoreCase(VehicleBrand.TVS.name()))
			brand = VehicleBrand.TVS;
		
		else if(name.equalsIgnoreCase(VehicleBrand.Volkswagen.name()))
			brand = VehicleBrand.Volkswagen;
		
		else if(name.equalsIgnoreCase(VehicleBrand.VOLVO.name()))
			brand = VehicleBrand.VOLVO;
		
		else if(name.equalsIgnoreCase(VehicleBrand.YAMAHA.name()))
			brand = VehicleBrand.YAMAHA;
		
		else if(name.equalsIgnoreCase(VehicleBrand.OtherBike.name()))
			brand = VehicleBrand.OtherBike;
		
		else if(name.equalsIgnoreCase(VehicleBrand.OtherCar.name()))
			brand = VehicleBrand.OtherCar;
		
		return brand;
	}
	
	/**
	 * Builds a fresh array on each call. The brands come in case-insensitive alphabetical order,
	 * with the two Other entries last. Each entry is name(), so passing any element to fromName
	 * gives back that same constant.
	 */
	public static String[] getNames() {
		String[] names = new String[] {
				VehicleBrand.Audi.name(),
				VehicleBrand.Bajaj.name(),
				VehicleBrand.Benz.name(),
				VehicleBrand.BMW.name(),
				VehicleBrand.Chery.name(),
				VehicleBrand.Chevrolet.name(),
				VehicleBrand.Ford.name(),
				VehicleBrand.HeroHonda.name(),
				VehicleBrand.HONDA.name(),
				VehicleBrand.Hyundai.name(),
				VehicleBrand.KIA.name(),
				VehicleBrand.LandRover.name(),
				VehicleBrand.Maruti.name(),
				VehicleBrand.MAZDA.name(),
				VehicleBrand.Micro.name(),
				VehicleBrand.Mitsubishi.name(),
				VehicleBrand.NISSAN.name(),
				VehicleBrand.Subaru.name(),
				VehicleBrand.Suzuki.name(),
				VehicleBrand.Toyota.name(),
				VehicleBrand.TVS.name(),
				VehicleBrand.Volkswagen.name(),
				VehicleBrand.VOLVO.name(),
				VehicleBrand.YAMAHA.name(),
				VehicleBrand.OtherBike.name(),
				VehicleBrand.OtherCar.name()
		};
		return names;		
	}	
}
