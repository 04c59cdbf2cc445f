package com.calrenor.norsatia.view.ui;

/**
 * Marks a screen reachable without a logged-in user; the gesture lock check on resume skips it.
 */
public interface INotCheckLogin {
}
