/*
 * Robolectric tests of browsing. setUp stores three categories and three tags through the DAOs,
 * starts FragmentActivity and idles the main looper so the category list is on screen. Tests then
 * read and tap views through Screens. They check the cat_order sort, the tags per category in name
 * order, Back, hashtag extraction and the add and remove buttons, the grab button's clipboard
 * copy, toast and interstitial count, and the banner set-up.
 */
package com.dalvoria.hashtaggrabber;

import static com.dalvoria.hashtaggrabber.Screens.idle;
import static com.dalvoria.hashtaggrabber.Screens.row;
import static com.dalvoria.hashtaggrabber.Screens.tap;
import static com.dalvoria.hashtaggrabber.Screens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dalvoria.hashtaggrabber.dao.CatDAO;
import com.dalvoria.hashtaggrabber.dao.TagDAO;
import com.dalvoria.hashtaggrabber.model.Cat;
import com.dalvoria.hashtaggrabber.model.Tag;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 5, 6 and 11: browse categories and tags, grab hashtags, ads. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private FragmentActivity main;
    private View screen;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        String time = "2026-01-01 10:00:00";
        // The cat_order values 2, 1, 3 make the expected order Food, Travel, Nature differ from
        // both insertion order and id order.
        new CatDAO(context).addCats(asList(new Cat(1, "Travel", "", 2, time),
                new Cat(2, "Food", "", 1, time), new Cat(3, "Nature", "", 3, time)));
        // Sea and Beach belong to category 1 (Travel). Beach's text mixes a plain word, a comma,
        // an underscore and an @ name to exercise hashtag parsing.
        new TagDAO(context).addTags(asList(new Tag(1, "Sea", "", "#sea @me", 1, time),
                new Tag(2, "Beach", "", "Sun #beach, #sand_y @you", 1, time),
                new Tag(3, "Cake", "", "#cake", 2, time)));
        main = Robolectric.setupActivity(FragmentActivity.class);
        // The commit made in onCreate is posted, so the list exists only after the looper is
        // idled.
        idle();
        screen = main.findViewById(R.id.frame_container);
    }

    @Test
    public void mainScreenListsCategoriesInCatOrder() {
        assertEquals(asList("Food", "Travel", "Nature"), texts(screen, R.id.tv_cat));
    }

    @Test
    public void tappingACategoryShowsItsTagsByNameAndBackReturns() {
        tap(row(screen, R.id.tv_cat, "Travel").findViewById(R.id.tv_cat));
        // Beach comes before Sea although its id is higher, so the list must be sorted by name.
        assertEquals(asList("Beach", "Sea"), texts(screen, R.id.tv_tag));
        // Back pops the CatFragment-to-tag-list transaction, so the categories show again.
        main.onBackPressed();
        idle();
        assertEquals(asList("Food", "Travel", "Nature"), texts(screen, R.id.tv_cat));
    }

    @Test
    public void tappingATagListsItsHashtagsToAddAndRemove() {
        openBeach();
        // From "Sun #beach, #sand_y @you" the plain word is dropped, the comma is not kept, and
        // #sand_y is cut at the underscore to #sand.
        assertEquals(asList("#beach", "#sand", "@you"), texts(screen, R.id.tv_hash_tags));
        EditText editBox = (EditText) main.findViewById(R.id.et_hash_tag);
        tap(row(screen, R.id.tv_hash_tags, "#beach").findViewById(R.id.iv_add));
        tap(row(screen, R.id.tv_hash_tags, "@you").findViewById(R.id.iv_add));
        // Adding @you a second time must not repeat it, and added tags are joined with no
        // separator, giving "#beach@you".
        tap(row(screen, R.id.tv_hash_tags, "@you").findViewById(R.id.iv_add));
        assertEquals("#beach@you", editBox.getText().toString());
        // Deleting #beach removes only its text and leaves "@you".
        tap(row(screen, R.id.tv_hash_tags, "#beach").findViewById(R.id.iv_delete));
        assertEquals("@you", editBox.getText().toString());
    }

    @Test
    public void grabCopiesTheEditBoxAndEveryThirdGrabShowsTheInterstitial() {
        openBeach();
        ((EditText) main.findViewById(R.id.et_hash_tag)).setText("#beach #sand");
        // MoPubInterstitial.shown is static and is not reset between tests, so the count is read
        // first and only its change is compared.
        int shown = MoPubInterstitial.shown;
        for (int grab = 1; grab <= 3; grab++) {
            tap(main.findViewById(R.id.b_grab));
            // Grabs 1 and 2 leave the count as it was; grab 3 raises it by one.
            assertEquals(grab == 3 ? shown + 1 : shown, MoPubInterstitial.shown);
        }
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#beach #sand", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenLoadsTheBannerAd() {
        MoPubView adView = (MoPubView) main.findViewById(R.id.adView);
        // The stub MoPubView only records the unit id and whether loadAd was called, which is all
        // this test can check.
        assertEquals(main.getString(R.string.banner_ad), adView.adUnitId);
        assertTrue(adView.loaded);
    }

    private void openBeach() {
        tap(row(screen, R.id.tv_cat, "Travel").findViewById(R.id.tv_cat));
        tap(row(screen, R.id.tv_tag, "Beach").findViewById(R.id.iv_tag));
    }
}
