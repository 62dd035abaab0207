/*
 * Loads one native feed ad through the vivo SDK and turns it into an inflated View. load()
 * requests the ad and keeps the first response. show() picks one of four layouts from the
 * response's image count and first image width, fills it, and stores it in viewAds for
 * getViewAds(). Every render method reads mNativeResponse, so show() must only run after
 * onADLoaded has set it. The large and multi-image layouts wait for the first global layout pass,
 * when measured widths exist, before sizing images; each layout then gets its ad mark rendered and
 * is passed to registerView.
 */
package com.solritor.ads.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solritor.ads.manager.NativeManager;
import com.solritor.vivodemo.util.FileUtil;
import com.example.paydemo.R;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

/**
 * 信息流
 */

public class NativeAds extends BaseAds {

    public VivoNativeAd mVivoNativeAd;
    public NativeResponse mNativeResponse;
    /**
     * Private and not reassigned in this class, so both flags stay true. Together they decide
     * whether registerView is called and which second argument it gets.
     */
    private boolean isRegister = true;
    private boolean isAllRegister = true;
    public View viewAds;
    /**
     * Request parameters keyed by the native slot id from FileUtil; a fresh params object is built
     * from it on every load().
     */
    public NativeAdParams.Builder builder;
    /**
     * The height and width fields are pixel sizes, applied as layout params only to the
     * large-image and multi-image views.
     */
    public int height;
    public int width;

    public NativeAds(Activity mContext, int height, int width) {
        super(mContext);
        builder = new NativeAdParams.Builder(FileUtil.from().getNativeId());
        this.height = height;
        this.width = width;
    }

    @Override
    public BaseAds load(final AdsListen listen) {
        // Each call replaces the previous VivoNativeAd; the new object's callbacks update isReady,
        // loadState and mNativeResponse.
        mVivoNativeAd = new VivoNativeAd(context, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {

                // Only the first response is used. An empty list or a null first entry changes no
                // state and notifies no one.
                if (null != list && list.size() > 0) {
                    if (null != list.get(0)) {
                        isReady = true;
                        // loadState is 1 on success here and 2 on failure in onNoAD.
                        loadState = 1;
                        mNativeResponse = list.get(0);
                        Log.e("", "NativeAds : 广告加载成功");
                        if (listen != null) listen.onAdReady();
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("", "NativeAds : 广告加载失败" + adError.getErrorMsg() + adError.getErrorCode());
                loadState = 2;
                // removeFailAd is called on the manager singleton before the listener is told of
                // the failure.
                NativeManager.getInstance(context).removeFailAd();
                if (listen != null) listen.onAdFail(adError.getErrorMsg(), adError.getErrorCode(), "");
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {

            }
        });

        mVivoNativeAd.loadAd();
        return this;
    }


    @Override
    public void show(AdsShowListen listen) {
        // Layout choice, checked in order: no images gives text-only; three or more gives the
        // three-image row; otherwise the first image's width decides. A width of 720 gives the
        // large layout, while exactly 240 gives the tiny one because the test is strictly greater.
        if (mNativeResponse.getImgUrl() == null || mNativeResponse.getImgUrl().size() == 0) {
            showNoneImageAd();
        } else if (mNativeResponse.getImgUrl().size() >= 3) {
            showMultiImageAd();
        } else {
            if (mNativeResponse.getImgDimensions()[0] > 240) {
                showLargeImageAd();
            } else {
                showTinyImageAd();
            }
        }
        // success() fires as soon as the view is built and stored, before it is attached anywhere;
        // callers fetch it with getViewAds().
        if (listen != null) listen.success();
    }

    public View getViewAds() {
        return viewAds;
    }

    /**
     * 展示无图广告
     */
    private void showNoneImageAd() {
        // Inflated with no parent, so the root's XML layout attributes are not applied, and this
        // layout does not receive the width and height fields.
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_stream_no_image, null);

        final ImageView ivIcon = view.findViewById(R.id.iv_icon);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);

        tvTitle.setText(mNativeResponse.getTitle());
        tvDesc.setText(mNativeResponse.getDesc());
        Picasso.with(context).load(mNativeResponse.getIconUrl()).into(ivIcon);

        renderAdLogoAndTag(view);
        viewAds = view;

        // Registers the whole view with null as the second argument.
        if (isAllRegister) {
            mNativeResponse.registerView(view, null);
        }
    }

    /**
     * 展示小图广告
     */
    private void showTinyImageAd() {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.layout_stream_tiny_image, null);

        ImageView ivImage = view.findViewById(R.id.iv_image);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        // Only the first image URL is shown, even when the response carries two.
        Picasso.with(context).load(mNativeResponse.getImgUrl().get(0)).into(ivImage);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(view);
        viewAds = view;

