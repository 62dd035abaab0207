/*
 * Builds and shows a dialog with two tappable links and a cancel button. Each link starts
 * H5Activity with its address under H5Activity.LINK and a display title under "title". Cancel only
 * dismisses the dialog. The activity passed in owns the dialog and launches the web pages.
 */
package com.example.libhide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.example.libhide.activity.H5Activity;

/**
 * 隐私政策弹窗
 */
public class HidePopup {
    public static final String PRIVACY_URL = "https://privacy.example/privacy.html";
    public static final String SERVICE_URL = "https://privacy.example/service.html";

    public static void initPopup(final Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.button_layout, null);
        // With setCancelable(false), back presses and outside taps do not close the dialog, so the
        // cancel button's listener is what dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.hidetitle)
                .setView(view)
                .setCancelable(false)
                .create();
        // Each listener captures its own address and title, so the two links stay independent.
        setLink(activity, view.findViewById(R.id.text_hide), PRIVACY_URL, "隐私政策");
        setLink(activity, view.findViewById(R.id.text_fuwu), SERVICE_URL, "用户服务协议");
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 点击打开对应网页
    private static void setLink(final Activity activity, View view, final String url, final String title) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra(H5Activity.LINK, url);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        });
    }
}
