/*
 * Shows a page from an outside site in a WebView, with no progress bar, above eight buttons that
 * lead to the app's other screens. onCreate sets the webcontent layout, enables JavaScript, starts
 * the load and installs a WebViewClient. That client routes tel: and mailto: links to other apps
 * and puts a bundled error page in place of any failed load. onKeyDown uses the resulting WebView
 * history so that Back walks pages first, stepping over a failed page, and only then leaves the
 * screen.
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
import android.widget.TextView;

import com.brimera.R;

public class WebActivity extends Activity {
	/**
	 * Assigned in onCreate and used by onKeyDown and by the client's error callback.
	 */
	private WebView webView;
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
    	// Check if the key event was the Back button and if there's history
	    // From the error page, Back also steps over the page that failed, which would only fail
	    // again, and closes the screen when that page was the first.
	    int steps = "file:///android_asset/errorpage.html".equals(webView.getUrl()) ? 2 : 1;
	    // Example: on a third page (index 2) steps is 1, so Back goes to index 1. On the error
	    // page at index 2 steps is 2, so Back goes to index 0. On the error page at index 1, 1 <
	    // 2, so the screen closes.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.copyBackForwardList().getCurrentIndex() >= steps) {
	        webView.goBackOrForward(-steps);
	        return true;
	    } 
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)
	    return super.onKeyDown(keyCode, event);
	}
    /**
     * Silences lint's JavaScript warning for this method only.
     */
    @SuppressLint("SetJavaScriptEnabled") 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webcontent must contain the text view, the WebView and the eight buttons wired below.
        this.setContentView(R.layout.webcontent);        
        TextView txtView=this.findViewById(R.id.textView);
		txtView.getText().toString();
		
	    webView = this.findViewById(R.id.webView);
        // JavaScript is switched on before the load, so the remote page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true); 
        // Unlike the app's other listing screens, this one starts on a page from a different site.
        webView.loadUrl("https://www.cplt20cricket.com/widgets/cpl-teams.php");
        
        webView.setWebViewClient(new WebViewClient() {            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    // ACTION_DIAL fills in the number in the dialer without calling it.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("mailto:")) {
                	// MailTo reads the address from the link, without any query text after it, and
                	// the address is trimmed.
                	String[] email = {  MailTo.parse(url).getTo().trim() };
                	// EXTRA_EMAIL takes a String array, hence the one-element array above. With
                	// text/plain, any app that accepts plain-text sends can answer.
                	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                	emailIntent.setType("text/plain")
                	    .putExtra(android.content.Intent.EXTRA_EMAIL, email);
                	startActivity(emailIntent);
                }
                else {
                     // let the WebView load other URLs itself
                     return false;
                }
                // Reached only when a tel: or mailto: intent was started.
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loading the error page adds a history entry after the failed page, which
                // onKeyDown's two-step jump relies on.
                webView.loadUrl("file:///android_asset/errorpage.html");
            }            
        });
        
        // Each listener is an inner class bound to this activity through WebActivity.this.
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
			// Finishing first keeps this screen off the back stack, so Back from HomeActivity does
			// not return here.
			WebActivity.this.finish();
			Intent intent = new Intent(WebActivity.this, HomeActivity.class);
			startActivity(intent);			
		}
    }   
    
    class exitButton implements OnClickListener {
    	public void onClick(View arg0) {
    	    	// Cancels the notification with id 0 and no tag, if one is showing; nothing
    	    	// happens if there is none.
    	    	NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	    	mNotificationManager.cancel(0);
    	    	// finish() only requests the close; System.exit then ends the process at once.
    	    	finish();
                System.exit(0);
            }
    }
    
    class dirButton implements OnClickListener {

		public void onClick(View arg0) {
			WebActivity.this.finish();
			// This button opens PhotographyActivity.
			Intent intent = new Intent(WebActivity.this, PhotographyActivity.class);
			startActivity(intent);

		}

    }
    
    class helpButton implements OnClickListener {

		public void onClick(View arg0) {
			WebActivity.this.finish();
			Intent intent = new Intent(WebActivity.this, ContactActivity.class);
			startActivity(intent);			
		}
    }
    
    class mapButton implements OnClickListener{

		public void onClick(View arg0) {

			WebActivity.this.finish();
			Intent intent = new Intent(WebActivity.this, AboutActivity.class);
			startActivity(intent);

		}
    } 	
    class searchButton implements OnClickListener{

		public void onClick(View arg0) {

			WebActivity.this.finish();
			Intent intent = new Intent(WebActivity.this, ServicesActivity.class);
			startActivity(intent);

		}
    } 	
    
    class tablesButton implements OnClickListener{

		public void onClick(View arg0) {

			WebActivity.this.finish();
			Intent intent = new Intent(WebActivity.this, TablesActivity.class);
			startActivity(intent);

		}
    } 
    class webButton implements OnClickListener{

		public void onClick(View arg0) {

			WebActivity.this.finish();
			// Restarts this same screen, so the outside page loads again and the WebView history
			// starts empty.
			Intent intent = new Intent(WebActivity.this, WebActivity.class);
			startActivity(intent);

		}
    } 
}
