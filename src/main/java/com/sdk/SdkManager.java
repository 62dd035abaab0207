/*
 * Singleton front end for the ad SDK that initialises TTAdSdk and shows banner, rewarded-video and
 * interstitial ads through BannerManager, VideoManager and InterstitialManager. Each play and has
 * method first moves onto the UI thread with runOnUiThread, then asks the relevant manager, which
 * it fetches per call with the activity. Banner and video show an ad at once when hasAd is true,
 * and otherwise load first and show from onAdReady; the interstitial path always loads first.
 * Outcomes go to an AdsPlayListen, which may be null because every callback checks it before use.
 */
package com.sdk;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.ads.AdsError;
import com.ads.AdsListen;
import com.ads.AdsPlayListen;
import com.ads.AdsShowListen;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.sdk_csj.R;
import com.manager.BannerManager;
import com.manager.InterstitialManager;
import com.manager.VideoManager;
import com.utils.Constants;

public class SdkManager {
  /**
   * Created eagerly when the class loads, so getInstance needs no locking and always returns this
   * one object.
   */
  private static SdkManager mInstance = new SdkManager();

  public static SdkManager getInstance() {
    return mInstance;
  }


  /**
   * Posting to the UI thread lets this be called from background threads, where a Toast cannot be
   * shown directly.
   */
  public void showToast(final Activity mActivity, final String msg) {
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Takes the Application rather than an Activity, so the SDK keeps a context that outlives any
   * one screen; the app name comes from the game_name string resource.
   */
  public void initSdk(Application application) {
    TTAdSdk.init(application, new TTAdConfig.Builder() //Appid，必需
        .appId(Constants.APPID).useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView ,true为强制使用
        .appName(application.getString(R.string.game_name)).titleBarTheme(1) //落地页主题
        .allowShowNotify(true) //是否允许sdk展示通知栏提示
        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
        .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
        .supportMultiProcess(false) //是否支持多进程，true支持
        .build());
  }

  /** banner广告
   *
   * @param mActivity Activity上下文
   * @param listen    回调
   */
  public void playBanner(final Activity mActivity, final AdsPlayListen listen) {
    // runOnUiThread runs the block at once when already on the UI thread and posts it otherwise,
    // so the outcome may arrive after this method returns.
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Fast path: when hasAd reports an ad, it is shown without a new load.
        if (BannerManager.getInstance(mActivity).hasAd()) {
          BannerManager.getInstance(mActivity).showAd(new AdsShowListen() {

            @Override
            public void success() {
              if (listen != null) {
                listen.success();
              }
            }

            @Override
            public void fail(AdsError e) {
              if (listen != null) {
                listen.fail(e);
              }
            }
          });
        } else {
          // Slow path: load first, then show only once onAdReady fires; a load failure is passed
          // on with the SDK's own code and message, and the ad id is dropped.
          BannerManager.getInstance(mActivity).load(new AdsListen() {
            @Override
            public void onAdFail(String message, int code, String adId) {
              if (listen != null) {
                listen.fail(new AdsError(code, message));
              }
            }

            @Override
            public void onAdReady() {
              BannerManager.getInstance(mActivity).showAd(new AdsShowListen() {

                @Override
                public void success() {
                  if (listen != null) {
                    listen.success();
                  }
                }

                @Override
                public void fail(AdsError e) {
                  if (listen != null) {
                    listen.fail(e);
                  }
                }
              });
            }
          });
        }
      }
    });
  }

  /** 进行激励视频广告的展现
   *
   * @param mActivity Activity上下文
   * @param listen    回调
   */
  public void playVideo(final Activity mActivity, final AdsPlayListen listen) {
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Same hasAd-then-load order as playBanner, applied to the rewarded video manager.
        if (VideoManager.getInstance(mActivity).hasAd()) {
          VideoManager.getInstance(mActivity).showAd(new AdsShowListen() {

            @Override
            public void success() {
              if (listen != null) {
                listen.success();
              }
            }

            @Override
            public void fail(AdsError e) {
              if (listen != null) {
                listen.fail(e);
              }
            }
          });
        } else {
          VideoManager.getInstance(mActivity).load(new AdsListen() {
            @Override
            public void onAdFail(String message, int code, String adId) {
              if (listen != null) {
                // Unlike the banner and interstitial paths, a video load failure is reported as
                // AdsError.PlayError with a fixed message, so the SDK's code and message do not
                // reach the caller.
                listen.fail(new AdsError(AdsError.PlayError, " show fail"));
              }
            }

            @Override
            public void onAdReady() {
              VideoManager.getInstance(mActivity).showAd(new AdsShowListen() {

                @Override
                public void success() {
                  if (listen != null) {
                    listen.success();
                  }
                }

                @Override
                public void fail(AdsError e) {
                  if (listen != null) {
                    listen.fail(e);
                  }
                }
              });
            }
          });
        }
      }
    });
  }

  /** 进行插屏广告的展现
   *
   * @param mActivity Activity上下文
   * @param listen    回调
   */
  public void playInterstial(final Activity mActivity, final AdsPlayListen listen) {
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {

        // There is no hasAd check here: each call starts a fresh load and shows only from
        // onAdReady, so a failed load ends with fail and nothing on screen.
        InterstitialManager.getInstance(mActivity).load(new AdsListen() {
          @Override
          public void onAdFail(String message, int code, String adId) {
            if (listen != null) {
              listen.fail(new AdsError(code, message));
            }
          }

          @Override
          public void onAdReady() {
            InterstitialManager.getInstance(mActivity).showAd(new AdsShowListen() {

              @Override
              public void success() {
                if (listen != null) {

                  listen.success();
                }
              }

              @Override
              public void fail(AdsError e) {
                if (listen != null) {
                  listen.fail(e);
                }
              }
            });
          }
        });
      }
    });
  }

  /**
   * Checks availability without showing anything: success comes either at once when hasAd is true
   * or after a load reports ready, and fail carries the load error.
   */
  public void hasVideo(final Activity mActivity, final AdsPlayListen listen) {
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (VideoManager.getInstance(mActivity).hasAd()) {
          if (listen != null) {
            listen.success();
          }
        } else {
          VideoManager.getInstance(mActivity).load(new AdsListen() {
            @Override
            public void onAdFail(String message, int code, String adId) {
              if (listen != null) {
                listen.fail(new AdsError(code, message));
              }
            }

            @Override
            public void onAdReady() {
              if (listen != null) {
                listen.success();
              }
            }
          });
        }
      }
    });
  }

  /**
   * Same check for interstitials; playInterstial does not consult hasAd, so it still loads again
   * after this reports success.
   */
  public void hasInterstial(final Activity mActivity, final AdsPlayListen listen) {
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (InterstitialManager.getInstance(mActivity).hasAd()) {
          if (listen != null) {
            listen.success();
          }

        } else {
          InterstitialManager.getInstance(mActivity).load(new AdsListen() {
            @Override
            public void onAdFail(String message, int code, String adId) {
              if (listen != null) {
                listen.fail(new AdsError(code, message));
              }
            }

            @Override
            public void onAdReady() {
              if (listen != null) {
                listen.success();
              }
            }
          });
        }
      }
    });
  }
}
