/*
 * Application-wide holder that builds the game's shared state once per process and hands it to
 * activities: the question selector, sounds, letter mapper, coin balance, hint status and purchase
 * manager, plus the ad SDK setup. onCreate loads coins and hints from private files. It wires the
 * purchase manager and the full-screen house ad to the same CoinsManager and its ActionsMonitor,
 * which getActionsMonitor also returns. Video ad networks need an Activity, so
 * configureVideoNetworks sets them up later, once. Progress flags live in the PREFS_NAME shared
 * preferences, and resetGame clears the file-backed state together with the highest solved index.
 */
package zozo.android.riddle;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.admarvel.android.ads.AdMarvelUtils;
import com.appbrain.AppBrain;
import com.chartboost.sdk.Chartboost;
import com.jirbo.adcolony.AdColony;
import com.sponsorpay.SponsorPay;
import com.tapjoy.TapjoyConnect;
import com.vungle.sdk.VunglePub;

import java.util.Hashtable;

import zozo.android.common.publishing.FullScreenHouseAd;
import zozo.android.common.publishing.HouseAdView;
import zozo.android.common.publishing.actions.ActionsMonitor;
import zozo.android.common.publishing.actions.HasActionsMonitor;
import zozo.android.common.timers.NetworkClock;
import zozo.android.common.utils.ArabicLetterMapper;
import zozo.android.common.utils.ShortTermMemory;

public class AppObject extends Application implements HasActionsMonitor {

	QuestionSelector riddleSelector;

	public SoundEffect m_sounds;
	ArabicLetterMapper mapper;

	public CoinsManager coinsManager;

	public PurchaseManager purchaseManager;

	public static final String PREFS_NAME = "MyPrefsFile_1";
	public static final String QUESTION_SELECTOR_FILENAME = "questions_selector_1";
	public static final String COINS_FILENAME = "coins_file_1";
	public static final String HINTS_STATUS_FILENAME = "hints_file_1";

	public HintsStatus hintsStatus;
	

	ShortTermMemory openAppPrizeMemory;
	ShortTermMemory shareQuestionMemory;
	
	public float sponsorpayProb;

	/**
	 * Set by configureVideoNetworks so the video networks are configured only on the first call in
	 * a process.
	 */
	boolean videoNetwordsConfigured;
	
	AdNetworkChartboost chartboostAd;
	SponsorpayManager sponsorManager;
	
	AdMarvelNetwork adMarvel;
	
	FullScreenHouseAd fullHouseAd;


	@Override
	public void onCreate() {
		super.onCreate();
		AppBrain.initApp(this);
		openAppPrizeMemory = new ShortTermMemory(
				getApplicationContext(), "DailyGolds", 1440,
				NetworkClock.getInstance(), true);
		shareQuestionMemory = new ShortTermMemory(
				getApplicationContext(), "ShareQuestion", 60,
				NetworkClock.getInstance(), false);

		riddleSelector = QuestionSelector.fromFile(getApplicationContext(), QUESTION_SELECTOR_FILENAME);
		m_sounds = new SoundEffect(getApplicationContext(),
				SoundEffect.SoundTheme.Normal);
		mapper = new ArabicLetterMapper(getApplicationContext());
		Hashtable<String, String> flags = new Hashtable<String, String>();
		// CoinsManager.fromFile registers itself through TapjoyConnect.getTapjoyConnectInstance(),
		// so the connect request is made before coins are loaded.
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(),
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY", flags);

		// Must run before PurchaseManager and FullScreenHouseAd are built, since both take the
		// loaded coin manager or the actionsMonitor that fromFile creates on it.
		coinsManager = CoinsManager.fromFile(getApplicationContext(),
				COINS_FILENAME);
		hintsStatus = HintsStatus.fromFile(getApplicationContext(),
				HINTS_STATUS_FILENAME);
		purchaseManager = new PurchaseManager(getApplicationContext(),
				coinsManager);
		
		
		videoNetwordsConfigured = false;

		fullHouseAd = new FullScreenHouseAd(getApplicationContext(), 
				HouseAdView.getHouseFullscreenURL(), 1, coinsManager.actionsMonitor);
		
		// Multiplying by 1.0f makes the division floating point: a read value of 90 gives 0.9,
		// whereas plain int division would give 0.
		sponsorpayProb = NetworkVariableUtils.read("SponsorpayProb", 90)*1.0f/100;
	
		AdMarvelUtils.enableLogging(true);
		
		 adMarvel = new AdMarvelNetwork(getApplicationContext(),
				"YOUR_ADMARVEL_PARTNER_ID");
	}
	
	/**
	 * Takes an Activity because the Chartboost, SponsorPay and AdColony calls are given one; once
	 * the flag is set, later calls do nothing.
	 */
	public void configureVideoNetworks(Activity act) {
		if (!videoNetwordsConfigured) {
			
			Log.i("v4c", "configuring V4C networks");
			Chartboost cb = Chartboost.sharedChartboost();
			chartboostAd = new AdNetworkChartboost(act, cb);
			cb.startSession();
			
			// A RuntimeException from SponsorPay.start is logged and swallowed, so the remaining
			// networks are still configured and the flag is still set; String.valueOf logs the
			// text null when the exception has no message.
			try {
				SponsorPay.start("YOUR_SPONSORPAY_APP_ID", null, "YOUR_SPONSORPAY_SECURITY_TOKEN",
							act);
			} catch (RuntimeException e) { Log.d("v4c", String.valueOf(e.getLocalizedMessage())); }
			
			sponsorManager = new SponsorpayManager(getApplicationContext(), null);
			
			VunglePub.init(act.getApplicationContext(), "YOUR_VUNGLE_APP_ID");
			
			AdColony.configure(act, "version:1.1,store:google",
					"YOUR_ADCOLONY_APP_ID",
					"YOUR_ADCOLONY_ZONE_ID");
			
			videoNetwordsConfigured = true;
		}
		
	}

