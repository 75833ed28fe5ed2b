/*
 * Carries a content object whose single number field is a String, so it must be parsed before any
 * counting or comparison.
 */
package com.zx.traveler.bean;

public class SetPWDErrorCountBean extends BaseResponseBean{
    public SetPWDErrorCountContentBean getContent() {
        return content;
    }

    public void setContent(SetPWDErrorCountContentBean content) {
        this.content = content;
    }

    public SetPWDErrorCountContentBean  content;

    /**
     * A non-static inner class, so each instance needs an enclosing SetPWDErrorCountBean.
     */
    public class SetPWDErrorCountContentBean {
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public  String number;
    }
}