        if (isAllRegister) {
            mNativeResponse.registerView(view, null);
        }

    }

    /**
     * 展示大图广告
     */
    private void showLargeImageAd() {

        final View view = LayoutInflater.from(context).inflate(
                R.layout.layout_stream_large_image, null);
        // Fixes the root to the caller-supplied pixel size before the layout pass measures the
        // children.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        final ImageView ivImage = view.findViewById(R.id.iv_image);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        final LinearLayout llAppInfo = view.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = view.findViewById(R.id.tv_app_title);
        Button btnInstall = view.findViewById(R.id.btn_install);
        TextView tvTitle = view.findViewById(R.id.tv_title);


        // Sizing must wait for layout because ivImage's measured width is 0 before the first pass.
        // The listener removes itself so the resize and image load run once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older releases only offer the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int originWidth = mNativeResponse.getImgDimensions()[0];
                int originHeight = mNativeResponse.getImgDimensions()[1];
                final int measuredWidth = ivImage.getMeasuredWidth();
                // Keeps the source aspect ratio at the measured width. A 1280x720 image in a
                // 1080px-wide view gives 1080/1280*720 = 607.5, rounded to 608.
                int newHeight = Math.round((float) measuredWidth / originWidth * originHeight);
                RelativeLayout.LayoutParams ivparams = (RelativeLayout.LayoutParams) ivImage
                        .getLayoutParams();
                ivparams.height = newHeight;
                ivImage.setLayoutParams(ivparams);
                // The image loads only after the height is set. noFade skips Picasso's fade-in, so
                // it appears at once in the resized view.
                Picasso.with(context).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
            }
        });

        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Picasso.with(context).load(mNativeResponse.getIconUrl()).into(ivIcon);
        }

        // Ad type 1 hides the app-info row and shows the plain title. Other types move the title
        // into the app-info row; type 8 also hides the install button, and the rest get a
        // status-based button background.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(mNativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8)//图文广告
                btnInstall.setVisibility(View.GONE);
            else
                setButton(btnInstall);
        }


        renderAdLogoAndTag(view);
        viewAds = view;
        // With both flags true, the install button is passed as the second registerView argument;
        // otherwise null is passed.
        if (isAllRegister) {
            if (isRegister) {
                mNativeResponse.registerView(view, btnInstall);
            } else {
                mNativeResponse.registerView(view, null);
            }
        }
    }


    /**
     * Shows three images side by side, sized in the deferred layout pass. It reads image URLs 0 to
     * 2, which show() guarantees by routing here only when there are at least three.
     */
    private void showMultiImageAd() {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.layout_stream_multi_image, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        final LinearLayout llMultiImage = view.findViewById(R.id.ll_multi_image);
        final ImageView ivImage = view.findViewById(R.id.iv_image);
        final ImageView ivImage1 = view.findViewById(R.id.iv_image1);
        final ImageView ivImage2 = view.findViewById(R.id.iv_image2);
        final LinearLayout llAppInfo = view.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = view.findViewById(R.id.tv_app_title);
        Button btnInstall = view.findViewById(R.id.btn_install);


        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int originWidth = mNativeResponse.getImgDimensions()[0];
                int originHeight = mNativeResponse.getImgDimensions()[1];
                // 2dp is taken off the row width before it is split into three equal cells. A
                // 1000px row at density 3 gives (1000 − 6) / 3 = 331 by integer division.
                int imageWidth = (llMultiImage.getMeasuredWidth() - dp2px(
                        context, 2)) / 3;
                // Each cell keeps the first image's aspect ratio. With a 331px cell and a 240x180
                // source, 331/240*180 = 248.25, rounded to 248; all three cells share these
                // dimensions.
                int imageHeight = Math
                        .round(((float) imageWidth / originWidth) * originHeight);
                LinearLayout.LayoutParams ivparams = (LinearLayout.LayoutParams) ivImage
                        .getLayoutParams();
                ivparams.width = imageWidth;
                ivparams.height = imageHeight;
                ivImage.setLayoutParams(ivparams);

                LinearLayout.LayoutParams ivparams1 = (LinearLayout.LayoutParams) ivImage1
                        .getLayoutParams();
                ivparams1.width = imageWidth;
                ivparams1.height = imageHeight;
                ivImage1.setLayoutParams(ivparams1);

                LinearLayout.LayoutParams ivparams2 = (LinearLayout.LayoutParams) ivImage2
                        .getLayoutParams();
                ivparams2.width = imageWidth;
                ivparams2.height = imageHeight;
                ivImage2.setLayoutParams(ivparams2);
                Picasso.with(context).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                Picasso.with(context).load(mNativeResponse.getImgUrl().get(1)).noFade().into(ivImage1);
                Picasso.with(context).load(mNativeResponse.getImgUrl().get(2)).noFade().into(ivImage2);
            }
        });

        // Same ad-type rule as the large layout, but this layout has no separate title view to
        // fill for type 1.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
        } else {
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8)//图文广告
                btnInstall.setVisibility(View.GONE);
            else
                setButton(btnInstall);
        }

        renderAdLogoAndTag(view);

        viewAds = view;

        if (isAllRegister) {
            if (isRegister) {
                mNativeResponse.registerView(viewAds, btnInstall);
            } else {
                mNativeResponse.registerView(viewAds, null);
            }
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero; at density 3, 2dp
     * becomes 6.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }


    /**
     * 根据应用状态设置button背景
     */
    private void setButton(Button btnCta) {
        // Status 0 and status 1 each get their own background; any other value falls to the detail
        // background.
        int appStatus = mNativeResponse.getAPPStatus();
        switch (appStatus) {
            case 0:// 立即安装
                btnCta.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:// 打开APP
                btnCta.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btnCta.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    /**
     * 渲染广告logo
     */
    private void renderAdLogoAndTag(View view) {
        ImageView ivAdMarkLogo = view.findViewById(R.id.iv_ad_mark_logo);
        TextView tvAdMarkText = view.findViewById(R.id.tv_ad_mark_text);
        // A mark image URL takes priority and hides the text. Otherwise the text label uses the
        // first non-empty of mark text, ad tag, then a fixed default, so the label is never blank.
        if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            Picasso.with(context).load(mNativeResponse.getAdMarkUrl()).into(ivAdMarkLogo);
        } else {
            String tag;
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                tag = mNativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                tag = mNativeResponse.getAdTag();
            } else {
                tag = "广告";
            }
            tvAdMarkText.setVisibility(View.VISIBLE);
            ivAdMarkLogo.setVisibility(View.GONE);
            tvAdMarkText.setText(tag);
        }

    }
}
