/*
 * Lets its presenter put a nickname on the screen.
 */
package com.calrenor.norsatia.view.interaction.user;

public interface SetNicknameView {
    void setNick(String nick);
}
