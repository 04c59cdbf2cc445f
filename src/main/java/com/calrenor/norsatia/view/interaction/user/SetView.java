/*
 * Settings screen: the three navigation targets its presenter may open.
 */
package com.calrenor.norsatia.view.interaction.user;

public interface SetView {
    void gotoLogin();

    void gotoBottom();

    void gotoSetPassword();
}
