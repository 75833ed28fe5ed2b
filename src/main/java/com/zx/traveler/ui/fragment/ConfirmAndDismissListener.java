/*
 * Click handler that calls the fragment's pickImage with its stored slot index and then dismisses
 * the dialog it was given.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class ConfirmAndDismissListener implements View.OnClickListener
{
    final RegistStep3Fragment fragment;
    private final int index;
    private final BaseDialog dialog;

    ConfirmAndDismissListener(RegistStep3Fragment p_fragment, int p_index, BaseDialog p_dialog)
    {
        fragment = p_fragment;
        index = p_index;
        dialog = p_dialog;
    }

    @Override
    public void onClick(View view)
    {
        // The dialog is closed only after pickImage returns.
        fragment.pickImage(index);
        dialog.dismiss();
    }
}
