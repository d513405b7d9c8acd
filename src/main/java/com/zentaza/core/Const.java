/*
 * Shared constants for the client: network timeouts, action names for server requests, the marker
 * value that asks for a publication's password, and integer ids for background tasks and error or
 * question dialogs. DownloadServiceTask uses the timeouts, the password marker,
 * ACTION_GET_PDF_INFO and TASK_DOWNLOAD_SERVICE.
 */
package com.zentaza.core;

public final class Const {
	/**
	 * Both timeouts are in milliseconds, as HttpURLConnection expects: 30000 is 30 seconds to
	 * connect and 60000 is 60 seconds with no data while reading. DownloadServiceTask sets both on
	 * every connection it opens.
	 */
	public static final int CONNECT_TIMEOUT = 30000;
	public static final int READ_TIMEOUT = 60000;	

	public static final String PACKAGE_NAME_VIEWER = "com.zentaza.viewer"; 

	/**
	 * When a publication's Password equals this value, DownloadServiceTask asks the server for the
	 * real password and preview pages before it downloads any page.
	 */
	public static final String PLACEHOLDER_PASSWORD = "--PWD-REQ--";
	public static final int EXP_THUMBS = 604800000; // 7 days in MILISECONDS
	
	/**
	 * Action names go to ApiUtil.getRequest as its action argument, for example
	 * ACTION_GET_PDF_INFO in the password request.
	 */
	public static final String ACTION_LIBRARY = "library";
	public static final String ACTION_SEARCH = "search";
	public static final String ACTION_SEARCH_DETAIL = "searchDetail";
	public static final String ACTION_PUBLISHERS_LIST = "publisherList";
	public static final String ACTION_USER_INFO = "userInfo";
    public static final String ACTION_HOME_PUBLICATIONS = "homePublications";
    public static final String ACTION_ORDER = "order";
    public static final String ACTION_PUBLICATION_LIST = "listPublications";
    public static final String ACTION_FORGOT_PASSWORD = "forgotPassword";
    public static final String ACTION_VERIFY_LOGIN = "verifyLogin";
    public static final String ACTION_PUB_DETAIL = "publicationDetail";
    public static final String ACTION_FILTER_LIST = "filterList";
    public static final String ACTION_GET_PDF_INFO = "getPdfInfo";
    public static final String ACTION_PROMO_CODE = "promoCode";
    public static final String ACTION_GET_PDF = "getPdf";
	
    /**
     * The download task passes TASK_DOWNLOAD_SERVICE as the id in its listener callbacks.
     */
    public static final int TASK_LOAD_FILTERS_ID = 1; 
	public static final int TASK_HOME_PUBS_ID = 2;
	public static final int TASK_LOAD_PUBS_ID = 3;
	public static final int TASK_REQUEST_ID = 5;
	public static final int TASK_SEARCH_DETAIL = 6;
	public static final int TASK_USER_INFO = 7;
	public static final int TASK_DOWNLOAD_SERVICE = 8;
	public static final int TASK_DOWNLOAD_WAIT = 9;
    public static final int TASK_PDF_INFO = 10;
	public static final int TASK_PUB_DETAIL = 15;
	public static final int DIALOG_UNKNOWN_ERR_ID = 0;
	public static final int DIALOG_CONNECTION_ERR_ID = 1;
	public static final int DIALOG_CORRUPTED_DATA_ID = 2;
	public static final int DIALOG_QUESTION_BUY = 3;
	public static final int DIALOG_FORGOT_PASSWORD = 4;
    
}
