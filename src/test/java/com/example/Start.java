/*
 * Finds the activity the manifest marks for launch and builds it under Robolectric with the
 * launcher's intent. It then prints the screen's title, header text, button labels and the last
 * URL given to its WebView.
 */
package com.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.brimera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the app as the phone's launcher would, under Robolectric, and prints what the first
 * screen shows. No page is fetched. Run it by name: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher entry from the manifest, and the same intent
        // is then handed to the activity being built.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        System.out.println("Screen:  " + screen.getSimpleName() + " (title: " + activity.getTitle() + ")");
        System.out.println("Header:  " + ((TextView) activity.findViewById(R.id.textView)).getText());
        StringBuilder bar = new StringBuilder();
        // android.R.id.content holds the inflated layout, so the walk covers every view on the
        // screen.
        addButtons(activity.findViewById(android.R.id.content), bar);
        System.out.println("Buttons:" + bar);
        WebView webView = activity.findViewById(R.id.webView);
        System.out.println("Page:    " + Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Walks depth first and appends labels in layout order. Views such as ImageButton, which
     * extends ImageView rather than Button, add nothing.
     */
    private static void addButtons(View view, StringBuilder bar) {
        if (view instanceof Button) {
            bar.append(" [").append(((Button) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addButtons(group.getChildAt(i), bar);
            }
        }
    }
}
