/*
 * Hosts the banner implementation's root view and, on the first pre-draw after each refresh reset,
 * positions the close button and tag and checks the parent container against the expected banner
 * size. The expected size is the shorter screen side by 17/108 of it. A container judged out of
 * range is reported through reportErrorCode(1), while a close one gets a full-screen layout for
 * style 1 in portrait. The layoutAdjusted flag lives in BannerAdImpl, which clears it on every
 * refresh; it is set here, so the check runs once per ad cycle. Window focus, the refresh interval
 * and release are forwarded to the implementation.
 */
package com.vivo.ad.banner;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

/*
 * banner view
 */
public class BannerView extends RelativeLayout {

    private BaseAdImpl adImpl;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;//ViewTree树控件将要绘制时的监听
    private int screenSize;//屏幕尺寸的最小值
    private int bannerHeight;
    /**
     * Expected height-to-width ratio, 17/108 ≈ 0.157 apart from integer rounding of the height.
     */
    private float aspectRatio;
    private int bannerStyle = 0;

    public BannerView(Activity activity, BannerAdParams builder, BannerAdListener listener) {
        super(activity, null, -1);
        screenSize = Math.min(DeviceInfo.getDeviceWidth(), DeviceInfo.getDeviceHeight());
        // For example, a 1080 x 2340 screen gives 1080 and 170, the same numbers BannerAdImpl uses
        // for its own root size.
        bannerHeight = (int) (screenSize * 17 / 108.0f);
        aspectRatio = bannerHeight / (float) screenSize;

        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The flag is set before the work, so later frames skip it until BannerAdImpl's
                // resetState clears it.
                if (adImpl instanceof BannerAdImpl) {
                    boolean layoutAdjusted = ((BannerAdImpl) adImpl).isLayoutAdjusted();
                    //当前View可展示，并且布局没有调整过
                    if (isShown() && !layoutAdjusted) {
                        ((BannerAdImpl) adImpl).setLayoutAdjusted(true);
                        syncBannerStyle();//同步banner样式
                        ViewGroup parent = (ViewGroup) getParent();//获取父布局
                        // Style must be synced first, because both the placement and the container
                        // check branch on bannerStyle.
                        adjustForStyle(parent);//按照style调整一下这个bannerView
                        checkContainerSize(parent);//检查容器的尺寸
                    }
                }
                // Returning true never cancels the frame, even on the pass that changes layout
                // params.
                return true;//继续绘制
            }
        };
        // The implementation's root view becomes this layout's child.
        adImpl = new BannerAdImpl(activity, builder, listener);
        addView(adImpl.getView());
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    private boolean isPortrait() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void syncBannerStyle() {
        if (adImpl instanceof BannerAdImpl) {
            bannerStyle = ((BannerAdImpl) adImpl).getBannerStyle();
        }
    }

    /**
     * 只有一种样式顶版头，其它为默认
     */
    private void adjustForStyle(ViewGroup parent) {
        // Only style 1 moves the close button and tag; any other style keeps the top placement set
        // in initViews.
        if (bannerStyle == 1) {
            applyLayoutByPosition(parent);
        }
    }

    private void checkContainerSize(ViewGroup parent) {
        if (adImpl instanceof BannerAdImpl) {
            BannerAdImpl bannerAd = (BannerAdImpl) adImpl;
            int checkCode = measureContainer(parent);//判断容器是否合规
            // Code 1 (close but not exact, or coordinates unavailable) switches to full screen
            // only for style 1 in portrait; code 0 needs nothing.
            if (checkCode == 1) {
                if (bannerStyle == 1 && isPortrait()) {//设置为顶版头，且是开在竖屏
                    bannerAd.setFullScreenLayout();//设置为全屏
                }
            } else if (checkCode == 2) {
                if (bannerStyle == 1) {
                    VOpenLog.e("BannerView", "banner\u5bb9\u5668\u4e0d\u7b26\u5408\u89c4\u8303\uff01");
                }
                // An out-of-range container is reported for every style; only style 1 also writes
                // the log line.
                bannerAd.reportErrorCode(1);
            }
        }
    }

    /**
     * 检测banner容器的尺寸：0表示完全匹配，1表示可接受，2表示不合规
     */
    private int measureContainer(ViewGroup parent) {
        int[] rightBottom = DeviceInfo.getRightBottom(parent);//获取父布局的右下角坐标
        int[] leftTop = DeviceInfo.getLeftTop(parent);//获取父布局的左上角坐标
        // If the coordinates cannot be read, the container is treated as acceptable rather than
        // rejected.
        if (leftTop == null || leftTop.length <= 1 || rightBottom == null || rightBottom.length <= 1) {
            return 1;//无法获取坐标
        }
        int width = Math.abs(leftTop[0] - rightBottom[0]);
        int height = Math.abs(leftTop[1] - rightBottom[1]);
        // A zero dimension counts as an exact match, which also avoids dividing by zero below.
        if (height == 0 || width == 0){
            return 0;
        }
        float realRatio = height / (float) width;
        if (realRatio != 0) {
            // Rejects a ratio more than 7 percent off, measured relative to the actual ratio. For
            // example, 1080 x 200 gives 0.185, and |0.185 - 0.157| / 0.185 ≈ 0.15, so the result
            // is code 2.
            if (Math.abs(realRatio - aspectRatio) / realRatio > 0.07) {
                return 2;
            }
        }
        // Each side may differ from the default by up to half of the actual side. For example,
        // 1000 x 157 against 1080 x 170 gives 0.08 and 0.083, so both pass and the result is 1.
        boolean widthPass = (Math.abs(width - screenSize) / (float) width) <= 0.5;
        boolean heightPass = (Math.abs(height - bannerHeight) / (float) height) <= 0.5;
        if (widthPass && heightPass) {
            if (screenSize == width && bannerHeight == height) { //宽高与默认尺寸一致
                return 0;
            } else {
                return 1;//尺寸接近但不完全一致
            }
        } else {
            return 2;//尺寸不合规
        }
    }

    /**
     * 控件居上居下
     * @param parent 父布局Layout
     */
    private void applyLayoutByPosition(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        int[] leftTop = DeviceInfo.getLeftTop(parent);//获取父布局的左上角坐标
        int minWidth = Math.min(DeviceInfo.getDeviceHeight(), DeviceInfo.getDeviceWidth());//获取一个最小值
        if (leftTop != null && leftTop.length > 1 && minWidth > 0) {
            // A container whose top is above half the shorter screen side gets the bottom layout,
            // otherwise the top one. For example, with a 1080 shorter side, a top at y = 100 gives
            // 200 < 1080, so the bottom layout is used.
            if (leftTop[1] * 2 < minWidth) {//容器靠上，控件居下
                if (adImpl instanceof BannerAdImpl) {
                    ((BannerAdImpl) adImpl).applyBottomLayout();//设置为居下
                }
            } else {//否则控件居上
                if (adImpl instanceof BannerAdImpl) {
                    ((BannerAdImpl) adImpl).applyTopLayout();
                }
            }
        }
    }

    /**
     * Only raises the interval, since setRefreshSeconds ignores values not above the current one.
     */
    public void setRefresh(int i) {
        adImpl.setRefreshSeconds(i);
    }

    /**
     * The listener is removed before destroy, so no adjustment runs against the released
     * implementation.
     */
    public void release() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        adImpl.destroy();//停止继续拉取和展示广告
    }

    @Override
    public void onWindowFocusChanged(boolean isFocus) {
        super.onWindowFocusChanged(isFocus);
        // The implementation's refresh task fetches only while this flag is true and the banner is
        // visible.
        adImpl.setWindowFocus(isFocus);
        VADLog.i("BannerView", "onWindowFocusChanged:" + isFocus);
    }
}
