/*
 * Declared as the launcher screen. It shows the site's home page in a WebView with the shared
 * button bar. onCreate loads the page and installs a WebViewClient that routes tel and mailto
 * links to other apps, shows a bundled page on load errors and hides the progress bar. onKeyDown
 * turns Back into a step through the WebView history until no earlier page is left.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimera.R;

/**
 * The launcher screen: the site's home page in a WebView, with the same button bar as the other
 * screens.
 */
public class HomeActivity extends Activity {
	/**
	 * Set in onCreate and used by onKeyDown and by the client's error handler.
	 */
	private WebView webView;
	ProgressBar progressBar;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // From the error page, Back also steps over the page that failed, which would only fail
	    // again, and closes the screen when that page was the first.
	    int steps = "file:///android_asset/errorpage.html".equals(webView.getUrl()) ? 2 : 1;
	    // Example: when only the first page has loaded, the index is 0, which is below steps of 1,
	    // so Back goes to super and leaves the screen.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.copyBackForwardList().getCurrentIndex() >= steps) {
	        webView.goBackOrForward(-steps);
	        return true;
	    } 
	    return super.onKeyDown(keyCode, event);
	}
    @SuppressLint("SetJavaScriptEnabled")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_main is the same layout the other screens inflate, so the ids below resolve
        // here too.
        this.setContentView(R.layout.activity_main);        
        TextView txtView=this.findViewById(R.id.textView);
		txtView.getText().toString();
		
	    webView = this.findViewById(R.id.webView);
        progressBar = this.findViewById(R.id.progressBar1);
        webView.getSettings().setJavaScriptEnabled(true); 
        webView.loadUrl("https://www.listings.example/m/index.php");
        
        webView.setWebViewClient(new WebViewClient() {            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } 
                else if (url.startsWith("mailto:")) {
                	String[] email = {  MailTo.parse(url).getTo().trim() };
                	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                	emailIntent.setType("text/plain")
                	    .putExtra(android.content.Intent.EXTRA_EMAIL, email);
                	startActivity(emailIntent);
                }
                else {
                     return false;
                }
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error page becomes the current history entry, which onKeyDown then steps
                // over.
                webView.loadUrl("file:///android_asset/errorpage.html");
            }           
   
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden after any page finishes, including the bundled error page.
                progressBar.setVisibility(View.GONE);
            }    
        });
        findViewById(R.id.imageButton_home).setOnClickListener(new homeButton());
        findViewById(R.id.imageButton_dir).setOnClickListener(new dirButton());
        findViewById(R.id.imageButton_map).setOnClickListener(new mapButton());
        findViewById(R.id.imageButton_search).setOnClickListener(new searchButton());
        findViewById(R.id.imageButton_help).setOnClickListener(new helpButton());
        findViewById(R.id.imageButton_exit).setOnClickListener(new exitButton());
        findViewById(R.id.imageButton6).setOnClickListener(new tablesButton());
        findViewById(R.id.imageButton7).setOnClickListener(new webButton());
    } 
    
    /**
     * This restarts this same screen, so the home page loads again from the start.
     */
    class homeButton implements OnClickListener {

		public void onClick(View arg0) {
			// finish only schedules destruction, so startActivity still runs. The finished screen
			// leaves the back stack, and Back from the new screen does not return here.
			HomeActivity.this.finish();
			Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
			startActivity(intent);			
		}
    }    
    class exitButton implements OnClickListener {
    	public void onClick(View arg0) {
    	    	// Id 0 is cancelled before exiting, because a posted notification outlives the
    	    	// process.
    	    	NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	    	mNotificationManager.cancel(0);
    	    	finish();
                // The process ends here, after finish, so later code never runs.
                System.exit(0);
            }
    }
    class dirButton implements OnClickListener {

		public void onClick(View arg0) {
			HomeActivity.this.finish();
			Intent intent = new Intent(HomeActivity.this, PhotographyActivity.class);
			startActivity(intent);
		}
    }
    class helpButton implements OnClickListener {

		public void onClick(View arg0) {
			HomeActivity.this.finish();
			Intent intent = new Intent(HomeActivity.this, ContactActivity.class);
			startActivity(intent);			
		}
    }
    class mapButton implements OnClickListener{

		public void onClick(View arg0) {
			HomeActivity.this.finish();
			Intent intent = new Intent(HomeActivity.this, AboutActivity.class);
			startActivity(intent);
		}
    } 	
    class searchButton implements OnClickListener{

		public void onClick(View arg0) {
			HomeActivity.this.finish();
			Intent intent = new Intent(HomeActivity.this, ServicesActivity.class);
			startActivity(intent);
		}
    } 	
    class tablesButton implements OnClickListener{

		public void onClick(View arg0) {
			HomeActivity.this.finish();
			Intent intent = new Intent(HomeActivity.this, TablesActivity.class);
			startActivity(intent);
		}
    } 
    class webButton implements OnClickListener{

		public void onClick(View arg0) {
			HomeActivity.this.finish();
			Intent intent = new Intent(HomeActivity.this, WebActivity.class);
			startActivity(intent);
		}
    } 
}
