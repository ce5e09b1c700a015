/*
 * Drives MainActivity's home page and prediction lists against the stub backend, each test from a
 * fresh sign-in. Every ChangeFragment button opens its titled page and back returns home, while
 * the store buttons start MagazaActivity. The latest winners are cached in Session and a row opens
 * past predictions. Rows are formatted and locked by type and subscription, credits unlock a
 * prediction only when both the app and the backend allow it, and a rewarded ad unlocks its row.
 */
package com.solletor.experttahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solletor.experttahmin.Adapters.Tahmin_Adapter;
import com.solletor.experttahmin.Admob.AdRewarded;
import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Utils.DataBase;
import com.solletor.experttahmin.Utils.Utils;
import com.solletor.experttahmin.Utils.Values;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.Backend;

public class MainScreenTest extends AppTestBase {

    @Test
    public void everyChangeFragmentButtonOpensItsPageAndBackGoesBack() throws Exception {
        MainActivity main = signIn(newEmail());
        // Pairs of button id and the title its page must show; both duyurular and hesabim have two
        // buttons.
        int[][] pages = {
                {R.id.cf_futbol, R.string.futbol_tahminleri}, {R.id.cf_basketbol, R.string.basketbol_tahminleri},
                {R.id.cf_abone_tahminler, R.string.abonelere_ozel}, {R.id.cf_ucretsiz_tahminler, R.string.ucretsiz_tahminler},
                {R.id.cf_gecmis_tahminler, R.string.gecmis_tahminler}, {R.id.cf_ucretli_kuponlar, R.string.ucretli_kuponlar},
                {R.id.cf_ucretsiz_kuponlar, R.string.ucretsiz_kuponlar}, {R.id.cf_gecmis_kuponlar, R.string.gecmis_kuponlar},
                {R.id.cf_duyurular, R.string.duyurular}, {R.id.cf_duyurular_icon, R.string.duyurular},
                {R.id.cf_hesabim, R.string.hesabim}, {R.id.cf_hesabim_icon, R.string.hesabim}};
        for (int[] page : pages) {
            open(main, page[0], page[1]);
            main.findViewById(R.id.top_bar_back_button).performClick();
            // Home is back once its winners list exists again.
            Host.waitFor(() -> main.findViewById(R.id.sonkazananlar_listview) != null);
        }
        // The three store buttons start an activity instead of swapping a page.
        for (int button : new int[]{R.id.cf_magaza, R.id.cf_magaza_bottom, R.id.cf_magaza_kredi}) {
            main.findViewById(button).performClick();
            assertEquals(MagazaActivity.class.getName(), Host.started(main).getComponent().getClassName());
        }
        main.onBackPressed();
        // Back on home finishes the activity rather than popping a page.
        assertTrue("back on the first page closes the app", main.isFinishing());
    }

    @Test
    public void homeShowsTheLatestWinnersKeepsThemAndARowOpensPastPredictions() throws Exception {
        MainActivity main = signIn(newEmail());
        // The winners list is home's content, so it loads right after sign-in.
        View winner = row(main, R.id.sonkazananlar_listview, "Bayern - Dortmund");
        assertEquals("2.5 Üst", text(winner, R.id.sonkazanan_tahmin));
        assertEquals("%77", text(winner, R.id.sonkazanan_guven));
        // Both winners fetched are kept in Session.SonKazananlar.
        assertEquals(2, Session.SonKazananlar.size());

        winner.performClick();
        // A winner row opens past predictions, not a page of its own.
        Host.waitFor(() -> text(main, R.id.top_bar_title).equals(main.getString(R.string.gecmis_tahminler)) && loaded(main.findViewById(R.id.FragmentLayout)));

        // With the backend down, back must still show the winners, which can only come from the
        // Session cache.
        Backend.stop();
        main.onBackPressed();
        row(main, R.id.sonkazananlar_listview, "Warriors - Bulls");

        // Without the cache and the backend, home shows its not-found text.
        Session.SonKazananlar = null;
        MainActivity again = (MainActivity) Host.launch(new Intent(main, MainActivity.class));
        Host.waitFor(() -> again.findViewById(R.id.mac_bulunamadi).getVisibility() == View.VISIBLE);

        // An empty answer from a running server ends in the same not-found text.
        answerEmptyLists();
        MainActivity none = (MainActivity) Host.launch(new Intent(main, MainActivity.class));
        Host.waitFor(() -> none.findViewById(R.id.mac_bulunamadi).getVisibility() == View.VISIBLE);
    }

