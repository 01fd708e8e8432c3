// Stand-in for the AdMarvel SDK's AdMarvelActivity: only named by the listener interface.
package com.admarvel.android.ads;

public class AdMarvelActivity {
}
