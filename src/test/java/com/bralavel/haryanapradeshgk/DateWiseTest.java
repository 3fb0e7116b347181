/*
 * Robolectric tests for the date-wise flow, from StartScreen through AllDateFrag's date list into
 * QueDetails, with TestSupport.startServer run before each test. openDates and openYesterday wait
 * for the asynchronous loads to show rows or a pager adapter before reading views. page pulls a
 * pager page's view by position. The checks cover the date rows and launch extras, an ad row in
 * the list, marking and restoring a chosen option, the letter form used for notes, and the bounds
 * of the stored text size.
 */
package com.bralavel.haryanapradeshgk;

import static com.bralavel.haryanapradeshgk.TestSupport.await;
import static com.bralavel.haryanapradeshgk.TestSupport.background;
import static com.bralavel.haryanapradeshgk.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralavel.haryanapradeshgk.fragments.AllDateFrag;
import com.bralavel.haryanapradeshgk.helper.BannerAds;
import com.bralavel.haryanapradeshgk.helper.utill;
import com.bralavel.haryanapradeshgk.modal.Item;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DateWiseTest {
    /**
     * Background colors expected on the correct option and on a chosen wrong option after a tap.
     */
    static final int RIGHT = Color.parseColor("#2E7D32"), WRONG = Color.parseColor("#EF5350");

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    static String yesterday(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        // One calendar day before now, formatted in the default locale and time zone; for example,
        // "dd" gives yesterday's two-digit day of the month.
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /** Opens the date list of the type from the start screen, once its rows are laid out. */
    static RecyclerView openDates(StartScreen start, int button) {
        click(start.findViewById(button));
        RecyclerView dates = start.findViewById(R.id.recycle_list);
        await(() -> dates != null && dates.getChildCount() > 0);
        return dates;
    }

    /** Opens the date list of the type from the start screen and taps its first date (yesterday). */
    static QueDetails openYesterday(int button) {
        StartScreen start = TestSupport.start();
        TestSupport.tapRow(openDates(start, button), 0);
        QueDetails details = TestSupport.next(start, QueDetails.class);
        await(() -> ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter() != null);
        return details;
    }

    static View page(QueDetails details, int position) {
        return TestSupport.page(details.getSupportFragmentManager(), R.id.viewPager, position);
    }

    @Test
    public void dateListOpensTheDatesQuestions() {
        StartScreen start = TestSupport.start();
        RecyclerView dates = openDates(start, R.id.btnQuestions);
        // The list holds 364 items, and the first row's two texts are yesterday's day and
        // yesterday's full date, in that order.
        assertEquals(364, dates.getAdapter().getItemCount());
        assertEquals(Arrays.asList(yesterday("dd"), yesterday("dd-MMMM-yyyy")),
                TestSupport.texts(dates.getChildAt(0)));

        TestSupport.tapRow(dates, 0);
        QueDetails details = TestSupport.next(start, QueDetails.class);
        // The tapped row becomes the senddate extra: yesterday as yy/MM/dd with a fixed midnight
        // time. sendlang is "0" and type comes from the button.
        assertEquals(yesterday("yy/MM/dd") + " 00:00:00", details.getIntent().getStringExtra("senddate"));
        assertEquals("0", details.getIntent().getStringExtra("sendlang"));
        assertEquals("que", details.getIntent().getStringExtra("type"));
        await(() -> ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter() != null);
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
        View first = page(details, 0), second = page(details, 1);
        assertEquals("Which district of Haryana is the largest by area?",
                ((TextView) first.findViewById(R.id.txtQue)).getText().toString());
        // The first question has a fifth option and the second doesn't, so op5 is shown on page 0
        // and hidden on page 1.
        assertEquals(View.VISIBLE, first.findViewById(R.id.op5).getVisibility());
        assertEquals("Ambala", ((TextView) second.findViewById(R.id.op2_value)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.op5).getVisibility());
    }

    @Test
    public void adRowsGetTheirOwnHolder() {
        StartScreen start = TestSupport.start();
        RecyclerView dates = openDates(start, R.id.btnQuestions);
        AllDateFrag frag = (AllDateFrag) start.getSupportFragmentManager().findFragmentById(R.id.container);
        // The private listDate list is reached by reflection and a BannerAds row is inserted at
        // index 1. The adapter must give that position the ad holder while row 0 keeps its date.
        ReflectionHelpers.<List<Item>>getField(frag, "listDate").add(1, new BannerAds());
        dates.getAdapter().notifyItemInserted(1);
        await(() -> dates.getChildAt(1).getId() == R.id.llAds);
        assertEquals(yesterday("dd-MMMM-yyyy"), TestSupport.texts(dates.getChildAt(0)).get(1));
    }

    @Test
    public void wrongOptionMarksBothAndIsShownAgain() {
        View question = page(openYesterday(R.id.btnQuestions), 0);
        // Option 2 is wrong for question 501. The tap colors op2 WRONG and op1 RIGHT with white
        // text, disables op1, shows the solution but not the answer line, and stores "2" under qid
        // 501.
        click(question.findViewById(R.id.op2));
        assertEquals(WRONG, background(question.findViewById(R.id.op2)));
        assertEquals(RIGHT, background(question.findViewById(R.id.op1)));
        assertEquals(Color.WHITE, ((TextView) question.findViewById(R.id.op1_value)).getCurrentTextColor());
        assertFalse(question.findViewById(R.id.op1).isEnabled());
        assertEquals(View.GONE, question.findViewById(R.id.txtAns).getVisibility());
        assertEquals(View.VISIBLE, question.findViewById(R.id.txtSol).getVisibility());
        assertEquals("2", new utill(question.getContext()).getAns("501"));

        // A second openYesterday builds a new activity and pager, and the marks there must match
        // those set before, with op3 disabled as well.
        View again = page(openYesterday(R.id.btnQuestions), 0);
        assertEquals(WRONG, background(again.findViewById(R.id.op2)));
        assertEquals(RIGHT, background(again.findViewById(R.id.op1)));
        assertFalse(again.findViewById(R.id.op3).isEnabled());
    }

    @Test
    public void notesUseLettersAndShowTheAnswer() {
        QueDetails details = openYesterday(R.id.btnNotes);
        // Yesterday's notes give one question, and no solution view shows before a tap.
        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
        View question = page(details, 0);
        assertEquals(View.GONE, question.findViewById(R.id.txtSol).getVisibility());
        click(question.findViewById(R.id.op2));
        assertEquals(RIGHT, background(question.findViewById(R.id.op2)));
        assertEquals(Color.WHITE, ((TextView) question.findViewById(R.id.op2_prompt)).getCurrentTextColor());
        assertEquals(View.VISIBLE, question.findViewById(R.id.txtAns).getVisibility());
        // In notes, the correct option 2 reads as the letter B and is stored as "b", where
        // questions store the digit, as "2" above.
        assertEquals("Answer : B", ((TextView) question.findViewById(R.id.txtAns)).getText().toString().trim());
        assertEquals("b", new utill(question.getContext()).getAns("601"));
    }

    static float sp(View view, int size) {
        // getTextSize returns pixels, so expected sp sizes are converted with the view's display
        // metrics before comparing.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, view.getResources().getDisplayMetrics());
    }

    /** Checks txtPlus/txtMinus on the question shown, which starts at 16 (the stored default). */
    static void checkTextSize(FragmentActivity activity, View question) {
        utill stored = new utill(activity);
        assertEquals(sp(question, 16), ((TextView) question.findViewById(R.id.op1_value)).getTextSize(), 0.01);
        shadowOf(activity).clickMenuItem(R.id.txtPlus);
        // One plus raises the stored size from 16 to 17: options render at 17sp and the question
        // at 19sp, two above.
        assertEquals(17, stored.getTxtSize());
        assertEquals(sp(question, 17), ((TextView) question.findViewById(R.id.op3_value)).getTextSize(), 0.01);
        assertEquals(sp(question, 19), ((TextView) question.findViewById(R.id.txtQue)).getTextSize(), 0.01);
        for (int i = 0; i < 20; i++) {
            shadowOf(activity).clickMenuItem(R.id.txtPlus);
        }
        // Twenty more pluses would reach 37 but stop at 25, and twenty minuses from 25 would reach
        // 5 but stop at 14.
        assertEquals(25, stored.getTxtSize());
        for (int i = 0; i < 20; i++) {
            shadowOf(activity).clickMenuItem(R.id.txtMinus);
        }
        assertEquals(14, stored.getTxtSize());
        assertEquals(sp(question, 14), ((TextView) question.findViewById(R.id.op1_prompt)).getTextSize(), 0.01);
    }

    @Test
    public void textSizeStaysBetween14And25() {
        QueDetails details = openYesterday(R.id.btnQuestions);
        checkTextSize(details, page(details, 0));
    }
}