    @Test
    public void predictionListsShowTheBackendsPredictionsAsTheAdapterFormatsThem() throws Exception {
        MainActivity main = signIn(newEmail());
        open(main, R.id.cf_futbol, R.string.futbol_tahminleri);
        View first = row(main, R.id.tahminler_listview, "Galatasaray - Fenerbahçe");
        View second = row(main, R.id.tahminler_listview, "Beşiktaş - Trabzonspor");
        // The date header belongs to the first row of a time; the next row of that time hides it.
        assertTrue(visible(first, R.id.tahmin_tarih_box));
        assertFalse("a time's date header is shown once", visible(second, R.id.tahmin_tarih_box));
        assertEquals("Süper Lig", text(first, R.id.tahmin_lig));
        assertEquals("2.15", text(first, R.id.tahmin_oran));
        assertEquals("%75", text(first, R.id.tahmin_guven));
        // mbc as the row shows it.
        assertEquals("1", text(first, R.id.tahmin_mbc));
        assertEquals("Alt/Üst", text(second, R.id.tahmin_tipi));
        assertEquals("2.5 Üst", text(second, R.id.tahmin_tahmin));
        // The football page leaves out the basketball prediction.
        assertFalse("football only", Host.texts(main).contains("Lakers"));

        main.onBackPressed();
        open(main, R.id.cf_gecmis_tahminler, R.string.gecmis_tahminler);
        View won = row(main, R.id.tahminler_listview, "Bayern - Dortmund");
        View lost = row(main, R.id.tahminler_listview, "Milan - Inter");
        View cancelled = row(main, R.id.tahminler_listview, "PSG - Lyon");
        assertEquals(main.getString(R.string.kazandi), text(won, R.id.tahmin_sonuc));
        // A won result is drawn in the success color.
        assertEquals(main.getColor(R.color.colorSuccess), ((TextView) won.findViewById(R.id.tahmin_sonuc)).getCurrentTextColor());
        assertEquals(main.getString(R.string.kaybetti), text(lost, R.id.tahmin_sonuc));
        assertEquals(main.getString(R.string.iptal), text(cancelled, R.id.tahmin_sonuc));
        // A result makes a paid prediction readable with no buy button.
        assertTrue("a paid prediction with a result is open", visible(lost, R.id.tahmin_box));
        assertFalse(visible(lost, R.id.tahmin_satin_al));

        // The football page must survive recreation before its failed answer returns.
        recreateBeforeTheAnswer(R.id.cf_futbol, R.string.futbol_tahminleri);
    }

    @Test
    public void lockRulesFollowTheTypeAndTheSubscription() throws Exception {
        MainActivity main = signIn(newEmail());
        open(main, R.id.cf_futbol, R.string.futbol_tahminleri);
        View normal = row(main, R.id.tahminler_listview, "Galatasaray - Fenerbahçe");
        // A normal prediction shows a buy button with its price of 3 credits and hides both the
        // prediction and the ad button.
        assertTrue(visible(normal, R.id.tahmin_satin_al));
        assertEquals(main.getString(R.string.tahmini_goster_x_kredi, 3), text(normal, R.id.tahmin_satin_al));
        assertFalse(visible(normal, R.id.tahmin_box) || visible(normal, R.id.tahmin_reklam_izle));
        View free = row(main, R.id.tahminler_listview, "Beşiktaş - Trabzonspor");
        // A free prediction is open at once.
        assertTrue(visible(free, R.id.tahmin_box));
        assertFalse(visible(free, R.id.tahmin_satin_al) || visible(free, R.id.tahmin_reklam_izle));
        View rewarded = row(main, R.id.tahminler_listview, "Real Madrid - Barcelona");
        // A rewarded-ad prediction offers only the ad button.
        assertTrue(visible(rewarded, R.id.tahmin_reklam_izle));
        assertFalse(visible(rewarded, R.id.tahmin_box) || visible(rewarded, R.id.tahmin_satin_al));

        main.onBackPressed();
        open(main, R.id.cf_abone_tahminler, R.string.abonelere_ozel);
        // The locked row hides its match text, so row() cannot find it by text and the first child
        // is taken instead.
        View locked = main.<android.widget.ListView>findViewById(R.id.tahminler_listview).getChildAt(0);
        assertTrue(visible(locked, R.id.layout_abone_ozel));
        assertFalse(visible(locked, R.id.layout_tahmin));

        main.onBackPressed();
        // Set on the local user only; reopening the page must read it.
        Session.user.setAbonelik(true);
        open(main, R.id.cf_abone_tahminler, R.string.abonelere_ozel);
        View open = row(main, R.id.tahminler_listview, "Liverpool - Arsenal");
        assertFalse(visible(open, R.id.layout_abone_ozel));
        assertTrue(visible(open, R.id.tahmin_box));
        // The handicap, type and prediction texts come from the handicap fields of this row.
        assertEquals("(H -1)", text(open, R.id.tahmin_handikap));
        assertEquals("-1", text(open, R.id.tahmin_tipi));
        assertEquals("Handikap 1", text(open, R.id.tahmin_tahmin));
    }

