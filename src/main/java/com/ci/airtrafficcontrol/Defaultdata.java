/*
 * Fills two static URLs, a publisher page and a rating page for this app's package, in a form that
 * depends on the constant cid. Both fields start empty, so callers must call store before reading
 * them. For one cid value the URLs depend on whether a given package is installed. That check
 * scans the installed-package list.
 */
package com.ci.airtrafficcontrol;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Iterator;
import java.util.List;

public class Defaultdata {
	public static final int   pid_game=178,cid=101;
	public static String defaultUrl="", RateUrl="";


	public static void store(Context context) {
		// Since cid is the constant 101, only the first branch runs. A value matching no case
		// would leave both fields unchanged.
		switch(cid){
		case 101:{
			defaultUrl ="https://play.google.com/store/apps/developer?id=EXAMPLE+STUDIOS";
			RateUrl =  "https://play.google.com/store/apps/details?id=" + context.getPackageName();
		}break;
		
		case 102:{
			defaultUrl = "http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=Example%20Studios&node=2350149011";
			RateUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName();
					
		}break;
		
		case 103:{
			RateUrl="http://apps.samsung.com/appquery/appDetail.as?appId="+ context.getPackageName();
			defaultUrl="http://apps.samsung.com/appquery/sellerProductList.as?SellerID=EXAMPLE_SELLER_ID";
		}break;
		
		case 104:{
			// Uses the app's own URL scheme when its package is installed, and web URLs otherwise.
			if(isApplicationIstalledByPackageName("com.slideme.sam.manager", context)){
				RateUrl ="sam://details?id="+ context.getPackageName();

				defaultUrl ="sam://search?q=pub:Example Studios";
			}else{

				RateUrl="http://slideme.org/app/"+ context.getPackageName();
				defaultUrl="http://slideme.org/user/ExampleStudios";
			}
		}break;
		
		}	}
	
	
	/**
	 * Scans every installed package for an exact name match. It returns false when the list or the
	 * name is null.
	 */
	public static boolean isApplicationIstalledByPackageName(String packageName,Context context) {
		boolean exists = false;
		// Flag 0 asks for no extra package details, since only the name is compared.
		List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
		if ( list != null && packageName != null ) {
			Iterator<PackageInfo> iterator = list.iterator();
			while (iterator.hasNext()) {
				PackageInfo packageInfo = iterator.next();
				if ( packageName.equals(packageInfo.packageName) ) {
					exists = true;
					// Stops at the first match, since one is enough to return true.
					break;
				}
			}
		}
		return exists;
	}
}
