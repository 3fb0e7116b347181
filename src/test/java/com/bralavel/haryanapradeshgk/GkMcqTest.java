/*
 * Robolectric tests of the MCQ flow: the MCQ button on StartScreen shows a list of categories, and
 * tapping a row launches GkQueDetails, which pages that category's questions. The helpers chain
 * together. categories waits until rows exist, and openCategory taps one row, then builds the
 * requested activity from its intent. It returns only once the question pager has an adapter.
 * setUp makes sure the local server on the port from R.string.server_url is listening, because
 * these screens fetch their data from it.
 */
package com.bralavel.haryanapradeshgk;

import static com.bralavel.haryanapradeshgk.DateWiseTest.RIGHT;
import static com.bralavel.haryanapradeshgk.DateWiseTest.WRONG;
import static com.bralavel.haryanapradeshgk.TestSupport.await;
import static com.bralavel.haryanapradeshgk.TestSupport.background;
import static com.bralavel.haryanapradeshgk.TestSupport.click;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GkMcqTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    static RecyclerView categories(StartScreen start) {
        click(start.findViewById(R.id.btnMcq));
        RecyclerView list = start.findViewById(R.id.recyclerSubject);
        // The list fills after an asynchronous fetch. Without this wait, getChildAt in tapRow
        // could return null.
        await(() -> list.getChildCount() > 0);
        return list;
    }

    static GkQueDetails openCategory(int row) {
        StartScreen start = TestSupport.start();
        // row is a child index among the visible rows, so 1 is the second category shown.
        TestSupport.tapRow(categories(start), row);
        GkQueDetails details = TestSupport.next(start, GkQueDetails.class);
        // The pager only gets an adapter once the questions have arrived, so callers receive a
        // ready pager.
        await(() -> ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter() != null);
        return details;
    }

    @Test
    public void listsTheAppsTopCategoriesAgainAfterBack() {
        StartScreen start = TestSupport.start();
        RecyclerView list = categories(start);
        // texts flattens each row into its number and then its name, giving two strings per
        // category.
        assertEquals(Arrays.asList("1", "History of Haryana", "2", "Geography of Haryana"), TestSupport.texts(list));

        click(start.findViewById(R.id.btnQuestions));
        start.getOnBackPressedDispatcher().onBackPressed();
        // The list is looked up again after back, because the view now shown need not be the one
        // found before.
        RecyclerView again = start.findViewById(R.id.recyclerSubject);
        await(() -> again != null && again.getChildCount() > 0);
        assertEquals(Arrays.asList("1", "History of Haryana", "2", "Geography of Haryana"), TestSupport.texts(again));
    }

    @Test
    public void categoryPagesOnlyItsQuestions() {
        GkQueDetails details = openCategory(1);
        // Row 1 is the second category, whose id "2" travels to GkQueDetails as the categoryid
        // extra.
        assertEquals("2", details.getIntent().getStringExtra("categoryid"));
        // A count of 1 shows that only this category's single question is paged, not all
        // questions.
        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
        View question = DateWiseTest.page(details, 0);
        assertEquals("Which river flows through Yamunanagar?", ((TextView) question.findViewById(R.id.txtQue)).getText().toString());
        assertEquals(View.GONE, question.findViewById(R.id.op5).getVisibility());
    }

    @Test
    public void optionsMarkRightAndWrong() {
        GkQueDetails details = openCategory(0);
        View first = DateWiseTest.page(details, 0);
        // A correct pick colours the option with RIGHT, turns its text white, prints the answer
        // letter and shows the solution.
        click(first.findViewById(R.id.op1));
        assertEquals(RIGHT, background(first.findViewById(R.id.op1)));
        assertEquals(Color.WHITE, ((TextView) first.findViewById(R.id.op1_value)).getCurrentTextColor());
        assertEquals("Answer : A", ((TextView) first.findViewById(R.id.txtAns)).getText().toString().trim());
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtSol).getVisibility());

        View second = DateWiseTest.page(details, 1);
        // A wrong pick marks op2 with WRONG and also marks the correct op3 with RIGHT. On this
        // question the solution stays hidden.
        click(second.findViewById(R.id.op2));
        assertEquals(WRONG, background(second.findViewById(R.id.op2)));
        assertEquals(RIGHT, background(second.findViewById(R.id.op3)));
        assertEquals("Answer : C", ((TextView) second.findViewById(R.id.txtAns)).getText().toString().trim());
        assertEquals(View.GONE, second.findViewById(R.id.txtSol).getVisibility());
    }

    @Test
    public void textSizeStaysBetween14And25() {
        GkQueDetails details = openCategory(0);
        // The size check is shared with the date-wise question screen. It is run on the first
        // page.
        DateWiseTest.checkTextSize(details, DateWiseTest.page(details, 0));
    }
}
