/*
 * Checks the account page against a freshly signed-in user: name, email, credits and the
 * subscription badge come from Session.user, the bought list shows only ids whose stored time has
 * not expired and deletes the others from the local DataBase, the coupons tab shows its not-found
 * text, a local subscription change shows on reopening, and the page survives recreation before a
 * failed answer.
 */
package com.solletor.experttahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solletor.experttahmin.Utils.DataBase;
import com.solletor.experttahmin.Utils.Utils;
import com.solletor.experttahmin.Utils.Values;

import org.junit.Test;

public class AccountTest extends AppTestBase {

    @Test
    public void theAccountShowsTheUserAndWhatTheyBoughtDroppingExpiredIds() throws Exception {
        String email = newEmail();
        MainActivity main = signIn(email);
        DataBase bought = new DataBase(main, Values.tahminler);
        int now = new Utils(main).getUnixTime();
        // Id 2 gets a time an hour ahead; id 7's time lies the app's timeout plus 60 seconds in
        // the past, so it counts as expired.
        bought.addId(2, now + 3600);
        bought.addId(7, now - Session.app.getZamanAsimi() - 60);

        open(main, R.id.cf_hesabim_icon, R.string.hesabim);
        assertEquals("Test Kullanıcı", text(main, R.id.userAdsoyad));
        assertEquals(email, text(main, R.id.userEmail));
        // The label and the new user's 10 credits share one TextView, split by a newline.
        assertEquals(main.getString(R.string.kredi) + "\n10", text(main, R.id.userKredi));
        assertTrue(shown(main, R.id.userAbonelik_false) && !shown(main, R.id.userAbonelik_true));
        row(main, R.id.hesabim_listview, "Beşiktaş - Trabzonspor");
        assertFalse("expired", Host.texts(main).contains("Bayern - Dortmund"));
        // Showing the page also removed the expired id from storage, not only from the list.
        assertFalse(bought.hasId(7));

        main.findViewById(R.id.hesabim_kuponlarim).performClick();
        Host.waitFor(() -> shown(main, R.id.hesabim_bulunamadi));
        assertEquals(main.getString(R.string.kupon_bulunamadi), text(main, R.id.hesabim_bulunamadi));

        main.onBackPressed();
        // Only the local copy changes; reopening through the other account button must redraw the
        // badge from Session.user.
        Session.user.setAbonelik(true);
        open(main, R.id.cf_hesabim, R.string.hesabim);
        assertTrue(shown(main, R.id.userAbonelik_true) && !shown(main, R.id.userAbonelik_false));

        recreateBeforeTheAnswer(R.id.cf_hesabim, R.string.hesabim);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }
}
