/*
 * Loads one image with Picasso into a full-screen ImageView under the Persian locale, and closes
 * on a tap.
 */
package com.example.post.UI.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.apppost.codein.R;
import com.squareup.picasso.Picasso;

import app.inflate.LocaleHelper;

/**
 * Shows the image of the "image_url" extra on the whole screen; a tap closes it.
 */
public class ImageFullScreenActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before onCreate, makes every resource read afterwards use the Persian,
        // right-to-left configuration.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen);
        ImageView imageView = findViewById(R.id.image_view_full_screen);
        // Picasso shows the placeholder drawable until the image arrives, then puts the loaded
        // image into the view.
        Picasso.get().load(getIntent().getStringExtra("image_url")).placeholder(R.drawable.placeholder).into(imageView);
        imageView.setOnClickListener(v -> finish());
    }
}
