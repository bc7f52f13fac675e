/*
 * Collects the absolute paths of the files in the app-named folder under the public Pictures
 * directory whose names end with the saved-image suffix. Each loadWorks call starts a new thread,
 * then posts one callback to the main looper. That callback calls every registered listener with
 * either onEmptyWorks or onWorkItemLoaded, passing the same list to all of them.
 */
package com.talledor.ramadanphotoframes.model;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.talledor.ramadanphotoframes.view.common.BaseObservable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Lists the saved works off the main thread; the listeners get them on it.
public class MyWorkTask extends BaseObservable<MyWorkTask.Listener> {

    public interface Listener {
        void onWorkItemLoaded(List<String> imageLocationList);

        void onEmptyWorks();
    }

    private final String mAppName;
    private final String mSavedImageFormat;

    public MyWorkTask(String appName, String savedImageFormat) {
        mAppName = appName;
        mSavedImageFormat = savedImageFormat;
    }

    public void loadWorks() {
        new Thread(() -> {
            List<String> imageLocationList = new ArrayList<>();
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mAppName);
            // listFiles returns null when the folder is missing or unreadable, which leaves the
            // list empty and so leads to onEmptyWorks. With a suffix such as ".jpg", a.jpg and
            // b.jpg are kept and c.png is dropped; the order is not fixed.
            File[] files = folder.listFiles((dir, name) -> name.endsWith(mSavedImageFormat));
            if (files != null) {
                for (File file : files) imageLocationList.add(file.getAbsolutePath());
            }
            // mListeners is a plain HashSet and is iterated here on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> mListeners.forEach(listener -> {
                if (imageLocationList.isEmpty()) listener.onEmptyWorks();
                else listener.onWorkItemLoaded(imageLocationList);
            }));
        }).start();
    }
}
