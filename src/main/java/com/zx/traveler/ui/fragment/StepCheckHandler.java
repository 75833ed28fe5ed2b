/*
 * Drives a one-at-a-time upload of pending photos. Each message's what is the slot just handled.
 * The handler picks the next slot, in the fixed order 0, 4, 1, 2, 5, 3, whose id in photoIdMap is
 * an empty string and uploads it through uploadNextPhoto; when none remain it calls
 * submitRegistration. PhotoUploadThread4 in handler mode sends each finished slot back here, which
 * keeps the chain going.
 */
package com.zx.traveler.ui.fragment;

import android.os.Handler;
import android.os.Message;

class StepCheckHandler extends Handler
{
    final RegistStep3Fragment fragment;

    StepCheckHandler(RegistStep3Fragment p_fragment)
    {
        fragment = p_fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            // Each case first checks that saveDialog is still showing; once it has been closed, as
            // the upload thread does on an exception, the chain stops without submitting.
            if (fragment.saveDialog == null || !fragment.saveDialog.isShowing())
            {
                break;
            }
            // Only an empty string marks a slot as waiting, and null or any other value counts as
            // done. Example: after slot 0, if slots 4, 1 and 2 hold ids and slot 5 is empty, slot
            // 5 is uploaded next.
            if ("".equals(fragment.photoIdMap.get(4)))
            {
                fragment.uploadNextPhoto(4);
            } else
            if ("".equals(fragment.photoIdMap.get(1)))
            {
                fragment.uploadNextPhoto(1);
            } else
            if ("".equals(fragment.photoIdMap.get(2)))
            {
                fragment.uploadNextPhoto(2);
            } else
            if ("".equals(fragment.photoIdMap.get(5)))
            {
                fragment.uploadNextPhoto(5);
            } else
            if ("".equals(fragment.photoIdMap.get(3)))
            {
                fragment.uploadNextPhoto(3);
            } else
            {
                // No later slot is waiting, so the form is submitted with no photo type.
                fragment.submitRegistration(-1, false, false);
            }
            break;

        case 4:
            if (fragment.saveDialog == null || !fragment.saveDialog.isShowing())
            {
                break;
            }
            if ("".equals(fragment.photoIdMap.get(1)))
            {
                fragment.uploadNextPhoto(1);
            } else
            if ("".equals(fragment.photoIdMap.get(2)))
            {
                fragment.uploadNextPhoto(2);
            } else
            if ("".equals(fragment.photoIdMap.get(5)))
            {
                fragment.uploadNextPhoto(5);
            } else
            if ("".equals(fragment.photoIdMap.get(3)))
            {
                fragment.uploadNextPhoto(3);
            } else
            {
                fragment.submitRegistration(-1, false, false);
            }
            break;

        case 1:
            if (fragment.saveDialog == null || !fragment.saveDialog.isShowing())
            {
                break;
            }
            if ("".equals(fragment.photoIdMap.get(2)))
            {
                fragment.uploadNextPhoto(2);
            } else
            if ("".equals(fragment.photoIdMap.get(5)))
            {
                fragment.uploadNextPhoto(5);
            } else
            if ("".equals(fragment.photoIdMap.get(3)))
            {
                fragment.uploadNextPhoto(3);
            } else
            {
                fragment.submitRegistration(-1, false, false);
            }
            break;

        case 2:
            if (fragment.saveDialog == null || !fragment.saveDialog.isShowing())
            {
                break;
            }
            if ("".equals(fragment.photoIdMap.get(5)))
            {
                fragment.uploadNextPhoto(5);
            } else
            if ("".equals(fragment.photoIdMap.get(3)))
            {
                fragment.uploadNextPhoto(3);
            } else
            {
                fragment.submitRegistration(-1, false, false);
            }
            break;

        case 3:
            if (fragment.saveDialog == null || !fragment.saveDialog.isShowing())
            {
                break;
            }
            // Slot 3 is last in the order, so nothing is left to check.
            fragment.submitRegistration(-1, false, false);
            break;

        case 5:
            if (fragment.saveDialog == null || !fragment.saveDialog.isShowing())
            {
                break;
            }
            if ("".equals(fragment.photoIdMap.get(3)))
            {
                fragment.uploadNextPhoto(3);
            } else
            {
                fragment.submitRegistration(-1, false, false);
            }
            break;
        }
        // Any what value outside 0 to 5 reaches only the base handler.
        super.handleMessage(msg);
    }
}
