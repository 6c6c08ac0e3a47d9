package net.brivolia.android.kurir;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric makes a new App for each test, and App starts Koin and Firebase: a test of the app
 * stops them again afterwards, so that the next test's App can start them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void stopApp() {
        GlobalContextExtKt.stopKoin();
        FirebaseApp.clearInstancesForTest();
    }
}
