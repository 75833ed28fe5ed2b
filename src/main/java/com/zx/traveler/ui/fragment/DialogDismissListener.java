/*
 * Closes the save-success dialog of a SaveInfoTask. When requested, it then finishes the hosting
 * activity.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final SaveInfoTask saveTask;
    private final boolean finishAfterDismiss;

    DialogDismissListener(SaveInfoTask saveTask, boolean finishAfterDismiss) {
        this.saveTask = saveTask;
        this.finishAfterDismiss = finishAfterDismiss;
    }


    @Override
    public void onClick(View v) {
        saveTask.progressDialog.dismiss();
        if (finishAfterDismiss) {
            // The activity is null once the fragment is detached, and in that case the dialog is
            // simply closed.
            if (saveTask.owner.getActivity() != null)
                saveTask.owner.getActivity().finish();
        }
    }
}
