/*
 * Checks the update check MainActivity runs at start. When the server reports version code 20400,
 * a dialog appears. Its update button downloads daidaixiong.apk into the download path and then
 * starts an install intent. Without that setting, no dialog shows at all.
 */
package com.ixsarex.daidaixiong.app;

import android.app.Dialog;
import android.content.Intent;

import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.util.Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VersionUpdateTest extends AppTestBase {

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        server.store().setVersionCode(20400);
        MainActivity main = launch(MainActivity.class, null);
        settle();
        // Discards whatever the main screen started during launch so it is not read as the install
        // intent.
        nextStarted(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtUpdate).performClick();
        // The download finishes off the main thread, so the test polls until the application has
        // an intent queued.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package-archive MIME type marks the intent as an install request rather than a plain
        // view.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Util.getDownloadPath(), "daidaixiong.apk");
        // A non-empty file shows the download actually wrote bytes before the install was offered.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void noNewerVersionShowsNoDialog() throws Exception {
        launch(MainActivity.class, null);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
