/*
 * Switches the phone login screen's password field between hidden and visible text as a compound
 * button is toggled.
 */
package com.myapp.ixvara;

import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
    final LoginPhoneActivity activity;

    PasswordVisibilityListener(LoginPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton,
            boolean paramBoolean)
    {
        // 129: hidden password text, 144: visible password text
        if (paramBoolean)
        {
            // A checked box hides the password and an unchecked box shows it.
            activity.passwordInput.setInputType(129);
        }
        else
        {
            activity.passwordInput.setInputType(144);
        }
    }
}
