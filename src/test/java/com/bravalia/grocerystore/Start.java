/*
 * Runs as a JUnit test so the app's launch screen can be started and inspected without a device;
 * the launcher class is looked up from the manifest and the view tree is walked recursively.
 */
package com.bravalia.grocerystore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher activity as Android does, with AMOUNT from -Damount, and prints the texts its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Without -Damount, getProperty returns null, so AMOUNT is put as a null extra.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("AMOUNT", System.getProperty("amount"));
        // The class comes from the launch intent's component, so whichever activity the manifest
        // marks as launcher is built and taken through setup.
        print(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons and other TextView subclasses print too; a view hidden itself or by an ancestor
        // prints nothing.
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        // The instanceof test sits in the loop condition, so a leaf view ends the recursion at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
