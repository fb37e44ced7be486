package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.config.AppConfigs;
import com.sydetor.huijubao.common.utils.Md5Tool;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyClaimActivity;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** A newer version on the server is offered on a screen's resume, downloaded, checked and installed. */
public class AppUpdateTest extends AppTestCase {

    /** The APK of version 3.1.4 that the server stand-in serves. */
    private static final File APK = new File("stubs/server/download/hjb-3.1.4.apk");

    @After
    public void withdrawNewVersion() {
        // Version 314 is published inside the tests; withdrawing it after each one means a test
        // that follows is not offered the update by default.
        server.withdrawVersion(314);
    }

    /** The certificate that signed this APK (its v1 signature), as the package manager reports it. */
    private static Signature signer(File apk) throws Exception {
        // The jar is opened with verification on, because an entry's certificates are only known
        // once its data has been read to the end; that is why readAllBytes comes before
        // getCertificates.
        try (JarFile jar = new JarFile(apk, true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            try (InputStream in = jar.getInputStream(manifest)) {
                in.readAllBytes();
            }
            // Only the first certificate is taken. An unsigned entry gives null here, and the call
            // fails.
            return new Signature(manifest.getCertificates()[0].getEncoded());
        }
    }

    /**
     * As the system would (Robolectric reads no archive's certificates): the installed app is signed with this
     * certificate, and the downloaded copy of the 3.1.4 APK reads as signed like the stand-in's. Returns where the
     * app downloads it.
     */
    private static File installedAppSignedWith(Signature certificate) throws Exception {
        // AppConfigs.SDCARD_PATH was fixed at the app's first start in this JVM; Robolectric gives each test new
        // storage, so this test's is put back under it, where it stays on a device.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfigs.SDCARD_PATH).getParentFile().getParentFile()
                .getParentFile().toPath());
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // This changes what the package manager reports for the app itself, with this certificate
        // as its only signature.
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{certificate};
        // The app writes the download under SDCARD_PATH, named Md5Tool.encryption of the APK's
        // name plus ".apk". The archive info must be registered at exactly that path.
        File download = new File(AppConfigs.SDCARD_PATH + Md5Tool.encryption(APK.getName()) + ".apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signer(APK)};
        // Archive info is keyed by absolute path. It carries the APK's real signer, so it matches
        // the installed app only when that app was given the same certificate.
        packages.setPackageArchiveInfo(download.getAbsolutePath(), archive);
        return download;
    }

    /** The update dialog on screen, or null. */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs already dismissed, so only one still showing
            // counts.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** Waits for the update dialog and taps 立即更新 (the download starts at once, on a worker thread). */
    private static void acceptUpdate() {
        // The dialog appears only after the version check answers, off the main thread.
        await(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.alert_title)).getText().toString());
        assertTrue(dialog.findViewById(R.id.btn2).performClick());
    }

    private static void awaitUnbound() {
        // The tests take the first unbound service connection as the update check or download
        // having ended.
        await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        installedAppSignedWith(signer(APK));
        MainActivity main = logIn("13800000002", "one123456");
        awaitUnbound();
        // Before publishing there is nothing newer, so no dialog is shown at login.
        assertNull(updateDialog());

        server.publishVersion(314, "3.1.4", APK.getName());
        click(main, R.id.menu_mecenter);
        click(main, R.id.ll_myClaim);
        awaitScreen(MyClaimActivity.class);
        acceptUpdate();
        // The progress notification is up while the download runs: it is looked at before the main thread, which
        // takes it down at 100 %, runs again.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Waits at most 750 × 20 ms = 15 s. The thread sleeps rather than idling the main looper,
        // so the notification is not yet removed.
        for (int i = 0; i < 750 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shown = shadowOf(notifications).getAllNotifications();
        }
        assertTrue(shown.get(0).extras.getString(Notification.EXTRA_TITLE).startsWith("正在下载更新"));
        awaitToast("正在下载新版本，可在通知栏查看进度");

        Intent[] install = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda keeps the one it found in the
        // array.
        await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over as a content URI through the FileProvider authority, not as a
        // file URI.
        assertEquals("content", install[0].getData().getScheme());
        assertEquals("com.android.hjb.utilcode.fileprovider", install[0].getData().getAuthority());
    }

    @Test
    public void apkNotSignedLikeTheAppIsNotInstalled() throws Exception {
        // A certificate unlike the APK's own, so the downloaded copy reads as signed differently
        // from the app.
        File download = installedAppSignedWith(new Signature("debug certificate".getBytes(StandardCharsets.UTF_8)));
        server.publishVersion(314, "3.1.4", APK.getName());
        logIn("13800000002", "one123456");
        acceptUpdate();
        awaitUnbound();
        // The refused download is deleted, and no installer screen is started.
        assertFalse(download.exists());
        assertNoScreenStarted();
    }
}
