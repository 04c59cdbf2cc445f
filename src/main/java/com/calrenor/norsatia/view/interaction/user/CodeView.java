package com.calrenor.norsatia.view.interaction.user;

/**
 * The get-code countdown of the screens that ask for an SMS code (CodePresenter).
 */
public interface CodeView {
    void disableGetCode(int secondsLeft);

    void enableGetCode();
}
