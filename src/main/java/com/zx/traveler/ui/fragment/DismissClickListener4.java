/*
 * Click handler that only dismisses the dialog it was given, leaving the fragment and its state
 * unchanged.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DismissClickListener4 implements View.OnClickListener
{
    final RegistStep3Fragment fragment;
    private final BaseDialog dialog;

    DismissClickListener4(RegistStep3Fragment p_fragment, BaseDialog p_dialog)
    {
        fragment = p_fragment;
        dialog = p_dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
