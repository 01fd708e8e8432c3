/*
 * Mute toggle whose icon follows the state returned by toggleMute: the muted icon when muted,
 * otherwise the volume-on icon.
 */
package zozo.android.views;

import android.widget.ImageView;

import zozo.android.riddle.R;
import zozo.android.riddle.SoundEffect;

public class SoundButton {
	
	public SoundButton(SoundEffect soundEffect, ImageView view) {
		this.soundEffect = soundEffect;
		this.imgView = view;
	}
	
	public void toggle(){
		boolean mute = soundEffect.toggleMute();
		if(mute)
			imgView.setImageResource(R.drawable.volume_muted);
		else
			imgView.setImageResource(R.drawable.volume_on);

	}
	
	private final SoundEffect soundEffect;
	private final ImageView imgView;
}
