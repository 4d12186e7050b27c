/*
 * Shows a remote page in a WebView, without a progress bar, under a row of eight buttons that
 * switch to the app's other screens. onCreate sets the layout, enables JavaScript, loads the start
 * page and installs a WebViewClient. That client sends tel: and mailto: links to the dialer or a
 * send intent and puts a bundled error page in place of any failed load. onKeyDown then uses the
 * WebView's history, including that error page, to decide whether Back moves within the page or
 * closes the screen.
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

public class TablesActivity extends Activity {
	/**
	 * Set in onCreate, then shared by onKeyDown and the error callback of the client.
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
	    // Without this check, Back would close the screen even when the WebView has pages to go
	    // back to.
	    // From the error page, Back also steps over the page that failed, which would only fail
	    // again, and closes the screen when that page was the first.
	    int steps = "file:///android_asset/errorpage.html".equals(webView.getUrl()) ? 2 : 1;
	    // Example: history [start, page2] gives index 1 and steps 1, so Back shows start. History
	    // [start, page2, errorpage] gives index 2 and steps 2, so Back shows start. History
	    // [start, errorpage] gives index 1, below 2, so super closes the screen.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.copyBackForwardList().getCurrentIndex() >= steps) {
	        webView.goBackOrForward(-steps);
	        return true;
	    } 
	    return super.onKeyDown(keyCode, event);
	}
    /**
     * Silences only lint's JavaScript warning; there is no NewApi suppression here.
     */
    @SuppressLint("SetJavaScriptEnabled")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_tables must still hold the textView, webView and all eight button ids, or the
        // lookups below return null and the calls on them throw.
        this.setContentView(R.layout.activity_tables);        
        TextView txtView=this.findViewById(R.id.textView);
		txtView.getText().toString();
		
	    webView = this.findViewById(R.id.webView);
        // JavaScript is on before the first load, so the start page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true); 
        // ServicesActivity loads this same start page with its own layout.
        webView.loadUrl("https://www.listings.example/m/index.php?page=find");
        
        webView.setWebViewClient(new WebViewClient() {            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    // ACTION_DIAL only fills in the number in the dialer; no call is placed
                    // without the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("mailto:")) {
                	// EXTRA_EMAIL takes a String array, so the single recipient is wrapped in one.
                	String[] email = {  MailTo.parse(url).getTo().trim() };
                	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                	// With text/plain, any app that accepts a plain-text ACTION_SEND can handle
                	// it.
                	emailIntent.setType("text/plain")
                	    .putExtra(android.content.Intent.EXTRA_EMAIL, email);
                	startActivity(emailIntent);
                }
                else {
                     // let the WebView load other URLs itself
                     return false;
                }
                // Reached only after a tel: or mailto: intent was started.
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // The error page gets a history entry after the failed one, which is why onKeyDown
                // jumps back two steps from it.
                webView.loadUrl("file:///android_asset/errorpage.html");
            }            
        });
        
        // Each of the eight ids gets its own listener instance, which reaches this activity
        // through TablesActivity.this.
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
			// Finishing before startActivity removes this screen from the back stack; the activity
			// can still start the next one because it is not yet destroyed.
			TablesActivity.this.finish();
			Intent intent = new Intent(TablesActivity.this, HomeActivity.class);
			startActivity(intent);			
		}
    }   
    
    class exitButton implements OnClickListener {
    	public void onClick(View arg0) {
    	    	// Cancels the notification posted with id 0 and no tag, if one is showing, before
    	    	// the process is ended.
    	    	NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	    	mNotificationManager.cancel(0);
    	    	// finish() only requests the close; System.exit ends the process immediately
    	    	// after.
    	    	finish();
                System.exit(0);
            }
    }
    
    class dirButton implements OnClickListener {

		public void onClick(View arg0) {
			TablesActivity.this.finish();
			// This button opens PhotographyActivity.
			Intent intent = new Intent(TablesActivity.this, PhotographyActivity.class);
			startActivity(intent);

		}

    }
    
    class helpButton implements OnClickListener {

		public void onClick(View arg0) {
			TablesActivity.this.finish();
			Intent intent = new Intent(TablesActivity.this, ContactActivity.class);
			startActivity(intent);			
		}
    }
    
    class mapButton implements OnClickListener{

		public void onClick(View arg0) {

			TablesActivity.this.finish();
			Intent intent = new Intent(TablesActivity.this, AboutActivity.class);
			startActivity(intent);

		}
    } 	
    class searchButton implements OnClickListener{

		public void onClick(View arg0) {

			TablesActivity.this.finish();
			Intent intent = new Intent(TablesActivity.this, ServicesActivity.class);
			startActivity(intent);

		}
    } 	
    
    class tablesButton implements OnClickListener{

		public void onClick(View arg0) {

			TablesActivity.this.finish();
			// Starts a new instance of this same class, which loads the start page again with
			// empty WebView history.
			Intent intent = new Intent(TablesActivity.this, TablesActivity.class);
			startActivity(intent);

		}
    } 
    class webButton implements OnClickListener{

		public void onClick(View arg0) {

			TablesActivity.this.finish();
			Intent intent = new Intent(TablesActivity.this, WebActivity.class);
			startActivity(intent);

		}
    } 
}
