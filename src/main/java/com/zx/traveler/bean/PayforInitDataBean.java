/*
 * Extends BaseResponseBean with a content object that holds a user name, a user picture and a list
 * of SubjectItem entries, each with an id, a name and a double amountFee. Both nested classes are
 * non-static inner classes, so a content bean can be built only through a PayforInitDataBean and a
 * SubjectItem only through a content bean.
 */
package com.zx.traveler.bean;

import java.util.List;

public class PayforInitDataBean extends BaseResponseBean {

	public PayforInitDataContentBean content;

	public PayforInitDataContentBean getContent() {
		return content;
	}

	public void setContent(PayforInitDataContentBean content) {
		this.content = content;
	}

	public class PayforInitDataContentBean {
		public List<SubjectItem> subjectIds;
		public String userName;
		public String userPicture;

		public List<SubjectItem> getSubjectIds() {
			return subjectIds;
		}

		public String getUserName() {
			return userName;
		}

		public String getUserPicture() {
			return userPicture;
		}

		public void setSubjectIds(List<SubjectItem> subjectIds) {
			this.subjectIds = subjectIds;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserPicture(String userPicture) {
			this.userPicture = userPicture;
		}

		public class SubjectItem {
			/**
			 * A double, so 0.1 plus 0.2 sums to 0.30000000000000004; round before showing or
			 * comparing totals.
			 */
			public double amountFee;
			public String subjects_id;
			public String subjects_name;

			public double getAmountFee() {
				return amountFee;
			}

			public String getSubjects_id() {
				return subjects_id;
			}

			public String getSubjects_name() {
				return subjects_name;
			}

			public void setAmountFee(double amountFee) {
				this.amountFee = amountFee;
			}

			public void setSubjects_id(String subjects_id) {
				this.subjects_id = subjects_id;
			}

			public void setSubjects_name(String subjects_name) {
				this.subjects_name = subjects_name;
			}

		}

	}
}
