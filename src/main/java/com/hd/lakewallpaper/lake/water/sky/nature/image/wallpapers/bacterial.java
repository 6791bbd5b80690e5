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

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String emptyString;
    String appsMarker;
    String storeLinkPrefix;String appsAdKey;
    String  webLinkPrefix;
    String ware;
    String recognise;

    String storePackage;
    String shareType;
    String museum;
    @Override        protected void onCreate(Bundle savedInstanceState)        {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afraid);

        Button closeButton = findViewById(R.id.trac);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keys missing from "nayan" read as emptyString, so every field and label below falls back
        // to it instead of null.
        prefs = getSharedPreferences("nayan", Context.MODE_PRIVATE);
        emptyString="";
        appsMarker= prefs.getString("mandir",emptyString);
        appsAdKey= prefs.getString("sharp",emptyString);
        storeLinkPrefix = prefs.getString("yuval",emptyString);
        webLinkPrefix = prefs.getString("hemamdar",emptyString);
        recognise = prefs.getString("plateau",emptyString);
        museum = prefs.getString("housed",emptyString);
        storePackage= prefs.getString("century",emptyString);
        shareType= prefs.getString("prakat",emptyString);
        ware = prefs.getString("bitches",emptyString);

        // divx.onResume reads "cloning" when it comes back to the front, so the value written here
        // decides whether divx stays open after this screen closes.
        getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",appsMarker).apply();
        TextView txtv2 = findViewById(R.id.others);
        txtv2.setText(prefs.getString("domination", emptyString));

        TextView txt_cc_exe =findViewById(R.id.fifteen);
        txt_cc_exe.setText(prefs.getString("holdem", emptyString));


             // Each image and text pair below follows one pattern: the text shows the shared
             // "sukesh" string, and a click on the image calls openLink with the value of its own
             // preference key as the link suffix.
             ImageView imv1 = findViewById(R.id.hopper);
        TextView thede = findViewById(R.id.lithuanian);
        thede.setText(prefs.getString("sukesh",emptyString));


            imv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // The key is read at click time rather than in onCreate, so a value stored under
                // "destiny" after this screen opened is still used.
                openLink(bacterial.this,prefs.getString("destiny",emptyString));
                }
            });


        TextView txt_bloat_exe =findViewById(R.id.cambridge);
        txt_bloat_exe.setText(prefs.getString("wipe", emptyString));

        ImageView imvioyts = findViewById(R.id.cache);
        TextView tiyd = findViewById(R.id.ribosomal);
        tiyd.setText(prefs.getString("sukesh",emptyString));


        imvioyts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(bacterial.this,prefs.getString("charters",emptyString));
            }
        });




        TextView txt_word_exe =findViewById(R.id.bilva);
        txt_word_exe.setText(prefs.getString("mikes", emptyString));

        ImageView sparka = findViewById(R.id.ahead);
        TextView sim = findViewById(R.id.probe);
        sim.setText(prefs.getString("sukesh",emptyString));


        sparka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(bacterial.this,prefs.getString("automobile",emptyString));
            }
        });



        TextView txt_mailwizard_exe =findViewById(R.id.fins);
        txt_mailwizard_exe.setText(prefs.getString("bundled", emptyString));

        ImageView panduka = findViewById(R.id.toxic);
        TextView angivaran = findViewById(R.id.termed);
        angivaran.setText(prefs.getString("sukesh",emptyString));


        panduka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(bacterial.this,prefs.getString("wong",emptyString));
            }
        });



        TextView txt_dfs_exe =findViewById(R.id.moby);
        txt_dfs_exe.setText(prefs.getString("questioned", emptyString));

        ImageView indiantire  = findViewById(R.id.marching);
        TextView abhi = findViewById(R.id.souren);
        abhi.setText(prefs.getString("sukesh",emptyString));


        indiantire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(bacterial.this,prefs.getString("thyroid",emptyString));
            }
        });





        TextView txt_dwell =findViewById(R.id.sexually);
        txt_dwell.setText(prefs.getString("dwell", emptyString));

        ImageView imv_cosmos = findViewById(R.id.immune);
        TextView txtv_cosmos = findViewById(R.id.santos);
        txtv_cosmos.setText(prefs.getString("sukesh",emptyString));


        imv_cosmos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(bacterial.this,prefs.getString("sizeof",emptyString));
            }
        });





        TextView txt_stills =findViewById(R.id.rushil);
        txt_stills.setText(prefs.getString("stills", emptyString));

        ImageView imvioyk = findViewById(R.id.apis);
        TextView tiya = findViewById(R.id.wellington);
        tiya.setText(prefs.getString("sukesh",emptyString));


        imvioyk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(bacterial.this,prefs.getString("judged",emptyString));
            }
        });



        TextView txt_Deletequestioned =findViewById(R.id.writing);
        txt_Deletequestioned.setText(prefs.getString("chandraraj", emptyString));

        ImageView imvioyrr = findViewById(R.id.upgrading);
        TextView tiyb = findViewById(R.id.transport);
        tiyb.setText(prefs.getString("sukesh",emptyString));


        imvioyrr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(bacterial.this,prefs.getString("griffith",emptyString));
            }
        });



        RelativeLayout mainLL = findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.BLACK);

        // The valium JSON is parsed with Gson. Only solitaire41 feeds the gate below, and a null
        // value is replaced by "" before AdLimits receives it.
        RemoteConfig config= new Gson().fromJson(prefs.getString("valium", ""), RemoteConfig.class);
        if(config.solitaire41 ==null)    config.solitaire41="";
        AdManager.init(this);
        AdLimits limits = new AdLimits(config.solitaire41);
        // All five conditions must hold: both AdManager counters for appsAdKey below their limits, no
        // "stylus" count stored yet, "engagement" true, and AdManager.mayShow passing. &&
        // short-circuits, so mayShow runs only after the other four pass.
        if(AdManager.shownToday(this,appsAdKey)<limits.maxToday  &&   AdManager.shownInAll(this,appsAdKey)<limits.maxInAll   && prefs.getLong("stylus", 0)<1  && prefs.getBoolean("engagement",false)    && AdManager.mayShow(this,appsAdKey,  limits.maxRoll,limits.minLaunches, limits.minSeconds))
        {
            // setAppId receives the app id before loadAndShow is called.
            AdManager.setAppId(limits.appId);
            AdManager.loadAndShow(limits.unit,this,limits.delayMillis,appsAdKey);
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
                // The shared text is webLinkPrefix with this app's package name appended. The MIME
                // type comes from the "prakat" preference.
                i.putExtra(Intent.EXTRA_TEXT, webLinkPrefix+getPackageName());
                i.setType(shareType);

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
    // Opens the link in the app whose package matches storePackage, otherwise with the fallback prefix
    public void openLink (Context context, String msg)
    {
        boolean openStore=false;
        // The preferred and fallback links differ only in prefix (storeLinkPrefix here, webLinkPrefix below).
        // msg is appended unchanged to both.
        Intent i= new Intent (Intent.ACTION_VIEW,  Uri.parse( storeLinkPrefix + msg));
        PackageManager pm = context.getPackageManager();

        // With flags 0 this lists every activity able to view the URI. The loop takes the first
        // one whose package equals storePackage and stops.
        final List<ResolveInfo> list = pm.queryIntentActivities(i, 0);

        for (ResolveInfo packageInfo : list)
        {
            if(packageInfo.activityInfo.applicationInfo.packageName.equals(storePackage)    )     {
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
            context.startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse( webLinkPrefix + msg)));
        }
    }
    /**
     * Results are forwarded unchanged to AdManager.onActivityResult; super is not called.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.onActivityResult(requestCode,resultCode,data);
    }

}
