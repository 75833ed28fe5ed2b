/*
 * Sends the app's HTTP requests and turns the replies back into text or beans. The three POST
 * methods follow one path: they add uId (when a user is set), netType and ver to the caller's map
 * and serialise it with Gson. The JSON is then bit-flipped and Base64-encoded, signed in its plain
 * form by buildSignedUrl, and sent through the shared pooled client from getClient. readResponse
 * then gunzips and decodes the reply and, for postJson only, clears the stored login on status 403
 * or 505. httpGet instead uses a fresh default client with a plain query string, and parseBean and
 * its aliases convert reply text into beans.
 */
package com.zx.traveler.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpManager {
	/**
	 * Shared pooled client, built lazily by getClient; it is public and static, so any assignment
	 * to it replaces the client that every POST method uses.
	 */
	public static HttpClient client;

	/**
	 * Builds the client once under the class lock, so concurrent first calls still create only
	 * one, and later calls return the same instance. Waits are bounded: 15 s to lease a pooled
	 * connection, 30 s to connect and 20 s between reads.
	 */
	@SuppressWarnings("deprecation")
	public static synchronized HttpClient getClient() {
		if (client == null) {
			HttpParams params = new BasicHttpParams();
			
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);// 设置协议版本
			HttpProtocolParams.setContentCharset(params,"UTF-8");// 设置字符集
			// Sends Expect: 100-continue so the server can refuse a request before a large body,
			// such as an uploaded file, is streamed.
			HttpProtocolParams.setUseExpectContinue(params, true);
			
			// 从连接池取连接的超时15秒
            ConnManagerParams.setTimeout(params, 15 * 1000);
            // 连接池最大连接数定义
            ConnManagerParams.setMaxTotalConnections(params, 500);
            // 客户端和服务器连接的最大个数
            ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
            // Pool limits are 500 connections overall and 20 per route. The one exception is the
            // route whose host is AppConfig.serviceUrl on port 8088, which may use 50.
            HttpHost localhost = new HttpHost(AppConfig.serviceUrl,8088);
            connPerRoute.setMaxForRoute(new HttpRoute(localhost), 50);
            ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
            
            //设置连接超时
	        HttpConnectionParams.setConnectionTimeout(params, 30000);
	        //设置 socket 超时
	        HttpConnectionParams.setSoTimeout(params, 20000);
			
			// Plain sockets on 80 and the default TLS factory on 443; no other scheme has a
			// registered factory.
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			
			// The thread-safe manager lets requests from several threads share the pool held by
			// this single client.
			ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
			
			client = new DefaultHttpClient(manager, params);
		}
		return client;
	}

	/**
	 * Appends params as key=value pairs, each value passed through String.valueOf and URL-encoded
	 * as UTF-8, so a null value becomes the text null. Every pair gets a leading '&' and '?&' is
	 * then collapsed: /a with {x=1} builds /a?&x=1 and returns /a?x=1. A path already holding '?'
	 * just gets &x=1 added, and empty params leave a trailing '?'.
	 */
	private static String buildQuery(String path, Map<String, Object> params) {
		StringBuilder sb = new StringBuilder(path);
		if (path.indexOf("?") < 0) {
			sb.append('?');
		}
		for (String key : params.keySet()) {
			sb.append('&');
			sb.append(key);
			sb.append('=');
			try {
				sb.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// impossible
				e.printStackTrace();
			}
		}
		String uri = sb.toString();
		return uri.replace("?&", "?");
	}
	/**
	 * get方式请求指定URL
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public static String httpGet(String url, Map<String, Object> params) {
		// A new DefaultHttpClient is made per call, so GET does not use the pooled client or the
		// limits and timeouts set in getClient.
		url = buildQuery(url, params);
		AppLog.error("HttpManager", "httpGet: url = " + url);
		// Stays empty on any non-200 status or exception, so a failure and an empty 200 body both
		// return empty text, never null.
		String body = "";
		try {
			HttpClient client = new DefaultHttpClient();
			HttpUriRequest request = new HttpGet(url);
			request.setHeader("User-Agent", "App(Linux; U; Android)");
			HttpResponse response = client.execute(request);
			int statuscode = response.getStatusLine().getStatusCode();
			if (statuscode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				body = EntityUtils.toString(entity, "UTF-8");
				AppLog.error("HttpManager", "responseBody = " + body);
			} else {
				AppLog.error("HttpManager", "网络请求异常，错误码" + statuscode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}
	
	/**
	 * 文件上传
	 * 
	 * @param context
	 * @param reqMap
	 * @param photo
	 * @return
	 */
	public static String postFile(Context context,
			Map<String, Object> reqMap, File photo) {
		try {
			// A file that does not exist also has length 0, so it returns this fixed message, not
			// null, without sending anything.
			if(photo.length()==0){
				return "没有文件";
			}
			Gson gson = new Gson();
			Charset charsetGBK = Charset.forName("GBK");
			Charset charsetUTF8 = Charset.forName("UTF-8");
			
			// Writes into the caller's map, so the map is changed and these keys replace any
			// values it already held; postJson and postJsonMultipart do the same.
			if (AppConfig.userId != -1) {
				reqMap.put("uId", AppConfig.userId);
			}
			reqMap.put("netType", NetUtil.getNetworkName());
			reqMap.put("ver", AppInfo.getVersionName(AppUtil2.getContext()));
			for (Object key : reqMap.keySet()) {
				AppLog.error("HttpManager", key + "=" + reqMap.get(key));
			}
			// This plain JSON is what buildSignedUrl signs; only the encoded form travels in the
			// 'json' part.
			String requestBody = gson.toJson(reqMap);
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			// Multipart headers such as the file name use GBK in browser-compatible mode, while
			// the json part's text is declared UTF-8.
			builder.setCharset(charsetGBK);
			builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
			
			//将json报文异或后Base64编码
			String encodedBody = new String(encodeBytes(requestBody.getBytes("UTF-8")),"UTF-8");
			StringBody json = new StringBody(encodedBody, charsetUTF8);
			builder.addPart("json", json);// request参数
			FileBody bin = new FileBody(photo);
			builder.addPart("file", bin);// 文件参数
			AppLog.error("HttpManager", "requestBody:" + requestBody);
			HttpPost request = new HttpPost(buildSignedUrl(requestBody));
			request.setHeader("Accept-Encoding","gzip, deflate");
			// The Encrypt-Code header marks the body as encoded; isEncrypted looks for a value
			// containing codec on replies.
			request.setHeader("Encrypt-Code","codec.example");
			request.setHeader("User-Agent", "App(Linux; U; Android)");
			HttpEntity reqEntity = builder.build();
			request.setEntity(reqEntity);

			HttpResponse response = getClient().execute(request);
			
			// isCheckStatus is false, so a 403/505 status in the reply does not clear the login
			// here.
			return readResponse(context,response,false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null means an exception was thrown; a non-200 status also gives null through
		// readResponse.
		return null;
	}

	/**
	 * 发送json格式请求体
	 * @param context
	 * @param reqMap
	 * @return
	 */
	public static String postJson(Context context,Map<String, Object> reqMap) {
		String responseText = null;
		Gson gson = new Gson();
		// className is only used in the toast text of the host-specific checks below.
		String className = context.getClass().getName();
		HttpResponse response = null;
		HttpPost request = null;
		try {
			if (AppConfig.userId != -1) {
				reqMap.put("uId", AppConfig.userId);
			}
			reqMap.put("netType", NetUtil.getNetworkName());
			reqMap.put("ver", AppInfo.getVersionName(AppUtil2.getContext()));
			for (Object key : reqMap.keySet()) {
				AppLog.error("HttpManager", key + "=" + reqMap.get(key));
			}
			String requestBody = gson.toJson(reqMap);
			// Toasts only when the service URL names one particular host, so these messages appear
			// for that server alone.
			if("".equals(requestBody)&&AppConfig.serviceUrl.contains("192.168.1.250")){
				AppUtil2.showToast(className+"传入空请求", context);
			}
			//加密用，注意不可以将参数转成多次json串
			String encodedBody = new String(encodeBytes(requestBody.getBytes("UTF-8")),"UTF-8");
			// The body is the Base64 text from above, which is plain ASCII, so the entity's
			// default charset sends it unchanged.
			StringEntity entity = new StringEntity(encodedBody);
			entity.setContentEncoding("UTF-8");
			entity.setContentType("application/json");
			AppLog.error("HttpManager", "requestBody:" + requestBody);
			AppLog.error("HttpManager", "postJson:" + encodedBody);
			
			request = new HttpPost(buildSignedUrl(requestBody));
			request.setHeader("Accept-Encoding","gzip, deflate");
			request.setHeader("Encrypt-Code","codec.example");
			request.setHeader("User-Agent", "App(Linux; U; Android)");
			if (entity != null) {
				request.setEntity(entity);
			}
			response = getClient().execute(request);
			// true makes this the only caller whose 403/505 reply clears the login.
			responseText = readResponse(context,response,true);
		} catch (Exception e) {
			if(AppConfig.serviceUrl.contains("192.168.1.250")){
				AppUtil2.showToast(className+"请求错误", context);
			}
			e.printStackTrace();
			AppLog.error("HttpManager", "Exception:请求错误 ");
		} finally {
			if (response != null && response.getEntity() != null) {
				try {
					response.getEntity().consumeContent();
				} catch (IOException e) {
					// 释放连接失败时忽略
				}
			}
			if (request != null) {
				request.abort();
			}
		}
		// Null on an exception or a non-200 status.
		return responseText;
	}

	/**
	 * 以multipart方式发送json请求体
	 *
	 * @param context
	 * @param reqMap
	 * @return
	 */
	public static String postJsonMultipart(Context context,Map<String, Object> reqMap) {
		Gson gson = new Gson();
		try {
			Charset charsetGBK = Charset.forName("GBK");
			Charset charsetUTF8 = Charset.forName("UTF-8");

			if (AppConfig.userId != -1) {
				reqMap.put("uId", AppConfig.userId);
			}
			reqMap.put("netType", NetUtil.getNetworkName());
			reqMap.put("ver", AppInfo.getVersionName(AppUtil2.getContext()));
			for (Object key : reqMap.keySet()) {
				AppLog.error("HttpManager", key + "=" + reqMap.get(key));
			}
			String requestBody = gson.toJson(reqMap);

			// Same steps as postFile without the file part: the encoded JSON goes in a 'json' form
			// field and the reply is read without the login check.
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			builder.setCharset(charsetGBK);
			builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

			//将json报文异或后Base64编码
			String encodedBody = new String(encodeBytes(requestBody.getBytes("UTF-8")),"UTF-8");
			StringBody json = new StringBody(encodedBody, charsetUTF8);
			builder.addPart("json", json);// request参数
			AppLog.error("HttpManager", "requestBody:" + requestBody);
			HttpPost request = new HttpPost(buildSignedUrl(requestBody));
			request.setHeader("Accept-Encoding","gzip, deflate");
			request.setHeader("Encrypt-Code","codec.example");
			request.setHeader("User-Agent", "App(Linux; U; Android)");
			HttpEntity reqEntity = builder.build();
			request.setEntity(reqEntity);

			HttpResponse response = getClient().execute(request);

			return readResponse(context,response,false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
		
		
	
	//为POST请求 的返回体解析数据的私有方法
	private static String readResponse(Context context,HttpResponse response,boolean isCheckStatus)  {
		// Only a 200 reply yields text; any other status leaves null. The body is read in 1 KB
		// chunks, through a GZIPInputStream when Content-Encoding mentions gzip, and each chunk is
		// decoded with the charset the entity declares.
		String responseText = null;
		try {
			int statuscode = response.getStatusLine().getStatusCode();
			if (statuscode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				String charset = EntityUtils.getContentCharSet(entity);
				InputStream instream = entity.getContent();
				InputStream bufis =null;
				if (isGzip(response)) {
					bufis = new GZIPInputStream(instream);
				} else {
					bufis = new BufferedInputStream(instream);
				}
				byte[] buffer = new byte[1024];
				int n;
				StringBuffer sb = new StringBuffer(200);
				while ((n = bufis.read(buffer)) != -1) {
					sb.append(new String(buffer, 0, n, Charset
							.forName(charset)));
				}
					// Reverses encodeBytes: Base64-decode, then XOR every byte with 0xFF again,
					// which restores the original because the same XOR applied twice cancels.
					if (isEncrypted(response)) {
						//解密用
						AppLog.error("HttpManager", "isCompress 返回："+new String(decodeBytes(sb.toString().getBytes("UTF-8")),"UTF-8"));
						responseText = new String(decodeBytes(sb.toString().getBytes("UTF-8")),"UTF-8");
					}else{
						AppLog.error("HttpManager", "返回："+sb.toString());
						responseText = sb.toString();
					}
					
					// A non-blank reply must be a JSON object with an int status field; otherwise
					// the exception is caught and the result becomes null.
					if (isCheckStatus && !ValidateUtil.isBlank(responseText)) {
						JSONObject json = new JSONObject(responseText);
						int status = json.getInt("status");
						// The reply text is still returned to the caller after the logout below.
						if (status == 403||status == 505) {
							// 状态为403或505时清除登录信息
							AppConfig.debugMode = false;
							AppConfig.loggedIn = false;
							AppConfig.sessionKey = "";
							AppConfig.userId = -1;
							AppConfig.realName = "";
							AppConfig.ownerName = "";
							AppConfig.userName = "";
							AppConfig.userType = "";
							AppConfig.companyName = "";
							AppConfig.companyId = "";
							AppConfig.orgId = "";
							AppConfig.rootOrgId = "";
							AppConfig.echoFlag = AppConfig.flagNo;				
							AppConfig.creditLevel = "";
							AppConfig.carCreditLevel=-1;
							AppConfig.goodsCreditLevel=-1;
							AppConfig.echoFlagDefault = AppConfig.flagNo;
							AppConfig.orderMode = "1";
							AppConfig.identification = "";
							AppConfig.tokenId = "";
							
							// Same preference file that PushInitializer opens. The stored password
							// is blanked, but the phone number keeps AppConfig.userPhone, which is
							// not reset above. commit writes synchronously on this thread.
							SharedPreferences sharedPreferences = context.getSharedPreferences("LogisticShareperference",Context.MODE_MULTI_PROCESS);
							SharedPreferences.Editor editor = sharedPreferences.edit();
							
							//个人信息
							editor.putString("com.zx.traveler.SHARED_CHECKFLAG",AppConfig.orderMode);
							editor.putString("com.zx.traveler.SHARED_ECHO_DATA_FLAG",AppConfig.echoFlag);
							editor.putString("com.zx.traveler.SHARED_IDENTIFICATION",AppConfig.identification);
							
							editor.putString("com.zx.traveler.SHARED_ORGID",AppConfig.orgId);
							editor.putString("com.zx.traveler.SHARED_ROOTORGID",AppConfig.rootOrgId);
							editor.putString("com.zx.traveler.SHARED_USER_NAME", AppConfig.userName);
							editor.putString("com.zx.traveler.SHARED_CREDITLEVEL", AppConfig.creditLevel);
							editor.putInt("com.zx.traveler.SHARED_CARCREDITLEVEL", AppConfig.carCreditLevel);
							editor.putInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL", AppConfig.goodsCreditLevel);
							
							editor.putLong("com.zx.traveler.SHARED_USER_ID", AppConfig.userId);
							editor.putString("com.zx.traveler.SHARED_USER_TYPE", AppConfig.userType);
							// The logged-in flag is stored from debugMode, which was just set to
							// false.
							editor.putBoolean("com.zx.traveler.SHARED_LOGINED", AppConfig.debugMode);
							editor.putString("com.zx.traveler.SHARED_TOKENID", AppConfig.tokenId);
							editor.putString("com.zx.traveler.SHARED_PHONE_NUMBER", AppConfig.userPhone);
							editor.putString("com.zx.traveler.SHARED_PASSWORD", "");
							
							editor.putBoolean("hasGuaranteeFree", false);
							editor.putBoolean("isWalletValid", false);
							
							editor.commit();
							
							//缓存数据
							CacheManager cacheManager = CacheManager.get(context);
							cacheManager.remove("newCarsItems");				
							cacheManager.remove("newGoodsItems");
							cacheManager.remove("carsOrderCount");
							cacheManager.remove("goodsOrderCount");
							
							cacheManager.remove("carSourceBitMap");
							cacheManager.remove("addCarBitMap");
						}
					}	
			} else {
				AppLog.error("HttpManager", "请求失败，错误码" + statuscode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			responseText = null;
		} finally {
			// Runs on every path, so the connection goes back to the pool whether reading
			// succeeded or failed.
			if (response.getEntity() != null) {
				try {
					response.getEntity().consumeContent();
				} catch (IOException e) {
					// 释放连接失败时忽略
				}
			}
		}
		return responseText;
	}
	
	/**
	 * 构建带签名的请求地址
	 * @return
	 */
	private static String buildSignedUrl(String json){
		// Signs four strings: the token, the current millisecond time, a random 0–999 and the
		// plain JSON. They are sorted as strings and joined by Arrays.toString, and the SHA-1 hex
		// of that text is the sign. For token t, time 1000, rd 42 and json {}, the sorted text is
		// "[1000, 42, t, {}]". Only time, rd and sign go in the query after AppConfig.serviceUrl.
		DigestUtil digestUtil=DigestUtil.getInstance();
		String rd=String.valueOf(new Random().nextInt(1000));
		String time=String.valueOf(System.currentTimeMillis());
		String arry[]=new String[]{AppConfig.tokenId,time,rd,json};//未编码的json请求体
		Arrays.sort(arry);
		AppLog.error("HttpManager", "Arrays.toString(arry):" + Arrays.toString(arry));
		String sign=DigestUtil.sha1Hex(Arrays.toString(arry));
		String uri=AppConfig.serviceUrl+"?time="+time+"&rd="+rd+"&sign="+sign;
		AppLog.error("HttpManager", "uri:" + uri);
		return uri;
	}

	private static boolean isGzip(HttpResponse response) {
		// True if any Content-Encoding value contains gzip anywhere; no such header means false.
		Header[] headers = response.getHeaders("Content-Encoding");
		if (headers != null) {
			for (Header header : headers) {
				if (header.getValue().indexOf("gzip") != -1) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isEncrypted(HttpResponse response) {
		// True if any Encrypt-Code value contains codec; a plain reply is returned as read.
		Header[] headers = response.getHeaders("Encrypt-Code");
		if (headers != null) {
			for (Header header : headers) {
				if (header.getValue().indexOf("codec") != -1) {
					return true;
				}
			}
		}
		return false;
	}
	
	//二进制 异或 取反
	public static byte[] xorBytes(byte[] bytes) {
		// Flips every bit in place and returns the same array, so the input is changed; applying
		// it twice gives back the original bytes.
		for(int i=0;i<bytes.length;i++)
		{
			bytes[i]=(byte)(bytes[i]^0xFF);
		}
		return bytes;
	}
	
	public static byte[] encodeBytes(byte[] txt) {
		// Callers pass a fresh getBytes array, so the in-place flip touches no shared data.
		return Base64.encode(xorBytes(txt), Base64.DEFAULT);
	}
	
	public static byte[] decodeBytes(byte[] txt) {
		// Inverse of encodeBytes. Base64.decode throws IllegalArgumentException on bad input,
		// which readResponse catches and turns into null.
		return xorBytes(Base64.decode(txt, Base64.DEFAULT));
	}
	
	public static <T> T parseBean(String jsonStr,Class<T> cls){
		// Null for blank text or when Gson fails; the failure is logged with the text rather than
		// thrown.
		T bean=null;
		if(!ValidateUtil.isBlank(jsonStr)){
			Gson gson=new Gson();
			try {
				AppLog.error("HttpManager", "jsonParseToBean:" + jsonStr);
				bean = gson.fromJson(jsonStr, cls);
			} catch (Exception e) {
				AppLog.error("HttpManager", "json解析异常:\n"+jsonStr);
				e.printStackTrace();
			}
			
		}
		return bean;
	}

	// The tasks parse answers under these names too.
	public static <T> T parseJson(String jsonStr, Class<T> cls) {
		return parseBean(jsonStr, cls);
	}

	public static <T> T parseResponse(String jsonStr, Class<T> cls) {
		return parseBean(jsonStr, cls);
	}

	public static <T> T parseBeanFromJson(String jsonStr, Class<T> cls) {
		return parseBean(jsonStr, cls);
	}

	public static <T> T fromJson(String jsonStr, Class<T> cls) {
		return parseBean(jsonStr, cls);
	}

}
