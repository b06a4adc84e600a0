/*
 * Robolectric tests of the splash and the tag sync. Before each test TagService starts on a free
 * port over a data file, and tagservice.url is set to its address. The tests check the splash
 * delay and window, what a sync stores, how the DAOs merge records by id, which time is kept in
 * db_updated_time, and that a faulty or missing answer leaves the database as it was.
 */
package com.dalvoria.hashtaggrabber;

import static com.dalvoria.hashtaggrabber.Screens.waitForSync;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.WindowManager;

import com.dalvoria.hashtaggrabber.dao.CatDAO;
import com.dalvoria.hashtaggrabber.dao.TagDAO;
import com.dalvoria.hashtaggrabber.http.GetAllUpdatedTagCat;
import com.dalvoria.hashtaggrabber.model.Cat;
import com.dalvoria.hashtaggrabber.model.Tag;
import com.dalvoria.hashtaggrabber.util.AppConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tagservice.TagService;

/** Jobs 1 and 2: the splash opens the main screen and starts the sync from the tag service. */
@RunWith(RobolectricTestRunner.class)
public class SplashSyncTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private HttpServer service;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The path is relative to the working directory the tests run in.
        serve(Paths.get("stubs/tagservice/tags.tsv"));
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server and frees its port at once.
        service.stop(0);
    }

    @Test
    public void splashOpensTheMainScreenAfterTwoSeconds() {
        // Time is taken before setupActivity, so the idleFor below lands exactly 1 ms short of two
        // seconds after the splash was created.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(splash.getSupportActionBar());
        // At 1999 ms no activity may have been started; the next 1 ms must start FragmentActivity,
        // which pins the delay at 2000 ms.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(start + 1999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(FragmentActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashSyncStoresTagsAndCategoriesAndTheNextSyncSendsTheNewestTime() throws Exception {
        Robolectric.setupActivity(SplashActivity.class);
        waitForSync();
        // The names and their order depend on the records in stubs/tagservice/tags.tsv.
        assertEquals(asList("Food", "Travel", "Nature", "Fitness"), catNames());
        assertEquals(asList("Beach", "City", "Mountains"), tagNames(new TagDAO(context).getTagsByCat(1)));
        // Expected to be the newest updated_time among the records in that file.
        assertEquals("2026-03-03 19:20:00", AppConstant.getStringSharedPreference(context, "db_updated_time"));

        // After the tags are deleted, a second sync must send the stored time. The service returns
        // only records newer than that time, so no tag comes back. Sending an older time would
        // bring them back.
        new TagDAO(context).deleteAllTags();
        sync();
        assertTrue(new TagDAO(context).getAllTags().isEmpty());
    }

    @Test
    public void addTagsAndAddCatsUpdateStoredIdsAndInsertNewOnes() {
        TagDAO tags = new TagDAO(context);
        tags.addTags(asList(new Tag(1, "A", "", "#a", 1, "2026-01-01 00:00:00"),
                new Tag(3, "C", "", "#c", 1, "2026-01-01 00:00:00")));
        // Id 3 arrives again: C2 must replace C rather than add a row, and the unknown id 2 is
        // inserted, leaving three tags.
        tags.addTags(asList(new Tag(3, "C2", "", "#c2", 1, "2026-01-02 00:00:00"),
                new Tag(2, "B", "", "#b", 1, "2026-01-02 00:00:00")));
        assertEquals(asList("A", "B", "C2"), tagNames(tags.getAllTags()));

        CatDAO cats = new CatDAO(context);
        cats.addCats(asList(new Cat(1, "X", "", 2, "2026-01-01 00:00:00"),
                new Cat(2, "Y", "", 1, "2026-01-01 00:00:00")));
        cats.addCats(asList(new Cat(2, "Y2", "", 1, "2026-01-02 00:00:00"),
                new Cat(3, "Z", "", 3, "2026-01-02 00:00:00")));
        // Y2 comes first because its cat_order 1 is the lowest; the replaced row keeps the id and
        // takes the new name.
        assertEquals(asList("Y2", "X", "Z"), catNames());
    }

    @Test
    public void dbUpdatedTimeKeepsTheNewestParsableTime() {
        // Tag B's time has no seconds and cat Y's is "later", so neither parses as a full date and
        // time. The kept value is therefore tag A's time, the newest of the two that parse, ahead
        // of cat X's older one.
        new TagDAO(context).addTags(asList(new Tag(1, "A", "", "#a", 1, "2026-05-01 00:00:00"),
                new Tag(2, "B", "", "#b", 1, "2026-05-02 00:00")));
        new CatDAO(context).addCats(asList(new Cat(1, "X", "", 1, "2026-04-01 00:00:00"),
                new Cat(2, "Y", "", 2, "later")));
        assertEquals("2026-05-01 00:00:00", AppConstant.getStringSharedPreference(context, "db_updated_time"));
    }

    @Test
    public void aTagMissingAFieldSavesNothingFromThatAnswer() throws Exception {
        Path data = folder.newFile("tags.tsv").toPath();
        // The tag header has no cat_id column, so the service sends the tag without one. The whole
        // answer must then be dropped, the valid category included.
        Files.write(data, asList("cat\tid\tname\timg_path\tcat_order\tupdated_time",
                "cat\t1\tTravel\t/tag.png\t1\t2026-01-05 09:00:00",
                "tag\tid\tname\timg_path\ttext\tupdated_time",
                "tag\t1\tBeach\t/tag.png\t#beach\t2026-01-05 09:00:00"));
        serve(data);
        sync();
        assertTrue(catNames().isEmpty());
        assertTrue(new TagDAO(context).getAllTags().isEmpty());
    }

    @Test
    public void noAnswerWritesNothing() throws Exception {
        // With the server stopped the request fails; no category may be stored and db_updated_time
        // must stay unset.
        service.stop(0);
        sync();
        assertTrue(catNames().isEmpty());
        assertNull(AppConstant.getStringSharedPreference(context, "db_updated_time"));
    }

    private void serve(Path data) throws Exception {
        // Stops the setUp server before serving another file, so only one server runs per test.
        if (service != null)
            service.stop(0);
        // Port 0 lets the system pick a free port, which getAddress reports back.
        service = TagService.start(0, data);
        System.setProperty("tagservice.url", "http://127.0.0.1:" + service.getAddress().getPort() + "/Api_tag/Tag/");
    }

    private void sync() throws InterruptedException {
        // execute queues the task on AsyncTask's serial executor, which waitForSync then drains.
        new GetAllUpdatedTagCat(context).execute();
        waitForSync();
    }

    private List<String> catNames() {
        List<String> names = new ArrayList<>();
        for (Cat cat : new CatDAO(context).getAllCats())
            names.add(cat.getName());
        return names;
    }

    private static List<String> tagNames(List<Tag> tags) {
        List<String> names = new ArrayList<>();
        for (Tag tag : tags)
            names.add(tag.getName());
        return names;
    }
}
