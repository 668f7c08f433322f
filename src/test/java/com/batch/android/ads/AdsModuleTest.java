/*
 * Exercises the ads module end to end under Robolectric: WebserviceLauncher is filled with ad
 * units for a placement, Batch is started and drained, then display() is called and the AdActivity
 * it launches is built from the started intent. Calls records each AdDisplayListener callback as a
 * word, in order, so a test can compare the whole sequence. The module's database, its placements
 * map and its impression handler are read directly to check what was stored, sent or dropped.
 * Every test relies on SdkTest to begin with a stopped SDK and empty servers.
 */
package com.batch.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.batch.android.AdActivity;
import com.batch.android.AdDisplayListener;
import com.batch.android.Batch;
import com.batch.android.BatchAdsError;
import com.batch.android.BatchAdsListener;
import com.batch.android.R;
import com.batch.android.WebserviceLauncher;
import com.batch.android.ad.AdResource;
import com.batch.android.ad.AdUnit;
import com.batch.android.condition.ModuleType;
import com.batch.android.event.Event;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.util.SystemParameter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;

@RunWith(RobolectricTestRunner.class)
public class AdsModuleTest extends SdkTest
{
    /** A resource that is on the server, without images */
    private static final Map<String, byte[]> ON_SERVER = Collections.emptyMap();

    /**
     * Keeps callbacks in arrival order; a normal show and close yields displayed, then closed.
     */
    private static final class Calls implements AdDisplayListener
    {
        final List<String> calls = new ArrayList<>();

        @Override public void onDisplayFailed(String reason) { calls.add("failed"); }
        @Override public void onNoAdDisplayed() { calls.add("none"); }
        @Override public void onAdDisplayed() { calls.add("displayed"); }
        @Override public void onAdClicked() { calls.add("clicked"); }
        @Override public void onAdCancelled() { calls.add("cancelled"); }
        @Override public void onAdClosed() { calls.add("closed"); }
    }

    /**
     * The JSON content always has an icon, a creative, a title, a subtitle, a message and a call
     * to action. more is spliced in before the closing brace, so it must be empty or start with a
     * comma, as in ",\"rating\":3.5". The title is "Title " plus the id, which the tests read back
     * from the layout.
     */
    private static AdUnit unit(String id, String format, String more) throws Exception
    {
        JSONObject content = new JSONObject("{\"icon\":\"icon.png\",\"creative1\":\"c.png\",\"title\":\"Title " + id
                + "\",\"subtitle\":\"Puzzle game\",\"message\":\"Play now\",\"callToAction\":\"Install\"" + more + "}");
        return new AdUnit(id, "ads", 42, format, "https://ads.invalid/click/" + id, content, new AdResource("res-" + id));
    }

    /**
     * Drains after onStart, so the loads set off by the start have finished before a test asks for
     * ads.
     */
    private void start()
    {
        Batch.onStart(host);
        drain();
    }

