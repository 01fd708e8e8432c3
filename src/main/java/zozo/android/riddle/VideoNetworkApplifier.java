/*
 * Adapts the Applifier Impact SDK to VideoNetwork: the constructor creates the SDK object with
 * this as its listener, campaign callbacks track availability, and play shows the ad without the
 * offer screen. onVideoCompleted records whether the view was skipped, and onImpactClose reports
 * that result to the listener once, then recreates the SDK object after a delay.
 */
package zozo.android.riddle;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applifier.impact.android.ApplifierImpact;
import com.applifier.impact.android.IApplifierImpactListener;

import java.util.HashMap;

class VideoNetworkApplifier extends VideoNetwork implements IApplifierImpactListener {

    private static final String TAG = "ApplifierNetwork";
    String id;
    private boolean impactCompleted = false;
    private boolean impactAvailable = false;
    HashMap<String, Object> properties;
    int ecpm;
    private final Activity act;
    /**
     * Guards against repeated close callbacks; only onImpactOpen clears it.
     */
    private boolean alreadyClosed = false;

    VideoNetworkApplifier(Activity act, String id, boolean test) {
        this.act = act;
        this.id = id;
        if (test) {
            ApplifierImpact.setDebugMode(true);
            ApplifierImpact.setTestMode(true);
        }

        new ApplifierImpact(act, id, this);

        properties = new HashMap<>();
        properties.put("noOfferScreen", true);
    }

    @Override
    public void onCampaignsAvailable() {
        Log.i(TAG, "onCampaignsAvailable");
        impactAvailable = true;
    }

    @Override
    public void onCampaignsFetchFailed() {
        Log.i(TAG, "onCampaignsFetchFailed");
        impactAvailable = false;
    }

    @Override
    public void onImpactClose() {
        Log.i(TAG, "onImpactClose");
        if (!alreadyClosed) {
            alreadyClosed = true;
            // listener comes from setVideoNetworkListener, which VideoNetworksManager.addNetwork
            // calls; a close before that would throw a NullPointerException.
            listener.onVideoAdEnd(this, impactCompleted);
            // Reset so the next view counts as not completed unless onVideoCompleted reports
            // otherwise.
            impactCompleted = false;
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    new ApplifierImpact(act, id, VideoNetworkApplifier.this);
                }
            };

            // A new ApplifierImpact with the same id and listener is built 4000 ms later on this
            // thread's Looper.
            handler.postDelayed(runnable, 4000);

        }
        else{
            Log.i(TAG, "already Closed back");
        }
    }

    @Override
    public void onImpactOpen() {
        Log.i(TAG, "onImpactOpen");
        alreadyClosed = false;
    }

    @Override
    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
        Log.i(TAG, "rewardItemKey:" + rewardItemKey + " skipped:" + skipped);
        impactCompleted = !skipped;
    }

    @Override
    public void onVideoStarted() {
        Log.i(TAG, "onVideoStarted");
        listener.onVideoAdStart(this);
    }

    @Override
    public boolean isAvailable() {
        // Both the SDK's own check and the last campaign callback must agree.
        return ApplifierImpact.instance.canShowImpact() && impactAvailable;
    }

    @Override
    public boolean play() {
        ApplifierImpact.instance.showImpact(properties);
        return true;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
