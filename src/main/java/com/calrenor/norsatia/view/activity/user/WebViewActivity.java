/*
 * Loads the page named in the intent into a WebView wrapped by WebViewUtils. The back key goes
 * through that wrapper before the activity's own back handling.
 */
package com.calrenor.norsatia.view.activity.user;

import android.webkit.WebView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.WebViewUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

/**
 * Shows one of the back end's web pages ("url"). Reachable before login (the
 * service contract).
 */
public class WebViewActivity extends BaseActivity implements INotCheckLogin {
    WebViewUtils webViewUtils;

    @Override
    public int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        webViewUtils = new WebViewUtils((WebView) findViewById(R.id.web_view));
        String url = getIntent().getStringExtra("url");
        // A blank or missing url loads nothing and leaves the view empty.
        if (!StringUtils.isBlank(url)) {
            webViewUtils.loadUrl(url);
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onBackPressed() {
        // webViewUtils is created in initView, so this relies on initView having run; the activity
        // handles back itself only when goBack() returns false.
        if (!webViewUtils.goBack()) {
            super.onBackPressed();
        }
    }
}
