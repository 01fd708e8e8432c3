/*
 * Checks the coins paid when AdColony has no video and another network plays instead, and the
 * prompt shown when no network has one. Each network's stub exposes a static availability switch.
 * A test turns switches off before starting, so the manager falls through to the next network. The
 * coin assertions start from a total of 200, the balance expected before any view is paid.
 */
package zozo.android.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.applifier.impact.android.ApplifierImpact;
import com.applifier.impact.android.IApplifierImpactListener;
import com.jirbo.adcolony.AdColony;
import com.tapjoy.TapjoyConnect;
import com.vungle.sdk.VunglePub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Videos for coins: what each network's view pays when AdColony shows nothing, and the
 * offer-wall prompt when no video is available.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdHelpTest {

	private final AppObject app = (AppObject) RuntimeEnvironment.getApplication();

	/**
	 * The switches are static and outlive the test, so each one is turned back on here. Otherwise
	 * a later test would find networks missing.
	 */
	@After
	public void videosBackOn() {
		AdColony.videosReady = true;
		TapjoyConnect.fullScreenAdsAvailable = true;
		ApplifierImpact.videosAvailable = true;
		VunglePub.videosAvailable = true;
	}

	/** Started at once, with AdColony's readiness already switched as the test wants. */
	private VideoAdHelp started() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// The networks are configured before VideoAdHelp is built and started, so the help finds
		// them already registered.
		app.configureVideoNetworks(act);
		VideoAdHelp help = new VideoAdHelp(act, app.coinsManager, true);
		help.start();
		return help;
	}

	@Test
	public void aFinishedTapjoyViewPaysNothing() {
		AdColony.videosReady = false;
		// With AdColony not ready, Tapjoy is expected to play, and its finished view leaves the
		// total at 200.
		started().tryAdColony();
		assertTrue(GameScreenTest.logged("VideoNetworksManager", "play: VideoNetworkTapjoy"));
		assertEquals(200, app.coinsManager.justGetTotalCoins());
	}

	@Test
	public void applifierPaysItsAwardForAFinishedViewAndHalfRoundedUpOtherwise() {
		AdColony.videosReady = false;
		TapjoyConnect.fullScreenAdsAvailable = false;
		VideoAdHelp help = started();
		help.tryAdColony();
		// The Applifier stub plays to the end unskipped, which pays POINT_PER_VIDEO_APPLIFIER.
		assertEquals(200 + VideoAdHelp.POINT_PER_VIDEO_APPLIFIER, app.coinsManager.justGetTotalCoins());

		// The test then drives the game's listener itself to report a skipped view. The listener
		// is also the Applifier VideoNetwork, so its award can be set to 15. Half of 15 is 7.5,
		// rounded up to the 8 expected in the total and in the toast.
		IApplifierImpactListener applifier = ApplifierImpact.instance.listener;
		((VideoNetwork) applifier).setAward(15);
		applifier.onImpactOpen();
		applifier.onVideoStarted();
		applifier.onVideoCompleted("coins", true);
		applifier.onImpactClose();
		assertEquals(200 + VideoAdHelp.POINT_PER_VIDEO_APPLIFIER + 8, app.coinsManager.justGetTotalCoins());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("حصلت على 8 نقاط"));
	}

	@Test
	public void vunglePlaysWhenNoOtherNetworkCan() {
		AdColony.videosReady = false;
		TapjoyConnect.fullScreenAdsAvailable = false;
		ApplifierImpact.videosAvailable = false;
		started().tryAdColony();
		// With the first three networks off, Vungle is the one left and pays
		// POINT_PER_VIDEO_VUNGLE.
		assertEquals(200 + VideoAdHelp.POINT_PER_VIDEO_VUNGLE, app.coinsManager.justGetTotalCoins());
	}

	@Test
	public void withNoVideoTheOfferWallIsOffered() {
		AdColony.videosReady = false;
		TapjoyConnect.fullScreenAdsAvailable = false;
		ApplifierImpact.videosAvailable = false;
		VunglePub.videosAvailable = false;
		started();
		// The offer-wall prompt is expected only after the main looper runs what start posted, so
		// it is idled before the dialog is read.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("حمل تطبيق وأحصل على مئات النقاط المجانية",
				shadowOf(prompt).getMessage().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Either offer wall counts as opened, as long as its log line appears.
		assertTrue(GameScreenTest.logged("SponsorPay", "offer wall opened")
				|| GameScreenTest.logged("Tapjoy", "offer wall opened"));
	}
}
