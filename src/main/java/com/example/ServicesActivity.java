/*
 * Shows a remote page in a WebView with a progress bar and a row of eight buttons that lead to the
 * app's other screens. onCreate sets the layout, enables JavaScript, starts the load and installs
 * a WebViewClient. That client sends tel: and mailto: links to other apps, replaces any failed
 * load with a bundled error page and hides the progress bar once a page finishes. onKeyDown uses
 * the WebView history that these loads build up to decide whether Back stays in the page or closes
 * the screen.
 */
package com.example;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimera.R;

public class ServicesActivity extends Activity {
	/**
	 * Assigned in onCreate; onKeyDown reads its history and the error callback loads into it, so
	 * both need onCreate to have run.
	 */
	private WebView webView;
	/**
	 * Only the WebViewClient's onPageFinished touches it, hiding it; it is never shown again by
	 * this class.
	 */
	ProgressBar progressBar;
	Button imageButton_home;
    Button imageButton_dir;
    Button imageButton_exit;
    Button imageButton_help;
    Button imageButton_map;
    Button imageButton_search;
    Button imageButton6;
    Button imageButton7;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back goes through pages opened inside the WebView before it closes the screen.
	    // From the error page, Back also steps over the page that failed, which would only fail
	    // again, and closes the screen when that page was the first.
	    int steps = "file:///android_asset/errorpage.html".equals(webView.getUrl()) ? 2 : 1;
	    // Example: on a normal page at index 3 (four entries), steps is 1 and Back moves to index
	    // 2. On the error page at index 1, steps is 2, and since 1 < 2 super handles Back.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.copyBackForwardList().getCurrentIndex() >= steps) {
	        webView.goBackOrForward(-steps);
	        return true;
	    } 
	    return super.onKeyDown(keyCode, event);
	}
    /**
     * The lint suppression covers only this method, where JavaScript is enabled.
     */
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_main must hold textView, webView, progressBar1 and the eight button ids; any
        // missing one makes a later call on a null view throw.
        this.setContentView(R.layout.activity_main);        
        TextView txtView=this.findViewById(R.id.textView);
		txtView.getText().toString();
		
	    webView = this.findViewById(R.id.webView);
        progressBar = this.findViewById(R.id.progressBar1);
        webView.getSettings().setJavaScriptEnabled(true); 
        // TablesActivity loads this same start page, but with its own layout and no progress bar.
        webView.loadUrl("https://www.listings.example/m/index.php?page=find");
        
        webView.setWebViewClient(new WebViewClient() {            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } 
                else if (url.startsWith("mailto:")) {
                	// The one-element array matches EXTRA_EMAIL, which expects a String array of
                	// recipient addresses.
                	String[] email = {  MailTo.parse(url).getTo().trim() };
                	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                	// text/plain lets any app that takes plain-text sends offer to handle the
                	// mail, not only mail apps.
                	emailIntent.setType("text/plain")
                	    .putExtra(android.content.Intent.EXTRA_EMAIL, email);
                	startActivity(emailIntent);
                }
                else {
                     // let the WebView load other URLs itself
                     return false;
                }
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // The error page is loaded as a normal page, so it gets its own history entry
                // after the failed one; that is the layout onKeyDown's two-step jump counts on.
                webView.loadUrl("file:///android_asset/errorpage.html");
            }           
   
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar hides even when the page that finished is the error page.
                progressBar.setVisibility(View.GONE);
            }    
        });
        // Each listener is an inner class that reaches this activity through
        // ServicesActivity.this.
        findViewById(R.id.imageButton_home).setOnClickListener(new homeButton());
        findViewById(R.id.imageButton_dir).setOnClickListener(new dirButton());
        findViewById(R.id.imageButton_map).setOnClickListener(new mapButton());
        findViewById(R.id.imageButton_search).setOnClickListener(new searchButton());
        findViewById(R.id.imageButton_help).setOnClickListener(new helpButton());
        findViewById(R.id.imageButton_exit).setOnClickListener(new exitButton());
        findViewById(R.id.imageButton6).setOnClickListener(new tablesButton());
        findViewById(R.id.imageButton7).setOnClickListener(new webButton());
    } 
    
    class homeButton implements OnClickListener {

		public void onClick(View arg0) {
			// Finishing first takes this screen off the back stack, so Back from HomeActivity does
			// not return to it.
			ServicesActivity.this.finish();
			Intent intent = new Intent(ServicesActivity.this, HomeActivity.class);
			startActivity(intent);			
		}
    }    
    class exitButton implements OnClickListener {
    	public void onClick(View arg0) {
    	    	// Removes the notification posted with id 0 and no tag, if one is showing;
    	    	// cancelling an id with nothing posted does nothing.
    	    	NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	    	mNotificationManager.cancel(0);
    	    	// finish() only asks for the close; System.exit on the next line then ends the
    	    	// whole process right away.
    	    	finish();
                System.exit(0);
            }
    }
    
    class dirButton implements OnClickListener {

		public void onClick(View arg0) {
			ServicesActivity.this.finish();
			// This button opens PhotographyActivity, not a directory screen of this class.
			Intent intent = new Intent(ServicesActivity.this, PhotographyActivity.class);
			startActivity(intent);

		}

    }
    
    class helpButton implements OnClickListener {

		public void onClick(View arg0) {
			ServicesActivity.this.finish();
			Intent intent = new Intent(ServicesActivity.this, ContactActivity.class);
			startActivity(intent);			
		}
    }
    
    class mapButton implements OnClickListener{

		public void onClick(View arg0) {

			ServicesActivity.this.finish();
			Intent intent = new Intent(ServicesActivity.this, AboutActivity.class);
			startActivity(intent);

		}
    } 	
    class searchButton implements OnClickListener{

		public void onClick(View arg0) {

			ServicesActivity.this.finish();
			// Restarts this same screen: the new instance loads the start page again with empty
			// WebView history.
			Intent intent = new Intent(ServicesActivity.this, ServicesActivity.class);
			startActivity(intent);

		}
    } 	
    
    class tablesButton implements OnClickListener{

		public void onClick(View arg0) {

			ServicesActivity.this.finish();
			// Like every navigation button here, it finishes this screen before the target starts.
			Intent intent = new Intent(ServicesActivity.this, TablesActivity.class);
			startActivity(intent);

		}
    } 
    class webButton implements OnClickListener{

		public void onClick(View arg0) {

			ServicesActivity.this.finish();
			Intent intent = new Intent(ServicesActivity.this, WebActivity.class);
			startActivity(intent);

		}
    } 
}
