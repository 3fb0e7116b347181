/*
 * Walks StartScreen end to end. Setup loads the static custom_font and shows the four section
 * buttons. PDF Notes asks for ListChapterActivity, Questions and Notes each put an AllDateFrag
 * into R.id.container with type "que" or "notes", and GK MCQ puts GKMCQ there. The local server is
 * started first because these sections fetch data as they open.
 */
package com.bralavel.haryanapradeshgk;

import static com.bralavel.haryanapradeshgk.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.bralavel.haryanapradeshgk.fragments.AllDateFrag;
import com.bralavel.haryanapradeshgk.fragments.GKMCQ;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void showsEachSectionAndLeadsToIt() {
        StartScreen start = TestSupport.start();
        assertNotNull(StartScreen.custom_font);
        assertEquals(Arrays.asList("PDF Notes", "Date-wise Questions", "Date-wise Notes", "GK MCQ"),
                TestSupport.texts(start.findViewById(android.R.id.content)));

        click(start.findViewById(R.id.btnPdfNotes));
        // next fails unless the started intent targets ListChapterActivity, and it also runs that
        // activity with the intent.
        TestSupport.next(start, ListChapterActivity.class);

        click(start.findViewById(R.id.btnQuestions));
        // click has already idled the looper, so the fragment transaction is committed before this
        // lookup.
        Fragment shown = start.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof AllDateFrag);
        assertEquals("que", shown.getArguments().getString("type"));

        click(start.findViewById(R.id.btnNotes));
        shown = start.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof AllDateFrag);
        assertEquals("notes", shown.getArguments().getString("type"));

        click(start.findViewById(R.id.btnMcq));
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GKMCQ);
    }
}
