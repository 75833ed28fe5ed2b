/*
 * Extends BaseResponseBean with a public AppriseListItemContentBean content field, exposed
 * directly and through a plain getter and setter.
 */
package com.zx.traveler.bean;

public class AppriseListItemBean extends BaseResponseBean
{
    public AppriseListItemContentBean content;

    public AppriseListItemContentBean getContent()
    {
        return content;
    }

    public void setContent(AppriseListItemContentBean content)
    {
        this.content = content;
    }
}
