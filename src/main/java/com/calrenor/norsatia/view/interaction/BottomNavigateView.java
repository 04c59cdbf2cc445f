package com.calrenor.norsatia.view.interaction;

/**
 * The bottom-tab screen as its presenter sees it; the presenter calls nothing back.
 */
public interface BottomNavigateView {
}
