package com.calrenor.norsatia.presentation.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.dialog.ChooseCountryCodeDialog;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.manager.UserManager;
import com.calrenor.norsatia.manager.BaseManagerListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.JpushUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.CodeView;

import java.util.HashMap;
import java.util.List;

/**
 * The parts that login, registration and the forgotten password share: the SMS code with its
 * 60 s countdown, the operator lookup, the country code picker, and keeping a fresh login.
 */
public abstract class CodePresenter {
    static final int CODE_SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;
    private ChooseCountryCodeDialog countryDialog;
    private String lastPhone;

    /** The screen, which also receives the countdown. */
    protected abstract CodeView codeView();

    /** SMS code type: 1 register, 2 login / forgotten password. */
    protected abstract int codeType();

    /** An operator was looked up or picked (null: none). */
    protected void setOperator(OperatorBean bean) {
    }

    /** The code was refused; the countdown has already stopped. */
    protected void onCodeFailed(RequestResultBean result) {
        toast(result.getMsg());
    }

    public void getCode(EditText phone, EditText operator, TextView getCodeView, int roleType, TextView countryCode) {
        String p = UIUtils.getViewText(phone);
        if (StringUtils.isBlank(p)) {
            toast(ctx().getString(R.string.user_phone_empty));
            return;
        }
        if (tick != null) {
            return;
        }
        startCountdown();
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("phone", p);
        params.put("countryCode", countryCode(countryCode));
        params.put("type", String.valueOf(codeType()));
        HttpUtils.exec("/sms/v1/send_code", params, result -> {
            if (result.getStatus() != 200) {
                overGetCode();
                if (alive()) {
                    codeView().enableGetCode();
                }
                onCodeFailed(result);
            }
        });
    }

    /** Counts down to a deadline, so late ticks do not stretch the 60 s. */
    private void startCountdown() {
        final long end = SystemClock.uptimeMillis() + CODE_SECONDS * 1000L;
        codeView().disableGetCode(CODE_SECONDS);
        tick = new Runnable() {
            @Override
            public void run() {
                if (!alive()) {
                    tick = null;
                    return;
                }
                long rest = end - SystemClock.uptimeMillis();
                if (rest <= 0) {
                    tick = null;
                    codeView().enableGetCode();
                } else {
                    int secondsLeft = (int) ((rest + 999) / 1000);
                    codeView().disableGetCode(secondsLeft);
                    handler.postDelayed(this, rest - (secondsLeft - 1) * 1000L);
                }
            }
        };
        handler.postDelayed(tick, 1000);
    }

