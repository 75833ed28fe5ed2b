/*
 * Switches the login ViewPager to the tab index fixed at construction whenever its tab view is
 * clicked.
 */
package com.fenrarex.ui;

import android.view.View;

public class LoginTabClickListener implements View.OnClickListener{
    private int tabIndex = 0;

    final LoginActivity activity;

    public LoginTabClickListener(LoginActivity login, int i)
    {
        this.activity = login;
        this.tabIndex = i;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.viewPager.setCurrentItem(this.tabIndex);
    }
}
