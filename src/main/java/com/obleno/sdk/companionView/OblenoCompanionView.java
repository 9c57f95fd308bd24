/*
 * Shows one companion ad at a time in a frame, as either a bitmap or a WebView page. It keeps a
 * visible child (currentView) and a hidden child that is still loading (pendingView), and swaps
 * them once the new content is ready. loadAd takes an HTML resource and loads it inline, or
 * fetches any other resource through ResourceRequest and handles the response on the main thread;
 * loadContent loads a plain URL. A failed load is reported and retried once with the fallback URL.
 * When nothing is left to load, the children are removed and the listener is told the view is out
 * of context.
 */
package com.obleno.sdk.companionView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.BaseAdView;
import com.obleno.sdk.csapi.adinfo.vast.companion.model.CompanionAd;
import com.obleno.sdk.csapi.tracking.AdExtras;
import com.obleno.sdk.csapi.tracking.TrackingEvent;
import com.obleno.sdk.data.AdData;
import com.obleno.sdk.data.network.RequestSettings;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.resource.ResourceRequest;
import com.obleno.sdk.resource.ResourceRequestListener;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Children are added hidden (GONE) and made visible only when ready, so the old content stays on
 * screen while the next one loads.
 */
public class OblenoCompanionView extends BaseAdView {
    /**
     * When true, the load-start, display and failure callbacks fire on every load, not only while
     * pendingDisplay is set.
     */
    public boolean alwaysNotify;
    private String baseUrl;
    /**
     * A weak reference, so this view does not keep the ad data alive. Once it is collected, or
     * cleared by loadContent or reloadFallback, no impression event or click-through listener is
     * applied.
     */
    private WeakReference<AdData> adDataRef;
    private ResourceRequest adRequest;
    private OblenoCompanionListener companionListener;
    String logTag = getClass().getSimpleName();
    private String fallbackUrl;
    private boolean active = true;
    private boolean preprocessHtmlResource = true;

    /**
     * True from init until a page finishes. onReceivedError leaves it true only when no fallback
     * remains, and notifyOutOfContext sets it again, so by default the listener hears only of the
     * first display, a final failure, or the display after an out-of-context.
     */
    private boolean pendingDisplay;
    /**
     * Reset when each load starts and set by recordImpression; refresh reloads only while it is
     * false.
     */
    private AtomicBoolean impressionSent = new AtomicBoolean(false);
    /**
     * Set false once a load passes prepareRequest. While it is true, notifyOutOfContext does
     * nothing, so a view that never loaded is not reported.
     */
    private AtomicBoolean isIdle = new AtomicBoolean(true);
    /**
     * Keeps loadUrl2 from reporting out-of-context more than once for repeated empty loads, until
     * a real load resets it.
     */
    private AtomicBoolean fallbackRequested = new AtomicBoolean(false);

    /**
     * currentView is the visible child and pendingView the hidden child being loaded; each is
     * removed before it is replaced, so at most one of each stays attached.
     */
    private View currentView, pendingView;

    public OblenoCompanionView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public OblenoCompanionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public OblenoCompanionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Sends AdImpression only if the ad data is still reachable and has a companion ad. It marks
     * the impression as sent in every case, so refresh also stops after plain-URL content is
     * shown.
     */
    private void recordImpression() {
        AdData adData = getAdData();
        if (adData != null) {
            CompanionAd adInfo = adData.getCompanionAd();
            AdExtras adExtras = adData.getAdResponse().getAdExtras();
            if (adInfo != null) {
                adExtras.sendEvent(new TrackingEvent("AdImpression"));
            }
        }

        impressionSent.set(true);
    }

