/*
 * Supplies the sliding menu with an implementation of its method a() whose body is empty;
 * LeftMenuController passes an instance to the menu.
 */
package com.myapp.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuCloseListener implements SlidingMenu.c
{
    final LeftMenuController controller;

    SlidingMenuCloseListener(LeftMenuController leftMenuController) { this.controller = leftMenuController; }

    @Override
    public void a() {}
}
