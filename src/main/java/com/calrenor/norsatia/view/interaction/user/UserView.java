package com.calrenor.norsatia.view.interaction.user;

import com.calrenor.norsatia.bean.SignBean;

/**
 * The user centre as UserPresent sees it.
 */
public interface UserView {

    /** The app's user bean was refreshed. */
    void updateUserInfo();

    /** Today's sign-in state. */
    void setSign(SignBean signBean);

    /** The result of signing in today. */
    void signWrite(SignBean signBean);
}
