// Stand-in for the AdColony SDK's AdColonyAd: tells whether an attempt showed the ad.
package com.jirbo.adcolony;

public class AdColonyAd {

	boolean shown;

	public boolean notShown() {
		return !shown;
	}
}
