/*
 * Password recovery screen: the code countdown plus operator data, button state and the
 * set-password and register targets.
 */
package com.calrenor.norsatia.view.interaction.user;

import com.calrenor.norsatia.bean.OperatorBean;

public interface ForgetPasswordView extends CodeView {
    void setOperatorBean(OperatorBean bean);

    void setForgetButtonEnable();

    void setForgetButtonDisable();

    void gotoSetPassword();

    void gotoRegister();
}
