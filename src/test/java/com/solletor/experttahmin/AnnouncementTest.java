/*
 * Checks the announcements page: only entries in the app's language are listed, an entry with an
 * image shows it once it has loaded and hides its progress view, a tap opens an entry's link in an
 * ACTION_VIEW intent while an entry without one starts nothing, and the page survives recreation
 * and shows its not-found text for an empty list.
 */
package com.solletor.experttahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class AnnouncementTest extends AppTestBase {

    @Test
    public void announcementsInTheAppsLanguageShowTheirImageAndOpenTheirLink() throws Exception {
        MainActivity main = signIn(newEmail());
        open(main, R.id.cf_duyurular, R.string.duyurular);
        View withLink = row(main, R.id.duyurular_listview, "Hoş geldiniz");
        View plain = row(main, R.id.duyurular_listview, "Bakım");
        assertFalse("only the app's language", Host.texts(main).contains("Welcome"));
        // The image arrives asynchronously, so the test waits for it to show and for its spinner
        // to go.
        Host.waitFor(() -> visible(withLink, R.id.duyuru_image) && !visible(withLink, R.id.duyuru_image_progress));
        assertFalse(visible(plain, R.id.duyuru_image));

        plain.performClick();
        assertNull(shadowOf(main).peekNextStartedActivity());
        withLink.performClick();
        Intent opened = Host.started(main);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/sezon", opened.getDataString());

        MainActivity again = recreateBeforeTheAnswer(R.id.cf_duyurular, R.string.duyurular);
        again.onBackPressed();
        // The backend now answers [] rather than failing, so this reaches the empty-list branch.
        answerEmptyLists();
        open(again, R.id.cf_duyurular, R.string.duyurular);
        assertTrue(visible(again.findViewById(R.id.FragmentLayout), R.id.duyurular_bulunamadi));
    }
}
