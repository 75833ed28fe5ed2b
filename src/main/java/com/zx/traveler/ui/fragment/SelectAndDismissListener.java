/*
 * Click handler that calls the fragment's takePhoto with its stored slot index and then dismisses
 * the dialog it was given.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class SelectAndDismissListener implements View.OnClickListener
{
    final RegistStep3Fragment fragment;
    private final int index;
    private final BaseDialog dialog;

    SelectAndDismissListener(RegistStep3Fragment p_fragment, int p_index, BaseDialog p_dialog)
    {
        fragment = p_fragment;
        index = p_index;
        dialog = p_dialog;
    }

    @Override
    public void onClick(View view)
    {
        fragment.takePhoto(index);
        // The dialog is closed only after takePhoto returns.
        dialog.dismiss();
    }
}
