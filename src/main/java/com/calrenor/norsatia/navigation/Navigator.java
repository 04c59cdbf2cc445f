/*
 * Builds the Intent for each screen, attaches the extras that screen is given, and launches it
 * either plainly or for a result. Screens that send an answer back are started through
 * startForResult with one of the REQUEST_ codes. Each code is used by exactly one method here, so
 * the calling Activity can tell the answers apart in onActivityResult. Every method is an instance
 * method and the class has no fields, so any Navigator instance behaves the same.
 */
package com.calrenor.norsatia.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.customer.CustomerAddActivity;
import com.calrenor.norsatia.view.activity.customer.CustomerAddIhaiwaiActivity;
import com.calrenor.norsatia.view.activity.property.PurposePropertyActivity;
import com.calrenor.norsatia.view.activity.user.AboutUsActivity;
import com.calrenor.norsatia.view.activity.user.AttachStoreActivity;
import com.calrenor.norsatia.view.activity.user.ChooseAgentTypeActivity;
import com.calrenor.norsatia.view.activity.user.CityListActivity;
import com.calrenor.norsatia.view.activity.user.CompanyListActivity;
import com.calrenor.norsatia.view.activity.user.ContactListActivity;
import com.calrenor.norsatia.view.activity.user.ForgetPasswordActivity;
import com.calrenor.norsatia.view.activity.user.GestureLockActivity;
import com.calrenor.norsatia.view.activity.user.GesturePasswordActivity;
import com.calrenor.norsatia.view.activity.user.LoginActivity;
import com.calrenor.norsatia.view.activity.user.MyAccountActivity;
import com.calrenor.norsatia.view.activity.user.MyFriendsActivity;
import com.calrenor.norsatia.view.activity.user.PasswordIntimeActivity;
import com.calrenor.norsatia.view.activity.user.RegisterActivity;
import com.calrenor.norsatia.view.activity.user.SetActivity;
import com.calrenor.norsatia.view.activity.user.SetNicknameActivity;
import com.calrenor.norsatia.view.activity.user.SetPasswordActivity;
import com.calrenor.norsatia.view.activity.user.StoreListActivity;
import com.calrenor.norsatia.view.activity.user.WebViewActivity;

/**
 * Starts every screen with the extras (and, for screens that answer, the request codes) that the
 * screens and their callers read.
 */
public class Navigator {

    /** Request codes read back in onActivityResult. */
    public static final int REQUEST_CITY = 2;
    /**
     * Each code must stay distinct from the others and from any other request codes the same
     * Activity uses, or the answers would be mixed up.
     */
    public static final int REQUEST_PURPOSE_PROPERTY = 3;
    public static final int REQUEST_CONTACT = 4;
    public static final int REQUEST_COMPANY = 6;
    public static final int REQUEST_STORE = 7;
    public static final int REQUEST_NICKNAME = 8;
    public static final int REQUEST_LOCK = 19;

    /**
     * Launches that expect no answer; the given context's startActivity is called directly.
     */
    private static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, since only an Activity receives the result; any other
     * Context fails the cast.
     */
    private static void startForResult(Context context, Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void navigateToLogin(Context context) {
        // Sends no extras, so LoginActivity sees the default values for disBack and tabId.
        start(context, new Intent(context, LoginActivity.class));
    }

    /** disBack: back leads to tab tabId instead of closing. */
    public void navigateToLogin(Context context, boolean disBack, int tabId) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("disBack", disBack);
        intent.putExtra("tabId", tabId);
        start(context, intent);
    }

    /** Login after a forgotten gesture pattern. */
    public void navigateToLoginForgetGesture(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The flag is the String "1", so the reader must use getStringExtra; getBooleanExtra on
        // this key would return its default.
        intent.putExtra("isForgetGesture", "1");
        start(context, intent);
    }

    public void navigateToBottomActivity(Context context) {
        // Opens tab 0 when no tab is given.
        navigateToBottomActivity(context, 0);
    }

    public void navigateToBottomActivity(Context context, int tab) {
        Intent intent = new Intent(context, BottomNavigateActivity.class);
        intent.putExtra("defaultTab", tab);
        // CLEAR_TOP finishes every screen stacked above an existing BottomNavigateActivity in the
        // task, so pressing back does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(context, intent);
    }

    /**
     * Each of the three overloads sends only its own extras, and any extra it leaves out arrives
     * as the receiver's default.
     */
    public void navigateToRegisterActivity(Context context, int roleType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("roleType", roleType);
        start(context, intent);
    }

