/*
 * Non-cancelable dialog that offers to share a Post to Twitter or Facebook or to skip. A
 * successful share or the cancel button calls act.moveToNext() and dismisses, while a failed share
 * shows a toast and leaves the dialog open.
 */
package zozo.android.riddle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import sharing.NewIntentShare;
import sharing.Post;

public class DialogShareResult extends Dialog{

	Context ctx;
	RiddleActivity act;
	int level;
	Post post;
	String desc;

	/**
	 * The only constructor that sets act, post and desc, which onCreate and the click handlers
	 * use; the other two leave them null.
	 */
	public DialogShareResult(RiddleActivity act, int level, String string, Post p)
	{
		super(act);
		this.ctx=act;
		this.act = act;
		this.level = level;
		this.post = p;
		this.desc=string;
	}
	
    public DialogShareResult(Context context) {
            super(context);
            this.ctx = context;
    }
    
    public DialogShareResult(Context context, int theme) {
            super(context, theme);
            this.ctx = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_your_results);
        // Neither the back key nor an outside tap closes the dialog, so it ends only through one
        // of its three buttons.
        setCancelable(false);
        ((TextView) findViewById(R.id.title)).setText(desc);
        findViewById(R.id.twitter).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The package name comes from a string resource and chooses which app receives the
				// post.
				if(shareIntentClicked(ctx.getResources()
	                    .getString(R.string.share_twitter_package))) {
					act.moveToNext();
					dismiss();
				}
			}
		});
        
        findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(shareIntentClicked(ctx.getResources()
	                    .getString(R.string.share_facebook_package))) {
					act.moveToNext();
					dismiss();
				}
			}
		});
        
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				act.moveToNext();
				dismiss();
			}
		});
        
    }    

	/*
	 * return true if post was sent to another app
	 */
	private boolean shareIntentClicked(String packageName) {
		boolean posted = NewIntentShare.sendPost(post, ctx, packageName);
		if (!posted)
			ShowNotAvailableShareApp();
		return posted;

	}
	private void ShowNotAvailableShareApp() {
		Toast toast = Toast.makeText(ctx, ctx.getResources().getString(
                R.string.share_app_not_available), Toast.LENGTH_SHORT);
        toast.show();
	}

}
