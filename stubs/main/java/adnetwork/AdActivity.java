/*
 * Stand-in for the ad network's full-screen ad. The network is a service and is not rebuilt: this
 * screen shows a solid placeholder with the word "Ad", the app id and the ad unit it was asked for,
 * and a close button that finishes it with RESULT_OK.
 */
package adnetwork;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    public static final String APP_ID = "app_id";
    public static final String UNIT = "unit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(32, 40, 64));
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        text.setText("Ad\n" + getIntent().getStringExtra(APP_ID) + "\n" + getIntent().getStringExtra(UNIT));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        layout.addView(text);
        layout.addView(close);
        setContentView(layout);
    }
}
