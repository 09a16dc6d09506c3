/*
 * Tests GsonParser's date reading from epoch millis and from several text layouts, including two
 * threads reading at once. It also checks that RawJson keeps an object as compact JSON text, and
 * that several model classes parse with their defaults and derived getters. All tests use one
 * parser instance, so the concurrent check runs both threads against that single instance.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class GsonParserTest {

    private final GsonParser parser = new GsonParser();

    private Date date(String json) throws Exception {
        return parser.fromJson(json, Date.class);
    }

    @Test
    public void readsDatesFromMillisAndEachTextFormat() throws Exception {
        long utc = 1577934245000L; // 2020-01-02T03:04:05Z
        // Texts without a zone are read in the JVM's default zone, so their expected value comes
        // from a local calendar rather than the UTC constant. GregorianCalendar months count from
        // 0.
        long local = new GregorianCalendar(2020, 0, 2, 3, 4, 5).getTimeInMillis();
        assertEquals(new Date(utc + 678), date("1577934245678"));
        // A +0100 offset puts the text one hour ahead of UTC, so the instant is 3600000 ms earlier
        // than the same clock reading in UTC. The .678 adds 678 ms.
        assertEquals(new Date(utc + 678 - 3600000), date("\"2020-01-02T03:04:05.678+0100\""));
        assertEquals(new Date(utc - 3600000), date("\"2020-01-02T03:04:05+0100\""));
        assertEquals(new Date(local), date("\"2020-01-02 03:04:05\""));
        assertEquals(new Date(utc), date("\"2020-01-02T03:04:05Z\""));
        assertEquals(new Date(local), date("\"2020-01-02T03:04:05\""));
        // A layout that none of the formats accepts yields null rather than an exception.
        assertNull(date("\"02/01/2020\""));

        // Two threads reading dates at once each get the right ones.
        Callable<Boolean> reader = () -> {
            for (int i = 0; i < 2000; i++) {
                if (!new Date(utc - 3600000).equals(date("\"2020-01-02T03:04:05+0100\""))) return false;
            }
            return true;
        };
        ExecutorService pool = Executors.newFixedThreadPool(2);
        // invokeAll waits for both readers. A mismatch in either reader makes its future return
        // false, which fails the assertion.
        for (Future<Boolean> run : pool.invokeAll(Arrays.asList(reader, reader))) {
            assertTrue(run.get());
        }
        pool.shutdown();
    }

    @Test
    public void keepsRawJsonAsText() throws Exception {
        // The spaces in the input are gone from the stored text, so RawJson holds compact JSON
        // rather than the source characters.
        assertEquals("{\"a\":[1,\"x\"]}", parser.fromJson("{ \"a\": [1, \"x\"] }", RawJson.class).json);
    }

    @Test
    public void parsesModelClasses() throws Exception {
        AppConfig.AnalyticsConfig analytics = parser.fromJson("{\"application\":{\"analytics\":{"
                + "\"country\":\"de\",\"report_name\":\"r\","
                + "\"domains\":{\"primary\":[\"a\"],\"backup\":[\"b\"]}}}}", AppConfig.class)
                .getApplication().getAnalytics();
        // getAllDomains(true) appends the backup list after the primary one, while false returns
        // the primary list alone.
        assertEquals(Arrays.asList("a", "b"), analytics.getAllDomains(true));
        assertEquals(Collections.singletonList("a"), analytics.getAllDomains(false));
        assertTrue(analytics.isComplete());
        // A config with only a country set reports itself incomplete.
        assertFalse(parser.fromJson("{\"country\":\"de\"}", AppConfig.AnalyticsConfig.class).isComplete());

        User user = parser.fromJson("{\"access_token\":\"t\",\"subscriber\":{\"id\":7,\"name\":\"n\"}}", User.class);
        assertEquals("t", user.getAccessToken());
        assertEquals("Subscriber{id=7, name='n'}", user.getSubscriber().toString());

        assertEquals("d", parser.fromJson("{\"data\":[{\"domain\":\"d\"}]}", DomainList.class)
                .getDomains().get(0).domain);

        Experiment experiment = parser.fromJson("{\"test_id\":\"e\"}", Experiment.class);
        assertEquals("e", experiment.getExperimentName());
        // A missing group name defaults to A, and a missing test_id gives the empty string.
        assertEquals("A", experiment.getGroupName());
        assertEquals("", parser.fromJson("{}", Experiment.class).getExperimentName());

        assertEquals(ClientConfig.Mode.BINDER, parser.fromJson("{\"mode\":\"BINDER\"}", ClientConfig.class).getMode());
    }
}
