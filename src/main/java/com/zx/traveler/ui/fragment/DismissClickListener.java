/*
 * Click handler that dismisses the owning ProgressPushInfosFragment's deleteDialog and then
 * reloads its list through loadList.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ProgressPushInfosFragment owner;
    DismissClickListener(ProgressPushInfosFragment fragmentWindow){
        this.owner = fragmentWindow;
    }
    @Override
    public void onClick(View view){
        owner.deleteDialog.dismiss();
        owner.loadList();
    }
}
