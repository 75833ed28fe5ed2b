/*
 * Computes the great-circle distance in metres between two latitude/longitude points, using the
 * haversine formula on a sphere of radius 6378137 m. Below 1 km the distance is formatted as whole
 * metres; otherwise it is given in kilometres, rounded by the hundreds digit. The two formatters
 * differ only in unit text, and both take longitude before latitude.
 */
package com.zx.traveler.util;

/**
 * 经纬度计算
 */
public class GeoUtil { 

 private static double toRadians(double degree) {  
  return degree * Math.PI / 180d;  
 }  

 /** 
  * 获取指定经纬度下两点之间的距离（单位：米）
  */
 public static double getDistance(double lat1, double lng1, double lat2,double lng2) {  
  // 维度  
  double lat1Rad = toRadians(lat1);  
  double lat2Rad = toRadians(lat2);  
  // 经度  
  double lon1Rad = toRadians(lng1);  
  double lon2Rad = toRadians(lng2);  
   
  // 纬度之差  
  double a = lat1Rad - lat2Rad;  
  // 经度之差  
  double b = lon1Rad - lon2Rad;  
  double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +  
   Math.cos(lat1Rad)*Math.cos(lat2Rad)*Math.pow(Math.sin(b/2),2)));  
   
  // 地球半径  
  double R = 6378137.0;  
  s = s*R; // 得到的单位为m  
  // Math.round returns a long, so dividing by 10000 is integer division and the result is
  // truncated to whole metres. For example, 1234.56789 m becomes 12345679/10000 = 1234.
  s = Math.round(s*10000)/10000;//得到的单位为m  
  AppLog.error("Get2PointDistance","DistanceOfTwoPoints s:"+s);
  return s;
 } 
 /**
  * 格式化两点间距离（中文单位）
  */
 public static String formatDistanceCn(double longitude1,double latitude1,double longitude2,double latitude2){
  double distances = GeoUtil.getDistance(latitude1, longitude1, latitude2, longitude2);
  int dis=(int)(distances/1000);
  System.out.println("dis:"+dis);
  String resultStr = "";
  // Rounds the kilometres by the hundreds digit. 2650 m gives dis 2, s 26.5 and x 6, so "3公里";
  // 2450 m gives x 4, so "2公里".
  if(dis>=1){
   double s=distances/100;
   int x=(int) (s%10);
   if(x>=5){
    dis=dis+1;
   }
   resultStr = new StringBuilder(String.valueOf(dis)).append("公里").toString();
  }else{
   resultStr = new StringBuilder(String.valueOf((int)distances)).append("米").toString();
  }
  return resultStr;
 }
 public static String formatDistanceEn(double longitude1,double latitude1,double longitude2,double latitude2){
	  double distances = GeoUtil.getDistance(latitude1, longitude1, latitude2, longitude2);
	  int dis=(int)(distances/1000);
	  System.out.println("dis:"+dis);
	  String resultStr = "";
	  if(dis>=1){
	   double s=distances/100;
	   int x=(int) (s%10);
	   if(x>=5){
	    dis=dis+1;
	   }
	   resultStr = new StringBuilder(String.valueOf(dis)).append("km").toString();
	  }else{
	   resultStr = new StringBuilder(String.valueOf((int)distances)).append("m").toString();
	  }
	  return resultStr;
	 }
 
}
