/*
 * Runs the app's home screen. onCreate reads the slider image resource IDs, requests an
 * interstitial ad and builds the view and toolbar through the composition root. onStart registers
 * this activity with the view and binds the slider images; onStop unregisters it, so menu
 * callbacks arrive only while the screen is visible. Menu clicks open the browse screen, open the
 * saved-works screen after Dexter confirms storage read permission, or open store pages. One
 * shared dialog field holds whichever dialog is open, either the app-settings dialog or the exit
 * dialog, and each new dialog dismisses the previous one.
 */
package com.talledor.ramadanphotoframes.controller.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.controller.ad.AdmobInterAdController;
import com.talledor.ramadanphotoframes.controller.common.BaseActivity;
import com.talledor.ramadanphotoframes.view.common.DialogViewMvc;
import com.talledor.ramadanphotoframes.view.dialog.AppSettingsDialog;
import com.talledor.ramadanphotoframes.view.dialog.ExitDialog;
import com.talledor.ramadanphotoframes.view.screen.home.HomeView;

public class HomeActivity extends BaseActivity implements HomeView.Listener,
        AppSettingsDialog.Listener,
        ExitDialog.Listener {

    /**
     * Created once in onCreate; onStart, onStop and all callbacks rely on it being non-null.
     */
    private HomeView mHomeView;
    /**
     * Holds the dialog currently in use, either the app-settings or the exit dialog. It is null
     * until a dialog is first opened and is replaced each time a new one opens.
     */
    private DialogViewMvc mDialogViewMvc;
    /**
     * Drawable resource IDs read in onCreate and handed to the view on every onStart.
     */
    private int picArray[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onStart, which passes picArray to the view; if it ran later, the view
        // would be bound with null.
        loadSliderImages();

        // Builds the ad controller and asks it to show an interstitial straight away while the
        // screen is being created. Its failure callback does nothing.
        initInterAdController();

        mHomeView = getControllerCompositionRoot().getViewMvcFactory().getHomeView(null);

        setContentView(mHomeView.getRootView());

        setSupportActionBar(mHomeView.getToolbar());
    }

    @Override
    protected void onStart() {
        super.onStart();

        mHomeView.registerListener(this);

        // Runs on every start, so the slider is rebound each time the user comes back from another
        // screen.
        mHomeView.bindSliderImages(picArray);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mHomeView.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mDialogViewMvc != null) mDialogViewMvc.onDestroy();
    }

    // -----------------------------------------------------------------------------
    //  ************************   HELPER METHODS    ***************************
    // -----------------------------------------------------------------------------
    private void loadSliderImages() {
        // The typed array holds references to drawables, so getResourceId below turns each entry
        // into a usable ID.
        TypedArray imgs = getContext().getResources().obtainTypedArray(R.array.slider_images);
        picArray = new int[imgs.length()];
        for (int i = 0; i < picArray.length; i++) {
            // An entry that is not a resource reference yields the default 0, so the array may
            // contain zeros.
            picArray[i] = imgs.getResourceId(i, 0);
        }
        // Recycling releases the typed array; it must come after the loop, because reading from it
        // afterwards is not allowed.
        imgs.recycle();
    }

    // -----------------------------------------------------------------------------
    //  **********************   MY VIEW LISTENER METHODS    *************************
    // -----------------------------------------------------------------------------
    @Override
    public void onBrowseFrameMenuClicked() {
        Intent browseIntent = new Intent(getContext(), BrowseFrameActivity.class);
        startActivity(browseIntent);
    }

    @Override
    public void onMyWorksMenuClicked() {
        // Dexter checks or requests storage read permission and reports back through the listener.
        // If permission is granted, the saved-works screen opens. If it is permanently denied, the
        // app-settings dialog is offered, because the system will no longer prompt. If it is
        // denied only once, nothing happens and the user can tap again.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intent savedIntent = new Intent(getContext(), MyWorksActivity.class);
                        startActivity(savedIntent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openAppSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request without showing a custom rationale, so the system
                        // prompt appears again.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @Override
    public void onRateUsMenuClicked() {
        try {
            // The market URI needs a store app. If no activity can handle it, the
            // ActivityNotFoundException makes the code fall back to the web address.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.ramadanphotoframes")));
        } catch (ActivityNotFoundException anf) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.ramadanphotoframes")));
        }
    }

    @Override
    public void onMoreAppsMenuClicked() {
        try {
            // Searches the store by the publisher name in developer_name, with the same fallback
            // to a web address when the market scheme cannot be handled.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.developer_name))));
        } catch (final ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developer_name))));
        }
    }

    private void initInterAdController() {
        new AdmobInterAdController.Builder(getContext())
                .setAdmobInterstitialId(getResources().getString(R.string.admob_interstitial_id))
                .setAdFailedToShowListener(new AdmobInterAdController.AdFailedToShowListener() {
                    @Override
                    public void onFailedToLoadAd() {

                    }
                })
                .build().onRequestToShowInterstitialAd(getContext());
    }

    // -----------------------------------------------------------------------------
    //  *****************   APP SETTING DIALOG LISTENER METHODS    ********************
    // -----------------------------------------------------------------------------
    @Override
    public void onOpenAppSettingsMenuClicked() {
        // Opens the system details page for the package given below, where the user can grant a
        // permission that was permanently denied.
        Intent appSettingsIntent = new Intent();
        appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with a package name is the form the application-details settings
        // action expects as its data.
        Uri uri = Uri.fromParts("package", "com.example.ramadanphotoframes", null);
        appSettingsIntent.setData(uri);
        startActivity(appSettingsIntent);
    }

    // -----------------------------------------------------------------------------
    //  **************************   HELPER METHODS    *****************************
    // -----------------------------------------------------------------------------
    private void openAppSettingsDialog() {
        // Dismisses any dialog that is already open before the field is overwritten, so it is not
        // left on screen with no reference to it.
        if (mDialogViewMvc != null) mDialogViewMvc.dismissDialog();
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory()
                .getAppSettingsDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. It shows the exit dialog, and finishing happens
        // only in onExitClicked.
        if (mDialogViewMvc != null) mDialogViewMvc.dismissDialog();
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory()
                .getExitDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onExitClicked() {
        finish();
    }
}
