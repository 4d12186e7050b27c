/*
 * Shows a remote page in a WebView above a row of eight buttons that move to the app's other
 * screens. onCreate inflates the layout, turns on JavaScript and starts the first load. It then
 * installs a WebViewClient that hands tel: and mailto: links to other apps, swaps in a bundled
 * error page when a load fails, and hides the progress bar when a page finishes. onKeyDown reads
 * that same WebView's history so that Back walks through pages before it leaves the screen, which
 * relies on onCreate having set webView first.
 */
package com.example;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class PhotographyActivity extends Activity {
	/**
	 * Set once in onCreate; onKeyDown and the client's error callback both act on this one
	 * instance.
	 */
	private WebView webView;
	/**
	 * Shared with the WebViewClient below, which hides it in onPageFinished; nothing in this class
	 * shows it again, so it stays hidden after the first page (the error page included) finishes.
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
    	// Check if the key event was the Back button and if there's history
	    // From the error page, Back also steps over the page that failed, which would only fail
	    // again, and closes the screen when that page was the first.
	    int steps = "file:///android_asset/errorpage.html".equals(webView.getUrl()) ? 2 : 1;
	    // Example: with history [list, detail] the index is 1 and steps is 1, so Back shows the
	    // list. With [list, detail, errorpage] the index is 2 and steps is 2, so Back jumps to the
	    // list. With [detail, errorpage] the index 1 is below 2, so the key falls through to
	    // super.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.copyBackForwardList().getCurrentIndex() >= steps) {
	        webView.goBackOrForward(-steps);
	        return true;
	    } 
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)
	    return super.onKeyDown(keyCode, event);
	}
    /**
     * Silences lint's warnings about enabling JavaScript in a WebView and about newer-API calls,
     * for onCreate only.
     */
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply textView, webView, progressBar1 and all eight button ids used
        // below; a missing id makes findViewById return null and the call after it throw.
        this.setContentView(R.layout.activity_main);        
        TextView txtView=this.findViewById(R.id.textView);
		txtView.getText().toString();
		
	    webView = this.findViewById(R.id.webView);
        progressBar = this.findViewById(R.id.progressBar1);
        webView.getSettings().setJavaScriptEnabled(true); 
        // Start page of this screen; links tapped inside it go through the client installed below.
        webView.loadUrl("https://www.listings.example/m/index.php?page=categories");
        
        webView.setWebViewClient(new WebViewClient() {            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } 
                else if (url.startsWith("mailto:")) {
                	// Only the recipient part of the link is kept. It goes in a one-element array
                	// because EXTRA_EMAIL takes a String array of recipients.
                	String[] email = {  MailTo.parse(url).getTo().trim() };

                	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                	// With text/plain, any app that accepts a plain-text ACTION_SEND can answer,
                	// not only mail apps.
                	emailIntent.setType("text/plain")
                	    .putExtra(android.content.Intent.EXTRA_EMAIL, email);
                	startActivity(emailIntent);
                }
                else {
                     // let the WebView load other URLs itself
                     return false;
                }
                // Reached only after a dial or mail intent was started, so the WebView stays on
                // its current page.
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error swaps in the bundled error page. Back then steps over the page that
                // failed.
                webView.loadUrl("file:///android_asset/errorpage.html");
            }           
   
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }    
        });   
        
        // Each of the eight ids gets a new listener of its own inner class, and each listener
        // reaches this activity through PhotographyActivity.this.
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

		/**
		 * Unlike the other navigation buttons here, this one does not finish the screen, so Back
		 * from HomeActivity returns here with the WebView history intact.
		 */
		public void onClick(View arg0) {
			Intent intent = new Intent(PhotographyActivity.this, HomeActivity.class);
			startActivity(intent);			
		}
    }    
    class exitButton implements OnClickListener {
    	public void onClick(View arg0) {
            // Ends the whole process at once, without finishing this or any other activity first.
            System.exit(0);
  		}
    }
    class dirButton implements OnClickListener {

		public void onClick(View arg0) {
			// Finishing and then starting this same class gives a new screen: the start page loads
			// again and the WebView history starts empty.
			PhotographyActivity.this.finish();
			Intent intent = new Intent(PhotographyActivity.this, PhotographyActivity.class);
			startActivity(intent);

		}

    }
    
    class helpButton implements OnClickListener {

		public void onClick(View arg0) {
			// This and each of the buttons below finish this screen before starting the target, so
			// Back from the target does not come back here.
			PhotographyActivity.this.finish();
			Intent intent = new Intent(PhotographyActivity.this, ContactActivity.class);
			startActivity(intent);			
		}
    }
    
    class mapButton implements OnClickListener{

		public void onClick(View arg0) {

			PhotographyActivity.this.finish();
			Intent intent = new Intent(PhotographyActivity.this, AboutActivity.class);
			startActivity(intent);

		}
    } 	
    class searchButton implements OnClickListener{

		public void onClick(View arg0) {

			PhotographyActivity.this.finish();
			Intent intent = new Intent(PhotographyActivity.this, ServicesActivity.class);
			startActivity(intent);

		}
    } 	
    
    class tablesButton implements OnClickListener{

		public void onClick(View arg0) {

			PhotographyActivity.this.finish();
			Intent intent = new Intent(PhotographyActivity.this, TablesActivity.class);
			startActivity(intent);

		}
    } 
    class webButton implements OnClickListener{

		public void onClick(View arg0) {

			PhotographyActivity.this.finish();
			Intent intent = new Intent(PhotographyActivity.this, WebActivity.class);
			startActivity(intent);

		}
    } 
}
