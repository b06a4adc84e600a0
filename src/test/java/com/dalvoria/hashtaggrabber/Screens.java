/*
 * Static helpers the Robolectric tests use to read and tap views by id. texts and row walk the
 * view tree depth-first through shown, so results follow layout order and leave out hidden views.
 * tap and waitForSync end by idling the main looper, so posted work such as fragment commits has
 * run before the next assertion.
 */
package com.dalvoria.hashtaggrabber;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Reads and taps what a screen shows, as a user would. */
public class Screens {

    /** The texts of the views with this id, in the order they show. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shown(root, id, new ArrayList<>()))
            texts.add(view.getText().toString());
        return texts;
    }

    /** The row (parent view) of the view with this id that shows the text. */
    public static View row(View root, int id, String text) {
        for (TextView view : shown(root, id, new ArrayList<>()))
            if (view.getText().toString().equals(text))
                return (View) view.getParent();
        // Throws instead of returning null, so a missing row fails with its text in the message.
        throw new AssertionError("no row shows " + text);
    }

    public static void tap(View view) {
        // performClick runs the click listener at once; idle then runs whatever it posted.
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the AsyncTasks started so far (the sync) have finished, then runs what they posted. */
    public static void waitForSync() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so countDown runs only after every
        // AsyncTask queued before it. If 20 seconds pass, await returns false, that result is
        // ignored, and the test goes on.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
        idle();
    }

    private static List<TextView> shown(View view, int id, List<TextView> found) {
        // isShown is false when the view or any ancestor is not visible or not attached. A
        // ListView also has no row views for items off screen, so those are not found either.
        if (view.getId() == id && view.isShown() && view instanceof TextView)
            found.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                shown(((ViewGroup) view).getChildAt(i), id, found);
        return found;
    }
}
