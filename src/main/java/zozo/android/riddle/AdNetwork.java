package zozo.android.riddle;

/**
 * Common contract for interstitial sources, so AdNetworksManager can try them one after another.
 */
interface AdNetwork {	
    void setEventsListner(AdNetworksManager.EventsListner eventListner);
    void load();
    /**
     * 
     * @return True if the interstitial was shown successfully
     */
    boolean show();
    String getName();
    
}
