/*
 * Tests the store screen against the local backend and the bound Play billing service. Each test
 * signs in a fresh e-mail and then does one of two things. Some place an owned purchase in
 * `billing` and let `SplashScreen` read it at start. Others open the store and hand `InAppBilling`
 * a finished purchase, as the library would. The results are read from `Session.user`, the store's
 * rows and the activity started next.
 */
package com.solletor.experttahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.gson.JsonObject;
import com.solletor.experttahmin.InAppBilling.InAppBilling;
import com.solletor.experttahmin.RestApi.ManagerAll;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StoreTest extends AppTestBase {
    /**
     * Every purchase built here shares this token, so the tests tell purchases apart by orderId
     * and developerPayload.
     */
    private static final String TOKEN = "opaque-token-up-to-150-characters-long-as-play-gives-for-a-real-purchase-x";

    /**
     * Builds a purchase record with the given product, order id and payload, timed now. The
     * payload's trailing userId is what ties the purchase to one signed-in user in these tests.
     */
    private static JsonObject purchase(String productId, String orderId, String payload) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("orderId", orderId);
        purchase.addProperty("productId", productId);
        purchase.addProperty("purchaseTime", System.currentTimeMillis());
        purchase.addProperty("purchaseToken", TOKEN);
        purchase.addProperty("developerPayload", payload);
        return purchase;
    }

    /**
     * Taps the store entry, launches the activity that tap asks for, and waits for the list to
     * show four rows. That is two subscriptions and two credit packs. Reading rows earlier would
     * find fewer children or none.
     */
    private MagazaActivity openStore(MainActivity main) throws Exception {
        main.findViewById(R.id.cf_magaza).performClick();
        MagazaActivity store = (MagazaActivity) Host.launch(Host.started(main));
        ListView list = store.findViewById(R.id.magaza_listview);
        Host.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);
        return store;
    }

    /** The store's billing as the library hands it a finished purchase. */
    private static InAppBilling billingOf(MagazaActivity store) {
        // The empty listener drops status updates. The wait lets the billing client finish
        // initializing before a test hands it a purchase.
        InAppBilling inAppBilling = new InAppBilling(store, status -> { });
        Host.waitFor(() -> inAppBilling.bp.isInitialized());
        return inAppBilling;
    }

    @Test
    public void theStoreListsSubscriptionsThenCreditPacksByPriceAndATapAnswersUnpaid() throws Exception {
        // Owned before sign-in, so the store can flag row 2 as already bought. Its payload carries
        // userId 0, so it never belongs to the new user, whose credits stay at the starting 10.
        billing.own("inapp", purchase("kredi_10", "GPA.3311-0000-0000-00001", "inapp:kredi_10:0:userId=0"));
        MainActivity main = signIn(newEmail());
        MagazaActivity store = openStore(main);
        ListView list = store.findViewById(R.id.magaza_listview);
        // Subscriptions come first, then credit packs. The trailing space is part of each title as
        // shown.
        String[] titles = {"Haftalık Abonelik ", "Aylık Abonelik ", "10 Kredi ", "50 Kredi "};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list.getChildAt(i), R.id.magaza_baslik));
        }
        assertEquals(R.drawable.ic_kupa, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.magaza_icon)).getDrawable()).getCreatedFromResId());
        assertTrue("an owned one-time product is flagged", visible(list.getChildAt(2), R.id.magaza_uyari));
        assertFalse(visible(list.getChildAt(3), R.id.magaza_uyari));

        // A tap with no completed purchase must change neither credits nor subscription.
        // `waitFor(() -> true)` idles the main looper once so anything the taps posted runs before
        // the asserts.
        list.getChildAt(0).performClick();
        list.getChildAt(3).performClick();
        Host.waitFor(() -> true);
        assertEquals(10, Session.user.getKredi());
        assertFalse(Session.user.getAbonelik());
        assertFalse(store.isFinishing());
    }

    @Test
    public void onlyASubscriptionCarryingThisUsersIdMakesTheUserASubscriber() throws Exception {
        MainActivity main = signIn(newEmail());
        int id = Session.user.getId();
        // The payload names another user (id + 1000), so this subscription must not count.
        // Clearing `Session.user` and rerunning `SplashScreen` makes the app load the user and
        // owned purchases again.
        billing.own("subs", purchase("abonelik_aylik", "GPA.3311-0000-0000-00002", "subs:abonelik_aylik:userId=" + (id + 1000)));
        Session.user = null;
        Host.started(Robolectric.buildActivity(SplashScreen.class).setup().get());
        assertFalse(Session.user.getAbonelik());

        billing.own("subs", purchase("abonelik_haftalik", "GPA.3311-0000-0000-00003", "subs:abonelik_haftalik:userId=" + id));
        Session.user = null;
        Host.started(Robolectric.buildActivity(SplashScreen.class).setup().get());
        assertTrue(Session.user.getAbonelik());
        // Asks the backend directly, so the subscription must have been sent to it, not only set
        // locally.
        assertTrue("the backend was told", ManagerAll.getInstance(main).get_appStart().execute().body().getUser().getAbonelik());
    }

    @Test
    public void aValidPurchaseIsReportedAndItsCreditsAdded() throws Exception {
        MagazaActivity store = openStore(signIn(newEmail()));
        // A well-formed order id and this user's payload: the 50 pack is added to the starting 10,
        // giving 60.
        billingOf(store).onProductPurchased("kredi_50", new TransactionDetails(new PurchaseInfo(
                purchase("kredi_50", "GPA.3311-0000-0000-00004", "inapp:kredi_50:0:userId=" + Session.user.getId()).toString(), "sig")));
        Host.waitFor(() -> Session.user.getKredi() == 60);
        assertTrue(shows(store, R.string.basarili_hesabiniz_guncellendi));
    }

    @Test
    public void aForgedPurchaseIsReportedAndTheUserBanned() throws Exception {
        MagazaActivity store = openStore(signIn(newEmail()));
        // An order id without the GPA form and an empty payload: the user ends on `BlockActivity`,
        // with the ban set and the credits still 10.
        billingOf(store).onProductPurchased("kredi_50", new TransactionDetails(new PurchaseInfo(
                purchase("kredi_50", "12999763169054705758.1371079406387615", "").toString(), "sig")));
        assertEquals(BlockActivity.class.getName(), Host.started(store).getComponent().getClassName());
        assertEquals(1, Session.user.getBan());
        assertEquals(10, Session.user.getKredi());
    }
}
