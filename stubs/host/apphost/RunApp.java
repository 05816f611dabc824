/*
 * Stand-in host start: Robolectric plays the Android device. It starts MainActivity, whose content
 * setContent shows in a desktop window, answers the app's permission requests as a person who
 * allows them, serves the files picked in it and the address book of the system property contacts
 * (see DeviceContactsProvider), and keeps running until the window is closed. The system property base_url, when
 * given, is stored as the app's server address first.
 */
package apphost;

import android.app.Application;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.activity.DeviceContactsProvider;
import androidx.activity.PickedFilesProvider;
import androidx.activity.compose.ComponentActivityKt;

import app.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static void main(String[] args) {
        // Robolectric sets java.awt.headless; asking first fixes the answer while a display is there.
        java.awt.GraphicsEnvironment.isHeadless();
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        String url = System.getProperty("base_url");
        if (url != null) {
            app.getSharedPreferences("chat", 0).edit().putString("base_url", url).commit();
        }
        Robolectric.setupContentProvider(PickedFilesProvider.class, PickedFilesProvider.AUTHORITY);
        Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().setPermissionDialog(permission -> {
            Shadows.shadowOf(app).grantPermissions(permission);
            return true;
        });
        controller.setup();
        while (!ComponentActivityKt.getWindowClosed().await(50, TimeUnit.MILLISECONDS)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
