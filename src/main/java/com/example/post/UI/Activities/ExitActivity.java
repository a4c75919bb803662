package com.example.post.UI.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Closes the app: exitApplication finishes every screen of the task and starts this one on a
 * cleared task, which removes itself and the task at once.
 */
public class ExitActivity extends Activity {

    public static void exitApplication(Activity activity) {
        activity.finishAffinity();
        Intent intent = new Intent(activity, ExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
