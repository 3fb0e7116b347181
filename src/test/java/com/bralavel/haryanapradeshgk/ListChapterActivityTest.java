/*
 * Robolectric tests of the PDF chapter list, opened from StartScreen's PDF notes button: the
 * numbered list, refetching when the spinner category changes, downloading and viewing a chapter's
 * PDF, and closing through the up button. loadedList is the common wait, returning only when rows
 * exist and the progress dialog is gone. The download is run by hand: the service that
 * FileDownloader asks to start is built with Robolectric, and its command is run so the file is
 * written within the test. FileDownloader.getImpl() returns a shared instance, so unbinding in
 * tearDown keeps one test's service binding out of the next.
 */
package com.bralavel.haryanapradeshgk;

import static com.bralavel.haryanapradeshgk.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListChapterActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        FileDownloader.getImpl().unBindService();
    }

    ListChapterActivity open() {
        StartScreen start = TestSupport.start();
        start.findViewById(R.id.btnPdfNotes).performClick();
        return TestSupport.next(start, ListChapterActivity.class);
    }

    RecyclerView loadedList(ListChapterActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerChapter);
        // All three conditions are needed. Rows can appear before the fetch ends, and the dialog
        // is hidden only after it completes.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0 && !activity.spotsDialog.isShowing());
        return list;
    }

    @Test
    public void listsCategoryZeroNumbered() {
        RecyclerView list = loadedList(open());
        // Each row yields its number and title, then the labels of its View and Download buttons.
        assertEquals(Arrays.asList("1", "Ancient History of Haryana", "View", "Download",
                "2", "Haryana in the Revolt of 1857", "View", "Download"), TestSupport.texts(list));
    }

    @Test
    public void firstSelectionDuringTheFirstFetchListsEachChapterOnce() {
        // The activity is only created, not reached through StartScreen. The selection below
        // therefore lands while its first fetch is still in flight.
        ListChapterActivity activity = Robolectric.buildActivity(ListChapterActivity.class).create().get();
        AtomicInteger finished = new AtomicInteger();
        // Counts finished requests of the activity's queue, so the wait can tell when both the
        // initial fetch and the selection's fetch are done.
        activity.requestQueue.addRequestFinishedListener(request -> finished.incrementAndGet());
        activity.onItemSelected(null, null, 0, 0);
        await(() -> finished.get() == 2 && !activity.spotsDialog.isShowing());
        // Category zero holds two chapters. If both fetches appended their results, the size would
        // be 4 instead of 2.
        assertEquals(2, activity.chapList.size());
    }

    @Test
    public void choosingACategoryRefetches() {
        ListChapterActivity activity = open();
        loadedList(activity);
        Spinner spinner = activity.spinner;
        // getView builds the spinner's item view at position 1, whose first text is the category
        // label.
        assertEquals("Geography", TestSupport.texts(spinner.getAdapter().getView(1, null, spinner)).get(0));
        spinner.setSelection(1);
        // Selecting position 1 starts a new fetch. The wait ends once a chapter of that category
        // is shown.
        await(() -> TestSupport.texts(activity.recyclerView).contains("Rivers of Haryana"));
        assertEquals(Arrays.asList("1", "Rivers of Haryana", "View", "Download",
                "2", "Climate and Soils of Haryana", "View", "Download"), TestSupport.texts(activity.recyclerView));
    }

    @Test
    public void downloadsThenOpensThePdf() throws Exception {
        ListChapterActivity activity = open();
        loadedList(activity).getChildAt(0).findViewById(R.id.btnDownPDF).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The download library asks for its service to be started. Robolectric only records the
        // intent, so it is built and started by hand below.
        await(() -> app.peekNextStartedService() != null);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, app.getNextStartedService())
                .create().startCommand(0, 1);
        // The wait ends when a dialog other than the progress dialog has become the latest one,
        // meaning the download finished.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != activity.spotsDialog);
        assertFalse(activity.spotsDialog.isShowing());
        AlertDialog open = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("View Downloaded PDF file ?", shadowOf(open).getMessage().toString());
        // The file saved under filesDir/HaryanaGK must match byte for byte the file the server
        // sent.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/pdf/11.pdf")),
                Files.readAllBytes(Paths.get(activity.getFilesDir() + "/HaryanaGK/11.pdf")));

        TestSupport.click(open.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.bralavel.haryanapradeshgk.provider/pdf/11.pdf", view.getData().toString());
        // Without the read grant, the viewing app could not open the content URI from the app's
        // file provider.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        int sdk = Build.VERSION.SDK_INT;
        // The click is repeated with SDK_INT reported as 21, so any version check in the handler
        // takes its older-API branch. The finally restores the static field, which later tests
        // also read.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            TestSupport.click(open.getButton(AlertDialog.BUTTON_POSITIVE));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // With checkActivities on, Robolectric throws ActivityNotFoundException when nothing
        // resolves the intent. That brings up the "no app" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestSupport.click(open.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("No App found to open PDF file", ShadowToast.getTextOfLatestToast());
        TestSupport.click(open.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(open.isShowing());
    }

    @Test
    public void viewOpensTheRowsPdfLink() {
        ListChapterActivity activity = open();
        RecyclerView list = loadedList(activity);
        list.getChildAt(1).findViewById(R.id.btnViewPDF).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // View sends the row's own chapPDF link straight to an ACTION_VIEW intent, here the second
        // chapter's 12.pdf.
        assertEquals(activity.chapList.get(1).getChapPDF(), view.getData().toString());
        assertTrue(view.getData().toString().endsWith("12.pdf"));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.getChildAt(1).findViewById(R.id.btnViewPDF).performClick();
        assertEquals("No App found to open PDF file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upClosesTheList() {
        ListChapterActivity activity = open();
        // android.R.id.home is the up arrow's menu id. Handling it must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