    /** Stops the countdown (the screen goes away). */
    public void overGetCode() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }

    public void showCountryCode(ChooseCountryCodeDialog.onSubmitListener listener) {
        FragmentActivity activity = activity();
        if (activity == null) {
            return;
        }
        if (countryDialog == null) {
            countryDialog = new ChooseCountryCodeDialog();
            Bundle args = new Bundle();
            args.putInt(ChooseCountryCodeDialog.TYPE, ChooseCountryCodeDialog.REGISTER);
            countryDialog.setArguments(args);
        }
        if (!countryDialog.isAdded()) {
            countryDialog.setOnSubmitListener(listener);
            countryDialog.show(activity.getSupportFragmentManager(), "choose_country_code");
        }
    }

    /** Operators of the phone's accounts: one is taken, several are offered, none clears. */
    public void getOperatorCodes(EditText phone) {
        String p = UIUtils.getViewText(phone);
        if (StringUtils.isBlank(p)) {
            toast(ctx().getString(R.string.user_phone_empty));
            return;
        }
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("phone", p);
        HttpUtils.exec("/operator/v1/list", params, result -> {
            if (!alive()) {
                return;
            }
            if (result.getStatus() != 200) {
                toast(result.getMsg());
                return;
            }
            List<OperatorBean> list = JSON.parseArray(result.getData(), OperatorBean.class);
            if (list == null || list.isEmpty()) {
                setOperator(null);
            } else if (list.size() == 1) {
                setOperator(list.get(0));
            } else {
                chooseOperator((Activity) codeView(), list, new OnOperatorListener() {
                    @Override
                    public void onOperator(OperatorBean bean) {
                        setOperator(bean);
                    }
                });
            }
        });
    }

    /** A changed phone (not the first fill) empties the operator shown in the communist edition. */
    protected void phoneChanged(EditText phone, EditText operator) {
        String p = UIUtils.getViewText(phone);
        if (lastPhone != null && !lastPhone.equals(p) && BuildUtils.isCommunistEdition(ctx())
                && !UIUtils.isViewTextEmpty(operator)) {
            operator.setText("");
        }
        lastPhone = p;
    }

    protected boolean alive() {
        CodeView view = codeView();
        if (view instanceof Activity) {
            Activity a = (Activity) view;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return view != null;
    }

    private FragmentActivity activity() {
        return codeView() instanceof FragmentActivity ? (FragmentActivity) codeView() : null;
    }

    // ---- helpers shared by the user presenters ----

    interface OnOperatorListener {
        void onOperator(OperatorBean bean);
    }

    /** A plain list dialog of operators, shown as "SHORT(CODE)". */
    static void chooseOperator(Activity activity, final List<OperatorBean> list, final OnOperatorListener listener) {
        String[] labels = new String[list.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(list.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.user_choose_operator)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOperator(list.get(which));
                    }
                })
                .show();
    }

    static String label(OperatorBean bean) {
        return bean.getShortName() + "(" + bean.getCode() + ")";
    }

    static Context ctx() {
        return NorsatiaApplication.getGlobalContext();
    }

    static SharedPreferenceUtil sp() {
        return SharedPreferenceUtil.getInstance(ctx());
    }

    static void toast(String msg) {
        UIUtils.showToast(ctx(), msg);
    }

    /** Whether the logged-in phone has chosen its city (the id key CustomerAddActivity reads). */
    static boolean hasCity() {
        return sp().getLong(SharedPreferenceUtil.SELECT_CITY_CODE + "_"
                + sp().getString(SharedPreferenceUtil.LOGIN_PHONE, ""), 0) != 0;
    }

    /** The shown country code without "+"; the default one when none is shown. */
    static String countryCode(TextView view) {
        String code = UIUtils.getViewText(view);
        if (StringUtils.isBlank(code)) {
            code = ctx().getString(R.string.default_country_code);
        }
        return code.replace("+", "").trim();
    }

    /**
     * The operator field shows "SHORT(CODE)": the code inside the parentheses, else the whole
     * text; without a shown operator (not the communist edition) the company code.
     */
    static String operatorCode(TextView view) {
        String text = UIUtils.getViewText(view);
        int start = text.lastIndexOf('(');
        int end = text.lastIndexOf(')');
        if (start >= 0 && end > start) {
            text = text.substring(start + 1, end).trim();
        }
        if (StringUtils.isBlank(text) && !BuildUtils.isCommunistEdition(ctx())) {
            text = ctx().getString(BuildUtils.isApkRelease() ? R.string.company_code : R.string.company_code_test);
        }
        return text;
    }

    /**
     * Keeps a login (app, LOGIN_PHONE, OPERATOR_CODE, push alias), loads the user's details into
     * the app, then runs next (also when the details fail).
     */
    static void keepLogin(LoginBean bean, String phone, final Runnable next) {
        NorsatiaApplication.getInstance().setLoginBean(bean);
        SharedPreferenceUtil sp = sp();
        sp.setString(SharedPreferenceUtil.LOGIN_PHONE, StringUtils.isBlank(bean.getPhone()) ? phone : bean.getPhone());
        if (!StringUtils.isBlank(bean.getOperatorCode())) {
            sp.setString(SharedPreferenceUtil.OPERATOR_CODE, bean.getOperatorCode());
        }
        JpushUtils.getInstance().setJpushAlias(ctx(), bean);
        UserManager.getInstance().loadUserDetails(new BaseManagerListener() {
            @Override
            public void onSuccess(String json) {
                next.run();
            }

            @Override
            public void onFailure(String errorMsg) {
                next.run();
            }
        });
    }

    /** Logs out on the server and here: no user, gesture lock off, push alias cleared. */
    public static void logOut() {
        HttpUtils.exec("/user/v1/logout", ObjectUtil.newHashMap(), null);
        NorsatiaApplication.getInstance().setLoginBean(null);
        SharedPreferenceUtil sp = sp();
        sp.setBoolean(SharedPreferenceUtil.GESTURE_KEY, false);
        sp.remove(SharedPreferenceUtil.GESTURE_PATTERN);
        JpushUtils.getInstance().setJpushAlias(ctx(), new LoginBean());
    }
}
