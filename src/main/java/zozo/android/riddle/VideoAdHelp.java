/*
 * Schedules up to ten delayed prompts that offer coins for watching a video ad, and awards the
 * coins when a view ends. start() sends the first message, and handleMessage shows a video dialog
 * if some source has a video, otherwise an offer-wall dialog. Either video dialog button schedules
 * the next message, while the offer-wall path schedules none. Choosing yes tries AdColony first,
 * then the highest-eCPM network in videoManager, then Vungle. Coins arrive through the AdColony
 * reward callback, the shared VideoNetworkListener or the Vungle listener, and each goes to
 * coinsManager.
 */
package zozo.android.riddle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.tapjoy.TapjoyConnect;
import com.vungle.sdk.VunglePub;

import java.lang.ref.WeakReference;

import zozo.android.common.utils.StdRandom;

//Extra Points
public class VideoAdHelp  extends Handler implements AdColonyV4VCListener, AdColonyAdListener {

    /**
     * Weak so a pending message or SDK callback does not keep a finished activity alive; the
     * video-end listeners and the dialog builders return early once it is cleared.
     */
    private final WeakReference<Activity> ctxRef;
    private final CoinsManager coinsManager;

    static final int VIDEO_MSG = 1000;

    /**
     * Cap on handled prompts; scheduelNextVideo stops sending once showedMessages reaches it.
     */
    static final int numOfAds = 10;
    /**
     * Milliseconds, as passed to sendEmptyMessageDelayed: 20 s before the first prompt unless
     * firstImmediate, 90 s between later ones.
     */
    static final int itervalFirstAds = 20000;
    static final int itervalBetweenAds = 90000;
    /**
     * Counts handled messages; zero selects the first-prompt delay in nextDelay.
     */
    private int showedMessages;
    private boolean started = false;
    private boolean firstImmediate;
    private VideoNetworksManager videoManager;
    private VideoNetwork.VideoNetworkListener videoNetworkListener;
    private boolean noTapJoyBefore;
    /**
     * Set by suggestVideoAd to whether AdColony or any managed network had a video; when false
     * nextDelay doubles the gap.
     */
    private boolean valuableAdAvailabe;
    private final static String ADCOLONY_ZONEID = "YOUR_ADCOLONY_ZONE_ID";
    /**
     * Replaced on every scheduelNextVideo, so suggestVideoAd and tryAdColony use the object made
     * at the last scheduling; start must run before the first message or this is null.
     */
    private AdColonyV4VCAd adcolonyAd;

    final static int POINT_PER_VIDEO_APPLIFIER = 10;
    final static int POINT_PER_VIDEO_VUNGLE = 8;
    final static int POINT_PER_VIDEO_TAPJOY = 15;

    /**
     * Handles every message whatever its what value. The counter rises after the dialog is built,
     * so when a button later calls scheduelNextVideo this prompt is already counted; after the
     * tenth message showedMessages is 10 and nothing more is sent.
     */
    @Override
    public void handleMessage(Message msg) {

        if (!suggestVideoAd()) {
             offerTapjoy();
        }

        showedMessages++;
    }

    /**
     * The ad object is recreated before the limit check, so a fresh one exists even when no
     * further prompt will be sent.
     */
    private void scheduelNextVideo(){
        adcolonyAd = new AdColonyV4VCAd(ADCOLONY_ZONEID);
        if (showedMessages < numOfAds){
            Log.i("v4c", "sent msg: " + nextDelay());
            sendEmptyMessageDelayed(VIDEO_MSG, nextDelay());
        }
    }

    /**
     * Only the first call has effect; stop() does not clear started, so calling start() again
     * after stop() sends nothing.
     */
    void start(){
        if (started)
            return;
        // Start:
        started = true;
        showedMessages = 0;
        scheduelNextVideo();
    }

