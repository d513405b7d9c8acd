/*
 * Shows one publication full screen as pages in a custom reader view, with top and bottom bars for
 * search, brightness, bookmarks and notes, and a thumbnail gallery that follows the current page.
 * onCreate loads the publication info named by the intent, builds the UI through createUI and
 * makeButtonsView, restores saved brightness and page, and then applies any page passed in the
 * intent. The bars share the mButtonsVisible and mTopBarIsSearch flags and are hidden again by
 * hideTask, which is posted to hideHandler. Search results pass through the static
 * SearchTaskResult holder, which the reader view, text watcher and search mode handlers set or
 * clear before asking the reader to re-lay out its children. The last shown page and the
 * brightness level are stored in the activity's private preferences.
 */
package com.zentaza.viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.zentaza.core.PubListInfo;
import com.zentaza.core.util.IOUtil;
import com.zentaza.core.util.SecureBitmapAjaxCallback;
import com.zentaza.vw.Config;

import java.io.File;
import java.util.List;
import java.util.TimerTask;

public class PDFActivity extends Activity
{
	private static final String TAG = "PDFActivity";
	private PubListInfo mPli = null;
	/**
	 * Looks up a resource id by name and type through IOUtil, so layouts, ids, strings and
	 * drawables are all addressed by string keys rather than R constants.
	 */
	protected int getRes( String key, String type ) {
		return IOUtil.getResource( key, type, this );
	}
	/**
	 * Note store used by the bookmark and note dialogs; created in onCreate only after the
	 * publication info has loaded.
	 */
	private DbHandler db;

