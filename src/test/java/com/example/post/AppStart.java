/*
 * Runs the app's startup chain inside Robolectric: the splash activity's next intent becomes the
 * MainActivity it opens. Once the home list has children, it dumps the visible texts and tries to
 * render the window to a PNG file.
 */
package com.example.post;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.post.UI.Activities.MainActivity;
import com.example.post.UI.Activities.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, as the README's start command does (not part of the test run): the
 * splash screen against the server at app.baseUrl, until MainActivity shows its home page; then
 * prints the texts on the screen and saves a picture of it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Picasso gets its context from this provider, and the splash and home screens need it
        // before they load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts MainActivity only after its server call returns, so the test
        // runs the looper until an intent is queued.
        AppTestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // visible() attaches the window, which the decor view needs before it can be drawn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        View home = main.findViewById(com.apppost.codein.R.id.recycler_view_home);
        // A home page with children shows that the server's home answer has arrived and been
        // bound.
        AppTestSupport.waitFor(() -> home != null && ((ViewGroup) home).getChildCount() > 0);

        View screen = main.getWindow().getDecorView();
        System.out.println("MainActivity shows:");
        printTexts(screen);
        try {
            // Lays the decor view out at exactly 1080 by 1920 so the bitmap holds the whole screen
            // at that size.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/app-start.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No picture: native graphics does not render here (" + e + ")");
        }
    }

    /**
     * Walks the view tree depth first, skipping any view that is not visible along with all its
     * children, and prints each non-empty TextView text indented. Buttons are TextViews, so their
     * labels print too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
