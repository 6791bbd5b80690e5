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

    int spray;
    String acaryanandana,explore,extras;
    String  walking ;   String hrithik ;String submits ;
    String graphs ; String  assumes;
    String ordination,hearts,setting;
    String husaam;
    String obstacles,indian,punjab;
    String therapy,modify,millennium;
    String  drum,ottakoothan;
    String vases;
    String  incentive;
    String recognise;
    String museum;

    SharedPreferences judging;
    SharedPreferences.Editor fleece;
    /**
     * marilyn counts onResume calls for this instance. The other longs copy stored counters read
     * once in onCreate.
     */
    long marilyn=0,hoped, memories,surendra,gull,give,premature ,kristen;
    RemoteConfig k;

    Button montserrat,kathith;

    @Override            protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reset so that the first onResume after creation counts as 1 and is not treated as a
        // return.
        marilyn=0;     k = new RemoteConfig();

        judging = getSharedPreferences("nayan",Context.MODE_PRIVATE);
        graphs=judging.getString("abhidi",""); submits= judging.getString("determine", "");            hrithik= judging.getString("securely", "");                               acaryanandana=judging.getString("khemprakash", "");     assumes=  judging.getString("awful", "");                                 walking   =  judging.getString("children","");
        ordination=judging.getString("algeria","");          hearts=judging.getString("sahdev", "");                     setting=judging.getString("dawson","");                    drum= judging.getString("century",""); ottakoothan="";husaam=judging.getString("refused","");
        obstacles =judging.getString("motion","");         indian=judging.getString("shivlal", "");                  punjab=judging.getString("mulkraj", "");

        therapy  =judging.getString("mahtab","");           modify  =judging.getString("holy","");                        millennium  =judging.getString("ryna","");
        vases = judging.getString("yuval","");
        incentive = judging.getString("hemamdar","");       recognise = judging.getString("plateau","");
        museum = judging.getString("housed","");   explore= judging.getString("quorum","");    extras= judging.getString("cardiology","");
        // The "somendra" value, or "quorum" when that key is absent, must be a decimal int.
        // Anything else makes parseInt throw and onCreate fail.
        spray= Integer.parseInt(judging.getString("somendra",explore)  );  // intent flags for the launch intent

        // Sets the marker to this screen's own value. Other screens overwrite it, and onResume
        // reads it back.
        getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",graphs).apply();
        RemoteConfig could= new Gson().fromJson(judging.getString("valium", ""), RemoteConfig.class);

        hoped= judging.getLong("ambarish",0);
        memories= judging.getLong("cavalier",0);
        surendra= judging.getLong("average",0);     give= judging.getLong("oversee",0);
        gull= judging.getLong("epidemic",0);        premature = judging.getLong("stylus",0);
        kristen= judging.getLong("peek",0);

        setContentView(R.layout.prompted);

        montserrat = findViewById(R.id.arjun);

        montserrat.setText(judging.getString("barber", ""));

        kathith = findViewById(R.id.doomed);
        kathith.setText(judging.getString("recover", ""));
        // furniture reads judging in a field initializer, so it must be created after judging is
        // assigned above.
        montserrat.setOnClickListener(new furniture(this));
        kathith.setOnClickListener(new trivid(this));
        Button exit = findViewById(R.id.watchdog);
        RatingBar bar=findViewById(R.id.leaves);
        bar.setVisibility(View.GONE);

        exit.setOnClickListener(new enforce(this));

        if(could.solitaire31 ==null)    could.solitaire31="";
        AdManager.init(this);
        AdLimits altruism = new AdLimits(could.solitaire31);
        // thundering is built in steps, and each step is skipped once it is false, so
        // AdManager.shownInAll and AdManager.mayShow run only when the earlier conditions held.
        boolean thundering=true;
        if(AdManager.shownToday(this,submits)>=altruism.maxToday)               thundering=false;
        if(thundering && AdManager.shownInAll(this,submits)>=altruism.maxInAll)     thundering=false;
        if(thundering && judging.getLong("stylus",0)>=1)                    thundering=false;
        if(thundering && judging.getBoolean("engagement",false)==false)     thundering=false;
        if(thundering && AdManager.mayShow(this,submits,  altruism.maxRoll,altruism.minLaunches, altruism.minSeconds)==false)     thundering=false;
        // The rating bar shows only when shownToday for ordination is 0, the thundering gate failed,
        // stylus is still 0 and peek is below 5. For example, a stored peek of 4 allows one more
        // showing, which writes 5 and blocks the ones after it.
        if( AdManager.shownToday(this,ordination)==0 && !thundering && premature<1 && kristen<5 )
        {
                TextView dlshk =  findViewById(R.id.smallest);
                dlshk.setText(judging.getString("senmal",""));
                bar.setVisibility(View.VISIBLE);
                could = new Gson().fromJson(judging.getString("valium", ""), RemoteConfig.class);
                if(could.solitaire32 ==null)    could.solitaire32="";
                new AdLimits (could.solitaire32);
                // First layout case: engagement off or ordination count 0, hoped plus memories
                // above could.pests, and iptables equal to extras.
                if( (judging.getBoolean("engagement",false)==false      ||         AdManager.shownToday(this,ordination)==0 )
                        && (hoped+memories)>could.pests  && could.iptables.equals(extras))
                {          kathith.setVisibility(View.GONE);

                    // With kathith gone, montserrat moves to the centre: an anchor of 0 removes
                    // ALIGN_PARENT_RIGHT.
                    RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams)montserrat.getLayoutParams();
                    lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                    lay.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);

                    montserrat.setLayoutParams(lay);
                    fleece =  judging.edit();
                    // peek is raised in storage and kristen locally, so both this instance and the
                    // next launch count the showing.
                    fleece.putLong("peek",judging.getLong("peek",0)+1);
                    fleece.apply();                 judging = getSharedPreferences("nayan",Context.MODE_PRIVATE);
                    kristen++;
                }
                else  if ( (surendra+gull)>15  && (hoped+memories)>1)

                {     kathith.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams)montserrat.getLayoutParams();
                    lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                    lay.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                    montserrat.setLayoutParams(lay);
                    fleece =  judging.edit();
                    fleece.putLong("peek",judging.getLong("peek",0)+1);
                    fleece.apply();                 judging = getSharedPreferences("nayan",Context.MODE_PRIVATE);
                    kristen++;
                }
        }
        else
        {
                // Otherwise the rating bar stays hidden and the "commander" text is shown.
                TextView dlshk =  findViewById(R.id.smallest);
                dlshk.setText(judging.getString("commander",""));
        }

        TextView vles =  findViewById(R.id.relative);
        vles.setText(judging.getString("shawn",""));
        TextView  eps =  findViewById(R.id.provide);
        eps.setText(judging.getString("click",""));



        // Uses altruism built from solitaire31. It is replaced from solitaire32 just below, so
        // this call must stay before that reassignment.
        if(thundering)
        { AdManager.setAppId(altruism.appId);              AdManager.loadAndShow( altruism.unit,this ,   altruism.delayMillis , submits);   }

        if(could.solitaire32==null)    could.solitaire32="";
        altruism = new AdLimits (could.solitaire32);
        // Second gate, keyed by hrithik: it has no mayShow check, and load is called
        // instead of loadAndShow.
        if(AdManager.shownToday(this,hrithik)<altruism.maxToday   &&    AdManager.shownInAll(this,hrithik)<altruism.maxInAll  && judging.getLong("stylus",0)<1   &&   judging.getBoolean("engagement",false)  )
        {
            AdManager.setAppId(altruism.appId);              AdManager.load( altruism.unit,this ,    hrithik);
        }
    }
    @Override
    protected void onDestroy() {

        // Restores the marker so the next comparison starts from this screen's value.
        getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",graphs).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        marilyn++;

        // Only a return to this instance is examined, not its first display.
        if(marilyn>1)
        {
            // decide from the stored "cloning" marker whether to stay or close
            boolean sameevent = marilyn>1;
            // The screen stays open when the marker equals acaryanandana or graphs, or equals
            // assumes while AdManager.shownKey differs from nothing but submits. Any other marker closes
            // it.
            if(marilyn>1)   if( getSharedPreferences("nayan",Context.MODE_PRIVATE).getString("cloning","").equals(acaryanandana)==false)
                if(getSharedPreferences("nayan",Context.MODE_PRIVATE).getString("cloning","").equals(assumes))
                {           if(AdManager.shownKey.equals(submits)==false)
                {    AdManager.shownKey.equals(hrithik);
                    sameevent=false;
                }
                }
                else if(  getSharedPreferences("nayan",Context.MODE_PRIVATE).getString("cloning","").equals(graphs)==false)
                {   sameevent=false;
                }


            if(sameevent)
            {
                // valium is read again so that a value stored since onCreate is used.
                RemoteConfig couldb = new Gson().fromJson(judging.getString("valium", ""), RemoteConfig.class);

                if(couldb.solitaire32 ==null)    couldb.solitaire32="";
                AdLimits altruismb = new AdLimits(couldb.solitaire32);
                if( AdManager.shownToday(this,hrithik)<altruismb.maxToday  &&  AdManager.shownInAll(this,hrithik)<altruismb.maxInAll   && judging.getLong("stylus",0)<1  && judging.getBoolean("engagement",false)       )
                {
                    // When isLoaded holds, discard runs first, and no AdManager call follows if
                    // AdManager.loadedKey already equals hrithik.
                    if(AdManager.isLoaded(this))              {
                        if(AdManager.loadedKey.equals(hrithik)==false)    {
                            AdManager.discard(this);
                            AdManager.setAppId(altruismb.appId);   AdManager.load(altruismb.unit,this,hrithik);}
                    }
                    else {
                        AdManager.setAppId(altruismb.appId);     AdManager.load(altruismb.unit,this,hrithik);
                    }

                }
            }
            // Both branches reset the marker to graphs before the next resume; only the false
            // branch finishes.
            if(sameevent==false)
            { getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",graphs).apply();      finish();
            }    else{ getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",graphs).apply();                 }

        }

    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        AdManager.onActivityResult(requestCode,resultCode,data);

    }
    // Opens the link in the app whose package matches drum, otherwise with the fallback prefix
    public void shores (Context context, String msg)
    {

        boolean openStore=false;
        Intent i= new Intent (Intent.ACTION_VIEW,  Uri.parse( vases + msg));
        PackageManager pm = context.getPackageManager();

        final List<ResolveInfo> list = pm.queryIntentActivities(i, 0);

        for (ResolveInfo packageInfo : list)
        {
            if(packageInfo.activityInfo.applicationInfo.packageName.equals(drum)    )     {
                ComponentName cn=new ComponentName(packageInfo.activityInfo.applicationInfo.packageName, packageInfo.activityInfo.name);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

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
     * Click handler for montserrat, with three outcomes tried in order.
     */
    class furniture implements View.OnClickListener
    {
        final divx owner;

        /**
         * Parsed when the listener is built, so rehman reflects valium at that moment, not at
         * click time.
         */
        RemoteConfig rehman = new Gson().fromJson(judging.getString("valium", ""), RemoteConfig.class);

        furniture(divx obj)
        {
            owner=obj;
        }

        @Override            public void onClick(View v)
        {
            // Same limits as the rating bar. After a successful launch, stylus and premature both
            // rise, so this path runs at most once while the stored count stays.
            if( AdManager.shownToday(owner,ordination)==0 && owner.premature<1  && owner.kristen<5  )
            {
                try                 {
                    // msg is this app's own package name, appended to vases or incentive.
                    shores(owner, owner.getPackageName());
                    owner.fleece =  owner.judging.edit();
                    owner.fleece.putLong("stylus",1+ owner.judging.getLong("stylus",0));
                    owner.fleece.apply();                 judging = getSharedPreferences("nayan",Context.MODE_PRIVATE);

                    owner.premature++;
                }
                catch(ActivityNotFoundException e)                {owner.finish();}      }


            else      if( (owner.hoped + owner.memories)%2==0  && rehman.arial.toLowerCase().equals(hearts)   ||rehman.arial.toLowerCase().equals(setting)     )
            {
                // The link is recognise plus the "cult" value; its flags come from spray, parsed
                // in onCreate.
                Intent launchIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(recognise+owner.judging.getString("cult","")));
                launchIntent.addFlags(spray);
                // The marker is written before the launch so that onResume sees walking on return.
                try
                {          getSharedPreferences("nayan",Context.MODE_PRIVATE).edit().putString("cloning",walking).apply();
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
    class enforce implements View.OnClickListener{
        final divx owner;
        enforce(divx obj) {owner=obj; }

        @Override            public void onClick(View v) {
            owner.finish();

        }}
    class trivid  implements View.OnClickListener {
        final divx owner;

        trivid(divx obj)    {
            owner=obj;
        }

        /**
         * valium is parsed fresh on each click.
         */
        @Override            public void onClick(View v) {


            RemoteConfig could= new Gson().fromJson(judging.getString("valium", ""), RemoteConfig.class);

            if(could.solitaire32 ==null)    could.solitaire32="";
            AdLimits altruism = new AdLimits(could.solitaire32);
            // The same hrithik gate as above, plus mayShow. If any part fails, the screen
            // closes.
            if(AdManager.shownToday(owner,hrithik)<altruism.maxToday  &&  AdManager.shownInAll(owner,hrithik)<altruism.maxInAll    && judging.getLong("stylus",0)<1  && judging.getBoolean("engagement",false)   &&   AdManager.mayShow(owner,hrithik,  altruism.maxRoll,altruism.minLaunches, altruism.minSeconds)     )
            {
                // With a loaded ad, showLoaded runs and the screen stays open; without it, the screen
                // closes.
                if(AdManager.isLoaded(owner))     {
                    AdManager.showLoaded(owner,altruism.delayMillis,hrithik);
                }        else           owner.finish();                }
            else   owner.finish();
        }}
}
