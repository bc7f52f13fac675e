/*
 * Shows one saved image and lets the user share or delete it. The image path and the
 * from-saved-works flag come from intent extras on first creation and from the saved-state bundle
 * after recreation, and onSaveInstanceState writes them back under the same keys. Sharing turns
 * the path into a FileProvider URI and sends it to a named app if that app resolves, otherwise
 * through a chooser. Deleting opens a confirmation dialog; on confirmation the file is deleted and
 * the screen finishes whatever the outcome.
 */
package com.talledor.ramadanphotoframes.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.controller.ad.AdmobInterAdController;
import com.talledor.ramadanphotoframes.controller.common.BaseActivity;
import com.talledor.ramadanphotoframes.util.Utils;
import com.talledor.ramadanphotoframes.view.common.DialogViewMvc;
import com.talledor.ramadanphotoframes.view.dialog.DeleteConfirmationDialog;
import com.talledor.ramadanphotoframes.view.screen.share.ShareView;

import java.io.File;

public class ShareActivity extends BaseActivity implements ShareView.Listener,
        DeleteConfirmationDialog.Listener {

    private ShareView mShareView;

    /**
     * The path of the shown image, later used for sharing and deleting; onImageDeleteMenuClicked
     * can replace it with the path the view reports.
     */
    private String imageLocation;
    private boolean fromMyWorks;
    private DialogViewMvc mDialogViewMvc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh launch, so the values come from the intent; otherwise they
        // are restored from saved state.
        if (savedInstanceState == null) {
            imageLocation = getIntent().getStringExtra("_image_location_");
            fromMyWorks = getIntent().getBooleanExtra("_from_my_works_", false);
        } else {
            imageLocation = savedInstanceState.getString("_image_location_");
            fromMyWorks = savedInstanceState.getBoolean("_from_my_works_", false);
        }

        mShareView = getControllerCompositionRoot().getViewMvcFactory().getShareView(null);

        setContentView(mShareView.getRootView());

        try {
            // Any exception from the singleton lookup or from showing the ad is swallowed, so the
            // screen opens without an ad.
            AdmobInterAdController.getInstance().showAdmobInterstitialAd(getContext());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same keys that onCreate reads back, so the image survives recreation, for
        // example on rotation.
        outState.putString("_image_location_", imageLocation);
        outState.putBoolean("_from_my_works_", fromMyWorks);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        mShareView.bindImage(imageLocation, fromMyWorks);
        mShareView.registerListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mShareView.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mShareView.onDestroy();
        if (mDialogViewMvc != null) mDialogViewMvc.onDestroy();
    }

    // -----------------------------------------------------------------------------
    //  **********************   SHARE VIEW LISTENER METHODS    *********************
    // -----------------------------------------------------------------------------
    @Override
    public void onImageShare(String shareApplication) {
        // The URI authority is the package name plus ".provider". For a package "a.b" it is
        // "a.b.provider", which must match a declared FileProvider. The path must also lie inside
        // that provider's configured paths, or getUriForFile throws.
        final Uri uri = getUriFromImagePath(imageLocation);
        onSaveAndShareActionHandler(uri, shareApplication, this);
    }

    @Override
    public void onImageDeleteMenuClicked(String imageLocation) {
        // Stores the path the view reports, so onDeleteMenuClicked deletes that file.
        this.imageLocation = imageLocation;
        // Dismisses any existing dialog before replacing the reference to it.
        if (mDialogViewMvc != null) mDialogViewMvc.dismissDialog();
        mDialogViewMvc = getControllerCompositionRoot()
                .getDialogFactory()
                .getDeleteConfirmationDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    // -----------------------------------------------------------------------------
    //  **********************   HELPER METHODS    *********************
    // -----------------------------------------------------------------------------
    Uri getUriFromImagePath(String path) {
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(path));
    }

    protected void onSaveAndShareActionHandler(Uri uri, String shareApplication, Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK lets the send intent start from whatever Context the caller passes in.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType(getResources().getString(R.string.image_type));
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // Fall back to Facebook Lite when the main Facebook app is not installed
        if (shareApplication.equalsIgnoreCase("com.facebook.katana")) {
            // If filterByPackageName reports false for this first package, the lite package from
            // pkg_fb_lite is used instead and is checked again below.
            if (!Utils.filterByPackageName(context, sendIntent, shareApplication)) {
                shareApplication = getResources().getString(R.string.pkg_fb_lite);
            }
        }

        // An empty package name skips matching and goes straight to the chooser.
        if (shareApplication.length() > 0) {
            if (Utils.filterByPackageName(context, sendIntent, shareApplication)) {
                // When the package matches, setPackage pins the intent to that app, so no chooser
                // appears.
                sendIntent.setPackage(shareApplication);
                context.startActivity(sendIntent);
            } else {
                // "all" means no particular app, so no app-not-found toast is shown. Any other
                // unmatched name shows the toast and then falls back to the chooser.
                if (!shareApplication.equalsIgnoreCase("all")) {
                    Toast.makeText(context, getResources().getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
                }
                context.startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_image_title)));
            }
        } else {
            context.startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_image_title)));
        }

    }

    // -----------------------------------------------------------------------------
    //  *****************   DELETE CONFIRMATION DIALOG LISTENER METHODS    ********************
    // -----------------------------------------------------------------------------
    @Override
    public void onDeleteMenuClicked() {
        try {
            File file = new File(imageLocation);
            // delete returns false without throwing when the file is missing or cannot be removed;
            // in that case no toast is shown.
            if (file.delete())
                Toast.makeText(getContext(), getResources().getString(R.string.toast_image_deleted), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        } finally {
            // Finishes in every outcome, so the screen never keeps showing a deleted image. The
            // saved-works list reloads in its own onStart.
            finish();
        }
    }
}
