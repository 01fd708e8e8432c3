/*
 * Base for an ad network that plays rewarded videos: it holds the coin award, an eCPM that
 * VideoNetworksManager uses for ordering, and the listener that subclasses call when a video
 * starts and ends.
 */
package zozo.android.riddle;

public abstract class VideoNetwork {

    /**
     * Coins granted for one completed view, read through getAward.
     */
    protected int coins;
    protected int ecpm;
    protected VideoNetworkListener listener;

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void setVideoNetworkListener(VideoNetworkListener listener) {
        this.listener = listener;
    }

    public void setAward(int coins){
        this.coins = coins;
    }

    public int getAward(){
        return coins;
    }

    public abstract boolean isAvailable();

    public abstract boolean play();

    public abstract String getName();

    public abstract boolean isCancelable();

    public interface VideoNetworkListener {

        public void onVideoAdStart(VideoNetwork network);

        public void onVideoAdEnd(VideoNetwork network, boolean completed);

    }
}
