/*
 * Robolectric tests of the custom tag screens. Each screen is reached by clicking options menu
 * items on the shadowed activity. Fields are filled with setText and buttons tapped through
 * Screens, and stored rows are checked directly through CustomTagDAO. Every test starts a fresh
 * FragmentActivity, and Robolectric gives each test a fresh application with no stored rows.
 */
package com.dalvoria.hashtaggrabber;

import static com.dalvoria.hashtaggrabber.Screens.idle;
import static com.dalvoria.hashtaggrabber.Screens.row;
import static com.dalvoria.hashtaggrabber.Screens.tap;
import static com.dalvoria.hashtaggrabber.Screens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dalvoria.hashtaggrabber.dao.CustomTagDAO;
import com.dalvoria.hashtaggrabber.model.CustomTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 7 to 10: add, list, edit and delete custom tags from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class CustomTagTest {

    private FragmentActivity main;
    private View screen;

    @Before
    public void setUp() {
        main = Robolectric.setupActivity(FragmentActivity.class);
        idle();
        screen = main.findViewById(R.id.frame_container);
    }

    @Test
    public void addStoresATagWithNameAndTextAndClearsTheFields() {
        open(R.id.action_add_custom_tag);
        // After a successful add both fields must be empty, so the next entry starts blank.
        add("Summer", "#sun #sea");
        assertEquals("", text(R.id.et_custom_tag_name));
        assertEquals("", text(R.id.et_custom_tag_text));
        add("Winter", "#snow");
        // A blank name or a blank text must not be stored: of the four adds only Summer and Winter
        // count, giving 2.
        add("", "#nameless");
        add("Textless", "");
        assertEquals(2, new CustomTagDAO(main).getAllCustomTag().size());
    }

    @Test
    public void listShowsTheNewestFirstAndATapShowsItsHashtags() {
        // Writes the rows straight through the DAO, skipping the form. Winter is stored last.
        store("Summer", "#sun #sea", "Winter", "#snow @me");
        open(R.id.action_custom_tags);
        // Both rows carry the same time string, so Winter comes first because it was inserted
        // last: newest first.
        assertEquals(asList("Winter", "Summer"), texts(screen, R.id.tv_custom_tags));
        // A tap on the row itself, not on an icon, must open that tag's hashtag list.
        tap(row(screen, R.id.tv_custom_tags, "Winter"));
        assertEquals(asList("#snow", "@me"), texts(screen, R.id.tv_hash_tags));
    }

    @Test
    public void editChangesNameAndTextThenTheListShows() {
        store("Summer", "#sun #sea", "Winter", "#snow");
        open(R.id.action_custom_tags);
        tap(row(screen, R.id.tv_custom_tags, "Summer").findViewById(R.id.iv_edit));
        // The edit form must be filled with the chosen tag's current text.
        assertEquals("#sun #sea", text(R.id.et_custom_tag_text));
        ((EditText) main.findViewById(R.id.et_custom_tag_name)).setText("Beach");
        ((EditText) main.findViewById(R.id.et_custom_tag_text)).setText("#sand");
        tap(main.findViewById(R.id.b_edit));
        // Beach keeps Summer's place below Winter, so the edit must change the existing row rather
        // than add a new one.
        assertEquals(asList("Winter", "Beach"), texts(screen, R.id.tv_custom_tags));
        // Index 1 is the edited row, matching its place in the list below Winter.
        assertEquals("#sand", new CustomTagDAO(main).getAllCustomTag().get(1).getText());
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyOnYes() {
        store("Summer", "#sun #sea", "Winter", "#snow");
        open(R.id.action_custom_tags);
        tap(row(screen, R.id.tv_custom_tags, "Summer").findViewById(R.id.iv_delete));
        // The negative answer must leave the row in both the list and the table.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(asList("Winter", "Summer"), texts(screen, R.id.tv_custom_tags));
        tap(row(screen, R.id.tv_custom_tags, "Summer").findViewById(R.id.iv_delete));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(asList("Winter"), texts(screen, R.id.tv_custom_tags));
        assertEquals(1, new CustomTagDAO(main).getAllCustomTag().size());
    }

    private void open(int menuItem) {
        // clickMenuItem goes through onOptionsItemSelected. The replace it commits runs only when
        // the looper is idled.
        shadowOf(main).clickMenuItem(menuItem);
        idle();
    }

    private void add(String name, String text) {
        ((EditText) main.findViewById(R.id.et_custom_tag_name)).setText(name);
        ((EditText) main.findViewById(R.id.et_custom_tag_text)).setText(text);
        tap(main.findViewById(R.id.b_add));
    }

    private void store(String... namesAndTexts) {
        // Arguments come as name, text pairs. An odd count throws on the i + 1 index.
        for (int i = 0; i < namesAndTexts.length; i += 2)
            new CustomTagDAO(main).addCustomTag(new CustomTag(namesAndTexts[i], namesAndTexts[i + 1], "20260101_100000"));
    }

    private String text(int id) {
        return ((EditText) main.findViewById(id)).getText().toString();
    }

    private void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checks the dialog asks with sure_message before pressing, so a dialog of another kind
        // fails the test.
        assertEquals(main.getString(R.string.sure_message), shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(button));
    }
}