    /**
     * Handles a fetched non-HTML resource. View work is posted to the main thread. A status other
     * than 200 goes to showError and the fallback. An image is shown at once and counts as
     * displayed. Anything else is loaded as text into a new hidden WebView, which its progress
     * callback later swaps in.
     */
    ResourceRequestListener responseListener = new ResourceRequestListener() {
        @Override
        public void onResponse(ResourceRequest.Response response) {
            adRequest = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    int statusCode = response.getStatusCode();
                    String mimeType = response.getMimeType();
                    Object data = response.getData();
                    String encoding = response.getEncoding();

                    if (statusCode != 200) {
                        showError(statusCode);
                    } else {
                        // The check is case-insensitive: "Image/PNG" takes the bitmap path, while
                        // "text/html" or a null type takes the web path.
                        if (mimeType != null && mimeType.toLowerCase(Locale.ROOT).contains("image")) {
                            try {
                                // image
                                removeViewSafely(pendingView);
                                pendingView = null;
                                // pendingView is nulled first, so if the cast or view creation
                                // throws, it stays null and the branch below reports an error.
                                pendingView = createImageView((Bitmap) data);
                            } catch (Exception e) {
                                Logger.log(LoggingBehavior.ERRORS, logTag, "Could not display image with reason: " + e.getClass().getSimpleName() + ": " + e.getMessage());
                            }
                            if (pendingView != null) {
                                // The new view is shown before the old one is removed, so the
                                // frame is never empty between them.
                                showView(pendingView);
                                removeViewSafely(currentView);
                                currentView = pendingView;
                                pendingView = null;

                                onPageFinished(baseUrl);
                                recordImpression();
                            } else {
                                showError(statusCode);
                            }
                        } else {
                            // html
                            removeViewSafely(pendingView);
                            pendingView = createWebView();
                            ((WebView) pendingView).loadDataWithBaseURL(baseUrl, (String) data, mimeType, encoding, null);
                        }
                        // Runs after every 200 response. It installs the companion's click-through
                        // when the ad data is reachable, and removes any click listener when it is
                        // not.
                        updateClickListener();
                    }
                }
            });
        }
    };

    /**
     * Fills the frame and crops the bitmap to cover it. It is added hidden so that showView
     * decides when it appears.
     */
    private ImageView createImageView(Bitmap body) {
        ImageView imageView = new ImageView(getContext());

        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(GONE);
        imageView.setImageBitmap(body);

        addView(imageView);
        return imageView;
    }

    private void showError(int statusCode) {
        setOnClickListener(null);
        // A status of -2 gets the timeout message with the configured RequestSettings.timeoutMs;
        // every other status gets "General Error".
        String errorMsg = (statusCode == -2) ? "The request timed out! timeout= " + RequestSettings.timeoutMs + " ms. " : "General Error";
        onReceivedError(errorMsg, baseUrl);
        reloadFallback();
    }

    private void showView(View itemView) {
        if (itemView != null) {
            itemView.setVisibility(VISIBLE);
            itemView.bringToFront();
        }
    }

    private void onPageStarted(String url) {
        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "onPageStarted with url = " + url);

        if (pendingDisplay || alwaysNotify) {
            if (companionListener != null) {
                companionListener.onCompanionViewWillLoadAd(this);
            }
        }
    }

    /**
     * Stops a WebView before detaching it, so it does no further loading. Any Throwable is logged
     * and swallowed, so a failed removal cannot abort the swap or cleanup that called it. Null is
     * ignored.
     */
    private void removeViewSafely(View view) {
        if (view != null) {
            try {
                if (view instanceof WebView) {
                    ((WebView) view).stopLoading();
                }
                removeView(view);
            } catch (Throwable e) {
                Logger.log(LoggingBehavior.ERRORS, logTag, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Clears pendingDisplay after notifying, so later loads stay silent unless alwaysNotify is set
     * or the flag is raised again.
     */
    private void onPageFinished(String url) {
        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "onPageFinished with url = " + url);

        if (pendingDisplay || alwaysNotify) {
            if (companionListener != null) {
                companionListener.onCompanionViewDidDisplayAd(this);
            }
        }

        pendingDisplay = false;
    }

    @Override
    protected void init() {
        // In the layout editor nothing is initialised, and pendingDisplay stays false.
        if (isInEditMode()) {
            return;
        }
        pendingDisplay = true;
        super.init();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * adData must be non-null, since it is dereferenced at once. If it has no companion ad, only
     * the impression flag and the reference change. prepareRequest stores the resource value as
     * baseUrl even when it refuses the load.
     */
    public void loadAd(AdData adData, String fallbackUrl) {
        impressionSent.set(false);
        this.adDataRef = new WeakReference<>(adData);
        CompanionAd adInfoImp = adData.getCompanionAd();
        if (adInfoImp != null) {
            if (!prepareRequest(adInfoImp.getResourceValue(), fallbackUrl))
                return;
            isIdle.set(false);
            fallbackRequested.set(false);
            // Only the exact string "HTMLResource" is loaded inline. Any other type is fetched
            // from the resource's uri, with baseUrl passed to the request.
            if (adInfoImp.getResourceType().equals("HTMLResource")) {
                String htmlResource = adInfoImp.getResourceValue();
                if (preprocessHtmlResource) {
                    // Example: "<div>x</div>" is wrapped in html/head/body with zero padding, and
                    // the viewport meta is then inserted after that "<head>".
                    htmlResource = addViewportMeta(wrapHtml(htmlResource));
                }
                loadHtml(htmlResource, fallbackUrl);
            } else {
                adRequest = ResourceRequest.load(adInfoImp.getResource().uri, responseListener, baseUrl);
            }

            // Posted after the load is started, so onPageStarted runs on the main thread no
            // earlier than the view-creating posts queued above.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onPageStarted(baseUrl);
                }
            });
        }
    }

    /**
     * Drops the ad data, so this content sends no AdImpression event and gets no click-through
     * listener.
     */
    public void loadContent(String url, String fallbackUrl) {
        impressionSent.set(false);
        adDataRef = null;
        loadUrl2(url, fallbackUrl);
    }

    /**
     * Does nothing once an impression is recorded. Otherwise it repeats the last ad or URL with
     * the stored fallback.
     */
    public void refresh() {
        if (!impressionSent.get()) {
            AdData adData = getAdData();
            if (adData != null) {
                loadAd(adData, fallbackUrl);
            } else {
                loadContent(baseUrl, fallbackUrl);
            }
        }
    }

    public OblenoCompanionListener getCompanionListener() {
        return companionListener;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPreprocessingHTMLResource() {
        return preprocessHtmlResource;
    }

    public void setCompanionListener(OblenoCompanionListener companionListener) {
        this.companionListener = companionListener;
    }

    /**
     * Takes the inverse flag; an inactive view refuses loads in prepareRequest and clears its
     * children.
     */
    public void setInactive(boolean inactive) {
        this.active = !inactive;
    }

    public void setPreprocessingHTMLResource(boolean preprocessingHTMLResource) {
        this.preprocessHtmlResource = preprocessingHTMLResource;
    }

    /**
     * The listener can claim the URL by returning true. Otherwise it is opened outside the app.
     * WebView navigation and the click listener both come through here.
     */
    final void handleClick(String url) {
        if (this.companionListener == null || !this.companionListener.shouldOverrideCompanionClickThroughUrl(this, url)) {
            this.openExternalUrl(url);
        }
    }

    private void loadUrl2(final String url, final String fallbackUrl) {
        // With nothing to load, it stores the nulls so refresh repeats this empty case, and
        // reports out-of-context once on the main thread.
        if (url == null && fallbackUrl == null) {
            baseUrl = url;
            this.fallbackUrl = fallbackUrl;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!fallbackRequested.get()) {
                        notifyOutOfContext();
                        fallbackRequested.set(true);
                    }
                }
            });
            return;
        }
        if (!prepareRequest(url, fallbackUrl))
            return;
        isIdle.set(false);
        fallbackRequested.set(false);
        // The WebView is created and loaded on the main thread. Any earlier pending view is
        // discarded, so only the latest request can be swapped in.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                removeViewSafely(pendingView);
                pendingView = createWebView();

                ((WebView) pendingView).loadUrl(url);
                onPageStarted(url);
            }
        });
    }

    /**
     * The page is fitted to the view's width (initial scale 1, overview mode, wide viewport), with
     * JavaScript on, app cache off and no scrollbars. loadFailed belongs to this WebView alone, so
     * an error in one page does not block a later one.
     */
    private WebView createWebView() {
        WebView webView = new WebView(getContext());
        final AtomicBoolean loadFailed = new AtomicBoolean(false);
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100 && !loadFailed.get()) {
                    // Progress can reach 100 more than once. The identity check swaps and records
                    // the impression only on the first time for this WebView.
                    if(currentView != view) {
                        removeViewSafely(currentView);
                        currentView = view;
                        showView(currentView);
                        pendingView = null;

                        onPageFinished(baseUrl);
                        recordImpression();
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marked failed before reporting, so a later 100% progress does not swap the error
                // page into view.
                loadFailed.set(true);

                OblenoCompanionView.this.onReceivedError(description, failingUrl);
                OblenoCompanionView.this.reloadFallback();
            }

            // Every navigation the page attempts is treated as a click-through and kept out of the
            // WebView by returning true.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleClick(url);
                return true;
            }
        });
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(GONE);
        addView(webView);

        return webView;
    }

    /**
     * Stores both URLs before any check, so a refused request can still be repeated by refresh. It
     * refuses when the view is inactive or the app is in the background, and then removes all
     * children.
     */
    private boolean prepareRequest(String baseUrl, String fallbackUrl) {
        this.baseUrl = baseUrl;
        this.fallbackUrl = fallbackUrl;
        if (!active || !OblenoSDK.isAppOnForeground()) {
            // release WebView
            clearViews();
            if (!OblenoSDK.isAppOnForeground()) {
                Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "companion view request is ignored because the app is in background");
            }
            return false;
        }

        return true;
    }

    /**
     * Loads the fallback with no further fallback, so a second failure only logs "No fallback
     * URL". It also drops the ad data.
     */
    final void reloadFallback() {
        if (fallbackUrl != null) {
            adDataRef = null;
            loadUrl2(fallbackUrl, null);
            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "reloading Companion View with the fallback URL");
        } else {
            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "reload Companion View failed. No fallback URL");
        }
    }

    final void onReceivedError(String description, String failingUrl) {
        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "onReceivedError error =" + description + "failingUrl = " + failingUrl);

        // Raised only when no fallback remains. So a failure that will be retried stays silent
        // unless alwaysNotify is set, and the final failure is reported.
        pendingDisplay = fallbackUrl == null;

        if (pendingDisplay || alwaysNotify) {
            if (companionListener != null) {
                companionListener.onCompanionViewDidFailToDisplay(this, description, failingUrl);
            }
        }
    }

    /**
     * Inline HTML is loaded with a null base URL, unlike fetched HTML, which uses baseUrl.
     */
    private void loadHtml(final String html, String fallbackUrl) {
        if (html == null && fallbackUrl == null) {
            baseUrl = null;
            this.fallbackUrl = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyOutOfContext();
                }
            });
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                removeViewSafely(pendingView);
                pendingView = createWebView();
                ((WebView) pendingView).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        });
    }

    private String addViewportMeta(String source) {
        if (source != null && source.length() > 0) {
            String viewportMeta = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\"/>";
            // replaceFirst changes only the first lowercase "<head>" exactly as written; "<HEAD>"
            // or "<head lang=...>" gets no meta tag.
            source = source.replaceFirst("<head>", "<head>" + viewportMeta);
        }
        return source;
    }

    /**
     * Trims the input and wraps it unless it starts with exactly "<html>". So markup such as
     * "<!DOCTYPE html>..." or "<html lang=...>" is wrapped inside a second body. Null or empty
     * input is returned unchanged.
     */
    private String wrapHtml(String html) {
        if (html != null && html.length() > 0) {
            html = html.trim();
            if (!html.startsWith("<html>"))
                html = "<html><head></head><body style='padding:0;margin:0;text-align:center'>" + html + "</body></html>";
        }
        return html;
    }

    /**
     * Posted to the main thread because it detaches children. It also removes the click listener,
     * so an empty view does not open a stale click-through.
     */
    private void clearViews() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setOnClickListener(null);
                removeViewSafely(currentView);
                currentView = null;
                removeViewSafely(pendingView);
                pendingView = null;
            }
        });
    }

    private void notifyOutOfContext() {
        if (isIdle.get()) {
            return;
        }
        // Runs only after a load has started, and raises pendingDisplay so that the next
        // successful display is reported.
        clearViews();

        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "outOfContext view = " + this.toString());

        if (companionListener != null) {
            companionListener.onCompanionViewOutOfContext(this);
        }

        pendingDisplay = true;
    }

    /**
     * Builds a browsable VIEW intent with the component and selector cleared. NEW_TASK is set
     * because the context need not be an Activity. A missing handler or any other failure is
     * logged, not thrown.
     */
    private void openExternalUrl(String url) {
        if (url == null || url.isEmpty()) {
            Logger.log(LoggingBehavior.ERRORS, logTag, "Could not start native intent. Invalid URL!!!");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Logger.log(LoggingBehavior.ERRORS, logTag, "ActivityNotFoundException! Could not start native intent with url = " + url);
        } catch (Exception exception) {
            Logger.log(LoggingBehavior.ERRORS, logTag, "Could not start native intent with url = " + url + " with exception: " +
                    exception.toString());
        }
    }

    private AdData getAdData() {
        return adDataRef != null ? adDataRef.get() : null;
    }

    /**
     * Captures the companion ad when the listener is installed, so a click uses that ad's
     * click-through URL even if the ad data is collected later.
     */
    private void updateClickListener() {
        AdData adData = getAdData();
        if (adData != null) {
            final CompanionAd adInfoImp = adData.getCompanionAd();
            if (adInfoImp != null) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OblenoCompanionView.this.handleClick(adInfoImp.getClickThroughUrl());
                    }
                });
            }
        } else {
            setOnClickListener(null);
        }
    }
}
