/*
 * Wraps the Tapjoy full-screen ad as a VideoNetwork: it requests an ad when built, marks itself
 * available when the response arrives, and after each shown ad closes it reports a completed view
 * and requests the next one.
 */
package zozo.android.riddle;

import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyViewNotifier;

public class VideoNetworkTapjoy extends VideoNetwork implements TapjoyFullScreenAdNotifier, TapjoyViewNotifier {

        private static final String TAG = "VideoNetworkTapjoy";
        boolean available = false;

        VideoNetworkTapjoy() {
            TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(this);
            TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(this);
        }

        @Override
        public boolean isAvailable() {
            return available;
        }

        @Override
        public boolean play() {
            TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
            // Cleared at once so the same ad is not offered again before a new response arrives.
            available = false;
            return true;
        }

        @Override
        public String getName() {
            return TAG;
        }

        @Override
        public void getFullScreenAdResponse() {
            Log.i(TAG, "getFullScreenAdResponse");
            available = true;
        }

        @Override
        public void getFullScreenAdResponseFailed(int i) {
            Log.i(TAG, "getFullScreenAdResponseFailed");
            available = false;
        }

        @Override
        public void viewWillOpen(int i) {
            // Relies on VideoNetworksManager.addNetwork having set the listener before any view
            // opens.
            listener.onVideoAdStart(this);
        }

        @Override
        public void viewDidOpen(int i) {
        }

        @Override
        public void viewWillClose(int i) {
        }

        @Override
        public void viewDidClose(int i) {
            // Always reports completed; VideoAdHelp's listener gives completed Tapjoy views no
            // coins.
            listener.onVideoAdEnd(this, true);
            TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(this);
        }

        @Override
        public boolean isCancelable() {
            return false;
        }
    }
