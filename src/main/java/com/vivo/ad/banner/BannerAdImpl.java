/*
 * Builds a banner ad view tree in code, fills it with the first ad of each fetch, and keeps
 * replacing that ad on a timer until the user closes it or the banner is destroyed. Construction
 * creates the views hidden, hooks attach, detach, close-click and pre-draw listeners, and sets the
 * refresh interval. Attaching to a window triggers the first fetch. A successful fetch loads the
 * material, moves adItem into previousAdItem, renders the ad and reschedules refreshRunnable; a
 * failure notifies the listener and reschedules too. The closed flag is the shared stop switch
 * checked by the refresh task, the fetch callbacks and the attach handler, and layoutAdjusted is
 * the handshake with the hosting view's pre-draw layout pass.
 */
package com.vivo.ad.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.Deeplink;
import com.vivo.ad.model.NormalAppInfo;
import com.vivo.ad.view.ADWidgetClickListener;
import com.vivo.ad.view.AdButtonView;
import com.vivo.ad.view.AdContainerView;
import com.vivo.ad.view.AdImageView;
import com.vivo.ad.view.RoundImageView;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.manager.FPSetting;
import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.util.AssetsTool;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ViewIdGenerator;
import com.vivo.mobilead.util.ViewUtils;

import java.util.List;

/**
 *
 * banner广告层
 */
public class BannerAdImpl extends BaseAdImpl implements ADWidgetClickListener {

    private static final String TAG = "BannerAdImp";
    //ViewIdGenerator.generateId()生成的，表示唯一
    private static final int ICON_ID = ViewIdGenerator.generateId();
    /**
     * Both ids are generated once per class load and shared by every instance. They only need to
     * be distinct inside rootLayout, where the title and description use them for their RIGHT_OF
     * and LEFT_OF rules.
     */
    private static final int BUTTON_ID = ViewIdGenerator.generateId();

    private AdContainerView rootLayout;//根布局
    private ImageView closeImage;//关闭按钮图片
    private LinearLayout closeContainer;//关闭按钮布局
    private AdImageView mainImage; //大图
    private RoundImageView iconImage;//icon图标
    private AdButtonView actionButton;//右侧按钮
    private TextView titleText;//app名称
    private TextView descText;//描述信息

    /**
     * Set from adItem each time new material succeeds, so the next pre-draw report can send a
     * one-time close event for the ad just replaced.
     */
    private ADItemData previousAdItem;//上一个展示的广告
    private ADItemData adItem;//正在显示的广告

    /**
     * Never changed in this class, so the close image is shown with every rendered ad.
     */
    private boolean showCloseButton = true;//是否显示关闭的提示图片
    /**
     * Starts at the configured interval and only grows, through updateRefreshSeconds or
     * setRefreshSeconds.
     */
    private int refreshSeconds = FPSetting.getInstance().getBannerRefreshSeconds();//刷新广告的时间间隔
    private RelativeLayout.LayoutParams closeContainerParams;//close布局的大小和位置参数
    private RelativeLayout.LayoutParams tagLayoutParams;//tag布局的大小和位置参数

    /**
     * Once true it stays true. The refresh task, the attach handler, the material callback and the
     * failure path all return early, so no further ads are fetched or shown.
     */
    private boolean closed = false;  //记录是否关闭了，当用户主动点击关闭后，不再播放广告
    /**
     * Delay used by scheduleRefresh. It is refreshSeconds after a visible fetch, or 5 while
     * waiting for the banner to become visible and focused.
     */
    private int currentRefreshSeconds = FPSetting.getInstance().getBannerRefreshSeconds();//下一次刷新的延迟秒数

    /**
     * Shorter side of the device in pixels, so the banner width does not change with orientation.
     */
    private int screenSize = 0;//屏幕尺寸
    private int bannerHeight = 0;//版头高度
    /**
     * Copied from the ad's config on each successful load and read by the host view during its
     * pre-draw pass to choose top or bottom placement.
     */
    private int bannerStyle = 0;//版头的风格，取自广告配置
    /**
     * Set by the host view after it has adjusted the layout once, and cleared in resetState before
     * each refresh, so the adjustment runs once per refresh cycle.
     */
    private boolean layoutAdjusted = false;//布局是否经过调整了

