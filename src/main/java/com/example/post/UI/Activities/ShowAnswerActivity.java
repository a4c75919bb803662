/*
 * Shows one item whose title, image URL and HTML description arrive as the Intent extras "title",
 * "image" and "description". onCreate sets the layout and forces right-to-left layout, then
 * initViews reads the extras and fills the toolbar, the title, the image card and the description
 * card. A card is hidden when its value is missing. setImageClickListener runs after initViews
 * because it needs the found imageView, and it passes imageUrl on to ImageFullScreenActivity as
 * "image_url". The banner ad loads only when the stored preferences allow ads and there is no
 * subscription.
 */
package com.example.post.UI.Activities;

import app.inflate.LocaleHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.adivery.sdk.AdiveryBannerAdView;
import com.apppost.codein.R;
import com.squareup.picasso.Picasso;

import storage.PrefsStore;

public class ShowAnswerActivity extends AppCompatActivity {

    private TextView titleView;
    private ImageView imageView;
    private CardView imageCard, descriptionCard;
    private WebView descriptionWebView;

    private String title, description,imageUrl;

    /**
     * Fields start empty, and initViews replaces them with the Intent extras, which are null when
     * an extra is absent.
     */
    public ShowAnswerActivity() {
        this.title = "";
        this.description = "";
        this.imageUrl = "";
    }
    /**
     * The listener reads imageUrl when the click happens, so it gets the value set by initViews.
     * It is attached even when the image card is hidden.
     */
    private void setImageClickListener(){
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), ImageFullScreenActivity.class);
                intent.putExtra("image_url", imageUrl);
                startActivity(intent);
            }
        });
    }
    private void initViews() {
        PrefsStore prefs = new PrefsStore(this.getApplicationContext());

        //Adivery
        AdiveryBannerAdView banner = findViewById(R.id.adivery_banner);
        banner.setPlacementId("YOUR_ADIVERY_PLACEMENT_ID");
        // The banner is hidden when AD_BANNER_TYPE is "FALSE" or SUBSCRIPTION is "TRUE". Both keys
        // are reset and then updated from the server by SplashActivity. In every other case the ad
        // is requested.
        if (prefs.get("AD_BANNER_TYPE").equals("FALSE") || prefs.get("SUBSCRIPTION").equals("TRUE")) {
            banner.setVisibility(View.GONE);

        } else {
            banner.loadAd();
        }

        //Adivery End
        this.titleView = findViewById(R.id.text_view_title_activity_show_answer);
        this.imageView = findViewById(R.id.image_view_image_activity_show_answer);
        this.imageCard = findViewById(R.id.card_view_image_view_image_activity_show_answer);
        this.descriptionCard = findViewById(R.id.card_view_description_activity_show_answer);
        this.descriptionWebView = findViewById(R.id.web_view_description_activity_show_answer);
        //Read Intent
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key. Below, both null and the literal text
        // "null" count as no value.
        this.imageUrl = intent.getStringExtra("image");
        this.title = intent.getStringExtra("title");
        this.description = intent.getStringExtra("description");
        //Read Intent End

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here comes back as android.R.id.home in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(this.title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        this.titleView.setText(this.title);

        // The image loads only when the URL is neither null nor "null". Otherwise the whole card
        // is hidden rather than left showing an empty frame. Picasso shows the placeholder
        // drawable until the download finishes.
        if (this.imageUrl != null) {
            if (!this.imageUrl.equals("null")) {
                // image
                Picasso.get().load(this.imageUrl).placeholder(R.drawable.placeholder).into(this.imageView);
            } else {
                this.imageCard.setVisibility(View.GONE);
            }
        } else {
            this.imageCard.setVisibility(View.GONE);
        }

        // The description goes into the body as it is, so any HTML tags in it are rendered. The
        // style block sets an asset font, black justified right-to-left text, 14px size and 1.8
        // line height.
        if (this.description != null) {
            if (!this.description.equals("null")) {
                //Set Webview
                String text="<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/iransans_light.ttf\")}"
                        + "body,* {font-family: MyFont; color:#000; text-align:justify; direction:rtl; font-size: 14px;line-height:1.8}"
                        + "</style></head>"
                        + "<body>"
                        + this.description
                        + "</body>"
                        + "</html>";

                this.descriptionWebView.loadDataWithBaseURL("blarg://ignored", text, "text/html;charset=UTF-8", "utf-8", "");
            } else {
                this.descriptionCard.setVisibility(View.GONE);
            }
        } else {
            this.descriptionCard.setVisibility(View.GONE);
        }
    }

    /**
     * Wrapping the base context here applies LocaleHelper before any resources are read.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_answer);
        // setLayoutDirection exists only from API 17, so older devices keep their default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        this.initViews();
        this.setImageClickListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow acts like the back key and uses the same reverse transition. Other
        // items go to the superclass.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
