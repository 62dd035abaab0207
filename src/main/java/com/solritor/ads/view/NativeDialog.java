/*
 * Shows a caller-supplied ad view in a dialog placed and sized by fractions of the real screen
 * size, with no dimming and no cancel by back key or outside touch. The constructor only stores
 * the fractions. setAdsView must run before the dialog is shown, because it inflates the layout,
 * inserts the view and then sizes the window. removeAdsView empties the container that setAdsView
 * filled.
 */
package com.solritor.ads.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solritor.ads.util.ScreenInfoUtils;
import com.example.paydemo.R;

public class NativeDialog extends Dialog {
    public RelativeLayout relativeLayout;
    private View viewAds;
    /**
     * Fractions of screen height (top, bottom) or width (left, right); initStyle reads top, left
     * and right, and bottom is stored only.
     */
    public float top;
    public float bottom;
    public float left;
    public float right;



    public NativeDialog(Activity activity, float top, float bottom, float left, float right) {
        super(activity, android.R.style.Theme_NoTitleBar);
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initView() {
        View v = getLayoutInflater().inflate(R.layout.native_ads_dialog, null, false);
        relativeLayout = v.findViewById(R.id.native_ads_rl);
        // viewAds is the view just handed to setAdsView, so this method must run after that
        // assignment.
        relativeLayout.addView(viewAds);
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
    private void initStyle() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchoring to the top-left corner makes lp.x and lp.y plain pixel offsets from that
        // corner.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        int screenHeight = ScreenInfoUtils.getRealHeight(getContext());
        float screenWidth = ScreenInfoUtils.getRealWidth(getContext());
        lp.x = (int) (this.left * screenWidth);
        lp.y = (int) (this.top * screenHeight);


        // Example: left 0.1, right 0.9 and width 1080 give lp.width 864 and lp.height 864*2/3 =
        // 576, a fixed 3:2 box whatever top and bottom are.
        lp.width = (int) ((this.right - this.left) * screenWidth) ;
        lp.height = lp.width * 2 / 3 ;

        window.setAttributes(lp);
        // 背景不变暗
        window.setDimAmount(0);
        // NOT_TOUCH_MODAL passes touches outside the dialog to windows behind it;
        // WATCH_OUTSIDE_TOUCH still reports them to the dialog as ACTION_OUTSIDE.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    public void removeAdsView(){
        relativeLayout.removeAllViews();
    }

    /**
     * Layout comes before style so the content exists when the window is sized; returns this so
     * show() can be chained.
     */
    public Dialog setAdsView(View adv){
        viewAds = adv;
        initView();
        initStyle();
        return this;
    }
}
