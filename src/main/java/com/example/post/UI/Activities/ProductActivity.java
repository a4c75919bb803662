/*
 * Shows one product described by the launching Intent's extras. onCreate sets a right-to-left
 * layout, then bindViews copies the extras into fields and fills the toolbar, title, price, image
 * and description, and either loads or hides the banner ad. setupClickListeners then sends taps on
 * the image, the buy row and the Telegram row to other activities. The listeners read imageUrl,
 * url and telegramId from the fields when tapped, so bindViews has to run before any tap, as
 * onCreate ensures. Back and Up both finish with the same back_enter/back_exit animation pair.
 */
package com.example.post.UI.Activities;

import app.inflate.LocaleHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.adivery.sdk.AdiveryBannerAdView;
import com.apppost.codein.R;
import com.squareup.picasso.Picasso;

import storage.PrefsStore;
import toast.ToastHelper;
import utils.AppUtils;

public class ProductActivity extends AppCompatActivity {
    private CardView cardViewDescription;
    private ImageView imageView;
    private LinearLayout buyLayout;
    private LinearLayout telegramLayout;
    private TextView priceView;
    private String description;
    private String telegramId;
    private String buttonText;
    private String url;
    private String imageUrl;
    private TextView buyTextView;
    private String title;
    private int price;
    private WebView webViewDescription;
    private TextView titleView;

    /**
     * Strings start empty and price at 0, but bindViews replaces each with getStringExtra's
     * result, which is null for a missing extra.
     */
    public ProductActivity() {
        this.title = "";
        this.price = 0;
        this.description = "";
        this.url = "";
        this.telegramId = "";
        this.buttonText = "";
        this.imageUrl = "";
    }

    private void setupClickListeners() {
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-screen activity gets the same image URL that Picasso loaded into
                // imageView.
                Intent intent = new Intent(getApplicationContext(), ImageFullScreenActivity.class);
                intent.putExtra("image_url", imageUrl);
                startActivity(intent);
            }
        });
        this.buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw url extra goes to whichever installed app handles ACTION_VIEW for it,
                // such as a browser for an http link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
        this.telegramLayout.setOnClickListener(new View.OnClickListener() {
            // Opens the Telegram app only if it is installed.
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://telegram.me/" + telegramId));
                    // Because the intent is limited to this package, resolveActivity returns null
                    // when the app is absent and the tap then does nothing; the toast only shows
                    // if something in the block throws.
                    intent.setPackage("org.telegram.messenger");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastHelper.makeText(ProductActivity.this, getResources().getString(R.string.telegram_is_not_installed), Toast.LENGTH_SHORT, true).show();
                }
            }
        });
    }

    private void bindViews() {
        PrefsStore configManager = new PrefsStore(getApplicationContext());
        AdiveryBannerAdView adView = findViewById(R.id.adivery_banner);
        adView.setPlacementId("YOUR_ADIVERY_PLACEMENT_ID");
        // The banner is hidden when AD_BANNER_TYPE is "FALSE" or SUBSCRIPTION is "TRUE", and
        // loaded otherwise; equals is called on the stored values, so get must return a string for
        // both keys.
        if (configManager.get("AD_BANNER_TYPE").equals("FALSE") || configManager.get("SUBSCRIPTION").equals("TRUE")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd();
        }
        this.titleView = findViewById(R.id.text_view_title_activity_product);
        this.priceView = findViewById(R.id.text_view_price_activity_product);
        this.buyTextView = findViewById(R.id.text_view_buy_activity_product);
        this.imageView = findViewById(R.id.image_view_image_activity_product);
        this.buyLayout = findViewById(R.id.linear_layout_buy_activity_product);
        this.telegramLayout = findViewById(R.id.linear_layout_telegram_activity_product);
        this.cardViewDescription = findViewById(R.id.card_view_description_activity_product);
        this.webViewDescription = findViewById(R.id.web_view_description_activity_product);
        Intent intent = getIntent();
        this.imageUrl = intent.getStringExtra("image");
        this.title = intent.getStringExtra("title");
        // A missing price extra becomes 0, which hides the price view below.
        this.price = intent.getIntExtra("price", 0);
        this.description = intent.getStringExtra("description");
        this.buttonText = intent.getStringExtra("textbutton");
        this.url = intent.getStringExtra("url");
        this.telegramId = intent.getStringExtra("telegramid");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(this.title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        this.titleView.setText(this.title);
        // For price 150000 the view shows AppUtils.formatPrice(150000) followed by the fixed
        // currency suffix; a price of 0 hides the view entirely.
        if (this.price != 0) {
            this.priceView.setText(AppUtils.formatPrice(this.price) + " تومان");
        } else {
            this.priceView.setVisibility(View.GONE);
        }
        this.buyTextView.setText(this.buttonText);
        // The placeholder drawable stays visible until Picasso finishes loading the image.
        Picasso.get().load(this.imageUrl).placeholder(R.drawable.placeholder).into(this.imageView);
        // Three cases: a missing extra hides the description card at the end of the method, the
        // literal text "null" hides it here, and any other text is rendered as HTML.
        if (this.description != null) {
            if (this.description.equals("null")) {
                this.cardViewDescription.setVisibility(View.GONE);
                return;
            }
            // The description is inserted unescaped into the body, so its own markup is rendered;
            // the CSS loads a font from the app's assets and sets justified right-to-left text.
            String dataLtr = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/iransans_light.ttf\")}body,* {font-family: MyFont; color:#000; text-align:justify; direction:rtl; font-size: 14px;line-height:1.8}</style></head><body>" + this.description + "</body></html>";
            // The UTF-8 mime type and encoding keep non-Latin text intact; the last argument is
            // the history URL, left empty.
            this.webViewDescription.loadDataWithBaseURL("blarg://ignored", dataLtr, "text/html;charset=UTF-8", "utf-8", "");
            return;
        }
        this.cardViewDescription.setVisibility(View.GONE);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Resources for this activity are resolved through the context that LocaleHelper.wrap
        // returns.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set right after the finish that super.onBackPressed starts, so it
        // applies to that closing animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // View.setLayoutDirection exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // setupClickListeners needs the views that bindViews finds, so this order must stay.
        bindViews();
        setupClickListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home -> {
                // Up calls the base back handling directly and adds the same animation as
                // onBackPressed.
                super.onBackPressed();
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                return true;
            }
            default -> {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
