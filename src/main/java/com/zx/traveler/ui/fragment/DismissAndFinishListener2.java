/*
 * On click, closes the fragment's confirmDialog and then finishes the host activity.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissAndFinishListener2 implements View.OnClickListener
{
    final RegistStep2Fragment fragment;

    DismissAndFinishListener2(RegistStep2Fragment p_fragment)
    {
        fragment = p_fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.confirmDialog.dismiss();
        // getActivity returns null once the fragment is detached, and finishing is skipped in that
        // case.
        if (fragment.getActivity() != null)
        {
            fragment.getActivity().finish();
        }
    }
}
