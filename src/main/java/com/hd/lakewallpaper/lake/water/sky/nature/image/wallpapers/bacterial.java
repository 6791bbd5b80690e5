package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen listing several links built from stored strings. Every label and link suffix comes from
 * the "nayan" preferences.
 */
public class bacterial extends Activity {


    /**
     * Click handler named in the layout; it only closes this screen.
     */
    public void exits(View v)
    {

        finish();

    }

    SharedPreferences judging;
    SharedPreferences.Editor fleece;
    String ottakoothan;
    String area;
    String vases;String blinds;
    String  incentive;
    String ware;
    String recognise;

    String drum;
    String truth;
    String museum;
    @Override        protected void onCreate(Bundle savedInstanceState)        {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afraid);

        Button i_am_in = findViewById(R.id.trac);
        i_am_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keys missing from "nayan" read as ottakoothan, so every field and label below falls back
        // to it instead of null.
        judging = getSharedPreferences("nayan", Context.MODE_PRIVATE);
        ottakoothan="";
        area= judging.getString("mandir",ottakoothan);
        blinds= judging.getString("sharp",ottakoothan);
        vases = judging.getString("yuval",ottakoothan);
        incentive = judging.getString("hemamdar",ottakoothan);
        recognise = judging.getString("plateau",ottakoothan);
        museum = judging.getString("housed",ottakoothan);
        drum= judging.getString("century",ottakoothan);
        truth= judging.getString("prakat",ottakoothan);
        ware = judging.getString("bitches",ottakoothan);

        // divx.onResume reads "cloning" when it comes back to the front, so the value written here
        // decides whether divx stays open after this screen closes.
        getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",area).apply();
        TextView txtv2 = findViewById(R.id.others);
        txtv2.setText(judging.getString("domination", ottakoothan));

        TextView txt_cc_exe =findViewById(R.id.fifteen);
        txt_cc_exe.setText(judging.getString("holdem", ottakoothan));


             // Each image and text pair below follows one pattern: the text shows the shared
             // "sukesh" string, and a click on the image calls shores with the value of its own
             // preference key as the link suffix.
             ImageView imv1 = findViewById(R.id.hopper);
        TextView thede = findViewById(R.id.lithuanian);
        thede.setText(judging.getString("sukesh",ottakoothan));


