/*
 * Shows feedback for the riddle that the app's riddleSelector holds as current. Its feedback lines
 * appear as a bulleted list, and the "answer" extra appears in a custom font while the points and
 * coins views animate in. Pause and resume are forwarded to Vungle, start and stop to EasyTracker,
 * and done closes the screen.
 */
package zozo.android.riddle;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.vungle.sdk.VunglePub;

import java.util.List;

public class AnswerFeedback  extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window feature requests
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_answer_feedback);

		AppObject riddleApp = (AppObject)getApplication();
		Riddle q = riddleApp.riddleSelector.getCurrent();
		
		TextView tv = (TextView)findViewById(R.id.feedbackText);
		tv.setText(bulletize(q.getFeedback()));
		
		Animation coinAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);		
		View points = findViewById(R.id.points);
		points.startAnimation(coinAnimation);
		coinAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);		
		View coins = findViewById(R.id.coins);
		coins.startAnimation(coinAnimation);
		
		Bundle extras = getIntent().getExtras();
		// getExtras returns null if the launching intent carried no extras, so whoever starts this
		// screen must supply "answer".
		String answer = extras.getString("answer");
		
		
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Oldandec.ttf");		
		tv = (TextView)findViewById(R.id.answer);
		tv.setText(answer);
		tv.setTypeface(font);
		
		
	}
	private String bulletize(List<String> feedback){
		// Example: ["a", "b"] becomes "•  a\n•  b\n", and an empty list gives an empty string.
		String s = "";
		for (String string : feedback) {
			s += "•\u0020\u0020"+string+"\n";
		}
		return s;
	}
	
	/**
	 * The single View parameter matches the signature Android needs for onClick handlers declared
	 * in layout XML.
	 */
	public void done(View v){
		finish();
	}
	@Override
	protected void onPause(){
		super.onPause();
		VunglePub.onPause();
	}
	@Override
	protected void onResume(){
		super.onResume();
		VunglePub.onResume();
	}
	@Override
	 protected void onStart() {
	    super.onStart();
	    EasyTracker easyTracker = EasyTracker.getInstance(this);
	    easyTracker.activityStart(this); 
	}
	@Override
	protected void onStop() {
	  super.onStop();
	  EasyTracker easyTracker = EasyTracker.getInstance(this);
	  easyTracker.activityStop(this);
	}
}
