/*
 * Checks the privacy dialog that HealthActivity shows: its title and message, that cancel
 * dismisses it, and that the privacy link starts H5Activity with the expected extras. It also
 * checks that H5Activity shows the title, loads the address and finishes on back.
 */
package com.example.libhide;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.libhide.activity.H5Activity;
import com.ixrero.mhyxt.vivo.HealthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPopupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void healthNoticeShowsPopupAndCancelClosesIt() {
        Robolectric.setupActivity(HealthActivity.class);
        // getLatestAlertDialog returns the most recently created dialog, so HealthActivity's setup
        // must be the last thing to create one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.hidetitle), shadowOf(dialog).getTitle().toString());
        // The message is read from a view with id hidemessage inside the dialog's layout, because
        // HidePopup never calls setMessage.
        assertEquals(app.getString(R.string.hidemessage), text(dialog.findViewById(R.id.hidemessage)));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyLinkOpensWebPage() {
        HealthActivity activity = Robolectric.setupActivity(HealthActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text_hide).performClick();
        // getNextStartedActivity removes the intent from the queue, so each started intent can be
        // read only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(HidePopup.PRIVACY_URL, intent.getStringExtra(H5Activity.LINK));
        assertEquals("隐私政策", intent.getStringExtra("title"));
    }

    @Test
    public void webPageShowsTitleLoadsAddressAndBackFinishes() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Intent intent = new Intent(app, H5Activity.class)
                .putExtra(H5Activity.LINK, HidePopup.SERVICE_URL)
                .putExtra("title", "用户服务协议");
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("用户服务协议", text(activity.findViewById(R.id.title)));
        WebView webView = activity.findViewById(R.id.webview);
        // The shadow WebView records the last URL passed to loadUrl without any network access.
        assertEquals(HidePopup.SERVICE_URL, shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.btn_back).performClick();
        // isFinishing returning true shows that the back button called finish.
        assertTrue(activity.isFinishing());
    }
}