    private LinearLayout tagLayout;//tag布局

    /**
     * 创建banner广告
     */
    public BannerAdImpl(Activity activity, BannerAdParams builder, BannerAdListener listener) {
        // The order matters: the listener registrations in the next steps dereference rootLayout
        // and closeContainer, which exist only after initViews.
        super(activity, builder, listener);
        initViews();//初始化布局控件
        registerListeners();// 注册一些监听
        registerPreDrawListener();//在视图将要绘制的时候调用
        // Keeps the larger of the configured and caller-supplied intervals. For example, config 30
        // with caller 20 keeps 30, while caller 60 raises it to 60.
        updateRefreshSeconds(builder.getRefreshIntervalSeconds());//更新刷新时间，刷新时间取广告cfg和用户的参数的  大值
    }

    /**
     * 定时刷新广告
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the shared handler each time scheduleRefresh or the attach handler posts it.
            VADLog.d(TAG, "banner loop mIsClosed : " + closed + " mWindowFocus: " + windowFocus);
            if (closed) {//现已关闭了广告
                VADLog.d(TAG, "ad is closed, stop looper!");
                return;//不在拉取广告了
            }
            // Clears state before each attempt, including layoutAdjusted, so the host view re-runs
            // its placement and container check for the next ad.
            resetState();//重置状态
            boolean isBannerVisibile = CommonHelper.isViewVisible(mContext, rootLayout);//rootLayout布局可视
            // A fetch here does not schedule the next run itself; that is posted by the material
            // success callback or by fetchADFailure.
            if (isBannerVisibile && windowFocus) {//可视并且窗口焦点为true
                currentRefreshSeconds = refreshSeconds;
                fetchAd(3);
            } else {//如果banner不可见，此时我们希望等待5s再判断一次
                // While hidden or unfocused, no fetch is made and the task just polls again in 5
                // seconds; refreshSeconds is restored only once a visible fetch happens.
                // scheduleRefresh removes any pending copy first, so each banner has at most one
                // queued refresh, and it multiplies the seconds by 1000 for postDelayed.
                currentRefreshSeconds = 5;
                scheduleRefresh();
            }
        }
    };

    /**
     * 重新设置时间执行下一次refreshRunnable
     */
    private void scheduleRefresh() {
        //移除队列中本banner还没执行的刷新任务
        HandlerManager.getInstance().getHandler().removeCallbacks(refreshRunnable);
        //currentRefreshSeconds时间后执行refreshRunnable
        HandlerManager.getInstance().getHandler().postDelayed(refreshRunnable, currentRefreshSeconds * 1000);
    }

    /**
     * 返回当前布局是否经过调整
     */
    public boolean isLayoutAdjusted() {
        // Read by the host view's pre-draw listener to decide whether its one-time adjustment
        // still has to run.
        return layoutAdjusted;
    }
    /**
     * 设置布局是否改动
     */
    public void setLayoutAdjusted(boolean layoutAdjusted) {
        this.layoutAdjusted = layoutAdjusted;
    }

