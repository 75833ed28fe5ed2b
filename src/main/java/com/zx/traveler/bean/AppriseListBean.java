/*
 * Extends BaseResponseBean with a public AppriseListContentBean content field, exposed directly
 * and through the plain accessors.
 */
package com.zx.traveler.bean;

public class AppriseListBean extends BaseResponseBean
{
    public AppriseListContentBean content;

    public AppriseListContentBean getContent()
    {
        return content;
    }

    public void setContent(AppriseListContentBean content)
    {
        this.content = content;
    }
}
