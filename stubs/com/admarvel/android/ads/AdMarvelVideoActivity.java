// Stand-in for the AdMarvel SDK's AdMarvelVideoActivity: only named by the listener interface.
package com.admarvel.android.ads;

public class AdMarvelVideoActivity {
}
