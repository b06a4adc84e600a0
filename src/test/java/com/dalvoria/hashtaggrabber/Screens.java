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
        collect(root, id, texts, null);
        return texts;
    }

    /** The row (parent view) of the view with this id that shows the text. */
    public static View row(View root, int id, String text) {
        List<View> rows = new ArrayList<>();
        collect(root, id, new ArrayList<>(), view -> {
            if (((TextView) view).getText().toString().equals(text))
                rows.add((View) view.getParent());
        });
        if (rows.isEmpty())
            throw new AssertionError("no row shows " + text);
        return rows.get(0);
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the AsyncTasks started so far (the sync) have finished, then runs what they posted. */
    public static void waitForSync() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
        idle();
    }

    private static void collect(View view, int id, List<String> texts, java.util.function.Consumer<View> found) {
        if (view.getId() == id && view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            if (found != null)
                found.accept(view);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), id, texts, found);
    }
}
