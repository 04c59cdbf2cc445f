package com.calrenor.norsatia.view.interaction.user;

public interface AttachStoreView {
    /** The application's new status (UserBean.status) as text. */
    void back(String status);
}
