/*
 * Gives the sliding menu an implementation of its method a() that does nothing; LeftMenuController
 * hands one to the menu when building it.
 */
package com.myapp.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuOpenListener implements SlidingMenu.e
{
    final LeftMenuController controller;

    SlidingMenuOpenListener(LeftMenuController leftMenuController) { this.controller = leftMenuController; }

    @Override
    public void a() {}
}
