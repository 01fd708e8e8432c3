/*
 * Keeps the video networks ordered by eCPM, highest first, and plays or reports the first one that
 * says it is available. Each added network gets the shared listener, so end-of-video events from
 * every network reach one handler.
 */
package zozo.android.riddle;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoNetworksManager {

    private static final String TAG = "VideoNetworksManager";
    private final VideoNetwork.VideoNetworkListener listener;

    public VideoNetworksManager(VideoNetwork.VideoNetworkListener listener) {
        this.listener = listener;
        networks = new ArrayList<>();
    }

    List<VideoNetwork> networks;

    public void addNetwork(VideoNetwork net, int ecpm) {
        net.setEcpm(ecpm);
        net.setVideoNetworkListener(listener);
        networks.add(net);
        // Re-sorted on every add so play and getFirstAvailable can stop at the first match.
        sort();
    }

    public void addNetwork(VideoNetwork net) {
        addNetwork(net, 0);
    }

    // Highest eCPM first
    public void sort() {
        Collections.sort(networks, new Comparator<VideoNetwork>() {

            @Override
            public int compare(VideoNetwork o1, VideoNetwork o2) {
                // Descending order, so eCPM 6 comes before 2; Collections.sort is stable, so
                // networks with equal eCPM keep their insertion order.
                return o1.getEcpm() == o2.getEcpm() ? 0 : o1.getEcpm() < o2.getEcpm() ? 1 : -1;
            }
        });
    }

    /**
     * Returns false when no network is available; only the first available one is played, and its
     * own play result is ignored.
     */
    public boolean play() {
        for (VideoNetwork net : networks) {
            if (net.isAvailable()) {
                Log.i(TAG, "play: " + net.getName());
                net.play();
                return true;
            }
            else{
                Log.i(TAG, "not Ready: " + net.getName());
            }

        }
        return false;
    }

    /**
     * Networks the predicate rejects are skipped and logged as not ready as well.
     */
    public boolean play(Predicate predicate) {
        for (VideoNetwork net : networks) {
            if (predicate.isMatch(net) && net.isAvailable()) {
                Log.i(TAG, "play: " + net.getName());
                net.play();
                return true;
            }
            else{
                Log.i(TAG, "not Ready: " + net.getName());
            }

        }
        return false;
    }

    public boolean isAvailable() {
        return getFirstAvailable() != null;
    }

    /**
     * Returns null when the list is empty or nothing is available; isAvailable relies on that.
     */
    public VideoNetwork getFirstAvailable() {
        for (VideoNetwork net : networks) {
            if (net.isAvailable()) {
                Log.i(TAG, "getFirstAvailable:" + net.getName());
                return net;
            }
        }
        Log.i(TAG, "getFirstAvailable: None");
        return null;
    }

    public interface Predicate {

        public boolean isMatch(VideoNetwork net);
    }
}
