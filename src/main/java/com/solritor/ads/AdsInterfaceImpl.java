/*
 * Static entry points used by the game side to set up the payment and ad SDKs and to request ads.
 * init registers an order-result handler with the union SDK and starts the vivo ad SDK with ids
 * read through FileUtil. Each play and has method runs on the activity's UI thread and works
 * through the per-activity singleton managers, loading an ad when needed. Each method turns the
 * AdsListen and AdsShowListen callbacks into one AdsPlayListen result, and a show failure carries
 * code -1. getStrategy and isStratrgy choose strategy "A" or "B" from the city that LocationUtil
 * reports.
 */
package com.solritor.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ads.AdsError;
import com.solritor.ads.ads.AdsListen;
import com.solritor.ads.ads.AdsShowListen;
import com.solritor.ads.manager.BannerManager;
import com.solritor.ads.manager.InterstitialManager;
import com.solritor.ads.manager.VideoManager;
import com.solritor.ads.util.LocationUtil;
import com.solritor.vivodemo.util.FileUtil;
import com.solritor.vivodemo.util.VivoUnionHelper;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;

import java.io.IOException;

public class AdsInterfaceImpl {

    public static void init(Application application) {
        VivoUnionHelper.initSdk(application, false);
        // Each order result from the union SDK is queried again by its order number, transaction
        // number and price before completion is acknowledged.
        VivoUnionHelper.registerOrderResultEventHandler(new OrderResultEventHandler() {
            @Override
            public void process(OrderResultInfo orderResultInfo) {
                VivoUnionHelper.queryOrderResult(orderResultInfo.getCpOrderNumber(), orderResultInfo.getTransNo(),
                        orderResultInfo.getProductPrice(), new QueryOrderCallback() {
                            @Override
                            public void onResult(int resultStatus, OrderResultInfo orderResultInfo) {
                                // Only status 0 leads to the completion notification; any other
                                // status is dropped with no further call.
                                if (resultStatus == 0) { //成功
                                    VivoUnionHelper.sendCompleteOrderNotification(orderResultInfo);
                                }
                            }
                        });
            }
        });

        // The ad SDK is started with the media id, and hot splash on the next line uses the splash
        // id, both read through FileUtil.
        VivoAdManager.getInstance().init(application, FileUtil.from().getMediaId());
        VivoAdManager.getInstance().enableHotSplash(application, FileUtil.from().getSplashId(), 1);
        VOpenLog.setEnableLog(true);
    }
    public static void playBanner(final Activity activity, final AdsPlayListen listen) {

        // runOnUiThread runs the work at once when called on the UI thread and posts it otherwise,
        // so listen may be called after this method returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // closeBottomAd is called on every request, before a cached banner is shown or a
                // new one is loaded.
                BannerManager.getInstance(activity).closeBottomAd();
                // A banner the manager already holds is shown directly; otherwise one is loaded
                // and shown from onAdReady. A load failure reaches listen with the SDK code and
                // message, while a show failure always has code -1.
                if(BannerManager.getInstance(activity).hasAd()){
                    BannerManager.getInstance(activity).showAd(new AdsShowListen() {
                        @Override
                        public void success() {
                            if (listen != null) listen.success();
                        }

                        @Override
                        public void fail() {
                            if (listen != null) listen.fail(new AdsError(-1, " show fail"));
                        }

                    });
                }else{
                    BannerManager.getInstance(activity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String msg, int code, String desc) {
                            if (listen != null) listen.fail(new AdsError(code, msg));
                        }

                        @Override
                        public void onAdReady() {
                            BannerManager.getInstance(activity).showAd(new AdsShowListen() {
                                @Override
                                public void success() {
                                    if (listen != null) listen.success();
                                }

                                @Override
                                public void fail() {
                                    if (listen != null) listen.fail(new AdsError(-1, " show fail"));
                                }

                            });
                        }
                    });
                }
            }
        });

    }

    private boolean isFirstRewardVideo = true;

    public static void playVideo(final Activity activity, final AdsPlayListen listen) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // hasVideo loads a video on demand, so showAd runs only after hasAd or onAdReady.
                // Any load failure is passed on as code -1 with " show fail", not as the SDK code.
                AdsInterfaceImpl.hasVideo(activity, new AdsPlayListen() {
                    @Override
                    public void success() {
                        VideoManager.getInstance(activity).showAd(new AdsShowListen() {
                            @Override
                            public void success() {
                                if (listen != null) listen.success();
                            }
                            @Override
                            public void fail() {
                                if (listen != null) listen.fail(new AdsError(-1, " show fail"));
                            }

                        });

                    }
                    @Override
                    public void fail(AdsError error) {
                        if (listen != null) listen.fail(new AdsError(-1, " show fail"));
                    }
                });
            }
        });

    }

    public static void playInterstial(Activity activity, final AdsPlayListen listen)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // load is called on every request without checking hasAd, and the interstitial is
                // shown from onAdReady.
                InterstitialManager.getInstance(activity).load(new AdsListen() {
                    @Override
                    public void onAdFail(String msg, int code, String desc) {
                        if (listen != null) listen.fail(new AdsError(code, msg));
                    }
                    @Override
                    public void onAdReady() {
                        InterstitialManager.getInstance(activity).showAd(new AdsShowListen() {
                            @Override
                            public void success() {
                                if (listen != null) listen.success();
                            }
                            @Override
                            public void fail() {
                                if (listen != null) listen.fail(new AdsError(-1, "show fail"));
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Reports success at once when the manager holds a video and otherwise loads one and reports
     * how the load ended; nothing is shown.
     */
    public static void hasVideo(Activity activity, final AdsPlayListen listen)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(VideoManager.getInstance(activity).hasAd()){
                    if(listen != null) listen.success();
                }else{
                    VideoManager.getInstance(activity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String msg, int code, String desc) {
                            if (listen != null) listen.fail(new AdsError(code, msg));
                        }
                        @Override
                        public void onAdReady() {
                            if (listen != null) listen.success();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same pattern as hasVideo, applied to interstitials.
     */
    public static void hasInterstial(Activity activity, final AdsPlayListen listen)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(InterstitialManager.getInstance(activity).hasAd()){
                    if(listen != null) listen.success();
                }else{
                    InterstitialManager.getInstance(activity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String msg, int code, String desc) {
                            if (listen != null) listen.fail(new AdsError(code, msg));
                        }
                        @Override
                        public void onAdReady() {
                            if (listen != null) listen.success();
                        }
                    });
                }
            }
        });
    }

    /**
     * An IOException from the location lookup goes to the caller.
     */
    public static String getCityName(Context context) throws IOException {
        return LocationUtil.getCityNameByLocation(context);
    }

    /**
     * The city is printed to standard output before matching. The result is "A" only for the three
     * listed names and "B" for any other value; for example, a lookup returning 深圳 gives "A".
     */
    public static String getStrategy(Context context) throws IOException {
        String city = LocationUtil.getCityNameByLocation(context);
        System.out.println("city : " + city);
        if(city.equals("广州") || city.equals("深圳") || city.equals("东莞"))
        {
            return "A";
        }else
        return "B";
    }

    /**
     * True only when getStrategy equals s, and a mismatch gives false. An IOException is printed
     * and also gives false; for example, s = "A" with a city outside the three gives false.
     */
    public static Boolean isStratrgy(Context context, String s) {
        try {
            if(getStrategy(context).equals(s))
            {
                return true;
            }else
            {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