	/**
	 * Wires the reader view, search task, button bar and note dialogs together; it expects mPli
	 * and db to be set already and must run before readPreferences, which uses mSeekBar and
	 * mDocView.
	 */
	public void createUI( Bundle savedInstanceState )
	{
		// The reader view is subclassed inline so its gesture and paging callbacks can reach the
		// activity's bars, gallery and toast.
		mDocView = new PDFReaderView( this, mPli ) {
			@Override
			public boolean onDown( MotionEvent e ) {
				// Any touch on the page closes the brightness slider panel.
				mSeekBarLayout.setVisibility( View.GONE );
				return super.onDown( e );
			}

			@Override
			public boolean onSingleTapConfirmed( MotionEvent e ) {
				if( mButtonsVisible )
					hideButtons();
				else
					showButtons();
				return true;
			}

			@Override
			public boolean onDoubleTap( MotionEvent e ) {
				// Each double tap zooms in one step and wraps past 9x back to 1x: for example 3.0
				// becomes 4.0, and 9.0 becomes 10.0, which resets to 1.0.
				float s = getScale() + 1.0f;

				if( s > 9.0f ) {
					s = 1.0f;
				}

				setScale( s );
				requestLayout();

				return true;
			}

			@Override
			public void onSizeChanged( int w, int h, int ow, int oh ) {
				super.onSizeChanged( w, h, ow, oh );

				// A zero width means the view is not laid out yet, so the cache is cleared only on
				// a real resize.
				if( w != 0 )
					clearCache();
			}

			@Override
			protected void onMoveToChild( int i )
			{
				// The child index is converted to a single-page position so it can index the
				// gallery adapter, for example when two pages are shown side by side.
				i = this.getPositionToSingle( i );
				String pageNumber = ((ImageAdapter) mGalleryView.getAdapter()).getPageNo( i );
				// Cancelling the previous toast first keeps fast page flips from queueing a
				// backlog of page-number toasts.
				mPageToast.cancel();
				mPageToast.setText( pageNumber );
				mPageToast.show();
				mGalleryView.setSelection( i, true );
				// A search hit is kept only while its page is on screen; moving to any other page
				// drops the highlight and rebuilds the children without it.
				if( SearchTaskResult.get() != null &&
					SearchTaskResult.get().pageNumber != i ) {
					SearchTaskResult.set( null );
					resetupChildren();
				}
			}
		};

		mDocView.setPageAdapter( getResources().getConfiguration().orientation );

		mPageToast = Toast.makeText( this, "", Toast.LENGTH_SHORT );
		mPageToast.setGravity( Gravity.TOP | Gravity.RIGHT, 0, 0 );

		// When the task finds text it stores the result globally and jumps the reader to that
		// page, which also lets the page views draw the match.
		mSearchTask = new SearchTask( PDFActivity.this, mPli ) {
			@Override
			protected void onTextFound( SearchTaskResult result ) {
				SearchTaskResult.set( result );
				mDocView.onGalleryPageChange( result.pageNumber );
			}
		};

		makeButtonsView();

		// Opening the slider cancels the pending auto-hide so the bars stay up while brightness is
		// adjusted.
		mBrightnessButton.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {
				hideHandler.removeCallbacks( hideTask );
				mSeekBarLayout.setVisibility( View.VISIBLE );
			}
		} );

		mSearchButton.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {
				hideHandler.removeCallbacks( hideTask );

				searchModeOn();
			}
		} );

		mCancelButton.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {
				searchModeOff();
			}
		} );

		// Search arrows start disabled and greyed out because the search field is empty; the
		// watcher below switches them on once text is entered.
		mSearchBack.setEnabled( false );
		mSearchFwd.setEnabled( false );
		mSearchBack.setColorFilter( Color.argb( 255, 128, 128, 128 ) );
		mSearchFwd.setColorFilter( Color.argb( 255, 128, 128, 128 ) );

		mSearchText.addTextChangedListener( new TextWatcher() {
			public void afterTextChanged( Editable s ) {
				// Arrows are enabled and drawn white for any non-empty text, and grey at 128 when
				// the field is cleared.
				boolean haveText = s.toString().length() > 0;
				mSearchBack.setEnabled( haveText );
				mSearchFwd.setEnabled( haveText );

				if( haveText ) {
					mSearchBack.setColorFilter( Color.argb( 255, 255, 255, 255 ) );
					mSearchFwd.setColorFilter( Color.argb( 255, 255, 255, 255 ) );
				}
				else {
					mSearchBack.setColorFilter( Color.argb( 255, 128, 128, 128 ) );
					mSearchFwd.setColorFilter( Color.argb( 255, 128, 128, 128 ) );
				}

				// Remove a previous search result that no longer matches the text
				if( SearchTaskResult.get() != null &&
					!mSearchText.getText().toString().equals( SearchTaskResult.get().txt ) ) {
					SearchTaskResult.set( null );
					mDocView.resetupChildren();
				}
			}

			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
			}

			public void onTextChanged( CharSequence s, int start, int before, int count ) {
			}
		} );

		// Both the IME Done action and a hardware Enter key start a forward search; returning
		// false leaves the event to default handling as well.
		mSearchText.setOnEditorActionListener( new TextView.OnEditorActionListener() {
			public boolean onEditorAction( TextView v, int actionId, KeyEvent event ) {
				if( actionId == EditorInfo.IME_ACTION_DONE )
					search( 1 );
				return false;
			}
		} );

		mSearchText.setOnKeyListener( new View.OnKeyListener() {
			public boolean onKey( View v, int keyCode, KeyEvent event ) {
				if( (event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER) )
					search( 1 );
				return false;
			}
		} );

		mSearchBack.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {
				search( -1 );
			}
		} );

		mSearchFwd.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {
				search( 1 );
			}
		} );
		
		// Kept as a named reference so the nested dialog listeners can build further dialogs and
		// read strings from the activity.
		final Activity activity = this;
		mBookmarkButton.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {
				/** Bookmarks Functionality:
				 *  Allow user to add a bookmark just by pushing and optionally providing a title. Then present a list of existing bookmarks
				 *  Long press on a bookmark item will present a dialog asking for bookmark deletion.
				 */
				final List<Note> noteList = db.getAllNotes( "bookmark", mPli.Id );

				AlertDialog.Builder builder = new AlertDialog.Builder( activity );
				LayoutInflater li = activity.getLayoutInflater();
				// The note entry layout is reused for bookmarks with its description field hidden,
				// so a bookmark holds only a name and a page.
				final View dialogView = li.inflate( getRes( "vw_add_note", "layout"), null );
				dialogView.findViewById( getRes( "etDesc", "id") ).setVisibility( View.GONE );
				
				builder.setTitle( getRes( "add_bookmark", "string") );
				builder.setView( dialogView );
				builder.setNegativeButton( android.R.string.cancel, null );
				builder.setPositiveButton( getRes( "btn_done", "string") , new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int id ) {
						EditText metaName = (EditText) dialogView.findViewById( getRes( "etName", "id" ) );
						String mName = metaName.getText().toString();
						if( mName.equals( "" )) {
							// An empty name becomes the localized bookmark label plus the next
							// count, for example label + " 3" when two bookmarks already exist.
							mName = String.format( "%s %d", activity.getString( getRes( "bookmark", "string" ) ), noteList.size() + 1 );
						}
						// The current page is stored as a number, so mDocView.getPage() must
						// return a numeric string here.
						Note n = new Note( mPli.Id, "bookmark", Integer.parseInt( mDocView.getPage() ), mName, "" );
						db.addNote( n );
					}
				} );
				// The add dialog is built up front and is only shown from the list dialog's add
				// button.
				final AlertDialog addDialog = builder.create();
				
				AlertDialog.Builder builder2 = new AlertDialog.Builder( activity );
				builder2.setTitle( getRes( "bookmarks", "string" ) );
				builder2.setAdapter( new NoteAdapter((Activity)activity, noteList), new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int id ) {
						// The size check keeps a tap from indexing an empty list; when a bookmark
						// is picked, the reader jumps to its page.
						if( noteList.size() != 0 ) {
							Note n = noteList.get( id );
							mDocView.setPage( String.valueOf( n.getPage() ));
						}
					}
				});

				builder2.setNegativeButton( getRes( "btn_close", "string") , null );
				builder2.setPositiveButton( getRes( "btn_add", "string") , new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int id ) {
						addDialog.show();
					}
				});
				final AlertDialog listDialog = builder2.create();
				// With no bookmarks the list is shown plainly; otherwise long-press deletion is
				// attached once the dialog is showing and its list view can be fetched.
				if( noteList.size() == 0 )
					listDialog.show();
				else {
					listDialog.setOnShowListener( new DialogInterface.OnShowListener() {
						public void onShow( DialogInterface dialog ) {
							ListView lv = listDialog.getListView();
							lv.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {
								public boolean onItemLongClick( AdapterView<?> av, View v, int position, long rowId ) {
									final Note n = noteList.get( position );
									AlertDialog.Builder ab = new AlertDialog.Builder( activity );
									ab.setTitle( getRes( "delete_bookmark", "string") );
									ab.setMessage( n.getMetaName() );
									ab.setNegativeButton( android.R.string.no, null );
									ab.setPositiveButton( android.R.string.yes, new DialogInterface.OnClickListener() {
										public void onClick( DialogInterface dialog, int id ) {
											// After a delete the list dialog is dismissed, because
											// noteList was read once when the button was pressed
											// and would otherwise show the removed entry.
											db.deleteNote( n );
											listDialog.dismiss();
										}
									} );
									ab.show();
									return true;
								}
							} );
						}
					});
					listDialog.show();
				}
			}
		} );

		// Works like the bookmark button, but notes also carry a description and tapping an entry
		// opens it for editing.
		mNoteButton.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {
				final List<Note> noteList = db.getAllNotes( "note", mPli.Id );

				AlertDialog.Builder builder = new AlertDialog.Builder( activity );
				LayoutInflater li = activity.getLayoutInflater();
				final View dialogView = li.inflate( getRes( "vw_add_note", "layout"), null );
				
				builder.setTitle( getRes( "add_note", "string") );
				builder.setView( dialogView );
				builder.setNegativeButton( android.R.string.cancel, null );
				builder.setPositiveButton( getRes( "btn_done", "string") , new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int id ) {
						EditText metaName = (EditText) dialogView.findViewById( getRes( "etName", "id" ) );
						String mName = metaName.getText().toString();
						EditText metaValue = (EditText) dialogView.findViewById( getRes( "etDesc", "id" ) );
						String mValue = metaValue.getText().toString();
						if( mName.equals( "" )) {
							// Same default naming as bookmarks: the localized note label plus the
							// count of existing notes plus one.
							mName = String.format( "%s %d", activity.getString( getRes( "note", "string" ) ), noteList.size() + 1 );
						}
						Note n = new Note( mPli.Id, "note", Integer.parseInt( mDocView.getPage() ), mName, mValue );
						db.addNote( n );
					}
				} );
				final AlertDialog addDialog = builder.create();
				
				AlertDialog.Builder builder2 = new AlertDialog.Builder( activity );
				builder2.setTitle( getRes( "notes", "string") );
				builder2.setAdapter( new NoteAdapter( (Activity)activity, noteList), new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int id ) {
						if( noteList.size() != 0 ) {
							final Note n = noteList.get( id );
							// Selecting a note moves the reader to the note's page and fills the
							// entry fields with its stored name and text before the edit dialog
							// opens.
							mDocView.setPage( String.valueOf( n.getPage() ) );
							EditText metaName = (EditText) dialogView.findViewById( getRes( "etName", "id" ) );
							metaName.setText( n.getMetaName() );
							EditText metaValue = (EditText) dialogView.findViewById( getRes( "etDesc", "id" ) );
							metaValue.setText( n.getMetaValue() );
							AlertDialog.Builder subbuilder = new AlertDialog.Builder( activity );
							subbuilder.setTitle( getRes( "edit_note", "string") );
							subbuilder.setView( dialogView );
							subbuilder.setNegativeButton( android.R.string.cancel, null );
							subbuilder.setPositiveButton( getRes( "btn_done", "string") , new DialogInterface.OnClickListener() {
								public void onClick( DialogInterface dialog, int id ) {
									EditText metaName = (EditText) dialogView.findViewById( getRes( "etName", "id" ) );
									String mName = metaName.getText().toString();
									EditText metaValue = (EditText) dialogView.findViewById( getRes( "etDesc", "id" ) );
									String mValue = metaValue.getText().toString();
									if( mName.equals( "" )) {
										// An edit that clears the name gets a generated name with
										// the same counting rule as a new note.
										mName = String.format( "%s %d", activity.getString( getRes( "note", "string" ) ), noteList.size() + 1 );
									}
									// The same Note object is changed in place and written back,
									// so the database update targets the existing record.
									n.setMetaName( mName );
									n.setMetaValue( mValue );
									db.updateNote( n );
								}
							} );
							subbuilder.show();
						}
					}
				});
				builder2.setNegativeButton( getRes("btn_close", "string"), null );
				builder2.setPositiveButton( getRes("btn_add", "string"), new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int id ) {
						addDialog.show();
					}
				});
				final AlertDialog listDialog = builder2.create();
				if( noteList.size() == 0 )
					listDialog.show();
				else {
					listDialog.setOnShowListener( new DialogInterface.OnShowListener() {
						public void onShow( DialogInterface dialog ) {
							ListView lv = listDialog.getListView();
							lv.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {
								public boolean onItemLongClick( AdapterView<?> av, View v, int position, long rowId ) {
									final Note n = noteList.get( position );
									AlertDialog.Builder ab = new AlertDialog.Builder( activity );
									ab.setTitle( getRes( "delete_note", "string") );
									ab.setMessage( n.getMetaName() );
									ab.setNegativeButton( android.R.string.no, null );
									ab.setPositiveButton( android.R.string.yes, new DialogInterface.OnClickListener() {
										public void onClick( DialogInterface dialog, int id ) {
											db.deleteNote( n );
											listDialog.dismiss();
										}
									} );
									ab.show();
									return true;
								}
							} );
						}
					});
					listDialog.show();
				}
			}
		} );

		// The reader fills the whole layout and the button bar is added after it, so the bars draw
		// on top of the pages.
		RelativeLayout layout = new RelativeLayout( this );
		layout.addView( mDocView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT ) );
		layout.addView( mButtonsView );
		layout.setBackgroundResource( getRes( "vw_tiled_background", "drawable") );
		layout.setBackgroundResource( getRes( "canvas", "color"));

		setContentView( layout );

		// Bars are shown at start and then hidden automatically after 3000 ms unless the user
		// interacts with the slider, search or gallery first.
		showButtons();

		hideHandler.postDelayed( hideTask, 3000 );
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Window features and fullscreen flags are set before createUI calls setContentView, as
		// Android requires.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN );
		mOldOrientation = this.getResources().getConfiguration().orientation;

		Intent intent = getIntent();
		String Id = intent.getStringExtra( "com.zentaza.viewer.Id" );
		// The requested page is 1-based and defaults to 1, meaning no jump.
		int page = intent.getIntExtra( "com.zentaza.viewer.Page", 1 );
		if (Config.getInstance().isDebug() )
			Log.d( TAG, "ID:" + Id );
		mPli = IOUtil.readInfo( Id );
		// If the publication info cannot be read the activity shows an error and finishes without
		// building any UI.
		if( mPli == null ) {
			Toast.makeText( this, getString( getRes( "error_open_pub", "string" ) ), Toast.LENGTH_LONG ).show();
			finish();
		}
		else {
			db = new DbHandler(this);
			createUI( savedInstanceState );
			getWindow().setBackgroundDrawable( null );
			
			// Saved state is restored first and an explicit intent page is applied after it, so a
			// page passed in the intent wins over the last saved page; for example page 5 opens
			// zero-based position 4.
			readPreferences();
			if( page > 1)
				mDocView.onGalleryPageChange( page - 1 );

			setTitle( mPli.Title );
			mTitleView.setText( mPli.Title );
		}
	}

	/**
	 * Supplies gallery thumbnails: each item is a page label, and its image is read from a
	 * "<page>_t.fif" file in the publication directory.
	 */
	public class ImageAdapter extends BaseAdapter
	{
		private PubListInfo pli = null;
		private String[] pages = null;
		private LayoutInflater mInflater;
		private AQuery aq;
		private Bitmap placeholder;

		public ImageAdapter( Context c, PubListInfo info )
		{
			mInflater = LayoutInflater.from( c );
			this.pli = info;
			// Preview publications list only their preview pages; if that list is null or empty,
			// pages stays null and getCount reports 0.
			if( pli.isPreview.equals( "1" )) {
				if( pli.Previews == null || pli.Previews.length == 0 )
					return;
				this.pages = new String[pli.Previews.length];
				System.arraycopy( pli.Previews, 0, this.pages, 0, pli.Previews.length );
			}
			else {
				// Full publications number pages 1 to Pages, for example Pages "3" gives labels
				// "1", "2", "3".
				int numPages = Integer.parseInt( pli.Pages );
				this.pages = new String[numPages];
				for( int i = 0; i < numPages; i++ ) {	
					this.pages[i] = String.valueOf( i + 1 );
				}
			}
		}

		public String getPageNo( int pPos ) {
			// Maps a gallery position to its page label; the position must be within the pages
			// array.
			return (pli == null) ? null : pages[pPos];
		}

		public int getCount()
		{
			return (pli == null || pages == null) ? 0 : pages.length;
		}

		public Object getItem( int position )
		{
			return position;
		}

		public long getItemId( int position )
		{
			return position;
		}

		public View getView( int position, View convertView, ViewGroup parent )
		{
			ViewHolder holder;
			// Views are recycled through a ViewHolder tag so lookups by id happen only when a new
			// item view is inflated.
			if( convertView == null ) {
				holder = new ViewHolder();
				convertView = mInflater.inflate( getRes("vw_gallery_view_item", "layout"), parent, false );
				holder.Title = (TextView) convertView.findViewById( getRes( "tv_Title", "id" ) );
				holder.icon = (ImageView) convertView.findViewById( getRes( "iv_Cover", "id" ) );
				convertView.setTag( holder );
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.Title.setText( pages[position] );
			holder.page = Integer.parseInt( pages[position] );
			holder.position = position;
			// Pages that do not start a spread get 10 px of right padding, so the two halves of a
			// spread sit flush against each other.
			if( !isPageDouble(position, Integer.parseInt( pages[position] ) ) )
				holder.icon.setPadding( 0, 0, 10, 0 );
			else
				holder.icon.setPadding( 0, 0, 0, 0 );
			
			// The thumbnail of the page currently shown in the reader gets a light blue label; all
			// others are white.
			if( PDFActivity.this.mDocView.getPositionToSingle( PDFActivity.this.mDocView.getDisplayedViewIndex() ) == position )
				holder.Title.setTextColor( Color.parseColor( "#99ddfa" ) );
			else
				holder.Title.setTextColor( Color.WHITE );

			File url = new File( IOUtil.getPubDir(pli.Id), String.format("%s_t.fif", pages[position] ) );

			// One AQuery instance is reused across item views through recycle instead of being
			// created per view.
			if( aq == null )
				aq = new AQuery( convertView );
			else
				aq.recycle( convertView );

			if( placeholder == null )
				placeholder = aq.getCachedImage( getRes( "vw_gnoimage", "drawable" ) );

			// Turn on aq debug messages if in debug mode.
			if( Config.getInstance().isDebug() )
				AQUtility.setDebug( true );
			
			// A missing thumbnail file, or one the gallery asks to delay while scrolling, shows
			// the cached placeholder; otherwise the file is loaded through
			// SecureBitmapAjaxCallback with the placeholder as fallback.
			if( !url.exists() )
				aq.id( holder.icon ).image( placeholder );
			else if( EcoGallery.shouldDelay( position, convertView, parent, url.getAbsolutePath() ) )
				aq.id( holder.icon ).image( placeholder );
			else
				aq.id( holder.icon ).image( url.getAbsolutePath(), true, false, 0, getRes( "vw_gnoimage", "drawable" ), new SecureBitmapAjaxCallback() );

			return convertView;
		}
		
		/**
		 * Decides whether the page at this position opens a two-page spread: an even page whose
		 * next entry is exactly the following number. For example labels 1,2,3 give true for page
		 * 2 at position 1, while page 3, or page 2 followed by 5, give false.
		 */
		protected Boolean isPageDouble( int position, int i ) {
			// An odd page number is never double
			if( i % 2 == 1 )
				return false;

			// The last page has no following page
			if( pages.length == position + 1 )
				return false;

			// Double only if the next page number is i + 1
			if( i + 1 != Integer.parseInt( pages[position + 1] ) )
				return false;

			return true;
		}
	}

	/**
	 * Caches the child views of a gallery item together with the page and position it currently
	 * shows.
	 */
	public class ViewHolder
	{
		public int page;
		public TextView Title;
		public ImageView icon;
		public int position;
	}

	/**
	 * Orientation last passed to the reader's page adapter, used to skip re-adapting when only
	 * other configuration values change.
	 */
	private int mOldOrientation;
	private View mButtonsView;
	/**
	 * True while the top and bottom bars are shown or sliding in; showButtons and hideButtons
	 * check it so repeated calls do nothing.
	 */
	private boolean mButtonsVisible;
	private TextView mTitleView;
	private EcoGallery mGalleryView;
	private ImageButton mBrightnessButton;
	private ImageButton mSearchButton;
	private ImageButton mCancelButton;
	private ImageButton mBookmarkButton;
	private ImageButton mNoteButton;
	private ViewAnimator mTopBarSwitcher;
	private ImageButton mSearchBack;
	private ImageButton mSearchFwd;
	private EditText mSearchText;
	private SearchTask mSearchTask;
	/**
	 * True while the top bar switcher shows the search child at index 1 instead of the title child
	 * at index 0.
	 */
	private boolean mTopBarIsSearch;
	private LinearLayout mSeekBarLayout;
	private SeekBar mSeekBar;
	private RelativeLayout mBottomBarLayout;
	private PDFReaderView mDocView;
	private Toast mPageToast;

	/**
	 * Created on the activity's thread, so the auto-hide task runs hideButtons on the UI thread;
	 * the TimerTask is used only as a Runnable here.
	 */
	private Handler hideHandler = new Handler();
	private TimerTask hideTask = new TimerTask() {
		public void run() {
			hideButtons();
		}
	};

	/**
	 * Slides the top bar down from above and the bottom bar up from below over 200 ms, making each
	 * visible as its animation starts.
	 */
	public void showButtons() {
		if( !mButtonsVisible ) {
			mButtonsVisible = true;

			// Top bar
			Animation anim = new TranslateAnimation(
					0, 0, -mTopBarSwitcher.getHeight(), 0 );
			anim.setDuration( 200 );
			anim.setAnimationListener( new Animation.AnimationListener() {
				public void onAnimationStart( Animation animation ) {
					mTopBarSwitcher.setVisibility( View.VISIBLE );
				}

				public void onAnimationRepeat( Animation animation ) {
				}

				public void onAnimationEnd( Animation animation ) {
				}
			} );
			mTopBarSwitcher.startAnimation( anim );

			// Bottom bar
			anim = new TranslateAnimation(
					0, 0, mBottomBarLayout.getHeight(), 0 );
			anim.setDuration( 200 );
			anim.setAnimationListener( new Animation.AnimationListener() {
				public void onAnimationStart( Animation animation ) {
					mBottomBarLayout.setVisibility( View.VISIBLE );
				}

				public void onAnimationRepeat( Animation animation ) {
				}

				public void onAnimationEnd( Animation animation ) {
				}
			} );
			mBottomBarLayout.startAnimation( anim );
		}
	}

	/**
	 * Closes the keyboard, then slides both bars off screen; the top bar becomes invisible when
	 * its 200 ms slide ends, while the bottom bar is marked invisible as its 300 ms slide begins.
	 */
	public void hideButtons() {
		if( mButtonsVisible ) {
			mButtonsVisible = false;
			hideKeyboard();

			// Top bar
			Animation anim = new TranslateAnimation(
					0, 0, 0, -mTopBarSwitcher.getHeight() );
			anim.setDuration( 200 );
			anim.setAnimationListener( new Animation.AnimationListener() {
				public void onAnimationStart( Animation animation ) {
				}

				public void onAnimationRepeat( Animation animation ) {
				}

				public void onAnimationEnd( Animation animation ) {
					mTopBarSwitcher.setVisibility( View.INVISIBLE );
				}
			} );
			mTopBarSwitcher.startAnimation( anim );

			// Bottom bar
			anim = new TranslateAnimation(
					0, 0, 0, mBottomBarLayout.getHeight() );
			anim.setDuration( 300 );
			anim.setAnimationListener( new Animation.AnimationListener() {
				public void onAnimationStart( Animation animation ) {
					mBottomBarLayout.setVisibility( View.INVISIBLE );
				}

				public void onAnimationRepeat( Animation animation ) {
				}

				public void onAnimationEnd( Animation animation ) {
				}
			} );
			mBottomBarLayout.startAnimation( anim );
		}
	}

	/**
	 * Switches the top bar to the search field, focuses it and raises the keyboard; it does
	 * nothing if search mode is already on.
	 */
	void searchModeOn() {
		if( !mTopBarIsSearch ) {
			mTopBarIsSearch = true;
			mSearchText.requestFocus();
			showKeyboard();
			mTopBarSwitcher.setDisplayedChild( 1 );
		}
	}

	/**
	 * Leaving search mode also clears any stored search result and re-lays out the pages so no
	 * highlight remains.
	 */
	void searchModeOff() {
		if( mTopBarIsSearch ) {
			mTopBarIsSearch = false;
			hideKeyboard();
			mTopBarSwitcher.setDisplayedChild( 0 );
			SearchTaskResult.set( null );
			mDocView.resetupChildren();
		}
	}

	/**
	 * Inflates the bar layout, binds its gallery and controls to fields, and presets the
	 * brightness slider; createUI attaches its listeners after this returns.
	 */
	public void makeButtonsView() {
		mButtonsView = getLayoutInflater().inflate( getRes( "vw_buttons", "layout" ), null );
		mGalleryView = (EcoGallery) mButtonsView.findViewById( getRes( "vw_gl", "id") );
		mGalleryView.setAdapter( new ImageAdapter( this, mPli) );

		mGalleryView.setOnItemClickListener( new CustomAdapterView.OnItemClickListener() {
			public void onItemClick( CustomAdapterView<?> parent, View view, int position, long id ) {
				// Tapping a thumbnail moves the reader to that gallery position.
				mDocView.onGalleryPageChange( position );
			}
		} );

		mGalleryView.setOnTouchListener( new View.OnTouchListener() {
			public boolean onTouch( View v, MotionEvent event ) {
				// Touching the gallery cancels auto-hide but returns false so the gallery still
				// handles scrolling.
				hideHandler.removeCallbacks( hideTask );
				return false;
			}
		} );

		mGalleryView.setOnItemSelectedListener( new CustomAdapterView.OnItemSelectedListener() {
			public void onItemSelected( CustomAdapterView<?> parent, View view, int pos, long id		) {
				// Re-layout when the remembered selection differs from the new one
				Integer prevSelected = (Integer)parent.getTag( 1090453508 );
				if( (prevSelected != null) && (prevSelected != pos) ) {
					parent.requestLayout();
				}
				parent.setTag( 1090453508, pos );
			}

			public void onNothingSelected( CustomAdapterView<?> parent ) {
			}
		} );
		mTitleView = (TextView) mButtonsView.findViewById( getRes( "docNameText", "id") );
		mBrightnessButton = (ImageButton) mButtonsView.findViewById( getRes( "brightnessButton", "id") );
		mSearchButton = (ImageButton) mButtonsView.findViewById( getRes( "searchButton", "id") );
		mCancelButton = (ImageButton) mButtonsView.findViewById( getRes( "cancel", "id") );

		mTopBarSwitcher = (ViewAnimator) mButtonsView.findViewById( getRes( "switcher", "id") );
		mSearchBack = (ImageButton) mButtonsView.findViewById( getRes( "searchBack", "id") );
		mSearchFwd = (ImageButton) mButtonsView.findViewById( getRes( "searchForward", "id") );
		mSearchText = (EditText) mButtonsView.findViewById( getRes( "searchText", "id") );
		mSeekBar = (SeekBar) mButtonsView.findViewById( getRes( "seekBar1", "id") );
		mSeekBarLayout = (LinearLayout) mButtonsView.findViewById( getRes( "seekBarLayout", "id") );
		mBottomBarLayout = (RelativeLayout) mButtonsView.findViewById( getRes( "lowerButtons", "id") );
		mBookmarkButton = (ImageButton) mButtonsView.findViewById( getRes( "bookmarkButton", "id") );
		mNoteButton = (ImageButton) mButtonsView.findViewById( getRes( "noteButton", "id") );

		mTopBarSwitcher.setVisibility( View.INVISIBLE );
		mBottomBarLayout.setVisibility( View.INVISIBLE );

		// System brightness runs 0 to 255 and is scaled to the slider's 0 to 100, for example 128
		// / 2.55 gives 50; this is set before the listener is attached, so it does not trigger a
		// save.
		int brightness = Settings.System.getInt( getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0 );
		mSeekBar.setProgress( (int) (brightness / 2.55f) );

		mSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
				// Slider progress 0 to 100 becomes a window brightness of 0.0 to 1.0 and is saved
				// each time.
				setBrightness( progress / 100.0f, true );
			}

			public void onStartTrackingTouch( SeekBar seekBar ) {
			}

			public void onStopTrackingTouch( SeekBar seekBar ) {
			}
		} );
	}

	/**
	 * Sets this window's brightness, with values below 0.1 raised to 0.1 (for example progress 5
	 * gives 0.05, which becomes 0.1), and optionally stores the applied value.
	 */
	public void setBrightness( float brightness, boolean save ) {
		//change from 0.0 to 1.0
		if( brightness < 0.1 ) {
			brightness = 0.1f;
		}
		WindowManager.LayoutParams layout = getWindow().getAttributes();
		layout.screenBrightness = brightness;
		getWindow().setAttributes( layout );
		if( save ) {
			SharedPreferences prefs = getPreferences( Context.MODE_PRIVATE );
			SharedPreferences.Editor edit = prefs.edit();
			float brite = this.getWindow().getAttributes().screenBrightness;
			// The value is read back from the window, and -1, the window default, is not stored.
			if( brite != -1 )
				edit.putFloat( "brightness", brite );
			edit.commit();
		}
	}

	void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
		if( imm != null ) {
			imm.showSoftInput( mSearchText, 0 );
		}
	}

	void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
		if( imm != null ) {
			imm.hideSoftInputFromWindow( mSearchText.getWindowToken(), 0 );
		}
	}

	/**
	 * Searches from the page on screen; the page of the previous hit, or -1 if there is none, and
	 * the single-page mode tell the task where to continue in the given direction.
	 */
	void search( int direction ) {
		int displayPage = mDocView.getPositionToSingle( mDocView.getDisplayedViewIndex() );
		SearchTaskResult r = SearchTaskResult.get();
		int searchPage = r != null ? r.pageNumber : -1;

		hideKeyboard();
		mSearchTask.go( mSearchText.getText().toString(), direction, 
				displayPage, searchPage, mDocView.isPageSingle() );
	}

	@Override
	public boolean onSearchRequested() {
		// The search key closes the bars if search is already open; otherwise it shows the bars in
		// search mode.
		if( mButtonsVisible && mTopBarIsSearch ) {
			hideButtons();
		} else {
			showButtons();
			searchModeOn();
		}
		return super.onSearchRequested();
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu ) {
		// The menu key toggles the bars, opening them in normal title mode; returning false keeps
		// any options menu from appearing.
		if( mButtonsVisible && !mTopBarIsSearch ) {
			hideButtons();
		} else {
			showButtons();
			searchModeOff();
		}
		return false;
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig ) {
		super.onConfigurationChanged( newConfig );
		// The reader's page adapter is rebuilt only when orientation really changes, for example
		// to switch between single-page and spread layouts.
		if( mOldOrientation != newConfig.orientation ) {
			mDocView.setPageAdapter( newConfig.orientation );
			mOldOrientation = newConfig.orientation;
		}
		if (Config.getInstance().isDebug() )
			Log.d( TAG, "onConfigurationChanged" );
	}

	protected void readPreferences() {
		SharedPreferences prefs = getPreferences( Context.MODE_PRIVATE );
		// A stored brightness of 0 is the default for nothing saved, so the system brightness
		// stays in effect; 0.5 would set the slider to 50.
		float brightness = prefs.getFloat( "brightness", 0 );
		if( brightness > 0 ) {
			mSeekBar.setProgress( (int) (brightness * 100) );
			setBrightness( brightness, false );
		}
		//Restore current page
		if( mDocView != null ) {
			// The saved page is keyed by publication id, so each publication reopens where it was
			// left; position 0 is used when nothing is stored.
			mDocView.onGalleryPageChange( prefs.getInt( "page" + mPli.Id, 0 ));
		}
	}

	@Override
	protected void onPause() {
		// Any running search is stopped before the page is saved, so it does not keep working
		// while the activity is in the background.
		mSearchTask.stop();
		SharedPreferences prefs = getPreferences( Context.MODE_PRIVATE );
		SharedPreferences.Editor edit = prefs.edit();
		if( mDocView != null ) {
			// The single-page position is saved, matching the positions that readPreferences
			// passes back to onGalleryPageChange.
			int i = mDocView.getPositionToSingle( mDocView.getDisplayedViewIndex() );
			edit.putInt( "page" + mPli.Id, i );
		}
		edit.commit();
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
