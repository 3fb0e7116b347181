package com.bralavel.haryanapradeshgk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here: runs the stand-in server, opens the launcher StartScreen under
 * Robolectric and writes out what the screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        StartScreen start = TestSupport.start();
        System.out.println(start.getTitle() + ": " + TestSupport.texts(start.findViewById(android.R.id.content)));
    }
}
