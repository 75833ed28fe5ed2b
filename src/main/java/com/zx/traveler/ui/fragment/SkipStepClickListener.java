/*
 * On click, submits the registration with photo type -1 and the last flag set, then closes the
 * fragment's confirmDialog.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class SkipStepClickListener implements View.OnClickListener
{
    final RegistStep3Fragment fragment;

    SkipStepClickListener(RegistStep3Fragment p_fragment)
    {
        fragment = p_fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.submitRegistration(-1, false, true);
        fragment.confirmDialog.dismiss();
    }
}
