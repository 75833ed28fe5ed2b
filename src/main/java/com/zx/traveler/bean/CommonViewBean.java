package com.zx.traveler.bean;

/** 
 * 公共试图中的预览信息
 *
 *
 */
public class CommonViewBean {

	/**
	 * All four are ints that default to 0, so an unset level or score looks the same as a real 0.
	 */
	private int carCreditLevel;
	private int carCreditScore;
	private int goodsCreditLevel;
	private int goodsCreditScore;
	
	/**
	 * @return the carCreditLevel
	 */
	public int getCarCreditLevel() {
		// Car and goods figures are separate pairs of level and score. Nothing here keeps a level
		// consistent with its score.
		return carCreditLevel;
	}
	/**
	 * @return the carCreditScore
	 */
	public int getCarCreditScore() {
		return carCreditScore;
	}
	/**
	 * @return the goodsCreditLevel
	 */
	public int getGoodsCreditLevel() {
		return goodsCreditLevel;
	}
	/**
	 * @return the goodsCreditScore
	 */
	public int getGoodsCreditScore() {
		return goodsCreditScore;
	}
	/**
	 * @param carCreditLevel the carCreditLevel to set
	 */
	public void setCarCreditLevel(int carCreditLevel) {
		this.carCreditLevel = carCreditLevel;
	}
	/**
	 * @param carCreditScore the carCreditScore to set
	 */
	public void setCarCreditScore(int carCreditScore) {
		this.carCreditScore = carCreditScore;
	}
	/**
	 * @param goodsCreditLevel the goodsCreditLevel to set
	 */
	public void setGoodsCreditLevel(int goodsCreditLevel) {
		this.goodsCreditLevel = goodsCreditLevel;
	}
	/**
	 * @param goodsCreditScore the goodsCreditScore to set
	 */
	public void setGoodsCreditScore(int goodsCreditScore) {
		this.goodsCreditScore = goodsCreditScore;
	}	
	
}
