/*
 * Static helpers for an Android app's on-disk storage and its connectivity checks. Thumbnails are
 * cached under an external "thumbs" directory, each named by the CRC32 of its URL. Publication
 * metadata is serialized, passed through EncUtil and stored as id.dat in a per-publication
 * directory under "pubs". A shared read-write lock orders saveInfo against readInfo. The
 * page-count methods count "_f.fif" files in that directory and compare the count with the totals
 * held in the stored metadata.
 */
package com.zentaza.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.zentaza.core.PubListInfo;
import com.zentaza.vw.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.CRC32;

public final class IOUtil
{  
    private static final String TAG = "IOUtil";
    private static final String THUMBS_DIR = "thumbs";
    private static final String PUBS_DIR = "pubs";
    /**
     * Guards id.dat access: readInfo takes the shared lock so reads can overlap, and saveInfo
     * takes the exclusive one. removeInfo and deletePublication don't take it.
     */
    private static ReadWriteLock rwlock = new ReentrantReadWriteLock();
    
    private IOUtil(){}
    
    public static File getThumbsDir()
    {
    	return (getThumbsDir(Config.getInstance().getAppContext()));
    }
    /**
     * Returns null when external storage isn't mounted or the directory could not be made; the
     * result of mkdirs is ignored, so isDirectory is the real test.
     */
    public static File getThumbsDir(Context context) {
    	File result = null;

    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		result = new File(context.getExternalFilesDir(null),THUMBS_DIR);
    		if(!result.exists()){
    			result.mkdirs();
    		}

    		if (!result.isDirectory()) {
    			result = null;
    		}
    	}
    	return(result);
    }

    public static File getPubsDir() {
    	File result = null;

    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		result = new File(Config.getInstance().getAppContext().getExternalFilesDir(null),PUBS_DIR);
    		if(!result.exists()){
    			result.mkdirs();
    		}
    		if (!result.isDirectory()) {
    			result = null;
    		}
    	}
    	return(result);
    }
    public static File getPubDir(String publicationId) {
    	return getPubDir(publicationId,true);
    }
    /**
     * With create false, an absent directory is not made and null is returned, so
     * deletePublication and getDownloadedPageCount can inspect without creating. publicationId is
     * joined into the path as given.
     */
    public static File getPubDir(String publicationId, boolean create) {
    	File result = null;

    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		result = new File(Config.getInstance().getAppContext().getExternalFilesDir(null),PUBS_DIR+"/"+publicationId);
    		if(!result.exists() && create){
    			result.mkdirs();
    		}
    		if (!result.isDirectory()) {
    			result = null;
    		}
    	}
    	return(result);
    }
    
    
    /**
     * Accepts null, and logs and swallows a failed close so cleanup in finally blocks never
     * throws.
     */
    public static void closeStream(Closeable stream)
	{
    	if(stream!=null)
    	{
	        try
	        {
	            stream.close();
	        }
	        catch(IOException e)
	        {
	        	Log.e(TAG, "Could not close stream", e);
	        }
    	}
	}
    
	/**
	 * A missing file counts as expired. Expiry is strict: with lastModified t and expirationMillis
	 * 1000, the file expires only once now exceeds t+1000; the int is widened to long before
	 * adding.
	 */
	public static boolean isFileExpired(File file, int expirationMillis)
    {
    	if(!file.exists())
    	{
			if (Config.getInstance().isDebug()) Log.d(IOUtil.TAG, "File not found");
    		return true;
    	}
    	else
    	{
			if(file.lastModified()+expirationMillis < System.currentTimeMillis())
			{
				if (Config.getInstance().isDebug()) Log.d(IOUtil.TAG, "File expired");
				return true;
			}
			else
			{
				return false;
			}
    	}
    }
    
	/**
	 * Copies until read returns -1, in chunks of up to 4096 bytes; neither stream is flushed or
	 * closed here.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException
	{
		final int buffer_size = 4096;
		byte[] bytes=new byte[buffer_size];
		for(;;)
		{
		  int count=is.read(bytes, 0, buffer_size);
		  if(count==-1)
		      break;
		  os.write(bytes, 0, count);
		}
	}
	
	/**
	 * Returns true once compress is reached without FileNotFoundException, since compress's own
	 * result is not checked; a null bitmap writes nothing and returns false.
	 */
	public static boolean addBitmapToFileCache(Bitmap bitmap, String url)
	{
		FileOutputStream fos=null;
		boolean valueReturn = false;
		if(bitmap!=null)
		{
			CRC32 crc = new CRC32();
			crc.update(url.getBytes());
			// The unsigned CRC32 of the URL bytes, in decimal (0 to 4294967295), names the cache
			// file; getBitmapFromFileCache derives the same id, so two URLs with equal CRCs share
			// one file.
			String id=Long.toString(crc.getValue());
			
			// written to a temporary file first, then renamed into place
			File tempFile= new File(getThumbsDir(), id+".fetch");
			File destinyFile= new File(getThumbsDir(), id);
			try
			{
				fos= new FileOutputStream(tempFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				valueReturn = true;
			}
			catch(FileNotFoundException e)
			{
				if(Config.getInstance().isDebug())e.printStackTrace();
				valueReturn = false;
			}
			finally
			{
				IOUtil.closeStream(fos);
				// The rename runs after the close, so the final name appears only once the stream
				// is closed; it is attempted even when opening the temp file failed.
				tempFile.renameTo(destinyFile);
			}
		}
		return valueReturn;
	}
	
	public static Bitmap getBitmapFromFileCache(String url)
	{
		CRC32 crc = new CRC32();
		crc.update(url.getBytes());
		String id=Long.toString(crc.getValue());		
		File file = new File(getThumbsDir(), id);
		// 604800000 ms is 7 days.
		final int oneWeek = 604800000 ;
		// when offline, a cached file is used regardless of its age
		if(!isOnline() && file.exists())
		{
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		// When online, a file older than a week yields null so the caller fetches again;
		// decodeFile itself returns null for a file it cannot decode.
		return isFileExpired(file, oneWeek) ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
	}
	
	/**
	 * The exclusive lock keeps readers and other writers out for the whole of saveInfo_in.
	 */
	public static Boolean saveInfo(PubListInfo pli) {
		Boolean bret = false ; 
		
		rwlock.writeLock().lock();
		try{
			bret = saveInfo_in(pli);
		}
		finally{
			rwlock.writeLock().unlock();
		}
		return bret;
	}
	
	/**
	 * Serializes into memory, turns the bytes into a String with EncUtil.enc and writes that
	 * String's bytes to id.dat. Any exception, including a PubListInfo that isn't Serializable,
	 * gives false.
	 */
	protected static Boolean saveInfo_in(PubListInfo pli) {
		File fPub = new File(getPubDir(pli.Id), "id.dat");
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		ByteArrayOutputStream bos = null;
		EncUtil encu = new EncUtil(Config.getInstance().getAppId());
		
		try
		{
			fos = new FileOutputStream(fPub);
			bos = new ByteArrayOutputStream();
			
			oos = new ObjectOutputStream(bos);
			oos.writeObject(pli);
			
			byte[] bosb = bos.toByteArray();
			
			String datS = encu.enc(bosb);
			// getBytes uses the platform default charset; readInfo_in passes these same bytes to
			// EncUtil.dec, so both sides must change together.
			fos.write(datS.getBytes());
			return true;
		}
		catch(Exception e){
			if(Config.getInstance().isDebug())e.printStackTrace();
		}
		finally
		{
			IOUtil.closeStream(oos);
			IOUtil.closeStream(bos);
			IOUtil.closeStream(fos);
		}
		return false;
	}
	
	public static PubListInfo readInfo(String publicationId) {
		PubListInfo pli = null;
		rwlock.readLock().lock();
		
		try{
			pli = readInfo_in(publicationId);
		}
		finally{
			rwlock.readLock().unlock();
		}
		return pli;
	}
	
	/**
	 * Reverses saveInfo_in by reading the whole file, running EncUtil.dec, then deserializing.
	 * Returns null when id.dat is missing or any step throws, including a class mismatch after
	 * PubListInfo changes.
	 */
	protected static PubListInfo readInfo_in(String publicationId) {
		File fPub = new File(getPubDir(publicationId), "id.dat");
		if(!fPub.exists())
			return null;
		PubListInfo dat = new PubListInfo();
		
		FileInputStream fis = null;
		ByteArrayOutputStream bos = null;
		ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;
		EncUtil encu = new EncUtil(Config.getInstance().getAppId());
		
		try
		{
			fis = new FileInputStream(fPub);
			
			bos = new ByteArrayOutputStream();
			IOUtil.CopyStream(fis, bos);
			
			byte[] bosb = bos.toByteArray();
			
			byte[] decrypted = encu.dec(bosb);
			bis = new ByteArrayInputStream(decrypted);
			
			ois = new ObjectInputStream(bis);
			dat = (PubListInfo) ois.readObject();
		}
		catch(Exception e){
			if(Config.getInstance().isDebug())e.printStackTrace();
			return null;
		}
		finally
		{
			IOUtil.closeStream(ois);
			IOUtil.closeStream(bos);
			IOUtil.closeStream(bis);
			IOUtil.closeStream(fis);
		}
		return dat;
	}
	
	/**
	 * Deletes id.dat without taking the lock; afterwards isDownloaded returns false and readInfo
	 * returns null for this id.
	 */
	public static void removeInfo(String publicationId) {
		File fPub = new File(getPubDir(publicationId), "id.dat");
		if(fPub.exists())
			fPub.delete();
	}
	
	public static void deletePublication(int publicationId){
		deletePublication(String.valueOf(publicationId));
	}
	/**
	 * Deletes only the direct children of the directory; the directory itself remains, and a child
	 * directory that isn't empty is not removed. An absent directory does nothing.
	 */
	public static void deletePublication(String publicationId){
		File fdir = IOUtil.getPubDir(publicationId,false);
		if(fdir != null && fdir.isDirectory()){
			String[] children = fdir.list();
			for (int i = 0; i < children.length; i++) {
				File fil =new File(fdir, children[i]);
				fil.delete();
			}
		}
		
	}
	
	public static boolean isDownloaded(String publicationId)
	{
		File fPub = new File(getPubDir(publicationId), "id.dat");
		return fPub.exists();
	}
	
	/**
	 * True only when the active network is both available and connected; no active network gives
	 * false.
	 */
	public static boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) Config.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
		    return true;
		}
		if (Config.getInstance().isDebug()) Log.d(IOUtil.TAG, "Internet Connection Not Present");
	    return false;
	}
	
	/**
	 * Checks only the active network's type, returning false when there is none; onMobile does the
	 * same with TYPE_MOBILE.
	 */
	public static boolean onWifi(){
		ConnectivityManager cm = (ConnectivityManager) Config.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if(activeNetwork == null)
			return false;
		int networkType = activeNetwork.getType();
		return (networkType == ConnectivityManager.TYPE_WIFI);
	}
	public static boolean onMobile(){
		ConnectivityManager cm = (ConnectivityManager) Config.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if(activeNetwork == null)
			return false;
		int networkType = activeNetwork.getType();
		return (networkType == ConnectivityManager.TYPE_MOBILE);
	}
	
	/**
	 * Reads an asset fully into memory and returns it decoded with the platform default charset.
	 */
	public static String LoadFile(String filenamepath ) throws IOException{
		InputStream is = Config.getInstance().getAppContext().getResources().getAssets().open(filenamepath);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		IOUtil.CopyStream( is , bos);
		IOUtil.closeStream( bos);
		IOUtil.closeStream( is);
		return bos.toString();
	}
	
	/**
	 * Writes the EncUtil.benc output of the bytes to the given path. A null array or any exception
	 * returns false, the value result keeps throughout.
	 */
	public static boolean saveBytes(byte[] filebytes, String filename)
	{
		boolean result = false;
		if(filebytes!=null){
			File fPub = new File(filename);
			FileOutputStream fos = null;
			EncUtil encu = new EncUtil(Config.getInstance().getAppId());
			
			try
			{
				fos = new FileOutputStream(fPub);
				byte[] benc = encu.benc(filebytes);
				fos.write(benc);
				return true;
			}
			catch(Exception e){
				if(Config.getInstance().isDebug())e.printStackTrace();
			}
			finally
			{
				IOUtil.closeStream(fos);
			}
		}
		return result;
	}
	
	/**
	 * Falls back to the app context and Config's package name when ctx is null; getIdentifier
	 * returns 0 when no resource matches.
	 */
	public static int getResource(String name, String defType, Context ctx){
		Context auxCtx = null;
		String pkgName = "";
		if(ctx!=null)
		{
			auxCtx = ctx;
			pkgName = ctx.getPackageName();
		}
		else
		{
			auxCtx = Config.getInstance().getAppContext();
			pkgName = Config.getInstance().getPkgName();
		}

		int ret = auxCtx.getResources().getIdentifier(name, defType, pkgName);
		return ret;
	}

	/**
	 * Finds the named int[] field of the app's generated R$styleable class by reflection; a
	 * missing class, no matching field or any error returns null.
	 */
	public static final int[] getResourceDeclareStyleableIntArray(Context context, String name) {
	    try {
	        java.lang.reflect.Field[] fields2 = Class.forName(context.getPackageName() + ".R$styleable").getFields();
	        for (Field f : fields2) {
	            if (f.getName().equals(name)) {
	                int[] ret = (int[]) f.get(null);
	                return ret;
	            }
	        }
	    } catch (Throwable t) {
	    }
	    return null;
	}

	public static boolean isDownloadedAll(int idPub)
	{
		return isDownloadedAll(idPub,true);
	}
    /**
     * The expected count is Pages parsed as an int, or the Previews length when the stored
     * isPreview is "1" and isPreview is requested. Example: Pages "40", isPreview "1", 5 previews,
     * so the check needs exactly 5 "_f.fif" files. Extra files also give false. Missing info gives
     * false, while a non-numeric Pages throws NumberFormatException.
     */
    public static boolean isDownloadedAll(int idPub, boolean isPreview){
    	boolean bret = false;
    	PubListInfo pdat = IOUtil.readInfo(String.valueOf(idPub));
    	if(pdat==null){
    		if(Config.getInstance().isDebug())Log.e(TAG, "Error opening pub info" );
    	}
    	else{
    		int totalpages = Integer.parseInt(pdat.Pages);
    		if(pdat.isPreview.equals("1") && isPreview==true)
				totalpages = pdat.Previews.length;
    		
    		if (IOUtil.getDownloadedPageCount(idPub)==totalpages) {
    			bret = true;
    		}
    	}
    	return bret;
    }
    /**
     * Same check on info already in hand, with the directory id parsed from pdat.Id.
     */
    public static boolean isDownloadedAll(PubListInfo pdat, boolean isPreview){
    	boolean bret = false;
    	if(pdat==null){
    		if(Config.getInstance().isDebug())Log.e(TAG, "Error opening pub info" );
    	}
    	else{
    		int totalpages = Integer.parseInt(pdat.Pages);
    		if(pdat.isPreview.equals("1") && isPreview==true)
				totalpages = pdat.Previews.length;
    		
    		if (IOUtil.getDownloadedPageCount(Integer.parseInt(pdat.Id) )==totalpages) {
    			bret = true;
    		}
    	}
    	return bret;
    	
    }

	/**
	 * Returns 0 when the directory is absent or empty; otherwise it counts the files matched by
	 * PubFileFilter.
	 */
	public static int getDownloadedPageCount(int idPub) {
		File fdir = IOUtil.getPubDir(String.valueOf(idPub),false);
		if(fdir == null || fdir.list().length==0)
			return 0;
		else
			return fdir.list(new PubFileFilter()).length;
	}

	/**
	 * Matches names ending in "_f.fif" in any case, so "p003_F.FIF" counts as a downloaded page.
	 */
	public static class PubFileFilter implements FilenameFilter{
		@Override
		public boolean accept(File dir, String filename) {
			return filename.toLowerCase().endsWith("_f.fif");
		}
	}
}
