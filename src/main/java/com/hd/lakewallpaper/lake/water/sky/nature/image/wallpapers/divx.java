package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen with two main buttons, an exit button and an optional rating bar. It counts its own
 * resumes and uses the shared "cloning" marker to decide whether to close on return.
 */
public class divx extends Activity  {

    int launchFlags;
    String expectedClone,explore,extras;
    String  linkMarker ;   String exitAdKey ;String followUpAdKey ;
    String followUpMarker ; String  adMarker;
    String ratingKey,hearts,setting;
    String husaam;
    String mediaType,indian,punjab;
    String separator,modify,millennium;
    String  storePackage,emptyString;
    String storeLinkPrefix;
    String  webLinkPrefix;
    String recognise;
    String museum;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * resumeCount counts onResume calls for this instance. The other longs copy stored counters read
     * once in onCreate.
     */
    long resumeCount=0,setsThisLaunch, savesThisLaunch,setsInAll,savesInAll,launches,rateCount ,ratePromptCount;
    RemoteConfig k;

    Button rateButton,adExitButton;

    @Override            protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reset so that the first onResume after creation counts as 1 and is not treated as a
        // return.
        resumeCount=0;     k = new RemoteConfig();

        prefs = getSharedPreferences("nayan",Context.MODE_PRIVATE);
        followUpMarker=prefs.getString("abhidi",""); followUpAdKey= prefs.getString("determine", "");            exitAdKey= prefs.getString("securely", "");                               expectedClone=prefs.getString("khemprakash", "");     adMarker=  prefs.getString("awful", "");                                 linkMarker   =  prefs.getString("children","");
        ratingKey=prefs.getString("algeria","");          hearts=prefs.getString("sahdev", "");                     setting=prefs.getString("dawson","");                    storePackage= prefs.getString("century",""); emptyString="";husaam=prefs.getString("refused","");
        mediaType =prefs.getString("motion","");         indian=prefs.getString("shivlal", "");                  punjab=prefs.getString("mulkraj", "");

        separator  =prefs.getString("mahtab","");           modify  =prefs.getString("holy","");                        millennium  =prefs.getString("ryna","");
        storeLinkPrefix = prefs.getString("yuval","");
        webLinkPrefix = prefs.getString("hemamdar","");       recognise = prefs.getString("plateau","");
        museum = prefs.getString("housed","");   explore= prefs.getString("quorum","");    extras= prefs.getString("cardiology","");
        // The "somendra" value, or "quorum" when that key is absent, must be a decimal int.
        // Anything else makes parseInt throw and onCreate fail.
        launchFlags= Integer.parseInt(prefs.getString("somendra",explore)  );  // intent flags for the launch intent

        // Sets the marker to this screen's own value. Other screens overwrite it, and onResume
        // reads it back.
        getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",followUpMarker).apply();
        RemoteConfig config= new Gson().fromJson(prefs.getString("valium", ""), RemoteConfig.class);

        setsThisLaunch= prefs.getLong("ambarish",0);
        savesThisLaunch= prefs.getLong("cavalier",0);
        setsInAll= prefs.getLong("average",0);     launches= prefs.getLong("oversee",0);
        savesInAll= prefs.getLong("epidemic",0);        rateCount = prefs.getLong("stylus",0);
        ratePromptCount= prefs.getLong("peek",0);

        setContentView(R.layout.prompted);

        rateButton = findViewById(R.id.arjun);

        rateButton.setText(prefs.getString("barber", ""));

        adExitButton = findViewById(R.id.doomed);
        adExitButton.setText(prefs.getString("recover", ""));
        // RateListener reads prefs in a field initializer, so it must be created after prefs is
        // assigned above.
        rateButton.setOnClickListener(new RateListener(this));
        adExitButton.setOnClickListener(new AdExitListener(this));
        Button exit = findViewById(R.id.watchdog);
        RatingBar bar=findViewById(R.id.leaves);
        bar.setVisibility(View.GONE);

