/*
 * Button handler for the save-success dialog of SaveInfoTask2: closes the dialog stored in the
 * task's dialog field and, if asked, finishes the host activity while it is still attached.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class SaveSuccessClickListener implements View.OnClickListener
{
    final SaveInfoTask2 owner;
    private final boolean finishActivity;

    SaveSuccessClickListener(SaveInfoTask2 p_owner, boolean p_finishActivity)
    {
        owner = p_owner;
        finishActivity = p_finishActivity;
    }

    @Override
    public void onClick(View view)
    {

        owner.dialog.dismiss();
        if (finishActivity && owner.fragment.getActivity() != null)
        {
            owner.fragment.getActivity().finish();
        }
    }
}
