/*
 * Runs a Runnable repeatedly on a java.util.Timer background thread, first at once and then every
 * repeatTime milliseconds, moving between paused, running and canceled states.
 */
package zozo.android.riddle;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class AutoRefresher {
	private static final String TAG="MaddictRefresh";

	private enum State { CANCELED, PAUSED, RUNNING };

	private final Runnable toRun;
	private final long repeatTime;

	private Timer requestIntervalTimer;
	private State state;
	
	public AutoRefresher(Runnable toRun, long repeatTime) {
		this.toRun = toRun;
		this.repeatTime = repeatTime;
		state = State.PAUSED;
	}
	
	/**
	 * Cancels the timer, then restores PAUSED so resume can start a fresh Timer, since a canceled
	 * Timer cannot be reused.
	 */
	public void pause() {
		if(state==State.RUNNING) {
			cancel();
			state = State.PAUSED;
			Log.i(TAG,"paused");
		} 
	}

	public void resume() {
		if(state==State.PAUSED) {
			requestIntervalTimer = new Timer();
			TimerTask updateRequestCheckerTask = new TimerTask() {
				public void run() {
					toRun.run();
				}
			};
			requestIntervalTimer.schedule(updateRequestCheckerTask, 0, repeatTime);
			state =State.RUNNING;
			Log.i(TAG,"resumed");
		} 
	}
	
	/**
	 * Final: resume acts only in PAUSED, so once canceled the refresher never runs again.
	 */
	public void cancel() {
		if (requestIntervalTimer != null) {
			requestIntervalTimer.cancel();
			requestIntervalTimer.purge();
			requestIntervalTimer = null;
		}

		if(state!=State.CANCELED) {
			state = State.CANCELED;
			Log.i(TAG,"canceled");
		}
	}
}