    public void navigateToRegisterActivity(Context context, boolean isComplete) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("isComplete", isComplete);
        start(context, intent);
    }

    public void navigateToRegisterActivity(Context context, boolean isComplete, int roleType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("isComplete", isComplete);
        intent.putExtra("roleType", roleType);
        start(context, intent);
    }

    public void navigateToForgetPasswordActivity(Context context, String phone) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("loginPhone", phone);
        start(context, intent);
    }

    /** Set a password after the forgotten-password login (no back). */
    public void navigateSetPasswordActivity(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        // Opens the same screen as navigateToUpdatePasswordActivity; only the isBack value tells
        // the two modes apart.
        intent.putExtra("isBack", false);
        start(context, intent);
    }

    /** Change the password from the settings (back returns there). */
    public void navigateToUpdatePasswordActivity(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("isBack", true);
        start(context, intent);
    }

    public void navigateToSetActivity(Context context) {
        start(context, new Intent(context, SetActivity.class));
    }

    public void navigateToAboutUsActivity(Context context) {
        start(context, new Intent(context, AboutUsActivity.class));
    }

    public void navigateToGesturePasswordActivity(Context context) {
        start(context, new Intent(context, GesturePasswordActivity.class));
    }

    public void navigateToIntimeActivity(Context context) {
        start(context, new Intent(context, PasswordIntimeActivity.class));
    }

    public void navigateToAttachStoreActivity(Context context) {
        start(context, new Intent(context, AttachStoreActivity.class));
    }

    public void navigateToMyFriendsActivity(Context context) {
        start(context, new Intent(context, MyFriendsActivity.class));
    }

    /**
     * The gesture pattern screen; type 0 set, 1 check, 2 change. Without isBack it is started for
     * result 19 (the caller goes on to the bottom screen).
     */
    public void navigateToLockSetupActivity(Context context, int type, boolean isBack) {
        Intent intent = new Intent(context, GestureLockActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isBack", isBack);
        // Both extras are sent on either path. When isBack is false, the context must be an
        // Activity, and only this path reaches the caller's onActivityResult.
        if (isBack) {
            start(context, intent);
        } else {
            startForResult(context, intent, REQUEST_LOCK);
        }
    }

    public void navigateToChooseAgentTypeActivity(Context context) {
        start(context, new Intent(context, ChooseAgentTypeActivity.class));
    }

    public void navigateToMyAccountActivity(Context context, UserBean userBean) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        // Passing userBean as an extra requires UserBean to be Serializable or Parcelable.
        intent.putExtra("userBean", userBean);
        start(context, intent);
    }

    /** Nickname editor answering "nickname" for result 8. */
    public void navigateToSetNicknameActivity(Context context, String nickname) {
        Intent intent = new Intent(context, SetNicknameActivity.class);
        intent.putExtra("nickname", nickname);
        startForResult(context, intent, REQUEST_NICKNAME);
    }

    public void navigateToWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // Any url is passed through as given. The three methods below are shortcuts that pass
        // fixed HttpConfig.Html5 addresses.
        start(context, intent);
    }

    public void navigateToSignActivity(Context context) {
        navigateToWebViewActivity(context, HttpConfig.Html5.SIGN);
    }

    public void navigateToFeedbackActivity(Context context) {
        navigateToWebViewActivity(context, HttpConfig.Html5.FEEDBACK);
    }

    public void navigateToServiceContract(Context context) {
        navigateToWebViewActivity(context, HttpConfig.Html5.SERVICE_CONTRACT);
    }

    /** City list answering "cityBean" for result 2. */
    public void navigateToPurposeCityActivity(Context context) {
        // Sends no extras, unlike navigateToPropertySelectCity, which sends isSelect true and
        // starts without a result.
        startForResult(context, new Intent(context, CityListActivity.class), REQUEST_CITY);
    }

    /** City list that stores the chosen city and goes on to the bottom screen. */
    public void navigateToPropertySelectCity(Context context) {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra("isSelect", true);
        start(context, intent);
    }

    public void navigateToPurposePropertyActivity(Context context, CityBean cityBean) {
        Intent intent = new Intent(context, PurposePropertyActivity.class);
        intent.putExtra("cityBean", cityBean);
        // The chosen city travels as cityBean, and the answer comes back under
        // REQUEST_PURPOSE_PROPERTY.
        startForResult(context, intent, REQUEST_PURPOSE_PROPERTY);
    }

    /** Contact list answering "name" and "phone" for result 4. */
    public void navigateToOpenContact(Context context, boolean isRefuse) {
        Intent intent = new Intent(context, ContactListActivity.class);
        intent.putExtra("isRefuse", isRefuse);
        // isRefuse is passed through as given. navigateToInviteContactActivity uses the same
        // screen with isInvite set and no result.
        startForResult(context, intent, REQUEST_CONTACT);
    }

    public void navigateToInviteContactActivity(Context context) {
        Intent intent = new Intent(context, ContactListActivity.class);
        intent.putExtra("isInvite", true);
        start(context, intent);
    }

    /** Company list answering "companyBean" for result 6. */
    public void navigateToBrokerCompanyActivity(Context context) {
        startForResult(context, new Intent(context, CompanyListActivity.class), REQUEST_COMPANY);
    }

    /** Store list of a company answering "storeBean" for result 7. */
    public void navigateToBrokerDoorActivity(Context context, long companyId) {
        Intent intent = new Intent(context, StoreListActivity.class);
        // companyId is a long extra, so the reader needs getLongExtra.
        intent.putExtra("companyId", companyId);
        startForResult(context, intent, REQUEST_STORE);
    }

    /**
     * Sends only isForwardCustomers, while the other overload sends projectId and projectName
     * instead, so each leaves the other's extras absent.
     */
    public void navigateToAddCustomerActivity(Context context, boolean isForwardCustomers) {
        Intent intent = new Intent(context, CustomerAddActivity.class);
        intent.putExtra("isForwardCustomers", isForwardCustomers);
        start(context, intent);
    }

    /** Add a customer preset with the purpose property ("projectId", "projectName"). */
    public void navigateToAddCustomerActivity(Context context, PurposePropertyBean property) {
        Intent intent = new Intent(context, CustomerAddActivity.class);
        // property must not be null.
        intent.putExtra("projectId", property.getId());
        intent.putExtra("projectName", property.getName());
        start(context, intent);
    }

    public void navigateToCustomerAddIhaiwaiActivity(Context context, String projectId) {
        Intent intent = new Intent(context, CustomerAddIhaiwaiActivity.class);
        // projectId is sent here as a String, so the screen must read it with a getter that
        // matches that type.
        intent.putExtra("projectId", projectId);
        start(context, intent);
    }
}
