/*
 * Registration screen: the code countdown, the register and complete button states, the invite
 * code, the second step and city selection.
 */
package com.calrenor.norsatia.view.interaction.user;

public interface RegisterView extends CodeView {
    void setRegButtonEnable();

    void setRegButtonDisable();

    void regSecond();

    void setInviteCode(String inviteCode);

    void setCompleteButtonEnable();

    void setCompleteButtonDisable();

    void gotoSelectCity();
}
