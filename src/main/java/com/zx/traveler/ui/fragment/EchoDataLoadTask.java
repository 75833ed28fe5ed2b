/*
 * Loads the user's saved registration data in the background and writes it back into the form of
 * RegistStep3Fragment. doInBackground posts a request built from AppConfig.userId,
 * AppConfig.tokenId and the fragment's userType, and parses the reply into an EchoDataBean.
 * onSuccess then fills the text inputs, the invite field and six photo slots, and starts one
 * reachability check for each non-empty image. Photo ids go into the fragment's photoIdMap keyed
 * by slot index, the same keys the upload and save code read. A null or non-200 response opens an
 * empty-data dialog instead.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.bean.EchoDataBean;
import com.zx.traveler.bean.EchoDataItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class EchoDataLoadTask extends com.zx.traveler.util.BackgroundTask
{
    /**
     * ImageCheckRunnable and HideErrorRunnable reach the fragment's views through this field.
     */
    final RegistStep3Fragment fragment;
    /**
     * Set by doInBackground and left null when the request or parsing throws.
     */
    private EchoDataBean response;

    EchoDataLoadTask(RegistStep3Fragment p_fragment, Context context)
    {
        super(context);
        fragment = p_fragment;
    }

    /**
     * Only an empty name skips the slot; otherwise the image is displayed, its URL is checked on a
     * new thread, and photoId is stored under index so SaveInfoTask2 sends it back.
     */
    private void loadImage(int index, ImageView imageView, String imageName, String photoId, TextView labelImage)
    {
        if (!"".equals(imageName))
        {
            (new Thread(new ImageCheckRunnable(this, imageName, labelImage, index))).start();
            fragment.imageLoader.displayImage(imageName, imageView, fragment.displayOptions);
            fragment.photoIdMap.put(index, photoId);
        }
    }

    /**
     * Empty data leaves the input and its label unchanged; otherwise the label turns opaque black
     * (-16777216 is 0xff000000), the same colour HideErrorRunnable uses.
     */
    private void fillText(EditText editText, String data, TextView label)
    {
        if (!"".equals(data))
        {
            editText.setText(data);
            label.setTextColor(-16777216);
        }
    }

    @Override
    public void onSuccess()
    {

        // The page state changes before the response is checked, so it changes even when loading
        // failed.
        fragment.pageState = 5;
        fragment.updatePageState();
        if (response != null)
        {
            if (response.getStatus() == 200)
            {
                // A 200 with no content or zero rows leaves the form untouched and shows no
                // dialog.
                if (response.getContent() != null && response.getContent().getNumRows() > 0)
                {
                    // Only the first row is used.
                    fragment.userInfo = response.getContent().getItems().get(0);
                    // A blank invite id shows the editable input, and a stored one is shown
                    // read-only in the label.
                    if (ValidateUtil.isBlank(fragment.userInfo.getInviteBillId()))
                    {
                        fragment.invitePhoneLabel.setVisibility(View.GONE);
                        fragment.invitePhoneInput.setVisibility(View.VISIBLE);
                    } else
                    {
                        fragment.invitePhoneLabel.setText(fragment.userInfo.getInviteBillId());
                        fragment.invitePhoneLabel.setVisibility(View.VISIBLE);
                        fragment.invitePhoneInput.setVisibility(View.GONE);
                    }
                    String linkMan = fragment.userInfo.getLinkMan();
                    String companyName = fragment.userInfo.getCompanyName();
                    String legalPerson = fragment.userInfo.getLegalPerson();
                    String companyAddress = fragment.userInfo.getCompanyAddress();
                    String companyProducce = fragment.userInfo.getCompanyProduce();

                    fillText(fragment.userNameInput, linkMan, fragment.userNameHint);
                    fillText(fragment.companyNameInput, companyName, fragment.companyNameHint);
                    fillText(fragment.leadingNameInput, legalPerson, fragment.leadingNameHint);
                    fillText(fragment.companyAddressInput, companyAddress, fragment.companyAddressHint);
                    fillText(fragment.companyIntroduceInput, companyProducce, fragment.companyIntroduceHint);

                    // The stored picture URL becomes the current user picture and any local file
                    // path is cleared.
                    AppConfig.userPicture = fragment.userInfo.getUserPrice();
                    AppConfig.userFilePath = "";

                    String userPrice = fragment.userInfo.getUserPrice();
                    String busiLiceNumber = fragment.userInfo.getBusiLiceNumber();
                    String idenPicture = fragment.userInfo.getIdenPicture();
                    String copyPicture = fragment.userInfo.getCompanyPicture();
                    String holdingCertificate = fragment.userInfo.getHoldingCertificate();
                    String qualifications = fragment.userInfo.getQualifications();

                    // These calls pair slot 0 with identifyIV, 1 with userPhotoIV, 2 with
                    // businessLicenseIV, 3 with companyPhotoIV, 4 with handIdentifyIV and 5 with
                    // licenseIV. StepCheckHandler and SaveInfoTask2 use the same numbers.
                    loadImage(1, fragment.userPhotoIV, userPrice, fragment.userInfo.getUserPriceId(), fragment.userPhotoHint);
                    loadImage(2, fragment.businessLicenseIV, busiLiceNumber, fragment.userInfo.getBusiLiceNumberId(), fragment.businessLicenseHint);
                    loadImage(0, fragment.identifyIV, idenPicture, fragment.userInfo.getIdenPictureId(), fragment.identifyHint);
                    loadImage(3, fragment.companyPhotoIV, copyPicture, fragment.userInfo.getCompanyPictureId(), fragment.companyPhotoHint);
                    loadImage(4, fragment.handIdentifyIV, holdingCertificate, fragment.userInfo.getHoldingCertificateId(), fragment.handIdentifyHint);
                    loadImage(5, fragment.licenseIV, qualifications, fragment.userInfo.getQualificationsId(), fragment.licenseHint);

                    AppConfig.qrCodeId = fragment.userInfo.getQrCodeId();
                    AppConfig.qrCodeUrl = fragment.userInfo.getQrCodeUrl();
                }
            } else
            {
                // Any status other than 200 gets the empty-data dialog, with its clicks bound by
                // the fragment.
                fragment.examplePopup = DialogUtil.showDetailEmptyDialog(fragment.getActivity());
                RegistStep3Fragment.callBindEmptyClick(fragment, fragment.examplePopup);
            }
        } else
        {
            // A null response, from a thrown request or an unparsable body, is handled like a
            // failed status.
            fragment.examplePopup = DialogUtil.showDetailEmptyDialog(fragment.getActivity());
            RegistStep3Fragment.callBindEmptyClick(fragment, fragment.examplePopup);
        }
    }

    @Override
    public void doInBackground()
    {

        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("userType", String.valueOf(fragment.userType));
        contentMap.put("userId", AppConfig.userId);
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("inCode", "60001");
        bodyMap.put("tokenId", AppConfig.tokenId);
        bodyMap.put("content", contentMap);

        try
        {
            // Any exception is only printed, which leaves response null for onSuccess.
            String josnBody = HttpManager.postJson(fragment.getActivity(), bodyMap);
            AppLog.error("RegistStep3Fragment", josnBody);
            response = HttpManager.parseBean(josnBody, EchoDataBean.class);
            AppLog.error("RegistStep3Fragment", (new StringBuilder()).append("response:").append(response).toString());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