            imv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // The key is read at click time rather than in onCreate, so a value stored under
                // "destiny" after this screen opened is still used.
                shores(bacterial.this,judging.getString("destiny",ottakoothan));
                }
            });


        TextView txt_bloat_exe =findViewById(R.id.cambridge);
        txt_bloat_exe.setText(judging.getString("wipe", ottakoothan));

        ImageView imvioyts = findViewById(R.id.cache);
        TextView tiyd = findViewById(R.id.ribosomal);
        tiyd.setText(judging.getString("sukesh",ottakoothan));


        imvioyts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shores(bacterial.this,judging.getString("charters",ottakoothan));
            }
        });




        TextView txt_word_exe =findViewById(R.id.bilva);
        txt_word_exe.setText(judging.getString("mikes", ottakoothan));

        ImageView sparka = findViewById(R.id.ahead);
        TextView sim = findViewById(R.id.probe);
        sim.setText(judging.getString("sukesh",ottakoothan));


        sparka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shores(bacterial.this,judging.getString("automobile",ottakoothan));
            }
        });



        TextView txt_mailwizard_exe =findViewById(R.id.fins);
        txt_mailwizard_exe.setText(judging.getString("bundled", ottakoothan));

        ImageView panduka = findViewById(R.id.toxic);
        TextView angivaran = findViewById(R.id.termed);
        angivaran.setText(judging.getString("sukesh",ottakoothan));


        panduka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shores(bacterial.this,judging.getString("wong",ottakoothan));
            }
        });



        TextView txt_dfs_exe =findViewById(R.id.moby);
        txt_dfs_exe.setText(judging.getString("questioned", ottakoothan));

        ImageView indiantire  = findViewById(R.id.marching);
        TextView abhi = findViewById(R.id.souren);
        abhi.setText(judging.getString("sukesh",ottakoothan));


        indiantire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shores(bacterial.this,judging.getString("thyroid",ottakoothan));
            }
        });





        TextView txt_dwell =findViewById(R.id.sexually);
        txt_dwell.setText(judging.getString("dwell", ottakoothan));

        ImageView imv_cosmos = findViewById(R.id.immune);
        TextView txtv_cosmos = findViewById(R.id.santos);
        txtv_cosmos.setText(judging.getString("sukesh",ottakoothan));


        imv_cosmos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shores(bacterial.this,judging.getString("sizeof",ottakoothan));
            }
        });





        TextView txt_stills =findViewById(R.id.rushil);
        txt_stills.setText(judging.getString("stills", ottakoothan));

        ImageView imvioyk = findViewById(R.id.apis);
        TextView tiya = findViewById(R.id.wellington);
        tiya.setText(judging.getString("sukesh",ottakoothan));


        imvioyk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shores(bacterial.this,judging.getString("judged",ottakoothan));
            }
        });



        TextView txt_Deletequestioned =findViewById(R.id.writing);
        txt_Deletequestioned.setText(judging.getString("chandraraj", ottakoothan));

        ImageView imvioyrr = findViewById(R.id.upgrading);
        TextView tiyb = findViewById(R.id.transport);
        tiyb.setText(judging.getString("sukesh",ottakoothan));


        imvioyrr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shores(bacterial.this,judging.getString("griffith",ottakoothan));
            }
        });



        RelativeLayout mainLL = findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.BLACK);

        // The valium JSON is parsed with Gson. Only solitaire41 feeds the gate below, and a null
        // value is replaced by "" before AdLimits receives it.
        RemoteConfig could= new Gson().fromJson(judging.getString("valium", ""), RemoteConfig.class);
        if(could.solitaire41 ==null)    could.solitaire41="";
        AdManager.init(this);
        AdLimits altruism = new AdLimits(could.solitaire41);
        // All five conditions must hold: both AdManager counters for blinds below the AdLimits limits, no
        // "stylus" count stored yet, "engagement" true, and AdManager.mayShow passing. &&
        // short-circuits, so mayShow runs only after the other four pass.
        if(AdManager.shownToday(this,blinds)<altruism.maxToday  &&   AdManager.shownInAll(this,blinds)<altruism.maxInAll   && judging.getLong("stylus", 0)<1  && judging.getBoolean("engagement",false)    && AdManager.mayShow(this,blinds,  altruism.maxRoll,altruism.minLaunches, altruism.minSeconds))
        {
            // setAppId receives the app id before loadAndShow is called.
            AdManager.setAppId(altruism.appId);
            AdManager.loadAndShow(altruism.unit,this,altruism.delayMillis,blinds);
        }


    }

    @Override            public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.instruct, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_share:
                Intent i=new Intent();
                i.setAction(Intent.ACTION_SEND);
                // The shared text is incentive with this app's package name appended. The MIME
                // type comes from the "prakat" preference.
                i.putExtra(Intent.EXTRA_TEXT, incentive+getPackageName());
                i.setType(truth);

                // This is a plain ACTION_SEND with no chooser wrapped around it.
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }




    @Override
    protected void onPause() {
        super.onPause();  // Always call the superclass method first
    }


    @Override
    protected void onResume() {

        super.onResume();

    }
    // Opens the link in the app whose package matches drum, otherwise with the fallback prefix
    public void shores (Context context, String msg)
    {
        boolean openStore=false;
        // The preferred and fallback links differ only in prefix (vases here, incentive below).
        // msg is appended unchanged to both.
        Intent i= new Intent (Intent.ACTION_VIEW,  Uri.parse( vases + msg));
        PackageManager pm = context.getPackageManager();

        // With flags 0 this lists every activity able to view the URI. The loop takes the first
        // one whose package equals drum and stops.
        final List<ResolveInfo> list = pm.queryIntentActivities(i, 0);

        for (ResolveInfo packageInfo : list)
        {
            if(packageInfo.activityInfo.applicationInfo.packageName.equals(drum)    )     {
                ComponentName cn=new ComponentName(packageInfo.activityInfo.applicationInfo.packageName, packageInfo.activityInfo.name);
                // These flags are added only on the matched path; the fallback intent carries
                // none.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Setting the component makes the intent explicit, so only the matched activity
                // receives it.
                i.setComponent(cn);
                context.startActivity(i);   openStore=true; break;
            }
        }

        if(!openStore)
        {
            // no matching app handles the link
            context.startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse( incentive + msg)));
        }
    }
    /**
     * Results are forwarded unchanged to AdManager.onActivityResult; super is not called.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.onActivityResult(requestCode,resultCode,data);
    }

}
