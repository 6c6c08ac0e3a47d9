package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import net.brivolia.android.kurir.data.network.ServerSetting;

import stubserver.ApiStandIn;

/**
 * Runs the app as App starts it (Robolectric starts App from the manifest, with its Koin graph)
 * against the API stand-in, which the server setting points the app at before App starts.
 */
public abstract class StandInTest extends AppTest {

    protected static ApiStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = ApiStandIn.start(0);
        // Set in @BeforeClass, which runs before Robolectric creates App for the class's first
        // test.
        System.setProperty(ServerSetting.PROPERTY, standIn.baseUrl());
    }

    @AfterClass
    public static void stopStandIn() {
        // Cleared before stopping, so a later test class in the same JVM does not pick up the
        // address of a stopped server.
        System.clearProperty(ServerSetting.PROPERTY);
        standIn.stop();
    }

    /**
     * Looks the type up in the graph App started, so the test gets the instance the app's own code
     * is given.
     */
    protected static <T> T get(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    /**
     * For definitions registered under a named qualifier, such as the REMOTE_ARTICLE source
     * provider.
     */
    protected static <T> T get(Class<T> type, String name) {
        return KoinJavaComponent.get(type, QualifierKt.named(name));
    }

    /**
     * The app's network calls deliver on the main thread, which runs while this loops.
     */
    protected static <T> T await(Single<T> single) {
        // Fails unless exactly one value and no error arrived; a single that timed out leaves zero
        // values and fails the count check.
        TestObserver<T> observer = run(single.test());
        observer.assertNoErrors();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    protected static <T> T await(Observable<T> observable) {
        // Only the first emission counts; an Observable that completes empty becomes a
        // NoSuchElementException error and fails assertNoErrors.
        return await(observable.firstOrError());
    }

    protected static Throwable awaitError(Single<?> single) {
        TestObserver<?> observer = run(single.test());
        // Fails both when the single succeeded and when it timed out, since each leaves zero
        // errors.
        assertEquals(1, observer.errorCount());
        return observer.errors().get(0);
    }

    private static <T> TestObserver<T> run(TestObserver<T> observer) {
        // Ten-second wall-clock budget; on expiry the observer comes back unsettled and the
        // caller's assertions report it.
        long end = System.currentTimeMillis() + 10_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            // idle runs the tasks already posted to the main looper, where results are delivered;
            // the 5 ms sleep gives the network threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
        return observer;
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns interruption into a test failure, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * The requests the stand-in got for an endpoint, as their query strings.
     */
    protected static List<String> queries(String endpoint) {
        // The path must match exactly, so endpoint is the part after /api-v2/ with no leading
        // slash; a request with no query string maps to an empty string, so callers can still
        // search it with contains.
        return standIn.requestLog().stream()
                .filter(call -> call.path().equals("/api-v2/" + endpoint))
                .map(call -> call.query() == null ? "" : call.query())
                .collect(Collectors.toList());
    }

    protected static void assertContains(String text, String part) {
        assertTrue(text + " has no " + part, text.contains(part));
    }
}
