/*
 * Run as a JUnit test. It builds SplashActivity, prints its visible texts, waits for the sync the
 * splash started and advances the main looper two seconds so the splash starts the main screen. It
 * then builds FragmentActivity from the intent the splash sent and prints the action bar title and
 * the category names.
 */
package com.dalvoria.hashtaggrabber;

import static com.dalvoria.hashtaggrabber.Screens.idle;
import static com.dalvoria.hashtaggrabber.Screens.texts;
import static com.dalvoria.hashtaggrabber.Screens.waitForSync;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test: README's start command runs it. It starts the app under Robolectric from its launcher
 * activity, lets the splash pass and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws InterruptedException {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Views without an id have View.NO_ID, so this prints every shown TextView that has no id.
        System.out.println("Splash screen: " + texts(splash.findViewById(android.R.id.content), View.NO_ID));
        // Syncing first means the printed categories include those the sync stored.
        waitForSync();
        // 2000 ms is where SplashSyncTest expects the splash to have started the main screen.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2000));
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        System.out.println("Main screen (" + main.getSupportActionBar().getTitle() + "), categories: "
                + texts(main.findViewById(R.id.frame_container), R.id.tv_cat));
    }
}
