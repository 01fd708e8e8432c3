/*
 * Keeps the player's coin balance as a serialized object in a private app file and also serves as
 * the Tapjoy points callback. fromFile loads the balance or falls back to a default. It then sets
 * the transient file name, context, notifier registration and ActionsMonitor that serialization
 * skips. save() depends on those fields, so instances are meant to come from fromFile. awardCoins
 * and spendCoins change the total and write the file at once.
 */
package zozo.android.riddle;

import android.content.Context;
import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

import zozo.android.common.publishing.actions.ActionsMonitor;
import zozo.android.common.utils.ICoinsManager;

public class CoinsManager implements TapjoyEarnedPointsNotifier, Serializable,
		TapjoyNotifier, ICoinsManager {

	private static final String TAG = "CoinsManager";
	private static final long serialVersionUID = 1L;

	public static CoinsManager fromFile(Context ctx, String coinsFile) {
		CoinsManager q;
		try (FileInputStream fis = ctx.openFileInput(coinsFile);
				ObjectInputStream in = new ObjectInputStream(fis)) {
			q = (CoinsManager) in.readObject();
		} catch (StreamCorruptedException e) {
			q = new CoinsManager();
		} catch (FileNotFoundException e) {
			q = new CoinsManager(INIT_COINTS);
		} catch (IOException e) {
			q = new CoinsManager();
		} catch (ClassNotFoundException e) {
			q = new CoinsManager();
		}

		q.setContext(ctx);
		q.setFile(coinsFile);
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(q);

		q.actionsMonitor = new ActionsMonitor(q);

		Log.i("hangman", "From file: coinsTotal=" + q.coinsTotal);
		return q;
	}

	public void save() {
		try (FileOutputStream fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
				ObjectOutput out = new ObjectOutputStream(fos)) {
			out.writeObject(this);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setFile(String fileName) {
		this.fileName = fileName;

	}

	private void setContext(Context ctx) {
		this.ctx = ctx;
	}

	private transient Context ctx;

	private transient String fileName;

	private transient AwardListener awardListener;
	private transient CoinsListener listener;
	public transient ActionsMonitor actionsMonitor;

	private static final int INIT_COINTS = 200;
	
	CoinsManager() {
		coinsTotal = 0;
	}

	CoinsManager(int init) {
		coinsTotal = init;
	}

	int coinsTotal;

	/**
	 * Returns the stored total at once; the listener is kept so earnedTapPoints can report the
	 * updated total later.
	 */
	public int getCoinsTotal(CoinsListener l) {
		Log.i(TAG, "getCoinsTotal() called.");
		actionsMonitor.checkActions();
		listener = l;
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
		return localCalculation();
	}

	public int justGetTotalCoins() {
		Log.i(TAG, "justGetCoinsTotal() called:" + coinsTotal);
		return localCalculation();
	}

	public void setAwardListener(AwardListener awardListener) {
		this.awardListener = awardListener;
	}

	interface CoinsListener {
		public void coinsTotal(int total);
	}

	interface AwardListener {
		public void coinsAwarded(int amount);
	}

	private int localCalculation() {
		return coinsTotal;
	}

	@Override
	public void awardCoins(int amount) {
		coinsTotal += amount;
		save();
	}

	@Override
	public void spendCoins(int amount) {
		// The amount is subtracted without a balance check, so callers must ensure the player has
		// enough coins.
		coinsTotal -= amount;
		save();
	}

	@Override
	public void earnedTapPoints(int amount) {
		Log.i(TAG, "earnedTapPoints() called.");
		// Unlike awardCoins, this path does not call save(); the new total reaches the file at the
		// next save.
		coinsTotal += amount;
		if (awardListener != null)
			awardListener.coinsAwarded(amount);
		if (listener != null)
			listener.coinsTotal(coinsTotal);
	}

	@Override
	public void getUpdatePoints(String arg0, int arg1) {

	}

	@Override
	public void getUpdatePointsFailed(String arg0) {

	}

	public void reset() {
		// The reset balance is 100, which differs from the 200 a first run starts with.
		coinsTotal=100;
		save();
	}
}
