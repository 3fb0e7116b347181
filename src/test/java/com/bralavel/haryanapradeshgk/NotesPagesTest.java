/*
 * Robolectric tests that build the notes pager adapters directly and read the pages they create,
 * each inside a bare FragmentActivity. show replaces the content view with a fresh ViewPager and
 * stores it in the pager field. It returns the page view found through TestSupport.page, and later
 * neighbour pages are looked up with the same pager id. setUp starts the local server and
 * registers Picasso's provider under this app's authority, so Picasso has a context when a page
 * loads an image.
 */
package com.bralavel.haryanapradeshgk;

import static com.bralavel.haryanapradeshgk.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralavel.haryanapradeshgk.adapter.NotesAdapter;
import com.bralavel.haryanapradeshgk.adapter.NotesAdapterImr;
import com.bralavel.haryanapradeshgk.adapter.NotesAdapterTwo;
import com.bralavel.haryanapradeshgk.adapter.NotesFragAdapter;
import com.bralavel.haryanapradeshgk.modal.GKNotesModel;
import com.bralavel.haryanapradeshgk.modal.GKNotesModelImr;
import com.bralavel.haryanapradeshgk.modal.NotesDataModel;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesPagesTest {
    FragmentActivity host;
    ViewPager pager;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bralavel.haryanapradeshgk.com.squareup.picasso");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Hosts the adapter in a new pager and gives the page's view. */
    View show(FragmentPagerAdapter adapter, int position) {
        pager = new ViewPager(host);
        // FragmentPagerAdapter builds its fragment tags from the container id and rejects a pager
        // with no id. A generated id keeps the tags unique across calls.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        pager.setAdapter(adapter);
        // Selecting the position makes the pager create that page's fragment, and by default also
        // its neighbours.
        pager.setCurrentItem(position);
        return TestSupport.page(host.getSupportFragmentManager(), pager.getId(), position);
    }

    @Test
    public void questionAndAnswerPages() {
        GKNotesModelImr note = new GKNotesModelImr();
        note.setQu("Who founded <b>Hisar</b>?");
        note.setAns("Firoz Shah Tughlaq");
        ArrayList<GKNotesModelImr> notes = new ArrayList<>(Collections.singletonList(note));
        // The same one-note list runs through both adapters, and each must give the same texts.
        for (Function<ArrayList<GKNotesModelImr>, FragmentPagerAdapter> adapter : Arrays.<Function<ArrayList<GKNotesModelImr>, FragmentPagerAdapter>>asList(
                list -> new NotesAdapterImr(host.getSupportFragmentManager(), list),
                list -> new NotesAdapterTwo(host.getSupportFragmentManager(), list))) {
            View page = show(adapter.apply(notes), 0);
            // The question's bold tags are rendered as HTML, so only "Who founded Hisar?" remains
            // as text.
            assertEquals(Arrays.asList("Who founded Hisar?", "Firoz Shah Tughlaq"), TestSupport.texts(page));
        }
    }

    static NotesDataModel page(String title, String desc, String imgUrl) {
        NotesDataModel model = new NotesDataModel();
        model.setTitle(title);
        model.setDesc(desc);
        model.setImgUrl(imgUrl);
        return model;
    }

    @Test
    public void notesPagesShowTextWithImageOrAsHtml() {
        NotesFragAdapter adapter = new NotesFragAdapter(host.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(
                page("Fort", "<b>Asigarh</b> Fort", "http://127.0.0.1:" + TestSupport.port() + "/images/fort.png"),
                page("Palace", "<i>Ballabhgarh</i> palace", "https:noimage"))));
        View first = show(adapter, 0);
        assertEquals("Asigarh Fort", ((TextView) first.findViewById(R.id.txtDesc)).getText().toString());
        ImageView image = first.findViewById(R.id.imgNotes);
        // Picasso loads the image in the background. The wait ends when the drawable reports an
        // intrinsic width of 60.
        await(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 60);

        // Page 1 already exists because the pager keeps the neighbour of the current page alive.
        WebView second = (WebView) TestSupport.page(host.getSupportFragmentManager(), pager.getId(), 1);
        // The raw desc, tags included, goes to the WebView as text/html data.
        assertEquals("<i>Ballabhgarh</i> palace", shadowOf(second).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf(second).getLastLoadDataWithBaseURL().mimeType);
    }

    static GKNotesModel note(int id) {
        GKNotesModel model = new GKNotesModel();
        model.setId(id);
        model.setTitle("Note " + id);
        return model;
    }

    @Test
    public void notesAdapterListsChildrenOrPagesNotes() {
        // The id list holds only "5", so note 5 becomes a page of rows fetched from the server,
        // and note 7 a page holding a nested pager.
        View list = show(new NotesAdapter(host.getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList(note(5), note(7))), Arrays.asList("5")), 0);
        RecyclerView rows = list.findViewById(R.id.recyclerSubject);
        await(() -> rows.getChildCount() > 0);
        assertEquals(Arrays.asList("1", "Forts of Haryana", "2", "Temples of Haryana"), TestSupport.texts(rows));

        View notes = TestSupport.page(host.getSupportFragmentManager(), pager.getId(), 1);
        ViewPager pages = notes.findViewById(R.id.viewPager);
        // The nested pager gets its adapter only after its fetch. It then holds two pages, and
        // page 1's title comes from the server data.
        await(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("Raja Nahar Singh Palace", pages.getAdapter().getPageTitle(1));
    }
}
