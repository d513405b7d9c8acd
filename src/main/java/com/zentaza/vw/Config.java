/*
 * Holds process-wide settings in one lazily created instance: init must run once with any Context
 * before getInstance is used, since getInstance returns null until then. The constructor derives
 * the device identifiers, package name and image cache settings, while the setters later fill in
 * credentials, the API and image URLs and the debug flag. Loader reads the application context,
 * package name, device id and debug flag through the getters.
 */
package com.zentaza.vw;

import android.content.Context;
import android.provider.Settings;

import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.zentaza.core.util.ApiUtil;
import com.zentaza.core.util.IOUtil;

/**
 * Singleton class for storing application configuration and runtime variables
 */
public class Config
{
 




	///////////////////////////////////////////////////////////
	//
	// STATIC
	//
	//////////////////////////////////////////////////////////////

	private static Config instance;

	/**
	 * Initializes the Config class
	 */
	public synchronized static void init(final Context ctx)
	{
		// Only the first call creates the instance, so any later call and the Context it passes
		// are ignored.
		if (instance == null)
		{
			instance = new Config( ctx);
		}
	}

	/**
	 * @return the Config instance
	 */
	public static Config getInstance()
	{
		return instance;
	}

	///////////////////////////////////////////////////////////
	//
	// VARIABLES
	//
	//////////////////////////////////////////////////////////////

	private Context appContext;
	private String appId = "";
	private String devId = "";
	private String pkgName = ""; 
	private String pkgPath = "";
	private String token = "";
	private String poken = "";
	private String apiUrl = "";
	private String imgUrl = "";
	private boolean isDebug = false;
	
	
	///////////////////////////////////////////////////////////
	//
	// CONSTANTS
	//
	//////////////////////////////////////////////////////////////

	/*
	 * Local broadcast actions
	 */
	public static String BROADCAST_PAGE_LOADED = "com.zentaza.vw.broadcast.PAGE_LOADED";
	public static String BROADCAST_OPEN_PUB = "com.zentaza.vw.broadcast.OPEN_PUB";
	public static String BROADCAST_EXCEPTION = "com.zentaza.vw.broadcast.EXCEPTION";


	private Config( final Context ctx)
	{
		// Keeps the application context, not the caller's, so the long-lived instance does not
		// hold on to an Activity.
		appContext = ctx.getApplicationContext();
		appId = Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		pkgName = ctx.getPackageName();
		pkgPath = pkgName;
		
		// ANDROID_ID can come back null; the fixed placeholder then makes devId the md5 of that
		// same string on every such device.
		if (appId == null)
			appId = "id_not_found";
		devId = ApiUtil.md5(appId);
		
		// Points the AQuery cache at the thumbs directory and caps decoded bitmaps at 10,485,760
		// pixels (10 × 1024 × 1024).
		AQUtility.setCacheDir(IOUtil.getThumbsDir(appContext));
		BitmapAjaxCallback.setMaxPixelLimit(10485760);
	}
	
	
	public void setCredentials(String email, String password)
	{
		// token and poken stay empty strings until this is called; the password is passed through
		// sha1 before encodeEmail.
		token = ApiUtil.encodeEmail(email);
		poken = ApiUtil.encodeEmail(ApiUtil.sha1(password));
	}
	

	public void setApiUrl(String url)
	{
		this.apiUrl = url;
	}

	
	public void setImgUrl(String url)
	{
		this.imgUrl = url;
	}
	
	public void setDebug(boolean value)
	{
		this.isDebug = value;
	}
	
	
	///////////////////////////////////////////////////////////
	//
	// GETTERS / SETTERS
	//
	//////////////////////////////////////////////////////////////


	public String getApiUrl()
	{
		return apiUrl;
	}

	public String getImgUrl()
	{
		return imgUrl;
	}

	public Context getAppContext()
	{
		return appContext;
	}

	public String getAppId()
	{
		return appId;
	}

	public String getDevId()
	{
		return devId;
	}

	public String getPkgName()
	{
		return pkgName;
	}

	public String getPkgPath()
	{
		return pkgPath;
	}

	public String getToken()
	{
		return token;
	}

	public String getPoken()
	{
		return poken;
	}

	public boolean isDebug()
	{
		return isDebug;
	}

}