    @Test
    public void creditsUnlockAPredictionUnlessTooFewHereOrAtTheBackend() throws Exception {
        MainActivity main = signIn(newEmail());
        // the backend's balance drops to 2 while the app still shows 10
        assertTrue(ManagerAll.getInstance(main).get_buyItem(3, Values.kuponlar).execute().body().isStatus());
        open(main, R.id.cf_futbol, R.string.futbol_tahminleri);
        View row = row(main, R.id.tahminler_listview, "Galatasaray - Fenerbahçe");

        // The app sees 10 credits and asks the backend, which refuses with its balance of 2.
        row.findViewById(R.id.tahmin_satin_al).performClick();
        Host.waitFor(() -> shows(main, R.string.krediniz_yetersiz));
        // A refusal leaves the shown credits and the lock unchanged.
        assertEquals("10", text(main, R.id.user_kredi));
        assertFalse(visible(row, R.id.tahmin_box));

        // Now the app itself sees 2, below the price of 3.
        Session.user.setKredi(2);
        row.findViewById(R.id.tahmin_satin_al).performClick();
        // The check happens before any request, so no progress dialog opens.
        assertFalse("too few credits here: nothing is asked of the backend", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visible(row, R.id.tahmin_satin_al));

        main.onBackPressed();
        open(main, R.id.cf_basketbol, R.string.basketbol_tahminleri);
        View efes = row(main, R.id.tahminler_listview, "Anadolu Efes - Fenerbahçe Beko");
        // The backend's balance of 2 covers this basketball prediction, leaving the shown credits
        // at 0.
        efes.findViewById(R.id.tahmin_satin_al).performClick();
        Host.waitFor(() -> visible(efes, R.id.tahmin_box));
        assertFalse(visible(efes, R.id.tahmin_satin_al));
        assertEquals("0", text(main, R.id.user_kredi));
        // Only the bought id 5 is recorded in the local DataBase; the refused id 1 is not.
        assertTrue(new DataBase(main, Values.tahminler).hasId(5));
        assertFalse(new DataBase(main, Values.tahminler).hasId(1));
    }

    @Test
    public void aRewardedAdUnlocksItsPredictionWhenTheRewardArrives() throws Exception {
        MainActivity main = signIn(newEmail());
        open(main, R.id.cf_ucretsiz_tahminler, R.string.ucretsiz_tahminler);
        View row = row(main, R.id.tahminler_listview, "Real Madrid - Barcelona");
        // In the test environment the reward comes back during the tap, unlocking the row at once.
        row.findViewById(R.id.tahmin_reklam_izle).performClick();
        assertTrue(visible(row, R.id.tahmin_box));
        assertFalse(visible(row, R.id.tahmin_reklam_izle));
        // The unlock is stored by prediction id, as bought ones are.
        assertTrue(new DataBase(main, Values.tahminler).hasId(3));

        // an ad that has not loaded yet fails to show with its error code
        new AdRewarded(main, new Utils(main)).show(status -> fail());
        Host.waitFor(() -> shows(main, R.string.reklam_hazirlanamadi));

        // the adapter's other constructor, given a locked row, unlocks it by the ad too
        new DataBase(main, Values.tahminler).getData().edit().clear().commit();
        // The same rewarded list the free predictions page requests, fetched directly.
        List<Tahmin_Model> rewarded = ManagerAll.getInstance(main).get_tahminler(false, Values.listing_tahminler, Values.type_odullu_reklam, String.valueOf(Values.tumu)).execute().body();
        View locked = new Tahmin_Adapter(main, rewarded, false, false).getView(0, null, new FrameLayout(main));
        assertFalse(visible(locked, R.id.tahmin_box));
        // Runs pending main-looper work before the tap.
        Host.waitFor(() -> true);
        locked.findViewById(R.id.tahmin_reklam_izle).performClick();
        assertTrue(visible(locked, R.id.tahmin_box));
    }
}
