/*
 * Carries a SelectCarOrderContentBean holding two String values, isOK and orderId, on top of
 * whatever BaseResponseBean provides.
 */
package com.zx.traveler.bean;

public class SelectCarOrderBean extends BaseResponseBean{
    private SelectCarOrderContentBean content;

    public SelectCarOrderContentBean getContent() {
        return content;
    }
    public void setContent(SelectCarOrderContentBean content) {
        this.content = content;
    }

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing
     * SelectCarOrderBean. Code outside the outer class must create one as outer.new
     * SelectCarOrderContentBean().
     */
    public class SelectCarOrderContentBean {
        public String getIsOK() {
            return isOK;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setIsOK(String isOK) {
            this.isOK = isOK;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        private String isOK;
        private String orderId;
    }
}
