/*
 * Each test writes a feed into a temporary directory served by a local AppServer, starts a fresh
 * launcher, presses BACK and builds AdScreen from the intent captured from that press. The
 * directory and server are static and shared by all tests, while each open call resets the
 * launcher field. Feed and image loading runs off the main thread, so tests wait in real time
 * while idling the main looper.
 */
package com.seltetra.emoji.photokeyboard.keybord.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltetra.emoji.photokeyboard.keybord.KeyBoardActivity;
import com.seltetra.emoji.photokeyboard.keybord.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** The exit screen, reached through the launcher's BACK, against the replacement app server. */
@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {
    /**
     * A relative path, so tests must run from the project root.
     */
    private static final String SAMPLE = "stubs/server/apps.json";
    private static Path dir;
    private static HttpServer server;
    /**
     * Kept so tests can check whether the exit screen also finished the launcher.
     */
    private KeyBoardActivity launcher;

    @BeforeClass
    public static void startServer() throws Exception {
        dir = Files.createTempDirectory("appserver");
        // AppServer serves image/NAME from DIR/image/NAME, so this link exposes the sample icons
        // without copying them.
        Files.createSymbolicLink(dir.resolve("image"), Paths.get("stubs/server/image").toAbsolutePath());
        // Port 0 lets the system pick a free port, read back on the next lines.
        server = AppServer.start(0, dir);
        // Java's HTTP stack reads these properties, so the app's absolute http URLs go to the
        // local server, which matches only on the path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** Serves FEED (none: the server fails) and opens the exit screen from the launcher's BACK. */
    private AdScreen open(String feed) throws Exception {
        // Deleting first stops one test's feed leaking into the next; with a null feed no file
        // exists and the server answers 404.
        Files.deleteIfExists(dir.resolve("apps.json"));
        if (feed != null) {
            Files.write(dir.resolve("apps.json"), feed.getBytes("UTF-8"));
        }
        // A new launcher per open gives AdScreen a fresh static handler, whose finish the test
        // then checks.
        launcher = Robolectric.setupActivity(KeyBoardActivity.class);
        launcher.onBackPressed();
        return Robolectric.buildActivity(AdScreen.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private static void waitUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // The condition is checked before each round, so an already-true condition returns without
        // idling; otherwise it stops at the deadline even if never met.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // The real sleep lets background loaders run; the looper idle then runs whatever they
            // posted to the main thread.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static List<String> names(AdScreen screen) throws InterruptedException {
        // The condition is always false, so this waits the full two seconds whatever the screen
        // does.
        waitUntil(() -> false, 2000);
        RecyclerView grid = screen.findViewById(R.id.recyler_grid_ads);
        List<String> names = new ArrayList<>();
        // Reads only the child views laid out by the RecyclerView, not the adapter's items.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText().toString());
        }
        return names;
    }

    private static String app(String name, String pkg, int sloatid) {
        // Name and package are inserted unescaped, so they must hold no quotes; every entry uses
        // the same icon file, red.png.
        return "{\"name\":\"" + name + "\",\"image\":\"red.png\",\"url\":\"" + pkg + "\",\"sloatid\":" + sloatid + "}";
    }

    @Test
    public void gridShowsTheFeedsAdAppsWithTheirIcons() throws Exception {
        AdScreen screen = open(new String(Files.readAllBytes(Paths.get(SAMPLE)), "UTF-8"));
        RecyclerView grid = screen.findViewById(R.id.recyler_grid_ads);
        // Waits until both rows exist and the second row's progress view is gone, meaning its icon
        // has loaded.
        waitUntil(() -> grid.getChildCount() == 2
                && grid.getChildAt(1).findViewById(R.id.progress_view_ads).getVisibility() == View.GONE, 10000);

        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, Appdata.screenwidth);
        assertEquals(screen.getResources().getDisplayMetrics().heightPixels, Appdata.screenHeight);
        assertEquals(List.of("Red Notes", "Green Maps"), names(screen));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < 2; i++) {
            View item = grid.getChildAt(i);
            assertEquals(View.GONE, item.findViewById(R.id.progress_view_ads).getVisibility());
            ImageView icon = item.findViewById(R.id.android_gridview_image_ads);
            // The icon is scaled to one fifth of the screen width, e.g. 480 px gives 96 px.
            assertEquals(Appdata.screenwidth / 5, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
            // The card height is the width divided by 3.35 and truncated, e.g. 480 / 3.35 = 143.28
            // gives 143.
            assertEquals((int) (Appdata.screenwidth / 3.35), item.findViewById(R.id.card_view_ads_item).getLayoutParams().height);
        }
    }

    @Test
    public void gridLeavesOutThisAppAndInstalledApps() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Registers the package with Robolectric's package manager so the app sees it as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        String feed = "[" + app("Own", RuntimeEnvironment.getApplication().getPackageName(), 20) + ","
                + app("Installed", "com.example.installed", 20) + "," + app("Zeta", "com.example.zeta", 20) + ","
                + app("Alpha", "com.example.alpha", 20) + "]";
        // The app's own and the installed entry are dropped; the rest keep feed order, not
        // alphabetical order.
        assertEquals(List.of("Zeta", "Alpha"), names(open(feed)));
    }

    @Test
    public void badFeedOrFailingServerLeavesTheGridEmpty() throws Exception {
        // A JSON object instead of an array yields no rows.
        assertEquals(List.of(), names(open("{\"apps\":[]}")));
        // One malformed entry empties the whole grid, the valid entry before it included.
        assertEquals(List.of(), names(open("[" + app("Kept", "com.example.kept", 20) + ",{\"name\":\"No slot\"}]")));
        assertEquals(List.of(), names(open(null)));
    }

    @Test
    public void tappingAnAppOpensThePlayStoreOrItsWebPage() throws Exception {
        AdScreen screen = open("[" + app("Alpha", "com.example.alpha", 20) + "]");
        names(screen);
        View item = ((RecyclerView) screen.findViewById(R.id.recyler_grid_ads)).getChildAt(0);
        item.performClick();
        assertEquals(Uri.parse("market://details?id=com.example.alpha"), shadowOf(screen).getNextStartedActivity().getData());

        // The web page's intent, registered below with a fake browser so it resolves.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.alpha"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // From here startActivity throws for intents no activity handles, so the market intent
        // fails and the click must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        item.performClick();
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void yesClosesBothScreensAndNoOnlyTheExitScreen() throws Exception {
        AdScreen screen = open(null);
        screen.findViewById(R.id.no).performClick();
        // Runs the posted handler message so the launcher's finish happens before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertFalse(launcher.isFinishing());

        screen = open(null);
        screen.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void backWarnsFirstAndExitsOnlyWhenPressedAgainWithinTwoSeconds() throws Exception {
        AdScreen screen = open(null);
        screen.onBackPressed();
        // Two seconds pass, so this first press's window has closed before the next press.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Clearing toasts ensures the check below sees only the next press's toast.
        ShadowToast.reset();
        screen.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // 1.9 s is inside the two-second window, so the third press counts as the second and
        // exits.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(launcher.isFinishing());
    }
}
