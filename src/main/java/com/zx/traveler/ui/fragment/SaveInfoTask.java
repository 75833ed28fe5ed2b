/*
 * Saves the user's registration data in the background: the four photo ids, the user and contact
 * fields, and an invite code unless in upload mode. These go out as a JSON request with inCode
 * 50015. When status is 200, onSuccess copies the non-empty ids into the fragment's localItem and
 * updates the global AppConfig user fields. It then shows either a toast for the uploaded slot, or
 * a save-success dialog or toast. Other statuses only show an error toast. The fragment's progress
 * dialog is closed for any parsed result.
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
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class SaveInfoTask extends BackgroundTask {

    private final String userName;
    /**
     * True when the call only records one uploaded photo. It also stops the invite code from being
     * sent or applied.
     */
    private final boolean uploadMode;
    private final String inviteBillId;
    /**
     * Photo slot 0 to 3, used only to choose the upload-mode toast.
     */
    private final int photoType;
    private final boolean finishOnSuccess;
    private final String defaultInviteBillId;
    /**
     * Set by doInBackground and left null when the request throws. onSuccess then does nothing.
     */
    private RegistBean result;
    /**
     * The save-success dialog created in onSuccess. DialogDismissListener reads it to close it. It
     * is separate from owner.progressDialog.
     */
    Dialog progressDialog;

    final RegistStep2Fragment owner;

    SaveInfoTask(final RegistStep2Fragment registStep2Fragment, Context context, String userName,
                 boolean uploadMode, final String inviteBillId, int photoType, boolean isFinsh, final String defaultInviteBillId) {
        super(context);
        this.owner = registStep2Fragment;
        this.userName = userName;
        this.uploadMode = uploadMode;
        this.inviteBillId = inviteBillId;
        this.photoType = photoType;
        this.finishOnSuccess = isFinsh;
        this.defaultInviteBillId = defaultInviteBillId;

    }

    @Override
    public void onSuccess() {
        // A null result means the request failed, and the exception path has already closed the
        // progress dialog.
        if (result != null) {
            if (result.getStatus() == 200) {
                String photoId0 = owner.photoIds.get(0);
                String photoId1 = owner.photoIds.get(1);
                String photoId2 = owner.photoIds.get(2);
                String photoId3 = owner.photoIds.get(3);

                owner.localItem.setLinkMan(userName);
                // After a save with a real invite code, the code is locked in: it is shown in the
                // label and the edit box is hidden.
                if (!uploadMode && !ValidateUtil.isBlank(inviteBillId)) {
                    owner.localItem.setInviteBillId(inviteBillId);
                    owner.invitePhoneNumberLabel.setText(inviteBillId);
                    owner.invitePhoneNumberLabel.setVisibility(View.VISIBLE);
                    owner.invitePhoneNumberEdit.setVisibility(View.GONE);
                }
                // Only non-empty ids are copied, so a slot not yet uploaded keeps any value
                // localItem already had.
                if (!"".equals(photoId0)) {
                    owner.localItem.setUserPriceId(owner.photoIds.get(0));
                }
                if (!"".equals(photoId1)) {
                    owner.localItem.setIdenPictureId(owner.photoIds.get(1));
                }
                if (!"".equals(photoId2)) {
                    owner.localItem.setHoldingCertificateId(owner.photoIds.get(2));
                }
                if (!"".equals(photoId3)) {
                    owner.localItem.setQualificationsId(photoId3);
                }
                AppLog.error("RegistStep2Fragment", ".equals(userName):" + ("".equals(userName)) + ",userType:" + owner.userType);

                // echoFlag becomes flagYes only when userName and all four photo ids are
                // non-empty. For example, an empty slot 2 id gives flagNo.
                if ("".equals(userName) || "".equals(photoId0)) {
                    // 没有上传用户头像
                    AppConfig.echoFlag = AppConfig.flagNo;
                } else if ("".equals(photoId1)) {
                    // 没有上传身份证
                    AppConfig.echoFlag = AppConfig.flagNo;
                } else if ("".equals(photoId2)) {
                    // 没有上传手持身份证
                    AppConfig.echoFlag = AppConfig.flagNo;
                } else if ("".equals(photoId3)) {
                    //没有上传车主资质
                    AppConfig.echoFlag = AppConfig.flagNo;
                } else {
                    AppConfig.echoFlag = AppConfig.flagYes;
                }

                // 修改配置信息
                AppConfig.debugMode = true;
                AppConfig.userId = owner.ownerId;
                // A non-empty pendingValue clears the cached userPicture before the new file path
                // is stored.
                if (!"".equals(owner.pendingValue)) {
                    AppConfig.userPicture = "";
                }
                AppConfig.userFilePath = owner.pendingValue;
                AppConfig.userPhone = owner.ownPhone;
                AppConfig.userName = userName;
                AppConfig.userType = String.valueOf(owner.userType);

                AppLog.error("RegistStep2Fragment", "MyConstants.ECHO_DATA_FLAG:" + AppConfig.echoFlag);

                // Upload mode only shows a toast for the slot. A photoType outside 0 to 3 gives an
                // empty message. For slot 3 the text depends on userType being "3".
                if (uploadMode) {
                    String toastMsg = "";
                    if (photoType == 0) {
                        toastMsg = owner.getString(R.string.personal_photo_upload_success);
                    } else if (photoType == 1) {
                        toastMsg = owner.getString(R.string.identify_photo_upload_success);
                    } else if (photoType == 2) {
                        toastMsg = owner.getString(R.string.hand_identify_photo_upload_success);
                    } else if (photoType == 3) {
                        toastMsg = AppConfig.userType.equals("3") ? owner.getString(R.string.license2_photo_upload_success) : owner.getString(R.string.license1_photo_upload_success);
                    }
                    AppUtil2.showToast(toastMsg, owner.getActivity());
                } else {
                    // A complete profile gets a confirm dialog. The listener may finish the
                    // activity after the user confirms, rather than at once.
                    if (AppConfig.flagYes.equals(AppConfig.echoFlag)) {
                        progressDialog = DialogUtil.showActivityOkCancelDialog(owner.getActivity()
                                , AppUtil2.getString2(R.string.save_success)
                                , AppUtil2.getString2(R.string.secrecy_message)
                                , AppUtil2.getString2(R.string.confirm)
                                , new DialogDismissListener(this, finishOnSuccess));
                    } else {
                        // With an incomplete profile, the toast is shown and the activity is
                        // finished immediately if requested.
                        AppUtil2.showToast(R.string.save_success, AppUtil2.getContext());
                        if (finishOnSuccess) {
                            if (owner.getActivity() != null)
                                owner.getActivity().finish();
                        }
                    }
                }
            } else if (result.getStatus() == 501) {
                // Status 501 shows the server's own message. Any status other than 200, 500 and
                // 501 shows nothing.
                AppUtil2.showToast(result.getMessage(), owner.getActivity());
            } else if (result.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, owner.getActivity());
            }

            // This runs for every parsed status, so the progress dialog never outlives a response.
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }

        }
    }

    @Override
    public void doInBackground() {
        //获取传入json所需参数
        Map<String, Object> params = new HashMap<String, Object>();
        //get content
        Map<String, Object> content = new HashMap<String, Object>();
        // The four photo ids are always sent. Empty strings go out for slots not yet uploaded.
        content.put("userPrice", owner.photoIds.get(0));
        content.put("idenPicture", owner.photoIds.get(1));
        content.put("holdingCertificateId", owner.photoIds.get(2));
        content.put("qualificationsId", owner.photoIds.get(3));
        content.put("userId", String.valueOf(owner.ownerId));
        content.put("linkman", userName);
        content.put("mobilePhone", owner.ownPhone);
        if (!uploadMode) {
            // A blank typed invite code falls back to the default code passed to the constructor.
            String dangerId = ValidateUtil.isBlank(inviteBillId) ? defaultInviteBillId : inviteBillId;
            content.put("inviteBillId", dangerId); //邀请码
        }
        content.put("userType", owner.userType);
        //set params
        params.put("inCode", "50015");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);

        try {
            result = HttpManager.parseBean(HttpManager.postJson(owner.getActivity(), params), RegistBean.class);
        } catch (Exception e) {
            // On failure, result stays null, the dialog is closed here, and a busy-server toast is
            // shown.
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            AppUtil2.showToast("服务器忙，请稍后再试", owner.getActivity());
            e.printStackTrace();
        }
    }

}
