/*
 * Opens a WebView under a toolbar with an up arrow. The URL and title come from the starting
 * Intent, and the up arrow finishes the screen with a backward animation.
 */
package com.example.post.UI.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.apppost.codein.R;

import app.inflate.LocaleHelper;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        // JavaScript is off by default in a WebView, so pages that need scripts depend on this
        // setting.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; every other item gets the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