    /**
     * 注册视图将要绘制的监听
     */
    private void registerPreDrawListener() {
        try {
            // Fires before every frame of rootLayout's tree. Returning true lets the frame draw,
            // and the report runs only while rootLayout is actually shown.
            rootLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    VADLog.i(TAG, "onPreDraw");
                    if (rootLayout != null && rootLayout.isShown()) {
                        VADLog.i(TAG, "banner root layout view is visible!!");
                        reportVisibleArea();//上报可见区域
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            VADLog.e(TAG, "observer ad onDraw exception", e);
        }

    }

    /**
     * 上报当前广告的可见区域，并上报上一个广告已关闭
     */
    public void reportVisibleArea() {
        //得到对于当前View的左上点和右下点
        int[] mlt = DeviceInfo.getLeftTop(rootLayout);
        // Both corner arrays must hold at least an x and a y. If either lookup fails, the exposure
        // report is skipped but the previous-ad close report below still runs.
        int[] mrt = DeviceInfo.getRightBottom(rootLayout);
        if(mlt!=null&&mlt.length>1&& mrt!=null&&mrt.length>1){
            //上报了这个广告卡片显示了
            reportAdExposure(adItem,mlt[0],mlt[1],mrt[0],mrt[1]);
        }

        //上报上一个广告已关闭
        if(previousAdItem!=null&&!previousAdItem.getADMarkInfo().isReportClose()){
            // The report-close mark on the previous ad makes this happen once per replaced ad,
            // even though pre-draw fires every frame.
            reportAdClosed(previousAdItem, 5);
            previousAdItem.getADMarkInfo().setReportClose(true);
        }
    }

    /*
     * 上报广告失败原因
     */
    public void reportErrorCode(int errorCode){
        // Called by the host view with code 1 when its container size is judged out of range; the
        // error is tied to the ad currently held.
        reportBannerError(adItem,errorCode);
    }

    /**
     * 设置全屏布局
     */
    public void setFullScreenLayout() {
        // Replaces the fixed screen-width by banner-height params so the banner fills its parent.
        // The host view calls this for style 1 in portrait when the container is close to, but not
        // exactly, the expected size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
    }

    /**
     * 获取bannerStyle
     */
    public int getBannerStyle() {
        return bannerStyle;
    }


    /**
     * 注册监听
     */
    private void registerListeners() {
        // Attach starts showing ads and detach reports the current ad as closed. Reattaching after
        // a detach starts fetching again unless closed is set.
        rootLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                VADLog.d(TAG, "onViewAttachedToWindow");
                if (closed) {
                    VADLog.d(TAG, "ad is closed, stop fetchAd!");
                    return;
                }
                // Fetches immediately, then replaces any pending refresh with one 5 seconds out,
                // so visibility is rechecked soon after the first ad.
                fetchAd(3);//拉取广告进行曝光
                HandlerManager.getInstance().getHandler().removeCallbacks(refreshRunnable);//移除本banner的刷新任务
                //5s后调用refreshRunnable
                HandlerManager.getInstance().getHandler().postDelayed(refreshRunnable, 5 * 1000);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                VADLog.d(TAG, "onViewDetachedFromWindow");
                // Detach does not set closed, so a detached banner can resume on the next attach.
                handleAdClose(adItem);
            }
        });

        //添加关闭按钮的点击监听事件
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting closed before handleAdClose means any fetch still in flight is dropped
                // when its callbacks check the flag.
                closed = true;//点击关闭后，就不继续播放广告了
                handleAdClose(adItem);
            }
        });
    }

    /**
     * 真正初始化Layout控件
     */
    private void initViews() {
        // Uses the shorter side. For example, 1080 x 2340 gives 1080 and a banner height of 1080 *
        // 17 / 108 = 170 pixels.
        screenSize = Math.min(DeviceInfo.getDeviceWidth(), DeviceInfo.getDeviceHeight());//获取一个最小值
        bannerHeight = (int) (screenSize * 17 / 108.0f);
        //外部整体布局
        rootLayout = new AdContainerView(mContext);
        // Clicks on the root, the action button and the main image all route to onADWidgetClick.
        rootLayout.setOnADWidgetClickListener(this);

        //关闭按钮的图片
        closeImage = new ImageView(mContext);
        // The second argument is a corner radius converted from dp to pixels here.
        iconImage = new RoundImageView(mContext, DensityUtils.dp2px(mContext, 7.67f));
        titleText = new TextView(mContext);
        descText = new TextView(mContext);
        actionButton = new AdButtonView(mContext);
        actionButton.setOnADWidgetClickListener(this);
        mainImage = new AdImageView(mContext);
        mainImage.setOnADWidgetClickListener(this);

        //rootLayout布局参数
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(screenSize, bannerHeight);
        // Width is the shorter screen side and height is 17/108 of it, centered horizontally in
        // the parent.
        rootLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);//居中
        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setBackgroundColor(Color.WHITE);

        mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams mainImageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainImage.setLayoutParams(mainImageLayoutParams);

        //设置关闭图片
        closeImage.setImageBitmap(AssetsTool.getBitmap(mContext, "vivo_module_biz_ui_banner_close_bg_normal.png"));
        // The close image is 17.33 dp square with 2 dp of right and bottom padding. It sits in a
        // 25.995 dp container at the top-left corner.
        int closeImageSize = DensityUtils.dp2px(mContext, 17.33f);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeImageSize, closeImageSize);
        closeImage.setPadding(0, 0, DensityUtils.dp2px(mContext, 2f), DensityUtils.dp2px(mContext, 2f));
        closeImage.setLayoutParams(closeParams);

        //设置关闭按钮容器
        closeContainer = new LinearLayout(mContext);
        int closeContainerSize = DensityUtils.dp2px(mContext, 25.995f);
        closeContainerParams = new RelativeLayout.LayoutParams(closeContainerSize, closeContainerSize);
        closeContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//设置控件的位置
        closeContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeContainer.setLayoutParams(closeContainerParams);//设置容器位置
        closeContainer.setGravity(Gravity.TOP);
        closeContainer.addView(closeImage);

        //添加左侧Icon图像
        iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is 42.67 dp square, vertically centered and 20 dp from the left edge.
        int iconSize = DensityUtils.dp2px(mContext, 42.67f);
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconLayoutParams.leftMargin = DensityUtils.dp2px(mContext, 20f);
        iconImage.setLayoutParams(iconLayoutParams);
        // The id must be set because the text views anchor to it with RIGHT_OF.
        iconImage.setId(ICON_ID);

        //设置按钮的背景信息
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed state is added before the empty state set because a StateListDrawable picks
        // the first matching entry, and an empty state array matches everything.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_click_bg_pressed.png"));
        stateListDrawable.addState(new int[]{}, AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_click_bg_normal.png"));
        actionButton.setBackgroundDrawable(stateListDrawable);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(mContext, 83.33f), DensityUtils.dp2px(mContext, 26.67f));
        buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        buttonLayoutParams.rightMargin = DensityUtils.dp2px(mContext, 23.33f);
        actionButton.setLayoutParams(buttonLayoutParams);
        // Anchors the text views' LEFT_OF rules so titles stop short of the button.
        actionButton.setId(BUTTON_ID);

        //tag
        tagLayout = new LinearLayout(mContext);
        // Top-right by default; applyTopLayout and applyBottomLayout later swap in new params.
        tagLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagLayout.setLayoutParams(tagLayoutParams);
        // This padding is in raw pixels, unlike the dp conversions used elsewhere.
        tagLayout.setPadding(0, 5, 0, 5);
        tagLayout.setGravity(Gravity.CENTER_VERTICAL);
        tagLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The tag strip is added to rootLayout only later, by addTagView, when the ad has
        // something to show in it.
        tagLayout.setBackgroundColor(Color.parseColor("#26000000"));

        //title标题
        titleText.setIncludeFontPadding(false);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.67f);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setEllipsize(TextUtils.TruncateAt.END);//  末尾省略
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Title and description share the same horizontal band between icon and button. Their
        // 11.67 dp and 34.33 dp top margins stack them as two single-line, ellipsized rows.
        titleParams.addRule(RelativeLayout.RIGHT_OF, ICON_ID);//标题在图标的右边
        titleParams.addRule(RelativeLayout.LEFT_OF, BUTTON_ID);//在按钮的左边
        titleParams.leftMargin = DensityUtils.dp2px(mContext, 6.67f);
        titleParams.topMargin = DensityUtils.dp2px(mContext, 11.67f);
        titleText.setLayoutParams(titleParams);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        //desc子标题
        descText.setIncludeFontPadding(false);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.67f);
        descText.setTextColor(Color.parseColor("#666666"));
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.addRule(RelativeLayout.RIGHT_OF, ICON_ID);
        descParams.addRule(RelativeLayout.LEFT_OF, BUTTON_ID);
        descParams.leftMargin = DensityUtils.dp2px(mContext, 6.67f);
        descParams.topMargin = DensityUtils.dp2px(mContext, 34.33f);
        descText.setLayoutParams(descParams);
        descText.setMaxLines(1);
        descText.setEllipsize(TextUtils.TruncateAt.END);

        //为以上全部的控件添加到顶级布局中
        rootLayout.addView(mainImage);
        // Adding order is drawing order: the full-size main image, added just before this, lies
        // beneath the close container and every view added after it.
        rootLayout.addView(closeContainer);
        rootLayout.addView(iconImage);
        rootLayout.addView(actionButton);
        rootLayout.addView(titleText);
        rootLayout.addView(descText);

        //隐藏版头
        hideBanner();
    }

    /**
     * 关闭按钮和tag居上的布局
     */
    public void applyTopLayout() {
        // Rebuilds the top-edge placement of both the tag strip and the close container with fresh
        // params objects, undoing applyBottomLayout. The host view chooses between the two from
        // the container's screen position.
        tagLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int closeContainerSize = DensityUtils.dp2px(mContext, 25.995f);
        closeContainerParams = new RelativeLayout.LayoutParams(closeContainerSize, closeContainerSize);
        closeContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeContainer.setGravity(Gravity.TOP);
        closeImage.setPadding(0, 0, DensityUtils.dp2px(mContext, 2f), DensityUtils.dp2px(mContext, 2f));
        tagLayout.setLayoutParams(tagLayoutParams);
        closeContainer.setLayoutParams(closeContainerParams);
    }

    /**
     * 关闭按钮和tag居下的布局
     */
    public void applyBottomLayout() {
        tagLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int closeContainerSize = DensityUtils.dp2px(mContext, 25.995f);
        closeContainerParams = new RelativeLayout.LayoutParams(closeContainerSize, closeContainerSize);
        closeContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        closeContainer.setGravity(Gravity.BOTTOM);
        // Moves the 2 dp padding from the bottom to the top, so the image sits against the bottom
        // edge instead of the top.
        closeImage.setPadding(0, DensityUtils.dp2px(mContext, 2f), DensityUtils.dp2px(mContext, 2f), 0);
        tagLayout.setLayoutParams(tagLayoutParams);
        closeContainer.setLayoutParams(closeContainerParams);

    }

    /**
     * refreshSeconds取配置值和用户提供值中的较大值
     */
    private void updateRefreshSeconds(int refreshSeconds) {
        // Only raises the interval; an equal or smaller value, including zero or a negative one,
        // leaves it unchanged.
        if (refreshSeconds > this.refreshSeconds) {
            this.refreshSeconds = refreshSeconds;
        }
    }

    /**
     * 获取banner的根布局
     */
    @Override
    public View getView() {
        // The returned root is what the host view adds as its child.
        VADLog.i(TAG, "getView, prepare add mRootLayout to banner view");
        return rootLayout;
    }

    /**
     * 设置的刷新间隔，如果大于默认值则以用户设置为准
     */
    @Override
    public void setRefreshSeconds(int seconds) {
        // Same raise-only rule as updateRefreshSeconds. It takes effect the next time the refresh
        // task finds the banner visible.
        if (seconds > refreshSeconds) {
            refreshSeconds = seconds;
        }
    }

    /**
     * 1.广告数据拉取成功，曝光上报，真正展示卡片
     * 2.拉取素材和展示
     */
    @Override
    protected void fetchADSuccess(List<ADItemData> list) {
        VADLog.i(TAG, "===fetchADSuccess===");
        // A null or empty list becomes error 108 and takes the normal failure path, which reports
        // the error, notifies the listener and reschedules.
        if (list == null || list.size() == 0) {
            fetchADFailure(new AdError(108, "result ad list is null"));
            return;
        }
        // Only the first ad is used; any others in the list are ignored.
        final ADItemData temp = list.get(0);//取出第一个广告

        //拉取  广告 素材
        fetchADMaterial(temp, new RequestTaskUtil.ADMaterialsLoadListener() {
            @Override
            public void onSuccess(final ADItemData adItemData) {
                // Material can arrive after the user has closed the banner, so this check keeps a
                // closed banner from showing or reporting a new ad.
                if (closed) {
                    return;
                }
                // Moving the current ad into previousAdItem lets the next pre-draw report it as
                // closed.
                previousAdItem = adItem;
                adItem = temp;
                //取出广告配置
                AdConfig adConfig = adItem.getAdConfig();
                // Without a config, the previous bannerStyle is kept.
                if(adConfig!=null){
                    //banner样式
                    bannerStyle = adConfig.getBannerStyle();
                }

                //上报第三方加载事件
                reportAdThirdPartyEvent(adItem, Constants.AdEventType.LOADED);

                //上报请求成功
                reportAdRequestSuccess(adItemData);

                // Readiness is signalled before rendering, so a failure inside renderAd reaches
                // the listener afterwards as a failure.
                notifyAdReady();

                renderAd(adItemData);//标题，图片，卡片等渲染
                // Rescheduling follows rendering even if renderAd failed. In that case
                // fetchADFailure has already rescheduled, and scheduleRefresh removes that pending
                // run first, so only one stays queued.
                scheduleRefresh();//设置下一次拉取广告的时间延迟
            }

            //广告素材拉取失败
            @Override
            public void onFail(AdError adError, long adLoadTime) {
                // The error is translated with the ad it belongs to before taking the failure
                // path.
                fetchADFailure(translateMDLoadAdError(temp, adError));//转换错误信息
            }
        });

        //有角标logo时拉取角标logo
        VADLog.i(TAG, "is need fetch ad mark logo " + !TextUtils.isEmpty(temp.getAdLogo()));
        // The ad-mark logo is fetched alongside the material, and either outcome is only logged;
        // its result does not affect rendering or the refresh timer.
        if (!TextUtils.isEmpty(temp.getAdLogo())) {
            fetchADMarkLogo(temp, new RequestTaskUtil.ADMarkLogoLoadListener() {
                @Override
                public void onSuccess() {
                    VADLog.i(TAG, "banner ad download ad mark logo success");
                }

                @Override
                public void onFail(AdError adError) {
                    VADLog.i(TAG, "banner ad download ad mark logo failed error code : " + adError.getErrorCode());
                    VADLog.i(TAG, "banner ad download ad mark logo failed error msg : " + adError.getErrorMsg());
                }
            });
        }
    }

    /**
     * 把素材取出来渲染，给广告展示用
     */
    private void renderAd(ADItemData adItemData) {
        AdMaterial material = adItemData.getAdMaterial();
        if (material == null) {
            fetchADFailure(new AdError(105, "the ad material is null", adItemData.getRequestID()));
            return;
        }
        // Only the first image URL is used. The bitmap is read through MaterialHelper, and a
        // missing one is reported as error 105.
        Bitmap bitmap = MaterialHelper.from().getBitmap(material.getImageUrls().get(0));
        VADLog.d(TAG, "decode file url: " + material.getImageUrls().get(0));
        if (bitmap == null) {
            fetchADFailure(new AdError(105, "the ad picture is null", adItemData.getRequestID()));
            return;
        }
        String title = material.getTitle();
        String desc = material.getDescription();
        // App ads and ads reporting isRpkAd get the icon-and-text or big-image layout with an
        // action button. Every other ad shows just the image, with no button.
        if (adItemData.isAppAd()) {
            bindMaterial(bitmap, title, desc);
        } else if (adItemData.isRpkAd()) {
            bindMaterial(bitmap, title, desc);
        } else {
            showImageOnly(bitmap);
        }
        // Uses the field adItem, which onSuccess sets just before rendering.
        addTagView(adItem); //tag
    }

    /**
     * 展示tag标签
     */
    private void addTagView(ADItemData adItemData) {
        // A null ad leaves the tag strip as it was.
        if (adItemData == null) {
            return;
        }
        //设置tag视图
        if (ViewUtils.isAddTagToContainer(mContext, adItemData.getAdLogo(), adItemData.getAdText(), adItemData.getTag(), tagLayout)) {
            //把tagLayout从根布局中移除
            if (tagLayout != null) {
                // Removing first keeps addView from receiving a view that already has a parent.
                // Re-adding puts the tag strip last, so it draws on top of the other children.
                rootLayout.removeView(tagLayout);
            }
            //重新加入根布局
            rootLayout.addView(tagLayout);
        }
    }

    /**
     * 将图片和文字绑定到布局上
     */
    private void bindMaterial(Bitmap drawable, String title, String desc) {
        // Material type 20 puts the bitmap in the round icon alongside the title and description;
        // any other type stretches it across the whole banner.
        if (adItem.getMaterialType() == 20) {//素材类型为20时展示图标和文字
            //设置圆角图片
            iconImage.setImageBitmap(drawable);
            //给TextView设置文本
            titleText.setText(getFitString(title, 8));
            // getFitString receives 8 for the title and 15 for the description.
            descText.setText(getFitString(desc, 15));
        } else {
            //设置大图
            mainImage.setImageBitmap(drawable);
        }
        // Visibility is applied after the content is set, so the banner becomes visible already
        // filled.
        applyVisibility();
        updateButtonBackground();//设置按钮的背景
    }

    /**
     * 设置Layout布局的显示情况
     */
    private void applyVisibility() {
        // Makes the root visible, since initViews started it hidden. The icon row and the main
        // image are mutually exclusive by material type.
        rootLayout.setVisibility(View.VISIBLE);
        if (adItem.getMaterialType() == 20) {
            iconImage.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            descText.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
            mainImage.setVisibility(View.VISIBLE);
        }
        // Ad style 6 hides the action button, even for app ads.
        if (6 == adItem.getAdStyle()) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
        if (showCloseButton) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏banner布局
     */
    private void hideBanner() {
        // Called only from initViews, so nothing shows until the first ad renders.
        rootLayout.setVisibility(View.GONE);
    }

    /**
     *
     * 展示简单的imageView广告
     */
    private void showImageOnly(Bitmap drawable) {
        // Unlike bindMaterial, this always uses the big-image layout and hides the action button,
        // icon and texts, whatever the material type.
        mainImage.setImageBitmap(drawable);
        applyImageOnlyVisibility();//给RootLayout  Layout 设置显示属性
    }

    private void applyImageOnlyVisibility() {
        rootLayout.setVisibility(View.VISIBLE);//根布局
        mainImage.setVisibility(View.VISIBLE);
        if (showCloseButton) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }
        actionButton.setVisibility(View.GONE);
        iconImage.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);
    }

    /**
     * 更新按钮的背景
     */
    private void updateButtonBackground() {
        // The button background follows the app state: not installed shows the download look,
        // installed with a deeplink of status 1 shows detail, and otherwise open. Type 20 uses
        // pressed/normal state lists, while other types use a single image.
        int materialType = adItem.getMaterialType();
        //获取下载app信息，如果存在
        NormalAppInfo normalAppInfo = adItem.getNormalAppInfo();
        //判断信息存不存在
        if (normalAppInfo != null) {
            //判断是否安装了
            if (!CommonHelper.isAppInstalled(mContext, normalAppInfo.getAppPackage())) {//未安装，设置下载按钮背景
                actionButton.setBackgroundDrawable(20 == materialType ?
                        AssetsTool.getStateListDrawable(mContext, AssetsTool.getDrawable(mContext,
                                "vivo_module_biz_ui_banner_click_bg_normal.png"),
                                AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_click_bg_pressed.png")) :
                        AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_download_bg.png")
                );
            } else {//已安装
                Deeplink normalDeeplink = adItem.getNormalDeeplink();
                // Status 1 is the only value treated as a usable deeplink here.
                if (normalDeeplink != null && 1 == normalDeeplink.getStatus()) {//deeplink有效，使用详情背景
                    setDetailButtonBackground(materialType);
                } else {//否则使用打开应用的背景
                    actionButton.setBackgroundDrawable(20 == materialType ?
                            AssetsTool.getStateListDrawable(mContext,
                                    AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_open_bg_normal.png"),
                                    AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_open_bg_pressed.png")) :
                            AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_open_bg.png")
                    );
                }
            }
        }
        // Checked after the app branch, so for an isRpkAd ad with an active deeplink, the detail
        // background overrides whatever was set above.
        Deeplink rpkDeeplink = adItem.getRpkDeeplink();//获取rpkDeeplink信息
        boolean isDeepLink = false;
        if (rpkDeeplink != null && 1 == rpkDeeplink.getStatus()) {
            isDeepLink = true;
        }
        // If there is no app info and this case does not apply, the button keeps the background it
        // already had, either from a previous ad or from initViews.
        if (adItem.isRpkAd() && isDeepLink) {//是rpk广告且deeplink有效，使用详情背景
            setDetailButtonBackground(materialType);
        }
    }

    /**
     * 设置详情按钮的背景
     */
    private void setDetailButtonBackground(int appMaterialType) {
        // Same type-20 split as the other backgrounds: a pressed/normal state list for icon
        // layouts, and a single image otherwise.
        actionButton.setBackgroundDrawable(20 == appMaterialType ?
                AssetsTool.getStateListDrawable(mContext,
                        AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_detail_bg_normal.png"),
                        AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_detail_bg_pressed.png")) :
                AssetsTool.getDrawable(mContext, "vivo_module_biz_ui_banner_detail_bg.png")
        );
    }

    /**
     * 真正广告获取失败的时候就走这里了
     */
    @Override
    protected void fetchADFailure(AdError adError) {
        VADLog.i(TAG, "===fetchADFailure===");
        // The failed request is reported even when closed. Once closed, however, listeners are not
        // notified and no refresh is scheduled, which ends the loop.
        reportAdRequestFailed(adError);//上报这个请求错误了
        if (closed) {//关闭广告
            return;
        }
        // The error carries adItem. After a failed fetch or material load this is still the last
        // loaded ad; after a render failure it is the ad being rendered.
        notifyAdFailed(carryADInfoToADError(adItem,adError));//通知广告加载失败了
        // The next attempt waits currentRefreshSeconds, the same as after a success.
        scheduleRefresh();
    }

    /**
     * 销毁这块banner广告
     */
    @Override
    public void destroy() {
        adListener = null;
        // From here on, the refresh task, the material callback and the failure path all return
        // early.
        closed = true;//banner已经关闭了
        ViewParent parent = rootLayout.getParent();
        // Removing the root from an attached parent detaches it from the window, which runs the
        // detach listener and reports the current ad as closed.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(rootLayout);
        }
        //移除队列中本banner的刷新任务，停止拉取广告
        HandlerManager.getInstance().getHandler().removeCallbacks(refreshRunnable);
    }

    /**
     * 卡片中自己的组件被点击了
     * @param x 广告点击位置
     * @param y     广告点击位置
     * @param xAbs 点击位置
     * @param yAbs    点击位置
     */
    @Override
    public void onADWidgetClick(View view, int x, int y, int xAbs, int yAbs, boolean actionButtonClick) {
        // The button flag passed to reportAdClick comes from whether the clicked view is an
        // AdButtonView, not from the actionButtonClick argument.
        VADLog.d(TAG, "ad click:" + xAbs + " " + yAbs + " " + x + " " + y );
        reportAdClick(adItem, x, y, xAbs, yAbs, view instanceof AdButtonView );//上报点击
    }

    @Override
    protected void resetState() {
        super.resetState();
        // Cleared on each refresh, so the host view's pre-draw listener redoes placement and the
        // container check once for the next ad.
        layoutAdjusted = false;
    }

    @Override
    protected int getAdType() {
        // The same value is passed to fetchAd by the refresh task and the attach handler.
        return 3;
    }
}