        exit.setOnClickListener(new ExitListener(this));

        if(config.solitaire31 ==null)    config.solitaire31="";
        AdManager.init(this);
        AdLimits limits = new AdLimits(config.solitaire31);
        // followUpAdDue is built in steps, and each step is skipped once it is false, so
        // AdManager.shownInAll and AdManager.mayShow run only when the earlier conditions held.
        boolean followUpAdDue=true;
        if(AdManager.shownToday(this,followUpAdKey)>=limits.maxToday)               followUpAdDue=false;
        if(followUpAdDue && AdManager.shownInAll(this,followUpAdKey)>=limits.maxInAll)     followUpAdDue=false;
        if(followUpAdDue && prefs.getLong("stylus",0)>=1)                    followUpAdDue=false;
        if(followUpAdDue && prefs.getBoolean("engagement",false)==false)     followUpAdDue=false;
        if(followUpAdDue && AdManager.mayShow(this,followUpAdKey,  limits.maxRoll,limits.minLaunches, limits.minSeconds)==false)     followUpAdDue=false;
        // The rating bar shows only when shownToday for ratingKey is 0, the followUpAdDue gate failed,
        // stylus is still 0 and peek is below 5. For example, a stored peek of 4 allows one more
        // showing, which writes 5 and blocks the ones after it.
        if( AdManager.shownToday(this,ratingKey)==0 && !followUpAdDue && rateCount<1 && ratePromptCount<5 )
        {
                TextView dlshk =  findViewById(R.id.smallest);
                dlshk.setText(prefs.getString("senmal",""));
                bar.setVisibility(View.VISIBLE);
                config = new Gson().fromJson(prefs.getString("valium", ""), RemoteConfig.class);
                if(config.solitaire32 ==null)    config.solitaire32="";
                new AdLimits (config.solitaire32);
                // First layout case: engagement off or ratingKey count 0, setsThisLaunch plus savesThisLaunch
                // above config.pests, and iptables equal to extras.
                if( (prefs.getBoolean("engagement",false)==false      ||         AdManager.shownToday(this,ratingKey)==0 )
                        && (setsThisLaunch+savesThisLaunch)>config.pests  && config.iptables.equals(extras))
                {          adExitButton.setVisibility(View.GONE);

                    // With adExitButton gone, rateButton moves to the centre: an anchor of 0 removes
                    // ALIGN_PARENT_RIGHT.
                    RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams)rateButton.getLayoutParams();
                    lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                    lay.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);

