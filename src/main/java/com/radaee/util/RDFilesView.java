/*
 * Lists each directory under external storage that directly holds PDF files, as one RDFilesItem
 * group per directory. reload starts a background thread that walks the tree depth first. Each
 * directory with matches posts a runnable to the UI thread, which builds the group, appends it and
 * notifies the single observer and the listener. Results from a scan thread that a later reload
 * has replaced are dropped. setup supplies the title prefix, lockers and listener handed to each
 * group.
 */
package com.radaee.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class RDFilesView extends ListView 
{
	final public RDFilesAdt adapter;
	public RDLockerSet lockerSet;
	public OnFilesListener listener;
	public RDFilesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new RDFilesAdt(context);
		setAdapter(adapter);
	}
	public final boolean isAdapterEmpty()
	{
		return adapter.getCount() <= 0;
	}
	public final void remove(RDFilesItem filesItem)
	{
		adapter.files.remove(filesItem);
		adapter.observer.onChanged();
	}
	public interface OnFilesListener
	{
		void onScanFinished();
		void onDeleteClick(RDFilesItem filesItem, int index);
		void onItemClick(RDFilesItem filesItem, int index);
	}
	public final void setup(RDLockerSet lockers, final OnFilesListener listener_a)
	{
		// This prefix takes the place of the storage root path in each group title.
		adapter.rootPath = "/sdcard";
		lockerSet = lockers;
		listener = listener_a;
	}
	public final void reload()
	{
		adapter.reload();
	}
    public class RDFilesAdt implements ListAdapter
    {
    	public ArrayList<RDFilesItem> files;
    	public DataSetObserver observer;
    	public String rootPath;
    	public final String storageRoot;
    	public final String androidDir;
    	private volatile Thread scanThread;
    	public RDFilesAdt(Context ctx)
    	{
			rootPath = "";
			storageRoot =  Environment.getExternalStorageDirectory().getPath();
			androidDir = Environment.getExternalStorageDirectory().getPath() + "/Android";
    		RDGridView.init(ctx);
    	}
    	public final void reload()
    	{
    		// The new thread also replaces scanThread, so results still posted by an earlier scan
    		// fail the thread check and are discarded.
    		files = new ArrayList<RDFilesItem>();
			scanThread = new Thread()
			{//scan files in background!!
				public void run() {
					scanDirectory(new File(storageRoot));
				}
			};
			scanThread.start();
			// Notifies at once, so the list shows empty until the first directory result arrives.
			observer.onChanged();
		}
    	public final void scanDirectory(final File dir)
		{
			String path = dir.getAbsolutePath();
			String name = dir.getName();
			// Hidden directories, whose names begin with a dot, and the storage's Android
			// directory are skipped with everything below them.
			if(name.charAt(0) == '.') return;
			if(path.compareTo(androidDir) == 0) return;
			File[] files_ext = dir.listFiles();
			if( files_ext != null && files_ext.length > 0 )
			{
				int cou = 0;
				// Sized for the case where every entry matches, then trimmed to cou entries.
				final File[] pdf_files = new File[files_ext.length];
				for(File file : files_ext)
				{
					if(file.isFile())
					{
						name = file.getName();
						// A name must be longer than four characters and end in .pdf in any letter
						// case: Report.PDF matches, a file named only .pdf does not.
						if(name.length() > 4)
						{
							name = name.substring(name.length() - 4);
							if(name.toLowerCase().compareTo(".pdf") == 0)
							{
								pdf_files[cou] = file;
								cou++;
							}

						}
					}
				}
				if( cou > 0 )
				{
					final File[] pdf_files_ret = new File[cou];
					System.arraycopy(pdf_files, 0, pdf_files_ret, 0, cou);
					final Thread scanner = Thread.currentThread();
					// the list is only changed on the UI thread
					post(new Runnable()
					{
    					public void run() 
    					{
    						// scanThread is volatile, so this check on the UI thread sees the
    						// thread of the latest reload.
    						if( scanner != scanThread ) return;
    						files.add(new RDFilesItem(getContext(), storageRoot.length(), rootPath, lockerSet, dir, pdf_files_ret, listener));
    						if( observer != null ) observer.onChanged();
    						// Called once for each group added, not once at the end of the walk.
    						if( listener != null ) listener.onScanFinished();
    					}
					}
					);
				}
				for( File sub : files_ext )
				{
					if( sub.isDirectory() )
						scanDirectory(sub);
				}	
			}
		}
		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}
		@Override
		public boolean isEnabled(int position) {
			return true;
		}
		@Override
		public void registerDataSetObserver(DataSetObserver observer) 
		{
        	// Only one observer is kept; a later registration replaces it, and unregistering
        	// clears it whatever observer is passed.
        	this.observer = observer;
		}
		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			this.observer = null;
		}
		@Override
		public int getCount() {
			return files == null ? 0 : files.size();
		}
		@Override
		public Object getItem(int position) {
			return files.get(position);
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public boolean hasStableIds() {
			return false;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// Each group already owns its view, so convertView is ignored.
			return files.get(position).root;
		}
		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}
		@Override
		public boolean isEmpty() {
			return files == null || files.isEmpty();
		}
    }
}
