/*
 * Shows the about-us screen, with the app logo loaded by Fresco from a resource URI. Tapping the
 * logo twice within a second shows a toast with the build channel and the version code.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    /**
     * Time of the tap that opened the current double-tap window. It is zero before the first tap,
     * so the first tap always just stores its time.
     */
    private long mFirstTapTime;

    @BindView(R.id.app_logo)
    SimpleDraweeView logo;

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about_us_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.user_set_about_us));
        Uri uri = Uri.parse("res:///" + R.mipmap.app_logo);
        logo.setImageURI(uri);
    }

    @OnClick(R.id.app_logo)
    void twoClickDisVersionCode() {
        // Example: a tap at 5000 ms stores 5000. A tap at 5600 ms is 600 ms later, so the toast
        // appears, for instance "Beta12" for version code 12 in a non-release build. The stored
        // time is not updated in that branch, so another tap within the same second shows the
        // toast again.
        if ((System.currentTimeMillis() - mFirstTapTime) > 1000)
            mFirstTapTime = System.currentTimeMillis();
        else {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = packageInfo.versionCode + "";
                String textTip = BuildUtils.isApkRelease() ? "Live" : "Beta";
                UIUtils.showToast(mContext, textTip + version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