    /** The ad activity that display started, shown */
    private AdActivity shown()
    {
        return shown(host);
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call takes the next launch, and
     * the assertion fails if display started some other activity. The drain lets work posted
     * during the activity's setup finish.
     */
    private static AdActivity shown(Activity host)
    {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        drain();
        return ad;
    }

    /**
     * Returns the drawable resource id the star view was filled from, so a rating can be checked
     * star by star.
     */
    private static int star(AdActivity ad, int id)
    {
        return shadowOf(((ImageView) ad.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anAdOfTheInventoryIsLoadedDisplayedAndClosed() throws Exception
    {
        WebserviceLauncher.addAd("menu", unit("v1", "layout2", ",\"rating\":3.5"), ON_SERVER);
        start();
        AdsModule ads = AdsModule.getInstance();
        // Readiness is per placement: the unit was added for "menu" only.
        assertTrue(ads.hasAdReadyForPlacement("menu"));
        assertFalse(ads.hasAdReadyForPlacement("other"));

        Calls calls = new Calls();
        assertTrue(ads.display(host, "menu", calls));
        AdActivity ad = shown();
        assertEquals("Title v1", ((TextView) ad.findViewById(R.id.layout2apptitletext)).getText().toString());
        // A rating of 3.5 gives a full third star and a half fourth star.
        assertEquals(R.drawable.ba_star_full, star(ad, R.id.layout2star3));
        assertEquals(R.drawable.ba_star_half, star(ad, R.id.layout2star4));
        // The impression and its event were stored, then sent: only the count of units shown stays
        assertNull(ads.database.getMostRecentEntry("v1"));
        assertTrue(ads.database.getEvents(10).isEmpty());
        assertEquals(1, ads.database.getModuleData(ModuleType.ADS).getInt("impressions"));

        // Shown, the placement is fetched again, but the same unit is not displayed twice at once
        assertTrue(ads.hasAdReadyForPlacement("menu"));
        Calls second = new Calls();
        // While v1 is still on screen, the second display returns false and reports only none to
        // its own listener; the first listener gets nothing new.
        assertFalse(ads.display(host, "menu", second));
        drain();
        assertEquals(Arrays.asList("none"), second.calls);

        // The drain lets the callbacks posted by the close button reach the listener before their
        // order is checked.
        ad.findViewById(R.id.layout2closeButton).performClick();
        drain();
        assertEquals(Arrays.asList("displayed", "closed"), calls.calls);
        assertTrue(ad.isFinishing());
        assertFalse(ads.placements.containsKey("v1"));
    }

    @Test
    public void aClickOnAnAdShownOverTheGameReachesTheListenerAndOpensTheClickUrl() throws Exception
    {
        WebserviceLauncher.addAd("menu", unit("v2", "layout1", ""), ON_SERVER);
        GameState.reset();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        drain();
        Calls calls = new Calls();
        // Displayed over the real game activity rather than the plain host, so the ad must cope
        // with its host pausing and stopping while it is shown.
        assertTrue(AdsModule.getInstance().display(game.get(), "menu", calls));
        // As Android orders them, the ad activity starts before the game stops
        game.pause();
        AdActivity ad = shown(game.get());
        game.stop();
        // layout1's category text shows unit()'s subtitle "Puzzle game" in upper case.
        assertEquals("PUZZLE GAME", ((TextView) ad.findViewById(R.id.layout1appcategorytext)).getText().toString());

        ad.findViewById(R.id.layout1calltoactionbutton).performClick();
        drain();
        assertEquals(Arrays.asList("displayed", "clicked", "closed"), calls.calls);
        assertTrue(ad.isFinishing());
        // The click opens the unit's click URL with query parameters added: plt carries the
        // placement name, and the advertising id goes under its short name.
        Uri url = shadowOf(ad).getNextStartedActivity().getData();
        assertTrue(url.toString().startsWith("https://ads.invalid/click/v2?"));
        assertEquals("menu", url.getQueryParameter("plt"));
        assertNotNull(url.getQueryParameter(SystemParameter.ADVERTISING_ID.shortName));
    }

    @Test
    public void backSkipsAndClosesTheAdSoThatItCanBeDisplayedAgain() throws Exception
    {
        WebserviceLauncher.addAd("menu", unit("v6", "layout2", ""), ON_SERVER);
        start();
        Calls calls = new Calls();
        assertTrue(AdsModule.getInstance().display(host, "menu", calls));
        AdActivity ad = shown();
        // Back gives cancelled before closed, whereas the close button gives closed alone.
        ad.onBackPressed();
        drain();
        assertEquals(Arrays.asList("displayed", "cancelled", "closed"), calls.calls);
        assertTrue(ad.isFinishing());

        // Once closed, the same unit can be displayed again, whereas the first test shows it
        // refused while still on screen.
        assertTrue(AdsModule.getInstance().display(host, "menu", new Calls()));
        assertEquals("Title v6", ((TextView) shown().findViewById(R.id.layout2apptitletext)).getText().toString());
    }

    @Test
    public void withNoAdDisplayReportsThatNoneIsAvailable()
    {
        start();
        Calls calls = new Calls();
        // No unit was added to WebserviceLauncher, so after the start nothing is ready, and
        // display reports none without launching an activity.
        assertFalse(AdsModule.getInstance().hasAdReadyForPlacement("menu"));
        assertFalse(AdsModule.getInstance().display(host, "menu", calls));
        drain();
        assertEquals(Arrays.asList("none"), calls.calls);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void anAdThatCannotBeFilledIsReportedNotDisplayed() throws Exception
    {
        // The content has only an icon, none of the text fields that unit() always adds.
        WebserviceLauncher.addAd("menu", new AdUnit("v4", "ads", 1, "layout2", "https://ads.invalid/v4", new JSONObject("{\"icon\":\"i.png\"}"), new AdResource("res-v4")), ON_SERVER);
        start();
        Calls calls = new Calls();
        // display still returns true and starts AdActivity, which is already finishing once shown;
        // the listener hears none and never displayed, and the placement entry is dropped.
        assertTrue(AdsModule.getInstance().display(host, "menu", calls));
        assertTrue(shown().isFinishing());
        assertEquals(Arrays.asList("none"), calls.calls);
        assertFalse(AdsModule.getInstance().placements.containsKey("v4"));
    }

    @Test
    public void theBestAdIsTheFirstLoadedOneUnderItsCapping() throws Exception
    {
        // The first unit is added with null instead of ON_SERVER; the assertion below shows it is
        // passed over and "capped", added next, is chosen.
        WebserviceLauncher.addAd("menu", unit("missing", "layout2", ""), null);
        // With capping 1, one stored impression-capped event is enough to pass over this unit, as
        // the second assertion shows.
        WebserviceLauncher.addAd("menu", unit("capped", "layout2", ",\"capping\":1"), ON_SERVER);
        WebserviceLauncher.addAd("menu", unit("free", "layout2", ""), ON_SERVER);
        start();
        AdsModule ads = AdsModule.getInstance();
        assertEquals("capped", ads.impressionHandler.getAd("menu", false).getId());
        ads.database.addEvent(new Event(host, System.currentTimeMillis(), "impression-capped", null));
        assertEquals("free", ads.impressionHandler.getAd("menu", false).getId());
    }

    @Test
    public void impressionsThatFailToSendAreKeptAndMarkedFailed() throws Exception
    {
        WebserviceLauncher.addAd("menu", unit("v3", "layout3", ",\"rating\":2"), ON_SERVER);
        start();
        // Removing the active network makes the sends that follow the display fail.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(AdsModule.getInstance().display(host, "menu", new Calls()));
        AdActivity ad = shown();
        // layout3 uses the glow stars: a rating of 2 fills star 2 and leaves star 3 empty.
        assertEquals(R.drawable.ba_star_glow_full, star(ad, R.id.layout3star2));
        assertEquals(R.drawable.ba_star_glow_empty, star(ad, R.id.layout3star3));

        AdsModule ads = AdsModule.getInstance();
        // Unlike the first test, the most recent entry for v3 stays stored, the pending list is
        // empty, and the impression event stays in the event list and reports isOld.
        assertNotNull(ads.database.getMostRecentEntry("v3"));
        assertTrue(ads.database.getPendingImpressions().isEmpty());
        List<Event> events = ads.database.getEvents(10);
        assertEquals("impression-v3", events.get(0).getName());
        assertTrue(events.get(0).isOld());
    }

    @Test
    public void aDisplayBeforeTheStartReportsThatBatchIsNotStarted()
    {
        // Clearing the runtime context leaves the SDK as if not started: display returns false and
        // the listener hears failed, not none.
        RuntimeManager.getInstance().setContext(null);
        Calls calls = new Calls();
        assertFalse(AdsModule.getInstance().display(host, "menu", calls));
        drain();
        assertEquals(Arrays.asList("failed"), calls.calls);
    }

    @Test
    public void inManualModeALoadWithoutTheAdsPrerequisitesLoadsNothing()
    {
        // Empties the permissions the package declares, so the ads prerequisites are missing.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).requestedPermissions = new String[0];
        // Auto load is turned off before the start, the only time the setting takes effect, so
        // loading depends on loadForPlacement alone.
        AdsModule.getInstance().setAutoLoad(false);
        start();
        AdsModule.getInstance().loadForPlacement("menu", null);
        assertFalse(AdsModule.getInstance().hasAdReadyForPlacement("menu"));
    }

    @Test
    public void inManualModeAdsLoadOnlyWhenAskedFor() throws Exception
    {
        WebserviceLauncher.addAd("menu", unit("v5", "layout2", ""), ON_SERVER);
        AdsModule ads = AdsModule.getInstance();
        ads.setAutoLoad(false);
        start();
        // In manual mode the start loads nothing for menu, even though a unit waits on the server.
        assertFalse(ads.hasAdReadyForPlacement("menu"));
        ads.setAutoLoad(true);
        assertFalse("the mode is set before the start only", ads.autoLoad);

        final List<String> answers = new ArrayList<>();
        BatchAdsListener listener = new BatchAdsListener()
        {
            @Override public void onAdAvailableForPlacement(String placement) { answers.add("available " + placement); }
            @Override public void onFailToLoadAdForPlacement(String placement, BatchAdsError reason) { answers.add("failed " + placement); }
        };
        // Each load answers the listener once, after the drain: available for menu, which has a
        // unit, and failed for other, which has none.
        ads.loadForPlacement("menu", listener);
        drain();
        assertTrue(ads.hasAdReadyForPlacement("menu"));
        ads.loadForPlacement("other", listener);
        drain();
        assertEquals(Arrays.asList("available menu", "failed other"), answers);
    }
}
