/*
 * Presents the user centre: user details load through UserManager, the daily sign-in is read and
 * written with HttpUtils, and invites go out by share sheet or address book. Replies reach the
 * view only while isViewAlive holds, so a fragment whose view is destroyed is skipped. Error
 * toasts still go out through context(), which falls back on the global context when setpContext
 * was never called.
 */
package com.calrenor.norsatia.presentation.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.SignBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.manager.BaseManagerListener;
import com.calrenor.norsatia.manager.UserManager;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.navigation.Navigator;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.UserView;

/**
 * Presenter of the user centre: user details, daily sign-in and inviting friends.
 */
public class UserPresent {

    /** UserFragment matches this code in onRequestPermissionsResult. */
    public static final int CONTACT_PERMISSION_REQUEST_CODE = 1101;

    /**
     * May be a Fragment, which isViewAlive and inviteShare check for.
     */
    private UserView userView;
    private Context pContext;
    private final Navigator navigator = new Navigator();

    public void setUserView(UserView userView) {
        this.userView = userView;
    }

    public void setpContext(Context pContext) {
        this.pContext = pContext;
    }

    /** Refreshes the app's user bean, then the view. */
    public void getUserInfo() {
        // On success the view is called only while it is alive; on failure the message is toasted
        // whatever the view's state.
        UserManager.getInstance().loadUserDetails(new BaseManagerListener() {
            @Override
            public void onSuccess(String json) {
                if (isViewAlive()) userView.updateUserInfo();
            }

            @Override
            public void onFailure(String errorMsg) {
                UIUtils.showToast(context(), errorMsg);
            }
        });
    }

    public void readSign() {
        // A non-200 reply toasts the server message; a 200 reply is parsed into SignBean only when
        // the view is alive.
        HttpUtils.exec("/user/v1/sign_read", ObjectUtil.newHashMap(), result -> {
            if (result.getStatus() == 200) {
                if (isViewAlive()) userView.setSign(JSON.parseObject(result.getData(), SignBean.class));
            } else {
                toast(result);
            }
        });
    }

    /** Signs in today; the server refuses a second sign-in the same day with a message. */
    public void writeSign() {
        // Handled like readSign, except the parsed SignBean goes to signWrite.
        HttpUtils.exec("/user/v1/sign_write", ObjectUtil.newHashMap(), result -> {
            if (result.getStatus() == 200) {
                if (isViewAlive()) userView.signWrite(JSON.parseObject(result.getData(), SignBean.class));
            } else {
                toast(result);
            }
        });
    }

    /**
     * The invite entry tapped decides the way: my_invite_layout shares the text through Android's
     * share sheet; user_invite_more invites from the address book (asking the fragment for the
     * contacts permission first when it is missing).
     */
    public void inviteShare(View view, String inviteCode) {
        Context ctx = context();
        // A null code becomes "" so the formatted text never shows the word null.
        String text = ctx.getString(R.string.home_invite_text, inviteCode == null ? "" : inviteCode);
        // Taps on any view with another id do nothing.
        if (view.getId() == R.id.my_invite_layout) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            // Wrapped in a chooser titled with the my_invite string so the user picks the target
            // app.
            ctx.startActivity(Intent.createChooser(send, ctx.getString(R.string.my_invite)));
        } else if (view.getId() == R.id.user_invite_more) {
            // With the permission granted, the contact screen opens at once. Otherwise only a
            // Fragment view can ask, and the answer returns to that fragment under
            // CONTACT_PERMISSION_REQUEST_CODE; for any other view the tap does nothing.
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                navigator.navigateToInviteContactActivity(ctx);
            } else if (userView instanceof Fragment) {
                ((Fragment) userView).requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        CONTACT_PERMISSION_REQUEST_CODE);
            }
        }
    }

    private boolean isViewAlive() {
        // Alive means set and, for a Fragment, still holding its view; a non-Fragment view counts
        // as alive once it is set.
        return userView != null && !(userView instanceof Fragment && ((Fragment) userView).getView() == null);
    }

    private Context context() {
        return pContext != null ? pContext : NorsatiaApplication.getGlobalContext();
    }

    /**
     * Shows the server message of a failed reply.
     */
    private void toast(RequestResultBean result) {
        UIUtils.showToast(context(), result.getMsg());
    }
}
