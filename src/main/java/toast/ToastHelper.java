/*
 * Builds toasts whose whole text, sign included, is tinted one colour per kind, with plain text in
 * white. Each public maker passes make its sign, or nothing when withIcon is false, along with its
 * colour. make returns the toast without showing it.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

/**
 * Toasts of four kinds: info, error, success and plain. The kinds are told apart by their colour
 * and, with withIcon, by a sign before the text.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast makeInfo(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, withIcon ? "ℹ " : "", Color.rgb(0x19, 0x76, 0xD2));
    }

    public static Toast makeError(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, withIcon ? "✖ " : "", Color.rgb(0xD3, 0x2F, 0x2F));
    }

    public static Toast makeSuccess(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, withIcon ? "✔ " : "", Color.rgb(0x38, 0x8E, 0x3C));
    }

    public static Toast makeText(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, withIcon ? "• " : "", Color.WHITE);
    }

    private static Toast make(Context context, CharSequence text, int duration, String sign, int color) {
        // Each sign is one symbol and a space, so an icon adds two characters to the text:
        // makeError of "Failed" gives "✖ Failed", eight characters long, all in one colour.
        SpannableString styled = new SpannableString(sign + text);
        styled.setSpan(new ForegroundColorSpan(color), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return Toast.makeText(context, styled, duration);
    }
}
