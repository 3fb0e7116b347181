/*
 * Stops the local server, then checks that every screen or fragment that fetches data reports
 * "Turn on internet" and closes its loading dialog. The screens covered are the chapter list, MCQ
 * categories, date-wise questions, category questions, and two notes fragments.
 * expectTurnOnInternet waits for that toast, checks that the latest AlertDialog is closed, and
 * clears the toast record so the next wait cannot match the old toast. Later tests that call
 * startServer start a new server, because serverUp is then false.
 */
package com.bralavel.haryanapradeshgk;

import static com.bralavel.haryanapradeshgk.TestSupport.await;
import static com.bralavel.haryanapradeshgk.TestSupport.click;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.bralavel.haryanapradeshgk.fragments.GKNotesListTwo;
import com.bralavel.haryanapradeshgk.fragments.NotesDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoServerTest {

    static void expectTurnOnInternet() {
        await(() -> "Turn on internet".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Without the reset, the next await would succeed at once on this toast's text.
        ShadowToast.reset();
    }

    @Test
    public void everyFetchSaysTurnOnInternet() throws Exception {
        TestSupport.stopServer();
        StartScreen start = TestSupport.start();
        click(start.findViewById(R.id.btnPdfNotes));
        TestSupport.next(start, ListChapterActivity.class);
        expectTurnOnInternet();

        click(start.findViewById(R.id.btnMcq));
        expectTurnOnInternet();

        // The extras are the ones QueDetails reads, passed as the strings it expects.
        Intent dates = new Intent(start, QueDetails.class).putExtra("senddate", "26/01/01 00:00:00")
                .putExtra("sendlang", "0").putExtra("type", "que");
        Robolectric.buildActivity(QueDetails.class, dates).setup();
        expectTurnOnInternet();
        Robolectric.buildActivity(GkQueDetails.class, new Intent(start, GkQueDetails.class).putExtra("categoryid", "1")).setup();
        expectTurnOnInternet();

        // A bare FragmentActivity hosts each fragment. commitNow runs the add synchronously, so
        // the fragment's fetch has started before the wait.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GKNotesListTwo.newInstance("5")).commitNow();
        expectTurnOnInternet();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NotesDetails.newInstance("7")).commitNow();
        expectTurnOnInternet();
    }
}
