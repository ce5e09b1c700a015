/*
 * Exercises the coupon pages against the stub backend. A paid coupon bought with credits opens its
 * detail, lowers the shown credits and then appears bought in the list and in the account's
 * coupons. Locked coupons stay closed on tap, while finished and free ones open and a subscriber
 * sees no buy button. An empty free list offers the store, and a failed paid list only says none
 * were found. Pages come back after recreation.
 */
package com.solletor.experttahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.Backend;

public class CouponTest extends AppTestBase {

    @Test
    public void aCouponBoughtWithCreditsOpensItsDetailAndJoinsTheAccount() throws Exception {
        MainActivity main = signIn(newEmail());
        open(main, R.id.cf_ucretli_kuponlar, R.string.ucretli_kuponlar);
        View kupon = row(main, R.id.kuponlar_listview, "Günün Kuponu");
        // Match count, price in credits, odds and confidence as the list row formats them; an
        // unfinished coupon hides its result.
        assertEquals("2", text(kupon, R.id.kupon_mac_sayisi));
        assertEquals("5", text(kupon, R.id.kupon_kredi));
        assertEquals("4.62", text(kupon, R.id.kupon_oran));
        assertEquals("%70", text(kupon, R.id.kupon_guven));
        assertFalse(visible(kupon, R.id.kupon_sonuc));

        // Buying opens the detail page directly, so the test waits for its title and loaded list.
        kupon.findViewById(R.id.kupon_satin_al).performClick();
        Host.waitFor(() -> text(main, R.id.top_bar_title).equals(main.getString(R.string.kupon_detay)) && loaded(main.findViewById(R.id.FragmentLayout)));
        // The new user's 10 credits minus this coupon's price of 5.
        assertEquals("5", text(main, R.id.user_kredi));
        View card = main.findViewById(R.id.kupon_view);
        assertTrue(Host.texts(card).contains("Günün Kuponu"));
        assertFalse(visible(card, R.id.kupon_satin_al));
        // Bought coupons show their predictions unlocked inside the detail list.
        assertTrue("the coupon's predictions are shown open", visible(row(main, R.id.kupon_detay_listview, "Galatasaray - Fenerbahçe"), R.id.tahmin_box));
        row(main, R.id.kupon_detay_listview, "Beşiktaş - Trabzonspor");

        main.onBackPressed();
        Host.waitFor(() -> loaded(main.findViewById(R.id.FragmentLayout)));
        // Back reloads the list, which now marks the coupon as bought.
        assertFalse("bought: no buy button any more", visible(row(main, R.id.kuponlar_listview, "Günün Kuponu"), R.id.kupon_satin_al));

        open(main, R.id.cf_hesabim_icon, R.string.hesabim);
        main.findViewById(R.id.hesabim_kuponlarim).performClick();
        row(main, R.id.hesabim_listview, "Günün Kuponu");
    }

    @Test
    public void lockedCouponsOpenOnlyWhenFreeFinishedOrForASubscriber() throws Exception {
        MainActivity main = signIn(newEmail());
        open(main, R.id.cf_ucretli_kuponlar, R.string.ucretli_kuponlar);
        row(main, R.id.kuponlar_listview, "Sürpriz Kupon").findViewById(R.id.kupon_layout).performClick();
        // Drains pending main-looper work so that a page change, if one were queued, would have
        // happened.
        Host.waitFor(() -> true);
        assertEquals("a locked coupon does not open on tap", main.getString(R.string.ucretli_kuponlar), text(main, R.id.top_bar_title));

        main.onBackPressed();
        open(main, R.id.cf_gecmis_kuponlar, R.string.gecmis_kuponlar);
        View finished = row(main, R.id.kuponlar_listview, "Dünün Kuponu");
        // Finished coupons show their outcome text, won or lost, instead of a buy button.
        assertEquals(main.getString(R.string.kazandi), text(finished, R.id.kupon_sonuc));
        assertFalse(visible(finished, R.id.kupon_satin_al));
        assertEquals(main.getString(R.string.kaybetti), text(row(main, R.id.kuponlar_listview, "Derbi Kuponu"), R.id.kupon_sonuc));

        main.onBackPressed();
        open(main, R.id.cf_ucretsiz_kuponlar, R.string.ucretsiz_kuponlar);
        // A free coupon opens its detail without any purchase.
        row(main, R.id.kuponlar_listview, "Ücretsiz Kupon").findViewById(R.id.kupon_layout).performClick();
        Host.waitFor(() -> text(main, R.id.top_bar_title).equals(main.getString(R.string.kupon_detay)) && loaded(main.findViewById(R.id.FragmentLayout)));

        main.onBackPressed();
        // Two backs leave the detail and then the free list to reach home.
        main.onBackPressed();
        // Subscription set only on the local user; the list must reread it when reopened.
        Session.user.setAbonelik(true);
        open(main, R.id.cf_ucretli_kuponlar, R.string.ucretli_kuponlar);
        assertFalse(visible(row(main, R.id.kuponlar_listview, "Sürpriz Kupon"), R.id.kupon_satin_al));
    }

    @Test
    public void anEmptyFreeListOffersTheStoreOtherListsSayNoCoupon() throws Exception {
        MainActivity main = signIn(newEmail());
        JsonArray kuponlar = Backend.data().getAsJsonArray("kuponlar");
        // Takes the second coupon out of the stub's data, leaving the free list empty for this
        // request.
        JsonElement free = kuponlar.remove(1);
        try {
            open(main, R.id.cf_ucretsiz_kuponlar, R.string.ucretsiz_kuponlar);
        } finally {
            // Put back even if opening fails, so the stub's data ends as it began.
            kuponlar.add(free);
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.ucretsiz_kupon_bulunamadi).getVisibility());
        // The free list's empty state is its own view; the general not-found text stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.kupon_bulunamadi).getVisibility());
        main.findViewById(R.id.kupon_abone_ol).performClick();
        assertEquals(MagazaActivity.class.getName(), Host.started(main).getComponent().getClassName());

        main.onBackPressed();
        // With the backend down the paid list's request fails, which shows the plain not-found
        // text and no store offer.
        Backend.stop();
        open(main, R.id.cf_ucretli_kuponlar, R.string.ucretli_kuponlar);
        assertEquals(View.VISIBLE, main.findViewById(R.id.kupon_bulunamadi).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.kupon_abone_ol).getVisibility());
        // Nothing was started by the failed page.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void couponPagesComeBackWhenTheActivityIsRecreated() throws Exception {
        signIn(newEmail());
        // A second MainActivity over the same Session, driven through its controller so it can be
        // recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        open(controller.get(), R.id.cf_ucretsiz_kuponlar, R.string.ucretsiz_kuponlar);
        row(controller.get(), R.id.kuponlar_listview, "Ücretsiz Kupon").findViewById(R.id.kupon_layout).performClick();
        Host.waitFor(() -> text(controller.get(), R.id.top_bar_title).equals(controller.get().getString(R.string.kupon_detay)));
        // Recreation rebuilds the activity; the detail page comes back with its title and rows.
        MainActivity main = controller.recreate().get();
        row(main, R.id.kupon_detay_listview, "Real Madrid - Barcelona");
        assertEquals(main.getString(R.string.kupon_detay), text(main, R.id.top_bar_title));

        // Then the paid list is recreated before its failed request returns, which must still end
        // on that page.
        recreateBeforeTheAnswer(R.id.cf_ucretli_kuponlar, R.string.ucretli_kuponlar);
    }
}
