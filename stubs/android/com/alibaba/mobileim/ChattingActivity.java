/* Stand-in for Alibaba's IM SDK (not served by any registry): called members only, no network. */
package com.alibaba.mobileim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The stand-in's chat screen: names the contact; no messages travel. */
public class ChattingActivity extends Activity {
    public static final String EXTRA_CONTACT = "contact";
    public static final String EXTRA_USER = "user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_CONTACT));
        setContentView(text);
    }
}
