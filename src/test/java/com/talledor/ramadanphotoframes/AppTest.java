/*
 * Robolectric checks of the whole app: launch, ads, frame browsing, the storage-permission flow,
 * store links, the exit dialog, the saved-works grid, sharing and deleting. Helpers save empty
 * files into the works folder, make fake activities resolvable, click views and take the next
 * started intent, and press a dialog's positive button. Another helper polls the works grid until
 * it has loaded. setup() runs each activity through create, start and resume before any assertion.
 */
package com.talledor.ramadanphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.*;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.karumi.dexter.DexterActivity;
import com.talledor.ramadanphotoframes.controller.activity.*;
import com.talledor.ramadanphotoframes.controller.ad.AdmobInterAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * mkdirs comes first because the Pictures folder may not exist yet in a fresh test
     * environment.
     */
    private static File save(String name) throws Exception {
        File works = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Frames");
        works.mkdirs();
        File file = new File(works, name);
        file.createNewFile();
        return file;
    }

    private void install(Intent intent, String packageName) {
        // Makes the shadow package manager resolve this intent to an activity in packageName, so
        // queryIntentActivities-based checks find it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, ShadowResolveInfo.newResolveInfo("", packageName));
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The shadow keeps started intents in a queue; this takes the oldest one not yet taken, or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void clickDialogButton() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeActivity startHome() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
    }

    private static MyWorksActivity loaded(MyWorksActivity myWorks) throws Exception {
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper so the posted
        // load callback can run, until the progress bar is no longer VISIBLE.
        for (int i = 0; i < 500 && myWorks.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return myWorks;
    }

    private ShareActivity startShare(File file, boolean fromMyWorks) {
        Intent intent = new Intent(app, ShareActivity.class)
                .putExtra("_image_location_", file.getPath()).putExtra("_from_my_works_", fromMyWorks);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void launcherOpensHome() {
        HomeActivity home = startHome();
        assertEquals("Photo Frames", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.sliderImages)).getChildCount());
        // The stub InterstitialAd logs once per shown ad, so one entry means exactly one
        // interstitial at launch.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void failedAdLoadIsReported() {
        boolean[] failed = {false};
        // An empty ad unit id makes the stub fail the load, and its callback runs inside this
        // call, so the flag is already set when it is asserted.
        new AdmobInterAdController.Builder(app).setAdmobInterstitialId("")
                .setAdFailedToShowListener(() -> failed[0] = true).build().onRequestToShowInterstitialAd(app);
        assertTrue(failed[0]);
    }

    @Test
    public void browseFramesShowsEveryFrame() {
        Intent intent = click(startHome(), R.id.btnBrowseFrame);
        BrowseFrameActivity browse = Robolectric.buildActivity(BrowseFrameActivity.class, intent).setup().get();
        assertEquals(3, ((ViewGroup) browse.findViewById(R.id.layoutFrames)).getChildCount());
    }

    @Test
    public void myWorksAsksForStorage() {
        HomeActivity home = startHome();
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
        // -1 is PackageManager.PERMISSION_DENIED, so this feeds a denial into the permission
        // library's activity.
        Robolectric.buildActivity(DexterActivity.class, click(home, R.id.btnMyWorks)).setup().get()
                .onRequestPermissionsResult(42, permissions, new int[]{-1});
        shadowOf(home).getNextStartedActivity(); // the system's permission prompt
        // After the denial, the settings dialog's button is expected to open this app's details
        // page in system settings.
        clickDialogButton();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.example.ramadanphotoframes", settings.getDataString());

        // Once the permission is granted, the same button goes straight to MyWorksActivity.
        shadowOf(app).grantPermissions(permissions);
        assertEquals(MyWorksActivity.class.getName(), click(home, R.id.btnMyWorks).getComponent().getClassName());
    }

    private void assertStoreElseWeb(int button, String store, String web) {
        HomeActivity home = startHome();
        // With checkActivities(false), a start succeeds even though nothing resolves, so the store
        // intent is taken; after it is turned back on and only a browser can resolve, the web link
        // is expected instead.
        shadowOf(app).checkActivities(false);
        assertEquals(store, click(home, button).getDataString());
        shadowOf(app).checkActivities(true);
        install(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "browser");
        assertEquals(web, click(home, button).getDataString());
    }

    @Test
    public void storeLinksOpenTheStoreElseTheWeb() {
        assertStoreElseWeb(R.id.btnRateUs, "market://details?id=com.example.ramadanphotoframes",
                "https://play.google.com/store/apps/details?id=com.example.ramadanphotoframes");
        assertStoreElseWeb(R.id.btnMoreApps, "market://search?q=pub:Example Developer",
                "http://play.google.com/store/apps/developer?id=Example Developer");
    }

    @Test
    public void backAsksThenExits() {
        HomeActivity home = startHome();
        home.onBackPressed();
        Dialog first = ShadowDialog.getLatestDialog();
        home.onBackPressed();
        assertFalse(first.isShowing() || home.isFinishing());
        clickDialogButton();
        assertTrue(home.isFinishing());
    }

    @Test
    public void myWorksListsSavedImagesElseTheEmptyMessage() throws Exception {
        String a = save("a.jpg").getPath(), b = save("b.jpg").getPath();
        // c.png is not listed, because only names with the saved suffix count, which gives the
        // grid count of 2.
        save("c.png");
        ActivityController<MyWorksActivity> controller = Robolectric.buildActivity(MyWorksActivity.class).setup();
        MyWorksActivity myWorks = loaded(controller.get());
        GridView grid = myWorks.findViewById(R.id.gridMyWorks);
        assertEquals(2, grid.getCount());
        // Compared as sets because listFiles returns files in no fixed order.
        assertEquals(Set.of(a, b), Set.of(grid.getItemAtPosition(0), grid.getItemAtPosition(1)));
        assertEquals(View.GONE, myWorks.findViewById(R.id.txtEmpty).getVisibility());

        // Clicking position 1 must start ShareActivity with that path and with the from-my-works
        // flag set.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(myWorks).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(grid.getItemAtPosition(1), intent.getStringExtra("_image_location_"));
        assertTrue(intent.getBooleanExtra("_from_my_works_", false));

        new File(a).delete();
        new File(b).delete();
        // Pausing, stopping and restarting is expected to load again; with both files deleted, the
        // same grid must end up empty with the empty text shown.
        loaded(controller.pause().stop().restart().start().get());
        assertEquals(0, grid.getCount());
        assertEquals(View.VISIBLE, myWorks.findViewById(R.id.txtEmpty).getVisibility());

        ((Toolbar) myWorks.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuRateUs, 0);
        assertEquals("https://links.example/more-apps", shadowOf(myWorks).getNextStartedActivity().getDataString());
        // android.R.id.home is the toolbar's up button, which must finish the screen.
        shadowOf(myWorks).clickMenuItem(android.R.id.home);
        assertTrue(myWorks.isFinishing());
    }

    @Test
    public void sharesToTheChosenAppAfterTheInterstitial() throws Exception {
        // Pictures lies in the external storage, as on a device. FileProvider keeps the first
        // storage it sees, so only this test shares.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        startHome();
        ShareActivity share = startShare(save("a.jpg"), true);
        // Two entries: one interstitial from the home launch and one more when the share screen
        // opens.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());

        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        // Only this package resolves ACTION_SEND, so the matching button must send straight to it.
        install(send, "com.whatsapp");
        Intent sent = click(share, R.id.btnWhatsApp);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        // The file goes out as a content URI under the works root, with the space in the folder
        // name escaped as %20.
        assertEquals("content://com.example.ramadanphotoframes.provider/works/Photo%20Frames/a.jpg",
                sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The chooser button needs no installed app, so no toast appears.
        assertEquals(Intent.ACTION_CHOOSER, click(share, R.id.btnMore).getAction());
        assertEquals(0, ShadowToast.shownToastCount());
        // A button whose app is not installed is expected to fall back to a chooser and show a
        // toast.
        assertEquals(Intent.ACTION_CHOOSER, click(share, R.id.btnInstagram).getAction());
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        install(send, "com.facebook.lite");
        assertEquals("com.facebook.lite", click(share, R.id.btnFacebook).getPackage());
    }

    @Test
    public void deleteRemovesTheWork() throws Exception {
        File file = save("a.jpg");
        // Opened from outside the saved works, the delete button stays hidden.
        assertEquals(View.GONE, startShare(file, false).findViewById(R.id.btnDelete).getVisibility());
        ShareActivity share = startShare(file, true);
        share.findViewById(R.id.btnDelete).performClick();
        // Confirming must delete the file, show a toast and finish the screen.
        clickDialogButton();
        assertFalse(file.exists());
        assertEquals("Image deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
