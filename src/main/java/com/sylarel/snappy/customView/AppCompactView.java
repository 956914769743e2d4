package com.sylarel.snappy.customView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity.
 */
public class AppCompactView extends AppCompatActivity {

    /**
     * Makes the given layout the screen's content.
     */
    protected void setLayoutView(int layoutResID) {
        setContentView(layoutResID);
    }
}
