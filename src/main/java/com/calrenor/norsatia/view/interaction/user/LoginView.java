/*
 * Login screen: the code countdown plus button state, field focus, operator data and the screens
 * it can open next, including three gotoRegister overloads.
 */
package com.calrenor.norsatia.view.interaction.user;

import com.calrenor.norsatia.bean.OperatorBean;

public interface LoginView extends CodeView {
    void gotoRegister(int roleType);

    void setLoginButtonEnable();

    void setLoginButtonDisable();

    void setOperatorBean(OperatorBean bean);

    void focusPwd();

    void focusCode();

    void gotoCity();

    void gotoBottom();

    /** Finish the registration with the role kept under REG_ROLE_TYPE. */
    void gotoRegister();

    void gotoRegister(boolean isLogin, int roleType);

    void gotoGesture();

    void gotoAgent();
}
