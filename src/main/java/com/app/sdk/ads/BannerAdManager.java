/*
 * Keeps one bottom-anchored template banner per process. loadBanner requests an ad sized to the
 * screen width and renders the first result, and the render callback stores the rendered view in
 * expressView. attachBanner adds that view to the activity's content on the UI thread, and
 * removeBanner detaches it and requests a replacement at once. The activity and banner height come
 * from the first getInstance call and are shared by all later calls, and each loaded ad gets
 * interaction, dislike and download listeners before it renders.
 */
package com.app.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerAdManager {
    private Activity activity;
    private TTAdNative adNative;
    private View bannerView;
    private TTNativeExpressAd expressAd;
    private static BannerAdManager instance;
    /**
     * Static and set only when the singleton is created, so heights given to later getInstance
     * calls are never used; loadBanner passes it as the expected view height in dp.
     */
    private static float bannerHeight;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * The last view the SDK rendered successfully, which attachBanner adopts; bannerView is the
     * view held as attached.
     */
    private View expressView;
    private Toast toast;
    /**
     * Set just before render so the render callbacks can log the elapsed milliseconds.
     */
    private long renderStartTime = 0;
    /**
     * Set on the first active-download callback and never reset, so the downloading toast appears
     * at most once per manager.
     */
    private boolean downloadToastShown = false;

    /**
     * Lazy singleton: the first caller's activity and height are kept and later arguments are
     * ignored. The first call also creates the TTAdNative, so initSdk must have run.
     */
    public static BannerAdManager getInstance(Activity activity, float height) {
        if (instance == null) {
            instance = new BannerAdManager();
            instance.activity = activity;
            bannerHeight = height;
            instance.initAdNative();
        }
        return instance;
    }

    /**
     * Called for each loaded ad before render, because the render-success callback bound here is
     * what publishes expressView.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("TTNativeExpressAd", "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("TTNativeExpressAd", "广告展示");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - renderStartTime));
                Log.e("TTNativeExpressAd", message + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - renderStartTime));
                Log.e("TTNativeExpressAd", "渲染成功");
                expressView = view;
            }
        });
        //dislike设置
        setDislikeCallback(ad, false);
        // The download listener is attached only to ads whose interaction is an app download;
        // other ads return here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.e("TTNativeExpressAd", "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadToastShown) {
                    downloadToastShown = true;
                    toast = Toast.makeText(activity, "下载中，点击暂停",
                            Toast.LENGTH_SHORT);
                    toast.show();
                    Log.e("TTNativeExpressAd", "下载中，点击暂停\"");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                toast = Toast.makeText(activity, "下载暂停，点击继续",
                        Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                toast = Toast.makeText(activity, "下载失败，点击重新下载",
                        Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                toast = Toast.makeText(activity, "安装完成",
                        Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                toast = Toast.makeText(activity, "点击安装",
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * 设置广告的不喜欢, 此方法可以不调用
     **/
    private void setDislikeCallback(TTNativeExpressAd ad, boolean show) {
        // With show false, as bindExpressAd calls it, the SDK's own dislike flow is bound to the
        // activity; with true a custom DislikeDialog is used, but only when the ad supplies a
        // non-empty list of filter words.
        if (show) {
            List<FilterWord> words = ad.getFilterWords();
            if (words != null && !words.isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(activity.getApplicationContext(), words);
                dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                    @Override
                    public void onFilterWordSelected(FilterWord filterWord) {
                        toast = Toast.makeText(activity, "点击" + filterWord.getName(),
                                Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            }
        } else {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    toast = Toast.makeText(activity, "点击" + value,
                            Toast.LENGTH_SHORT);
                    toast.show();
                }

                @Override
                public void onCancel() {
                    toast = Toast.makeText(activity, "点击取消",
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
    }

    private void initAdNative() {
        // Full width, content height and bottom gravity pin the banner to the bottom of the
        // activity's content area.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // getAdManager throws if initSdk has not run, so this line enforces that order.
        adNative = AdHelper.getAdManager().createAdNative(this.activity.getApplicationContext());
        AdHelper.getAdManager().requestPermissionIfNecessary(activity);
    }

    public void attachBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // There are three cases: with nothing attached and nothing rendered, a load is
                    // started; a rendered view not yet attached is adopted and added; an already
                    // attached view is added again with the same layout params. Exceptions from
                    // these steps are printed, not rethrown.
                    if (bannerView == null) {
                        if (expressView == null) {
                            loadBanner(AdHelper.getBannerId());
                            // A banner that rendered during the load is shown now; else a later call shows it.
                            if (expressView != null) {
                                bannerView = expressView;
                                activity.addContentView(bannerView, layoutParams);
                            }
                        } else {
                            Log.d("test", "mBannerAdView is null");
                            bannerView = expressView;
                            activity.addContentView(bannerView, layoutParams);
                        }
                    } else {
                        activity.addContentView(bannerView, layoutParams);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadBanner(String codeId) {
        // Width is the screen width in dp, as the slot expects. Height is the value from the first
        // getInstance call.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Pixels divided by density give dp; for example, 1080 px at density 3.0 gives 360 dp.
        float width = outMetrics.widthPixels / outMetrics.density;
        // Up to three ads are requested, but onNativeExpressAdLoad keeps only the first.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(width, bannerHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 150)//这个参数设置即可，不影响模板广告的size
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("test", "banner 广告展示" + message + code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the current banner state unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is kept, and its carousel interval is set to 20000 ms (20 *
                // 1000).
                expressAd = ads.get(0);
                //设置轮播的时间间隔
                expressAd.setSlideIntervalTime(20 * 1000);
                // Listeners are bound before render is called, so the callbacks that set
                // expressView are in place when rendering starts.
                bindExpressAd(expressAd);

                renderStartTime = System.currentTimeMillis();
                expressAd.render();  // 调用render开始渲染广告
            }
        });
    }

    public void removeBanner() {
        // There is nothing to remove when no view has been rendered or attached.
        if (bannerView == null && expressView == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // bannerView is cleared only after it has actually been detached from its
                    // parent.
                    ViewGroup parent = bannerView == null ? null : (ViewGroup) bannerView.getParent();
                    if (parent != null) {
                        parent.removeView(bannerView);
                        bannerView = null;
                    }
                    // expressView is detached but kept, so it remains the view attachBanner falls
                    // back to until the new load renders a replacement.
                    ViewGroup expressParent = (ViewGroup) expressView.getParent();
                    if (expressParent != null) {
                        expressParent.removeView(expressView);
                    }
                    // A fresh banner is requested right after removal, so a later attachBanner has
                    // a new render to show.
                    loadBanner(AdHelper.getBannerId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
