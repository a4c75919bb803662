package config;

/**
 * Settings the server sends at start-up (SplashActivity sets them). The defaults keep every reader
 * working before the server answers: an empty click count turns its dialog off, and a null image
 * URL shows the placeholder.
 */
public final class AppConfig {
    public static String loginRequired = "FALSE";
    public static String showLoginDialog = "";
    public static String bannerLoginImage = null;
    public static String autoChangedSlider = "FALSE";
    public static String sliderChangeTime = "5";
    public static String telegramLink = "";
    public static String telegramId = "";
    public static String instagramId = "";
    public static String appShareText = "";
    public static String shareTextBazaar = "";
    public static String shareTextMyket = "";
    public static String showBannerPurchase = "FALSE";
    public static String bannerProImage = null;
    public static String supportBanner = null;
    public static String supportEnable = "FALSE";
    public static String supportClickOne = "";
    public static String supportClickTwo = "";
    public static String shopEnable = "TRUE";

    private AppConfig() {
    }
}
