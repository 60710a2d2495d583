/*
 * Opens one of the app's web pages in an embedded WebView. onCreate chooses the page. A URL extra
 * wins; otherwise a page code extra is mapped to a path by getPagePath, rebased onto the
 * configured server by getPageUrl and given a title by getPageTitle. Downloads started from the
 * page go to the presenter, and back first walks the page history before leaving the screen.
 * getPageTitle needs no instance, while getPageUrl needs the injected presenter for the server
 * address.
 */
package com.ixvirex.adocker.ui.main.setting.web;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.config.AppConstants;
import app.ui.splash.BaseSplashActivity;
import app.ui.web.WebContact;
import app.ui.web.WebPresenter;
import app.util.AppUtils;
import app.util.common.ActivityNavigator;

import javax.inject.Inject;

/**
 * Shows one of the app's web pages, picked by the page code it is started with (or a URL and
 * title given as extras). Downloads the page offers go through the presenter.
 */
public class WebActivity extends BaseSplashActivity implements WebContact.View {

    /**
     * Page codes are read from the ActivityNavigator.EXTRA_CODE extra; 8 and 9 have no entry and,
     * like any unknown code, fall to the default page.
     */
    public static final int CODE_USE_AGREEMENT = 1;
    public static final int CODE_FAQ = 2;
    public static final int CODE_PURCHASE_INSTRUCTIONS = 3;
    public static final int CODE_PRIVACY_POLICY = 4;
    public static final int CODE_PRO_VERSION = 5;
    public static final int CODE_DOWNLOAD = 6;
    public static final int CODE_QUALIFICATION = 7;
    public static final int CODE_TRACELESS_HELP = 10;

    /**
     * The page for CODE_DOWNLOAD and for any code getPagePath does not list.
     */
    public static final String WEBSITE_URL = "http://www.official-site.example";

    @Inject
    public WebPresenter<WebContact.View> mPresenter;

    private WebView webView;

    /**
     * The page of a code. 1 and 4 are the agreement pages the login dialog links (lay2, lay4 with
     * the channel); 2, the FAQ, is lay1, and the help pages 5 and 10 are its articles (lay1_detail);
     * 3 is lay3. The pages live on the server the server setting names.
     */
    public String getPageUrl(Context context, int code) {
        // Swaps the built-in SERVER_URL prefix for the address the data manager holds, so the
        // pages follow the server setting. For example, code 4 yields CHANNEL_PAGE_URL plus the
        // channel, and the SERVER_URL part of that is then replaced by getServerUrl(). A path
        // without SERVER_URL in it comes back unchanged.
        return getPagePath(context, code).replace(AppConstants.SERVER_URL,
                mPresenter.getDataManager().getServerUrl());
    }

    private static String getPagePath(Context context, int code) {
        switch (code) {
            case CODE_USE_AGREEMENT:
                return AppConstants.ACTIVITY_LAY2_URL;
            case CODE_FAQ:
                return AppConstants.ACTIVITY_LAY1_URL;
            case CODE_PURCHASE_INSTRUCTIONS:
                return AppConstants.ACTIVITY_LAY3_URL;
            case CODE_PRIVACY_POLICY:
                // The only code whose path depends on the context: the build's channel is appended
                // to the page address.
                return AppConstants.CHANNEL_PAGE_URL + AppUtils.getChannel(context);
            case CODE_PRO_VERSION:
                return AppConstants.DETAIL_URL_23;
            case CODE_QUALIFICATION:
                return AppConstants.ZIZHI_URL;
            case CODE_TRACELESS_HELP:
                return AppConstants.DETAIL_URL_25;
            // CODE_DOWNLOAD shares the default branch, so it and any unlisted code open the
            // website.
            case CODE_DOWNLOAD:
            default:
                return WEBSITE_URL;
        }
    }

    @StringRes
    public static int getPageTitle(int code) {
        switch (code) {
            case CODE_USE_AGREEMENT:
                return R.string.use_agreement;
            case CODE_FAQ:
                return R.string.screen_faq;
            case CODE_PURCHASE_INSTRUCTIONS:
                return R.string.web_purchase_instructions;
            case CODE_PRIVACY_POLICY:
                return R.string.privacy_policy;
            case CODE_PRO_VERSION:
                return R.string.screen_pro_version;
            case CODE_QUALIFICATION:
                return R.string.screen_qualification;
            case CODE_TRACELESS_HELP:
                return R.string.traceless_install;
            // Kept in step with getPagePath so that each code's title matches its page.
            case CODE_DOWNLOAD:
            default:
                return R.string.screen_website;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectWebActivity(this);
        setContentView(R.layout.activity_web);
        TitleBar titleBar = findViewById(R.id.web_titlebar);
        webView = findViewById(R.id.web_view);
        mPresenter.attachView(this);

        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        // When a URL extra is present the code extra is ignored, and the title comes only from the
        // title extra.
        String url = getIntent().getStringExtra(AppConstants.EXTRA_WEB_URL);
        String title = getIntent().getStringExtra(AppConstants.EXTRA_WEB_TITLE);
        if (url == null) {
            // No code extra means CODE_DOWNLOAD, which is the website page.
            int code = getIntent().getIntExtra(ActivityNavigator.EXTRA_CODE, CODE_DOWNLOAD);
            // Needs mPresenter, which is why injection and attachView happen above.
            url = getPageUrl(this, code);
            title = getString(getPageTitle(code));
        }
        titleBar.setTitleText(title);

        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page opens inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        // Only the download URL is passed on; the user agent, disposition, MIME type and length
        // are dropped.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, length) ->
                mPresenter.download(downloadUrl));
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page history first and leaves the screen only when no earlier page
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        // Destroyed after detaching and before super; the WebView must not be used after this.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void initAds() {
    }
}
