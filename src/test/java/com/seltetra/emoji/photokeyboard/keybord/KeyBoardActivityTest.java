/*
 * Robolectric tests check the launcher's About button and BACK, the version shown by About, and
 * the settings kept by Preferencemanager. Preferencemanager is the application class, and its
 * static getters and setters work through it. The settings test re-runs Preferencemanager's setup
 * on a second instance over the same base context to show the set values survive
 * re-initialization.
 */
package com.seltetra.emoji.photokeyboard.keybord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.seltetra.emoji.photokeyboard.keybord.Commonclasses.About;
import com.seltetra.emoji.photokeyboard.keybord.Commonclasses.AdScreen;
import com.seltetra.emoji.photokeyboard.keybord.Commonclasses.Preferencemanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardActivityTest {
    @Test
    public void launcherShowsAboutAndBackOpensTheExitScreen() {
        // setupActivity takes the activity through create, start and resume, so its views are laid
        // out and visible.
        KeyBoardActivity launcher = Robolectric.setupActivity(KeyBoardActivity.class);
        Button about = (Button) launcher.findViewById(R.id.about);
        assertTrue(about.isShown());
        assertEquals("About", about.getText().toString());
        launcher.onBackPressed();
        // Only the started intent is checked; the exit screen itself is not built.
        assertEquals(AdScreen.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionName() {
        KeyBoardActivity launcher = Robolectric.setupActivity(KeyBoardActivity.class);
        launcher.findViewById(R.id.about).performClick();
        // Builds About from the intent the click recorded, as the system would start it.
        About about = Robolectric.buildActivity(About.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.versionname)).getText().toString());
    }

    @Test
    public void settingsGiveDefaultsThenKeepWhatWasSet() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's application class, so the static accessors below work
        // through this instance.
        assertTrue(app instanceof Preferencemanager);
        // Robolectric gives each test fresh storage, so these are the defaults.
        assertEquals(0, Preferencemanager.getAppALaunchCount());
        assertEquals(0, Preferencemanager.getDate());
        assertFalse(Preferencemanager.getcheck());
        assertFalse(Preferencemanager.getcheckaudio());
        // The default photo location is the external storage path with a trailing slash.
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/", Preferencemanager.getFileLocation());
        assertEquals("/sdcard/media/audio", Preferencemanager.getFileLocationAudio());

        Preferencemanager.setAppALaunchCount(3);
        Preferencemanager.setdate(12);
        Preferencemanager.setcheck(true);
        Preferencemanager.setcheckaudio(false);
        Preferencemanager.setFileLocation("/photos/");
        Preferencemanager.setFileLocationAudio("/music");
        Preferencemanager again = new Preferencemanager();
        // attachBaseContext is protected, so it is called by reflection to give the new instance
        // the app's real base context before onCreate.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, again, "attachBaseContext",
                ClassParameter.from(Context.class, ((ContextWrapper) app).getBaseContext()));
        // Runs Preferencemanager's setup again, so the getters below read what it loads rather
        // than values set earlier in this test.
        again.onCreate();

        assertEquals(3, Preferencemanager.getAppALaunchCount());
        assertEquals(12, Preferencemanager.getDate());
        assertTrue(Preferencemanager.getcheck());
        assertFalse(Preferencemanager.getcheckaudio());
        assertEquals("/photos/", Preferencemanager.getFileLocation());
        assertEquals("/music", Preferencemanager.getFileLocationAudio());
    }
}
