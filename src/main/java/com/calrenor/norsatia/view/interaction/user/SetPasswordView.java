/*
 * Set-password screen: save button state and the three places it can go next.
 */
package com.calrenor.norsatia.view.interaction.user;

public interface SetPasswordView {
    void setBtnEnable();

    void setBtnDisable();

    void gotoCity();

    void gotoBottom();

    void goBack();
}