	/**
	 * Returns -1 when no index was ever stored, while resetGame stores 0.
	 */
	public int getHighestSolvedIndex() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		return settings.getInt("HighestSolved", -1);
	}

	public void setHighestSolvedIndex(int n) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
		prefsPrivateEditor.putInt("HighestSolved", n);
		// commit() writes to disk before returning, unlike apply().
		prefsPrivateEditor.commit();
	}

	public boolean getRatingAwardAwarded() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		return settings.getBoolean("RatingAwardAwarded", false);
	}

	/**
	 * The award flags are one-way: each setter only stores true, and nothing in this class clears
	 * them, not even resetGame.
	 */
	public void setRatingAwardAwarded() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
		prefsPrivateEditor.putBoolean("RatingAwardAwarded", true);
		prefsPrivateEditor.commit();
	}

	public boolean getPlusOneAwardAwarded() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		return settings.getBoolean("PlusOneAwardAwarded", false);
	}

	public void setPlusOneAwardAwarded() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
		prefsPrivateEditor.putBoolean("PlusOneAwardAwarded", true);
		prefsPrivateEditor.commit();
	}

	public boolean getFacebookAwardAwarded() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		return settings.getBoolean("FacebookAwardAwarded", false);
	}

	public void setFacebookAwardAwarded() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
		prefsPrivateEditor.putBoolean("FacebookAwardAwarded", true);
		prefsPrivateEditor.commit();
	}

	/**
	 * The coin and hint resets write their own files; the highest solved index then goes to 0.
	 */
	public void resetGame() {
		riddleSelector.reset();
		coinsManager.reset();
		hintsStatus.reset();
		setHighestSolvedIndex(0);
	}

	@Override
	public ActionsMonitor getActionsMonitor() {
		return coinsManager.actionsMonitor;
	}

	
	public String getAnswerFirstLetters() {
		String ret;
		// With no current riddle the result is the empty string; otherwise a five-letter answer
		// without the article yields its first two characters, and one with the article yields its
		// first three.
		if (riddleSelector.getCurrent()==null)
			ret= "";
		else {
			String ans = riddleSelector.getCurrent().answer;
			if (ans.startsWith("ال"))
				ret = ans.substring(0, 3); // keep the article "ال" plus the next letter
			else
				ret = ans.substring(0, 2);
		}
		return ret;
	}

	
	// for ads

	public boolean isTablet(WindowManager windowManager) {
		// Counts a display of 6 inches diagonal or more as a tablet, using physical density per
		// axis: 1080x1920 at 480 dpi gives 2.25 by 4 inches, a diagonal of about 4.59, so a phone;
		// 1280x800 at 160 dpi gives 8 by 5, about 9.43, so a tablet.
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		float xInches= metrics.widthPixels/metrics.xdpi;
	    float yInches= metrics.heightPixels/metrics.ydpi;
	    Log.i("deviceSize","widthInches: "+xInches);
	    Log.i("deviceSize","heightInches: "+yInches);
	    double diagonalInches = Math.sqrt(xInches*xInches+yInches*yInches);
	    Log.i("deviceSize","diagonalInches: "+diagonalInches);
	    return diagonalInches>=6;
	}
	
	
	/**
	 * Ad slots, each with one AdMarvel id per device class in getMarvelAdId.
	 */
	public enum AdPlacement {
		OPEN_APP, OPEN_APP_VIDEO, GAME_FINSIH, GAME_FINSIH_VIDEO, GAME_BANNER
	};
	
	public static String getMarvelAdId(AdPlacement placement, boolean tablet) {
		Log.i("Maddict", "get Id for "+placement+(tablet?" on tablet":" on phone"));
		// Kept only if the switch matches no case; every placement has a case in both branches.
		String ret="not set";
		if(tablet) {
			switch(placement) {
			case OPEN_APP: ret="YOUR_ADMARVEL_TABLET_OPEN_APP_ID"; break;
			case OPEN_APP_VIDEO: ret="YOUR_ADMARVEL_TABLET_OPEN_APP_VIDEO_ID"; break;
			case GAME_FINSIH: ret="YOUR_ADMARVEL_TABLET_GAME_FINISH_ID"; break;
			case GAME_FINSIH_VIDEO: ret="YOUR_ADMARVEL_TABLET_GAME_FINISH_VIDEO_ID"; break;
			case GAME_BANNER: ret="YOUR_ADMARVEL_TABLET_GAME_BANNER_ID"; break;
			}
		} else {
			switch(placement) {
			case OPEN_APP: ret="YOUR_ADMARVEL_PHONE_OPEN_APP_ID"; break;
			case OPEN_APP_VIDEO: ret="YOUR_ADMARVEL_PHONE_OPEN_APP_VIDEO_ID"; break;
			case GAME_FINSIH: ret="YOUR_ADMARVEL_PHONE_GAME_FINISH_ID"; break;
			case GAME_FINSIH_VIDEO: ret="YOUR_ADMARVEL_PHONE_GAME_FINISH_VIDEO_ID"; break;
			case GAME_BANNER: ret="YOUR_ADMARVEL_PHONE_GAME_BANNER_ID"; break;
			}
			
		}
		Log.i("Maddict","Id is: "+ret);
		return ret;
		
	}

}
