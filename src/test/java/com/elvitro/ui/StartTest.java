/*
 * Starts the app as the launcher would and drives it under Robolectric through the agreement
 * dialog, the guide pages and into MainActivity, checking that each of the five tabs selects its
 * pager page and shows its fragment. The main-path test saves a PNG of each screen, which relies
 * on native graphics and the fixed screen qualifiers. Other tests cover refusing the agreement and
 * the back-key dialog, where System.exit is intercepted, plus the version offer and the re-request
 * behaviour after the storage permission is answered. Prompts are answered by calling the
 * activity's callbacks directly.
 */
package com.elvitro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;

/**
 * The start (README "Start"): the app from its launcher through the agreement and the guide into
 * MainActivity and its five tabs, a PNG of each screen under target/screenshots; the agreement refused,
 * the version check and the back key.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    static {
        // Runs once at class load, so the backend port is set up before any activity starts.
        Backend.SERVER.port();
    }

    /** Runs the main looper and its clock half a second, so that answers arrive and pages scroll in. */
    private static void settle() throws InterruptedException {
        // 25 steps of 20 ms advance the looper clock by 500 ms, while the real sleeps give
        // background threads time to deliver answers.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Settles first so that pending answers and scrolling have landed before drawing; the root
     * must already have a nonzero size, because createBitmap rejects a zero width or height.
     */
    private static void shot(View root, String name) throws Exception {
        settle();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The status System.exit is called with while action runs (-1: not called); the process stays. */
    private static int exitStatus(Runnable action) {
        // A one-element array lets the anonymous manager record the exit code from inside its
        // override.
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, so only an exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing here stops the exit, and the catch below treats it as the app having
                // left.
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the app left
        } finally {
            // Restored in finally so that later tests run without the intercepting manager.
            System.setSecurityManager(old);
        }
        return status[0];
    }

    /** The activity the manifest names as launcher, started as the launcher would. */
    @SuppressWarnings("unchecked")
    private static Activity launch() throws Exception {
        // Resolving the launcher through the manifest keeps the test independent of which activity
        // class is the entry point.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elvitro");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the tasks posted during startup, such as showing the agreement dialog, before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the backend answers that the screen requested at startup, so callers see its
        // loaded state.
        Backend.awaitAnswers();
        return main;
    }

    /** The user's answer to the storage request, both permissions alike. */
    private static void answer(MainActivity main, int result) {
        // Both storage permissions are answered with the same result.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        }
        // Request code 12 is the one the version test sees MainActivity ask with; a denial leaves
        // both permissions ungranted in the shadow application.
        main.onRequestPermissionsResult(12, storage, new int[]{result, result});
    }

    @Test
    public void startGoesThroughTheAgreementAndTheGuideIntoEachTab() throws Exception {
        Activity guide = launch();
        assertEquals(YinDaoActivity.class, guide.getClass());
        Dialog agreement = ShadowDialog.getLatestDialog();
        shot(agreement.getWindow().getDecorView(), "0-agreement");
        agreement.findViewById(R.id.tv_agree).performClick();
        assertEquals("true", SharedPreferenceUtil.getInfoFromShared(SPConstans.XIEYI_AGREE));
        // Agreeing also records that the first launch has passed.
        assertEquals("false", SharedPreferenceUtil.getInfoFromShared(SPConstans.isFirst));
        View start = guide.findViewById(R.id.tv_tiyan);
        shot(guide.getWindow().getDecorView(), "1-guide");
        // The start button stays hidden on the first guide page and is used only after the pager
        // moves to page 1.
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.mViewPager)).setCurrentItem(1);
        shot(guide.getWindow().getDecorView(), "2-guide");
        start.performClick();
        assertTrue(guide.isFinishing());

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the guide's own intent, so any extras the guide passes reach
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Backend.awaitAnswers();
        // The update dialog appears only after storage is granted, as the version test below
        // checks.
        answer(main, PackageManager.PERMISSION_GRANTED);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        shot(update.getWindow().getDecorView(), "3-update");
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ViewPager pager = main.findViewById(R.id.viewPager);
        int[] tabs = {R.id.rl_home, R.id.rl_bn, R.id.rl_circle, R.id.rl_fz, R.id.rl_wd};
        // Tab i must select pager page i, and the screenshots are numbered on from 4 so they sort
        // after the start screens.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shot(main.getWindow().getDecorView(), (4 + i) + "-tab" + i);
            assertEquals(i, pager.getCurrentItem());
            Fragment tab = main.getSupportFragmentManager().getFragments().get(i);
            // Assumes the fragment manager lists the tab fragments in pager order.
            assertTrue(tab.getUserVisibleHint() && tab.getView().getGlobalVisibleRect(new Rect()));
        }
    }

    @Test
    public void refusingTheAgreementLeavesTheApp() throws Exception {
        launch();
        View refuse = ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_agree);
        // Refusing the agreement calls System.exit with status 0.
        assertEquals(0, exitStatus(refuse::performClick));
        assertEquals("false", SharedPreferenceUtil.getInfoFromShared(SPConstans.XIEYI_AGREE));
        assertEquals("", SharedPreferenceUtil.getInfoFromShared(SPConstans.isFirst, "-"));
    }

    @Test
    public void aNewerVersionIsOfferedOnceStorageIsGrantedAndTheSameIsNot() {
        MainActivity main = main();
        assertEquals(12, shadowOf(main).getLastRequestedPermission().requestCode);
        // No offer is shown while the storage request is still unanswered.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        answer(main, PackageManager.PERMISSION_GRANTED);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("发现新版本 1.1"));

        // The dialog record is cleared so that the second check sees only dialogs shown after this
        // point.
        ShadowAlertDialog.reset();
        JsonObject version = Backend.SERVER.store().seed.getAsJsonObject("version");
        // The seed is shared with later tests, so the finally block puts the version code back to
        // 2.
        version.addProperty("version_code", 1);
        try {
            // granted after the check found nothing newer, as when MIUI's start request is answered late
            answer(main(), PackageManager.PERMISSION_GRANTED);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            version.addProperty("version_code", 2);
        }
    }

    @Test
    public void aRefusedStorageRequestIsAskedAgainOnlyWhileTheSystemAllowsIt() {
        MainActivity main = main();
        Object asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals("权限被禁止,可能无法正常使用哦", ShadowToast.getTextOfLatestToast());
        // While the system allows a rationale, a denial shows the toast and the permission is
        // requested again, which yields a new request record.
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());

        asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        answer(main, PackageManager.PERMISSION_DENIED);
        // Once the rationale is no longer allowed, a denial triggers no new request, and the last
        // record stays the same object.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void backAsksAndConfirmQuits() {
        MainActivity main = main();
        main.onBackPressed();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出APP？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the button posted before the dialog and activity state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ask.isShowing() && !main.isFinishing());

        main.onBackPressed();
        androidx.appcompat.app.AlertDialog again = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the quit dialog exits with status 0, which the intercepting manager turns
        // into a returned code.
        assertEquals(0, exitStatus(() -> {
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
    }
}
