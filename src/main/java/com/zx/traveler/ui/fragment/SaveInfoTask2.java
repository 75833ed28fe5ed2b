/*
 * Saves the registration form of RegistStep3Fragment to the server and applies the result.
 * doInBackground builds the request from the captured form strings and from the photo ids in the
 * fragment's photoIdMap (keys 0 to 5). On a 200 status, onSuccess copies the same values into the
 * fragment's emptyUserInfo and several AppConfig globals. isSuccessToast selects between two
 * modes. A per-photo save sends only photo ids, userId, linkman and userType and ends with a toast
 * for that photo. A full save also sends the company details and invite id and ends with a confirm
 * dialog or a toast.
 */
package com.zx.traveler.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class SaveInfoTask2 extends com.zx.traveler.util.BackgroundTask
{
    /**
     * Set only when the save-success dialog is shown; SaveSuccessClickListener reads it to close
     * that dialog.
     */
    Dialog dialog;
    final RegistStep3Fragment fragment;
    private final String linkMan;
    private final String companyName;
    private final String legalPerson;
    private final String companyAddress;
    private final String companyProduce;
    private final boolean isSuccessToast;
    /**
     * Used only in full-save mode; when it is blank, the request falls back to
     * defaultInviteBillId.
     */
    private final String inviteBillId;
    /**
     * Chooses the success toast in per-photo mode; a value outside 0 to 5 leaves the toast text
     * empty.
     */
    private final int photoType;
    /**
     * Whether a full save finishes the activity, either directly or through the dialog's button.
     */
    private final boolean finishOnSave;
    private final String defaultInviteBillId;
    /**
     * Null when the request throws or the body does not parse, and onSuccess then does nothing.
     */
    private RegistBean response;

    SaveInfoTask2(RegistStep3Fragment p_fragment, Context context, String p_linkMan, String p_companyName, String p_legalPerson, String p_companyAddress, String p_companyProduce, boolean p_isSuccessToast,
            String p_inviteBillId, int p_photoType, boolean p_finishOnSave, String p_defaultInviteBillId)
    {

        super(context);
        fragment = p_fragment;
        linkMan = p_linkMan;
        companyName = p_companyName;
        legalPerson = p_legalPerson;
        companyAddress = p_companyAddress;
        companyProduce = p_companyProduce;
        isSuccessToast = p_isSuccessToast;
        inviteBillId = p_inviteBillId;
        photoType = p_photoType;
        finishOnSave = p_finishOnSave;
        defaultInviteBillId = p_defaultInviteBillId;
    }

    @Override
    public void onSuccess()
    {

        if (response != null)
        {
            boolean idenPictureMissing;
            boolean userPriceMissing;
            boolean busiLiceMissing;
            boolean companyPictureMissing;
            boolean holdingCertificateMissing;
            boolean qualificationsMissing;

            if (response.getStatus() == 200)
            {
                // A slot counts as missing only when its key is absent or maps to null; an empty
                // string counts as present.
                idenPictureMissing = fragment.photoIdMap.get(0) == null;
                userPriceMissing = fragment.photoIdMap.get(1) == null;
                busiLiceMissing = fragment.photoIdMap.get(2) == null;
                companyPictureMissing = fragment.photoIdMap.get(3) == null;
                holdingCertificateMissing = fragment.photoIdMap.get(4) == null;
                qualificationsMissing = fragment.photoIdMap.get(5) == null;

                fragment.emptyUserInfo.setLinkMan(linkMan);
                fragment.emptyUserInfo.setCompanyName(companyName);
                fragment.emptyUserInfo.setLegalPerson(legalPerson);
                fragment.emptyUserInfo.setCompanyAddress(companyAddress);
                fragment.emptyUserInfo.setCompanyProduce(companyProduce);
                // The invite label replaces the input only in full-save mode with a non-blank id.
                if (!isSuccessToast && !ValidateUtil.isBlank(inviteBillId))
                {
                    fragment.emptyUserInfo.setInviteBillId(inviteBillId);
                    fragment.invitePhoneLabel.setText(inviteBillId);
                    fragment.invitePhoneLabel.setVisibility(View.VISIBLE);
                    fragment.invitePhoneInput.setVisibility(View.GONE);
                }
                // Present ids overwrite the stored ones, and missing slots keep whatever
                // emptyUserInfo already held.
                if (!idenPictureMissing)
                {
                    fragment.emptyUserInfo.setIdenPictureId(fragment.photoIdMap.get(0));
                }
                if (!userPriceMissing)
                {
                    fragment.emptyUserInfo.setUserPriceId(fragment.photoIdMap.get(1));
                }
                if (!busiLiceMissing)
                {
                    fragment.emptyUserInfo.setBusiLiceNumberId(fragment.photoIdMap.get(2));
                }
                if (!companyPictureMissing)
                {
                    fragment.emptyUserInfo.setCompanyPictureId(fragment.photoIdMap.get(3));
                }
                if (!holdingCertificateMissing)
                {
                    fragment.emptyUserInfo.setHoldingCertificateId(fragment.photoIdMap.get(4));
                }
                if (!qualificationsMissing)
                {
                    fragment.emptyUserInfo.setQualificationsId(fragment.photoIdMap.get(5));
                }
                // echoFlag is flagYes only when all five text fields are non-empty and slots 1 to
                // 5 all have ids; slot 0 is not checked. For example, filled text with ids in
                // slots 1 to 4 but none in slot 5 gives flagNo.
                if ("".equals(linkMan) || "".equals(companyName) || "".equals(legalPerson) || "".equals(companyAddress) || "".equals(companyProduce) || userPriceMissing || busiLiceMissing || companyPictureMissing || holdingCertificateMissing || qualificationsMissing)
                {
                    AppConfig.echoFlag = AppConfig.flagNo;
                } else
                {
                    AppConfig.echoFlag = AppConfig.flagYes;
                }
                AppConfig.debugMode = true;
                AppConfig.userId = fragment.userId;
                // A non-empty pendingText, the slot 1 path recorded by PhotoUploadThread4, clears
                // the stored picture URL while userFilePath takes that path. With an empty
                // pendingText the URL is kept and the path becomes empty.
                if (!"".equals(fragment.pendingText))
                {
                    AppConfig.userPicture = "";
                }
                AppConfig.userFilePath = fragment.pendingText;
                AppConfig.userPhone = fragment.ownPhone;
                AppConfig.userName = linkMan;
                AppConfig.userType = String.valueOf(fragment.userType);
                // Per-photo mode only shows a toast; it never shows the dialog or finishes the
                // activity.
                if (isSuccessToast)
                {
                    String toastStr = "";
                    if (photoType == 0)
                    {
                        toastStr = fragment.getString(R.string.identify_photo_upload_success);
                    } else
                    if (photoType == 4)
                    {
                        toastStr = fragment.getString(R.string.hand_identify_photo_upload_success);
                    } else
                    if (photoType == 5)
                    {
                        toastStr = fragment.getString(R.string.license1_photo_upload_success);
                    } else
                    if (photoType == 1)
                    {
                        toastStr = fragment.getString(R.string.personal_photo_upload_success);
                    } else
                    if (photoType == 2)
                    {
                        toastStr = fragment.getString(R.string.license_photo_upload_success);
                    } else
                    if (photoType == 3)
                    {
                        toastStr = fragment.getString(R.string.company_photo_upload_success);
                    }
                    AppUtil2.showToast(toastStr);
                } else
                if (com.zx.traveler.config.AppConfig.flagYes.equals(com.zx.traveler.config.AppConfig.echoFlag))
                {
                    dialog = DialogUtil.showActivityOkCancelDialog(fragment.getActivity(), AppUtil2.getString2(R.string.save_success), AppUtil2.getString2(R.string.secrecy_message), AppUtil2.getString2(R.string.confirm), new SaveSuccessClickListener(this, finishOnSave));
                } else
                {
                    AppUtil2.showToast(R.string.save_success, AppUtil2.getContext());
                    if (finishOnSave && fragment.getActivity() != null)
                    {
                        fragment.getActivity().finish();
                    }
                }
            } else
            if (response.getStatus() == 501)
            {
                AppUtil2.showToast(response.getMessage());
            } else
            if (response.getStatus() == 500)
            {
                AppUtil2.showToastRes(R.string.server_error);
            }
            // Runs for every non-null response, whether or not the save succeeded.
            if (fragment.saveDialog != null && fragment.saveDialog.isShowing())
            {
                fragment.saveDialog.dismiss();
            }
        }
    }

    @Override
    public void doInBackground()
    {

        Map<String, Object> contentMap = new HashMap<String, Object>();
        // Slots with no id are still put, with a null value.
        contentMap.put("userPrice", fragment.photoIdMap.get(1));
        contentMap.put("idenPicture", fragment.photoIdMap.get(0));
        AppLog.error("RegistStep3Fragment", (new StringBuilder()).append("photoIdMap.get(BUSINESS_LICENSE):").append(fragment.photoIdMap.get(2)).toString());
        contentMap.put("busiLiceNumber", fragment.photoIdMap.get(2));
        contentMap.put("companyPicture", fragment.photoIdMap.get(3));
        contentMap.put("holdingCertificateId", fragment.photoIdMap.get(4));
        contentMap.put("qualificationsId", fragment.photoIdMap.get(5));
        contentMap.put("userId", String.valueOf(fragment.userId));
        contentMap.put("linkman", linkMan);
        // Company details and the invite id are sent only with a full save.
        if (!isSuccessToast)
        {
            String tmpInviteBillId = inviteBillId;
            if (ValidateUtil.isBlank(tmpInviteBillId))
            {
                tmpInviteBillId = defaultInviteBillId;
            }
            contentMap.put("inviteBillId", tmpInviteBillId);
            contentMap.put("legalPerson", legalPerson);
            contentMap.put("companyName", companyName);
            contentMap.put("companyAddress", companyAddress);
            contentMap.put("companyProfile", companyProduce);
        }
        contentMap.put("userType", fragment.userType);
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("inCode", "50015");
        bodyMap.put("tokenId", AppConfig.tokenId);
        bodyMap.put("content", contentMap);
        try
        {
            String josnBody = HttpManager.postJson(fragment.getActivity(), bodyMap);
            response = HttpManager.parseBean(josnBody, RegistBean.class);
        } catch (Exception e)
        {

            // On failure the progress dialog is closed and a busy toast is shown here, because
            // response stays null and onSuccess skips its own cleanup.
            if (fragment.saveDialog != null && fragment.saveDialog.isShowing())
            {
                fragment.saveDialog.dismiss();
            }
            AppUtil2.showToastRes(R.string.server_busy);
            e.printStackTrace();
        }
    }

}
