/*
 * Main screen after login: onCreate starts push notifications and ads, fills the header from
 * Session.user, and opens Anasayfa through ChangeFragment on a fresh start. The
 * ChangeFragment(View) click handler either swaps the content fragment or opens MagazaActivity,
 * and the free and past listings also show an interstitial ad. Session.user must already be set,
 * as SplashScreen does before opening this activity, and a banned user is sent on to
 * BlockActivity. The credit count in the header is read again on every resume.
 */
package com.solletor.experttahmin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.solletor.experttahmin.Admob.AdInterstitial;
import com.solletor.experttahmin.Pages.Anasayfa;
import com.solletor.experttahmin.Pages.Duyurular;
import com.solletor.experttahmin.Pages.Hesabim;
import com.solletor.experttahmin.Pages.Kuponlar;
import com.solletor.experttahmin.Pages.Tahminler;
import com.solletor.experttahmin.Utils.ChangeFragment;
import com.solletor.experttahmin.Utils.Values;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends AppCompatActivity {
    private ChangeFragment changeFragment;
    private AdInterstitial adInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // OneSignal setup: notifications that arrive while the app is in the foreground are still
        // shown as notifications, and the device is unsubscribed when notifications are disabled.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        adMobInitialize();
        adInterstitial = new AdInterstitial(this);
        action();
        changeFragment = new ChangeFragment(this);
        // After recreation the fragment manager restores the earlier fragment, so Anasayfa is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            changeFragment.change(new Anasayfa());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading Session.user on each resume means a credit value changed there while another
        // screen was open is shown when the user returns.
        krediUpdate();
    }

    private void krediUpdate() {
        TextView user_kredi = findViewById(R.id.user_kredi);
        user_kredi.setText(String.valueOf(Session.user.getKredi()));
    }

    private void action() {
        krediUpdate();
        CircleImageView user_photo = findViewById(R.id.user_photo);
        Glide.with(this).load(Session.user.getAvatarUrl())
                .centerCrop()
                .placeholder(R.drawable.circle_accent)
                .into(user_photo);

        // Compared against Values.action_user_ban; on a match this activity finishes and
        // BlockActivity starts, but action returns normally and the rest of onCreate still runs.
        if (Session.user.getBan() == Values.action_user_ban) {
            Intent block = new Intent(this, BlockActivity.class);
            finish();
            startActivity(block);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // With exactly one back-stack entry the activity closes instead of popping that entry;
        // with zero or more than one entries the default back handling applies.
        if (fm.getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Several view ids share a destination, e.g. both cf_hesabim and cf_hesabim_icon open Hesabim,
     * and four different ids open the store; an id not listed falls through and nothing happens.
     */
    public void ChangeFragment(View view) {
        switch (view.getId()) {
            case R.id.cf_hesabim:
            case R.id.cf_hesabim_icon:
                changeFragment.change(new Hesabim());
                break;
            case R.id.cf_magaza_kredi:
            case R.id.cf_magaza:
            case R.id.cf_magaza_bottom:
            case R.id.kupon_abone_ol:
                startActivity(new Intent(this, MagazaActivity.class));
                break;
            case R.id.cf_basketbol:
                changeFragment.change(new Tahminler(R.string.basketbol_tahminleri, Values.listing_tahminler, Values.tumu, Values.spor_basketbol));
                break;
            case R.id.cf_futbol:
                changeFragment.change(new Tahminler(R.string.futbol_tahminleri, Values.listing_tahminler, Values.tumu, Values.spor_futbol));
                break;
            case R.id.cf_duyurular:
            case R.id.cf_duyurular_icon:
                changeFragment.change(new Duyurular());
                break;
            case R.id.cf_ucretli_kuponlar:
                changeFragment.change(new Kuponlar(R.string.ucretli_kuponlar, Values.listing_ucretli_kuponlar));
                break;
            case R.id.cf_ucretsiz_kuponlar:
                changeFragment.change(new Kuponlar(R.string.ucretsiz_kuponlar, Values.listing_ucretsiz_kuponlar));
                // The interstitial is requested after the fragment change is issued; only the free
                // coupons, past coupons, free predictions and past predictions cases do this.
                adInterstitial.showAd();
                break;
            case R.id.cf_gecmis_kuponlar:
                changeFragment.change(new Kuponlar(R.string.gecmis_kuponlar, Values.listing_gecmis));
                adInterstitial.showAd();
                break;
            case R.id.cf_abone_tahminler:
                // Unlike the sport cases, which pass Values.tumu as type and a Values.spor_ value
                // as sport, this passes the subscriber type and Values.tumu converted to text as
                // the sport.
                changeFragment.change(new Tahminler(R.string.abonelere_ozel, Values.listing_tahminler, Values.type_aboneOzel, String.valueOf(Values.tumu)));
                break;
            case R.id.cf_ucretsiz_tahminler:
                changeFragment.change(new Tahminler(R.string.ucretsiz_tahminler, Values.listing_tahminler, Values.type_odullu_and_ucretsiz, String.valueOf(Values.tumu)));
                adInterstitial.showAd();
                break;
            case R.id.cf_gecmis_tahminler:
                changeFragment.change(new Tahminler(R.string.gecmis_tahminler, Values.listing_gecmis, Values.tumu, String.valueOf(Values.tumu)));
                adInterstitial.showAd();
                break;
        }
    }

    private void adMobInitialize() {
        // The completion listener is empty, so nothing here waits on or reacts to the end of ad
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
}