    /**
     * The Handler superclass binds to the calling thread's Looper, so this must be built on a
     * thread that has one, normally the UI thread.
     */
    public VideoAdHelp(Activity ctx, CoinsManager coinsManager,  boolean firstImmediate) {
        ctxRef = new WeakReference<>(ctx);
        this.coinsManager = coinsManager;
        this.firstImmediate = firstImmediate;
        noTapJoyBefore = true;
        valuableAdAvailabe = true;

        videoNetworkListener = new VideoNetwork.VideoNetworkListener() {

            @Override
            public void onVideoAdStart(VideoNetwork network) {
            }

            @Override
            public void onVideoAdEnd(VideoNetwork network, boolean completed) {
                if (ctxRef.get() == null)
                    return;

                // Completed views get the full award (except Tapjoy); incomplete ones get half
                if (completed){
                    Log.i("v4c","Award"+network.getAward()+"from applifier");
                    // VideoNetworkTapjoy always reports completed, so its views add no coins here.
                    if (!network.getName().equals(VideoNetworkTapjoy.class.getSimpleName()))
                        coinsManager.awardCoins(network.getAward());
                }
                else{
                    Log.i("v4c","Award " + (network.getAward()+1) / 2 + " from applifier");
                    // Half the award rounded up: 15 gives (15+1)/2 = 8, and 10 gives 11/2 = 5.
                    coinsManager.awardCoins((network.getAward()+1)/2);
                    // The toast states both the partial amount given and the full amount
                    // available.
                    Toast t = Toast.makeText(ctxRef.get(), "حصلت على " + (network.getAward()+1)/2 + " نقاط.لتحصل على  ال " + network.getAward() + " كاملة يجب مشاهدة الفيديو حتى نهايته", Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }
            }
        };

        videoManager = new VideoNetworksManager(videoNetworkListener);

        VideoNetwork videoNetworkApplifier = new VideoNetworkApplifier(ctx, "YOUR_APPLIFIER_GAME_ID", false);
        videoNetworkApplifier.setAward(POINT_PER_VIDEO_APPLIFIER);
        // Applifier gets eCPM 2 and Tapjoy 6; the manager sorts highest first, so Tapjoy is played
        // and its award advertised ahead of Applifier whenever both are available.
        videoManager.addNetwork(videoNetworkApplifier, 2);

        VideoNetwork tapJoy = new VideoNetworkTapjoy();
        tapJoy.setAward(POINT_PER_VIDEO_TAPJOY);
        videoManager.addNetwork(tapJoy, 6);

        // Vungle reports views through this static listener rather than VideoNetworkListener; a
        // view earns POINT_PER_VIDEO_VUNGLE when the ratio below reaches 0.8 and the activity is
        // still referenced.
        VunglePub.setEventListener(new VunglePub.EventListener() {
            @Override
            public void onVungleView(double totalTimeWatched, double percentageWatched) {
                double watchedPerc = totalTimeWatched/percentageWatched;
                if (watchedPerc >= 0.8) {
                    Log.i("Logo", "completed view: " + watchedPerc);
                    if (ctxRef.get()!= null)
                        coinsManager.awardCoins(POINT_PER_VIDEO_VUNGLE);
                }
            }

            @Override
            public void onVungleAdStart() {
            }

            @Override
            public void onVungleAdEnd() {
            }
        });

    }

    /**
     * Example: with firstImmediate false the first prompt waits 20000 ms; later ones wait 90000
     * ms, or 180000 ms if the last check found neither AdColony nor a managed network ready.
     */
    private long nextDelay() {
        long delay;
        if (showedMessages == 0){
            if (firstImmediate){
                delay = 0;
            }
            else
                delay = itervalFirstAds;
        }
        else {
            delay = valuableAdAvailabe ? itervalBetweenAds : 2*itervalBetweenAds;
            Log.i("v4c", "delay for next is" + delay);
        }

        return delay;
    }

    /**
     * Registers for the reward callback before showing; onAdColonyAdAttemptFinished unregisters it
     * whatever the outcome.
     */
    public void tryAdColony() {
        Log.i("v4c", "trying adcolony");
        AdColony.addV4VCListener(this);
        adcolonyAd.withListener(this).show();
    }

    private boolean suggestVideoAd() {

        // A finishing activity cannot host a dialog, so this returns false and handleMessage moves
        // on to offerTapjoy, which returns early on the same check.
        if (ctxRef.get() == null || ctxRef.get().isFinishing())
            return false;

        final boolean adcolReady = adcolonyAd.isReady();
        Log.i("v4c", "adcolReady = " + adcolReady);
        boolean applifierReady = videoManager.isAvailable();
        valuableAdAvailabe = adcolReady || applifierReady;

        // Some source must have a video; then the dialog appears every time AdColony is ready, and
        // otherwise only when bernoulliPercentage(50) returns false.
        if ((VunglePub.isVideoAvailable(true) || adcolReady || applifierReady) && (adcolReady || !StdRandom.bernoulliPercentage(50))) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctxRef.get());

            alertDialogBuilder.setTitle("نقاط مجانية");

            // The advertised amount follows the same priority: AdColony's reward, else the first
            // available managed network's award, else the Vungle constant.
            alertDialogBuilder.setMessage("شاهد فيديو قصير وأحصل على " + (adcolReady ? adcolonyAd.getRewardAmount() : ( applifierReady? videoManager.getFirstAvailable().getAward() : POINT_PER_VIDEO_VUNGLE)) + " نقاط" ).setCancelable(false)
                    .setPositiveButton("نعم",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The next prompt is scheduled before the ad is tried, and
                                    // tryAdColony shows the ad object created by that call.
                                    scheduelNextVideo();
                                    tryAdColony();
                                }
                            })
                                    .setNegativeButton("لا",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Declining still schedules the next prompt.
                                    scheduelNextVideo();
                                }
                            });

            AlertDialog alertDialog = alertDialogBuilder.create();

            //show it
            alertDialog.show();
            return true;

        }
        return false;
    }

    @Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
        Log.i("v4c", "onAdColonyV4VCReward: returned");
        // Only a successful reward adds coins, using the amount AdColony reports.
        if (reward.success())
            coinsManager.awardCoins(reward.amount());
    }

    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
        // Fallback when AdColony showed nothing: the highest-eCPM available managed network, else
        // Vungle.
        if (adColonyAd.notShown()) {
            Log.i("v4c", "onAdColonyAdAttemptFinished: was not shown");
            // Try something else
            if (videoManager.isAvailable()){
                videoManager.play();
            }
            else{
                VunglePub.displayAdvert();
            }
        }
        // Removed whether or not the ad showed, balancing the add in tryAdColony.
        AdColony.removeV4VCListener(this);
        Log.i("v4c", "onAdColonyAdAttemptFinished: returned");
    }

    @Override
    public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
    }

    private void offerTapjoy() {

        Log.i("v4c", "offerTapjoy");

        if (ctxRef.get() == null || ctxRef.get().isFinishing())
            return;

        // The activity's Application must be an AppObject; it supplies the offer-wall probability
        // and the second offer provider.
        final AppObject fourPic = ((AppObject) ctxRef.get().getApplication());

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctxRef.get());

        alertDialogBuilder.setTitle("نقاط مجانية");

        alertDialogBuilder.setMessage("حمل تطبيق وأحصل على مئات النقاط المجانية").setCancelable(false)
                .setPositiveButton("نعم",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                coinsManager.getCoinsTotal(null);
                                // A true bernoulli(sponsorpayProb) opens the sponsorManager
                                // offers; otherwise Tapjoy's offer wall opens.
                                if (StdRandom.bernoulli(fourPic.sponsorpayProb))
                                    fourPic.sponsorManager.showOffers(ctxRef.get());
                                else
                                    TapjoyConnect.getTapjoyConnectInstance().showOffers();
                            }
                        })
                .setNegativeButton("لا",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        //show it
        alertDialog.show();
    }

    /**
     * Only pending prompts are dropped; a dialog already on screen stays, and its buttons can
     * still schedule a new prompt.
     */
    public void stop() {
        this.removeMessages(VIDEO_MSG);
    }
}
