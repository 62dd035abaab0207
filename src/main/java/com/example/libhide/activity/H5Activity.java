/*
 * Shows a web page whose address and title arrive as Intent extras, with a progress bar, a title
 * text and a back button. onCreate reads the extras first. On API 23 and up it checks the INTERNET
 * permission: if granted it runs init, webViewinit and loadurl in that order, otherwise it
 * requests INTERNET and CAMERA and runs the same sequence from onRequestPermissionsResult. init
 * must come first because it fills wv and the other view fields. The back key walks the page
 * history before closing.
 */
package com.example.libhide.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.libhide.R;

/**
 * h5界面activity
 */
public class H5Activity extends Activity {
    /**
     * Set by init and null until then; webViewinit, loadurl and onKeyDown all use it.
     */
    private WebView wv;//webview控件
    private String url;//网页地址
    private String title;
    private ProgressBar webView_pb;//进度
    private TextView tv_message;//标题
    private Button btn_back;//返回按钮
    /**
     * Intent extra key under which the caller passes the page address, read by getMyIntent and
     * again by init.
     */
    public static String LINK="url1";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        getMyIntent();

        // Runtime permission checks exist only from API 23, so older devices load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验是否已具有网络权限
            if (checkSelfPermission(Manifest.permission.INTERNET) !=
                    PackageManager.PERMISSION_GRANTED) {
                Log.e("H5Activity", "未获得授权，请求权限...");
                // Request code 0 is matched in onRequestPermissionsResult; nothing is loaded until
                // that result arrives.
                requestPermissions(new String[]{Manifest.permission.INTERNET
                        , Manifest.permission.CAMERA}, 0);//自定义的code

            } else {//有权限直接初始化并加载网页
                Log.e("H5Activity", "已获得授权，无需重复请求权限...");
                init();
                webViewinit();
                loadurl(wv, url);
            }
        } else {
            Log.e("H5Activity", "android版本低于23，无需请求运行时权限...");
            init();
            webViewinit();
            loadurl(wv, url);
        }
    }

    //初始化
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        wv = findViewById(R.id.webview);
        webView_pb = findViewById(R.id.pb);
        tv_message = findViewById(R.id.title);
        btn_back = findViewById(R.id.btn_back);

        tv_message.setText(title);

        // Returns true for every URL. http and https links are reloaded in this same WebView, and
        // any other scheme, such as tel:, is dropped without loading.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //支持httpsssl，拦截URL地址
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

            }
        });

        WebSettings webSettings = wv.getSettings();
        //开启JavaScript支持
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);//开启应用缓存
        // A cached copy is used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //WebSettings.LOAD_DEFAULT  默认模式有用的缓存,否则从网络加载
        //WebSettings.LOAD_NORMAL  正常模式和默认模式一样
        //WebSettings.LOAD_CACHE_ONLY   不从网络加载,使用缓存
        //WebSettings.LOAD_CACHE_ELSE_NETWORK   有缓存使用缓存,否则从网络加载
        //WebSettings.LOAD_NO_CACHE   无缓存模式,从网络加载


        webSettings.setSupportZoom(true);  //允许缩放，此处是页面收缩显示视图
        webSettings.setUseWideViewPort(true);  //内容扩大页面占满全屏
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);  //设置标准布局算法
        webSettings.setDisplayZoomControls(true);    //设置缩放控件


        // Starts loading the address from the Intent extra; each caller then passes the same
        // address to loadurl.
        wv.loadUrl(getIntent().getStringExtra(LINK));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上一页
                finish();
            }
        });
    }

    /**
     * The progress bar is made visible on every progress update and hidden only at 100. For
     * example, 40 leaves it shown and 100 hides it.
     */
    private void webViewinit() {
        //设置加载进度条
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webView_pb.setVisibility(View.VISIBLE);
                if (newProgress == 100) {
                    webView_pb.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    //接收传过来的值
    public void getMyIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra(LINK);
        title = intent.getStringExtra("title");
    }

    //重写加载
    public void loadurl(final WebView view, final String url) {
        Log.e("url1",url);
        view.loadUrl(url);//执行语句
    }

    //手机返回监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one step back in the WebView history if there is one, else closes the
        // activity; both cases consume the event, and other keys are reported unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBack()) {
                wv.goBack();//返回到上一页
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the INTERNET entry, decides; the CAMERA result is ignored. On
        // denial only a log line is written and no page is loaded.
        if (requestCode == 0) {
            // The arrays can be empty when the request is interrupted, so their length is checked
            // before index 0 is read.
            if (grantResults != null && permissions != null
                    && grantResults.length > 0 && permissions.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("H5Activity", permissions[0] + "获得授权.");
                    init();
                    webViewinit();
                    loadurl(wv, url);
                }
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Log.e("H5Activity", permissions[0] + "未获得授权.");
                }
            }


        }

    }

}