                    rateButton.setLayoutParams(lay);
                    prefsEditor =  prefs.edit();
                    // peek is raised in storage and ratePromptCount locally, so both this instance and the
                    // next launch count the showing.
                    prefsEditor.putLong("peek",prefs.getLong("peek",0)+1);
                    prefsEditor.apply();                 prefs = getSharedPreferences("nayan",Context.MODE_PRIVATE);
                    ratePromptCount++;
                }
                else  if ( (setsInAll+savesInAll)>15  && (setsThisLaunch+savesThisLaunch)>1)

                {     adExitButton.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams)rateButton.getLayoutParams();
                    lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                    lay.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                    rateButton.setLayoutParams(lay);
                    prefsEditor =  prefs.edit();
                    prefsEditor.putLong("peek",prefs.getLong("peek",0)+1);
                    prefsEditor.apply();                 prefs = getSharedPreferences("nayan",Context.MODE_PRIVATE);
                    ratePromptCount++;
                }
        }
        else
        {
                // Otherwise the rating bar stays hidden and the "commander" text is shown.
                TextView dlshk =  findViewById(R.id.smallest);
                dlshk.setText(prefs.getString("commander",""));
        }

        TextView vles =  findViewById(R.id.relative);
        vles.setText(prefs.getString("shawn",""));
        TextView  eps =  findViewById(R.id.provide);
        eps.setText(prefs.getString("click",""));



        // Uses limits built from solitaire31. It is replaced from solitaire32 just below, so
        // this call must stay before that reassignment.
        if(followUpAdDue)
        { AdManager.setAppId(limits.appId);              AdManager.loadAndShow( limits.unit,this ,   limits.delayMillis , followUpAdKey);   }

        if(config.solitaire32==null)    config.solitaire32="";
        limits = new AdLimits (config.solitaire32);
        // Second gate, keyed by exitAdKey: it has no mayShow check, and load is called
        // instead of loadAndShow.
        if(AdManager.shownToday(this,exitAdKey)<limits.maxToday   &&    AdManager.shownInAll(this,exitAdKey)<limits.maxInAll  && prefs.getLong("stylus",0)<1   &&   prefs.getBoolean("engagement",false)  )
        {
            AdManager.setAppId(limits.appId);              AdManager.load( limits.unit,this ,    exitAdKey);
        }
    }
    @Override
    protected void onDestroy() {

        // Restores the marker so the next comparison starts from this screen's value.
        getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",followUpMarker).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        resumeCount++;

        // Only a return to this instance is examined, not its first display.
        if(resumeCount>1)
        {
            // decide from the stored "cloning" marker whether to stay or close
            boolean sameevent = resumeCount>1;
            // The screen stays open when the marker equals expectedClone or followUpMarker, or equals
            // adMarker while AdManager.shownKey differs from nothing but followUpAdKey. Any other marker closes
            // it.
            if(resumeCount>1)   if( getSharedPreferences("nayan",Context.MODE_PRIVATE).getString("cloning","").equals(expectedClone)==false)
                if(getSharedPreferences("nayan",Context.MODE_PRIVATE).getString("cloning","").equals(adMarker))
                {           if(AdManager.shownKey.equals(followUpAdKey)==false)
                {    AdManager.shownKey.equals(exitAdKey);
                    sameevent=false;
                }
                }
                else if(  getSharedPreferences("nayan",Context.MODE_PRIVATE).getString("cloning","").equals(followUpMarker)==false)
                {   sameevent=false;
                }


            if(sameevent)
            {
                // valium is read again so that a value stored since onCreate is used.
                RemoteConfig config = new Gson().fromJson(prefs.getString("valium", ""), RemoteConfig.class);

                if(config.solitaire32 ==null)    config.solitaire32="";
                AdLimits limits = new AdLimits(config.solitaire32);
                if( AdManager.shownToday(this,exitAdKey)<limits.maxToday  &&  AdManager.shownInAll(this,exitAdKey)<limits.maxInAll   && prefs.getLong("stylus",0)<1  && prefs.getBoolean("engagement",false)       )
                {
                    // When isLoaded holds, discard runs first, and no AdManager call follows if
                    // AdManager.loadedKey already equals exitAdKey.
                    if(AdManager.isLoaded(this))              {
                        if(AdManager.loadedKey.equals(exitAdKey)==false)    {
                            AdManager.discard(this);
                            AdManager.setAppId(limits.appId);   AdManager.load(limits.unit,this,exitAdKey);}
                    }
                    else {
                        AdManager.setAppId(limits.appId);     AdManager.load(limits.unit,this,exitAdKey);
                    }

                }
            }
            // Both branches reset the marker to followUpMarker before the next resume; only the false
            // branch finishes.
            if(sameevent==false)
            { getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",followUpMarker).apply();      finish();
            }    else{ getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",followUpMarker).apply();                 }

        }

    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        AdManager.onActivityResult(requestCode,resultCode,data);

    }
    // Opens the link in the app whose package matches storePackage, otherwise with the fallback prefix
    public void openLink (Context context, String msg)
    {

        boolean openStore=false;
        Intent i= new Intent (Intent.ACTION_VIEW,  Uri.parse( storeLinkPrefix + msg));
        PackageManager pm = context.getPackageManager();

        final List<ResolveInfo> list = pm.queryIntentActivities(i, 0);

        for (ResolveInfo packageInfo : list)
        {
            if(packageInfo.activityInfo.applicationInfo.packageName.equals(storePackage)    )     {
                ComponentName cn=new ComponentName(packageInfo.activityInfo.applicationInfo.packageName, packageInfo.activityInfo.name);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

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
     * Click handler for rateButton, with three outcomes tried in order.
     */
    class RateListener implements View.OnClickListener
    {
        final divx owner;

        /**
         * Parsed when the listener is built, so config reflects valium at that moment, not at
         * click time.
         */
        RemoteConfig config = new Gson().fromJson(prefs.getString("valium", ""), RemoteConfig.class);

        RateListener(divx obj)
        {
            owner=obj;
        }

        @Override            public void onClick(View v)
        {
            // Same limits as the rating bar. After a successful launch, stylus and rateCount both
            // rise, so this path runs at most once while the stored count stays.
            if( AdManager.shownToday(owner,ratingKey)==0 && owner.rateCount<1  && owner.ratePromptCount<5  )
            {
                try                 {
                    // msg is this app's own package name, appended to storeLinkPrefix or webLinkPrefix.
                    openLink(owner, owner.getPackageName());
                    owner.prefsEditor =  owner.prefs.edit();
                    owner.prefsEditor.putLong("stylus",1+ owner.prefs.getLong("stylus",0));
                    owner.prefsEditor.apply();                 prefs = getSharedPreferences("nayan",Context.MODE_PRIVATE);

                    owner.rateCount++;
                }
                catch(ActivityNotFoundException e)                {owner.finish();}      }


            else      if( (owner.setsThisLaunch + owner.savesThisLaunch)%2==0  && config.arial.toLowerCase().equals(hearts)   ||config.arial.toLowerCase().equals(setting)     )
            {
                // The link is recognise plus the "cult" value; its flags come from launchFlags, parsed
                // in onCreate.
                Intent launchIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(recognise+owner.prefs.getString("cult","")));
                launchIntent.addFlags(launchFlags);
                // The marker is written before the launch so that onResume sees linkMarker on return.
                try
                {          getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",linkMarker).apply();
                    owner.startActivity(launchIntent); }
                catch(ActivityNotFoundException e)                {owner.finish();        }
            }
            else
            {
                // Fallback opens bacterial, which writes its own marker value when it is created.
                owner.startActivity(new Intent(owner, bacterial.class));
            }
        }
    }
    class ExitListener implements View.OnClickListener{
        final divx owner;
        ExitListener(divx obj) {owner=obj; }

        @Override            public void onClick(View v) {
            owner.finish();

        }}
    class AdExitListener  implements View.OnClickListener {
        final divx owner;

        AdExitListener(divx obj)    {
            owner=obj;
        }

        /**
         * valium is parsed fresh on each click.
         */
        @Override            public void onClick(View v) {


            RemoteConfig config= new Gson().fromJson(prefs.getString("valium", ""), RemoteConfig.class);

            if(config.solitaire32 ==null)    config.solitaire32="";
            AdLimits limits = new AdLimits(config.solitaire32);
            // The same exitAdKey gate as above, plus mayShow. If any part fails, the screen
            // closes.
            if(AdManager.shownToday(owner,exitAdKey)<limits.maxToday  &&  AdManager.shownInAll(owner,exitAdKey)<limits.maxInAll    && prefs.getLong("stylus",0)<1  && prefs.getBoolean("engagement",false)   &&   AdManager.mayShow(owner,exitAdKey,  limits.maxRoll,limits.minLaunches, limits.minSeconds)     )
            {
                // With a loaded ad, showLoaded runs and the screen stays open; without it, the screen
                // closes.
                if(AdManager.isLoaded(owner))     {
                    AdManager.showLoaded(owner,limits.delayMillis,exitAdKey);
                }        else           owner.finish();                }
            else   owner.finish();
        }}
}
