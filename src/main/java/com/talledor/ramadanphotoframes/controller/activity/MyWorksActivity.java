/*
 * Lists the images the user has saved. onCreate builds the view, passing the adapter factory, and
 * creates a MyWorkTask from the app name and the saved-image format strings. onStart registers
 * both listeners, shows a progress bar and starts loadWorks. The task answers through
 * onWorkItemLoaded or onEmptyWorks, and each binds the matching state into the view. Tapping an
 * item opens ShareActivity with the image path and a flag showing that it came from this screen.
 */
package com.talledor.ramadanphotoframes.controller.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.controller.common.BaseActivity;
import com.talledor.ramadanphotoframes.model.MyWorkTask;
import com.talledor.ramadanphotoframes.view.screen.my_work.MyWorkView;

import java.util.List;

public class MyWorksActivity extends BaseActivity implements MyWorkTask.Listener,
        MyWorkView.Listener {

    private MyWorkView mMyWorkView;
    private MyWorkTask mMyWorkTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view receives the adapter factory so it can create its list adapter itself.
        mMyWorkView = getControllerCompositionRoot().getViewMvcFactory().getMyWorkView(null, getControllerCompositionRoot().getAdapterFactory());
        mMyWorkTask = new MyWorkTask(getResources().getString(R.string.app_name), getResources().getString(R.string.saved_image_format));

        setContentView(mMyWorkView.getRootView());

        setSupportActionBar(mMyWorkView.getToolbar());

        // getSupportActionBar returns this toolbar only because setSupportActionBar ran just
        // before.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.menu_my_work));
    }

    @Override
    protected void onStart() {
        super.onStart();

        mMyWorkView.registerListener(this);
        mMyWorkTask.registerListener(this);

        // The progress bar stays until the task calls back with either the list or the empty
        // state.
        mMyWorkView.showProgressBar();
        // Runs on every start, so the list is read again after returning from ShareActivity, where
        // an image may have been deleted.
        mMyWorkTask.loadWorks();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Paired with the task registration in onStart.
        mMyWorkTask.unregisterListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_works, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow is treated like back, which simply finishes.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menuRateUs:
                // Opens a fixed web address; if no activity can handle it, the exception is
                // ignored and the item still counts as handled.
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/more-apps")));
                } catch (ActivityNotFoundException anf) {
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onWorkItemLoaded(List<String> imageLocationList) {
        mMyWorkView.bindMyWorks(imageLocationList);
    }

    @Override
    public void onEmptyWorks() {
        mMyWorkView.bindEmptyItem();
    }

    @Override
    public void onWorkItemClicked(String imageLocation) {
        Intent intent = new Intent(getContext(), ShareActivity.class);
        // These keys must match the ones ShareActivity reads; true tells it the image came from
        // the saved-works list.
        intent.putExtra("_image_location_", imageLocation);
        intent.putExtra("_from_my_works_", true);
        startActivity(intent);
    }
}
