/*
 * Drives the photo-upload chain for registration on the main thread. msg.what is the index of the
 * slot just handled, 0 to 3. The handler uploads the next slot among 1 to 3 whose id in photoIds
 * is still empty. Once none is empty, it submits the whole registration.
 */
package com.zx.traveler.ui.fragment;

import android.os.Handler;
import android.os.Message;

class FillCheckHandler extends Handler {

    final RegistStep2Fragment owner;

    FillCheckHandler(RegistStep2Fragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each step runs only while the owner's progress dialog is showing, so closing the dialog
        // stops the chain. Any what other than 0 to 3 does nothing.
        switch (msg.what) {
            case 0: {
                if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                    // An empty string marks a slot with no uploaded id. For what=0 with ids
                    // ["a","","",""], slot 1 uploads next.
                    if ("".equals(owner.photoIds.get(1))) {
                        owner.uploadPending(1);
                    } else if ("".equals(owner.photoIds.get(2))) {
                        owner.uploadPending(2);
                    } else if ("".equals(owner.photoIds.get(3))) {
                        owner.uploadPending(3);
                    } else {
                        owner.submitRegist(-1, false, false);
                    }
                }
            }
            break;
            case 1: {
                if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                    // For what=1 with id 2 "x" and id 3 "", this goes to slot 3.
                    if ("".equals(owner.photoIds.get(2))) {
                        owner.uploadPending(2);
                    } else if ("".equals(owner.photoIds.get(3))) {
                        owner.uploadPending(3);
                    } else {
                        owner.submitRegist(-1, false, false);
                    }
                }
            }
            break;
            case 2: {
                if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                    if ("".equals(owner.photoIds.get(3))) {
                        owner.uploadPending(3);
                    } else {
                        owner.submitRegist(-1, false, false);
                    }
                }
            }
            break;
            case 3: {
                if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                    // Slot 3 is the last one, so only submission is left.
                    owner.submitRegist(-1, false, false);
                }
            }
            break;
        }
        super.handleMessage(msg);
    }

}
