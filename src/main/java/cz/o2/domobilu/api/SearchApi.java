/*
 * Runs a search within the music or pictures section and returns the result blocks, also storing
 * each block's items in the model for their item type. getBlockSearchApiUrl picks the path, and
 * loadBlocks adds the query and downloads the results. saveBlocks then passes each block to
 * WallpapersModel, MmsModel, MusicModel or GamesModel.
 */
package cz.o2.domobilu.api;

import android.net.Uri;

import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Block;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.entities.gson.BlockResponse;
import cz.o2.domobilu.models.GamesModel;
import cz.o2.domobilu.models.MmsModel;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.models.WallpapersModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class SearchApi extends Api {

	protected RbtSelfcareModel rbtSelfcareModel;

	public SearchApi(O2Application application) {
		super(application);
	}

	protected Uri.Builder getBlockSearchApiUrl(BaseActivity.Section section) {
		Uri.Builder builder = new Uri.Builder();

		switch (section) {
			case MUSIC :
				builder.appendEncodedPath("music/search");
				break;
			case PICTURES :
				builder.appendEncodedPath("personal/search");
				break;
			// Any other section is logged and leaves the builder empty.
			default :
				Log.error("Unknown section in getBlockSearchApiUrl: " + section.toString());
				break;
		}

		return builder;
	}

	public boolean loadBlocks(BaseActivity.Section section, String query, AtomicReference<ArrayList<Block>> blocksRef) {
		// Success needs a 200 response with a blocks list; a not-found response also counts as
		// success but leaves blocksRef unset.
		boolean result = false;

		try {
			Uri.Builder builder = getBlockSearchApiUrl(section);
			builder.appendQueryParameter("q", query);
			String url = API_URL + builder.build().toString();

			Downloader.ResponseHolder response = Downloader.downloadJson(url, true);

			int code = response.getCode();
			String json = response.getData();

			if (code == 200) {
				BlockResponse ret = Tools.parseJson(json, BlockResponse.class);

				application.setUser(ret.getUser());
				ArrayList<Block> blocks = ret.getBlocks();

				if (blocks != null) {
					blocksRef.set(blocks);

					// An empty result is still handed back through blocksRef, but nothing is
					// stored.
					if (!blocks.isEmpty()) {
						saveBlocks(blocks, application.getUser_2().isAuthorized());
					}

					result = true;
				}
			} else {
				Log.error("Response code for url " + url + ": " + code);
			}
		} catch (Downloader.NotFoundException e) {
			result = true;
		} catch (Exception e) {
			Log.error(e);
		}

		return result;
	}

	/**
	 * Each block is stored inside its own try, so a failing block is logged without stopping the
	 * rest.
	 */
	protected void saveBlocks(ArrayList<Block> blocks, boolean signedIn) {
		for (Block block : blocks) {
			try {
				@SuppressWarnings({"rawtypes", "unchecked"})
				ArrayList items = block.getItems();

				// The first item's type decides the model for the whole block; an empty block
				// throws here and is caught below.
				switch (((ItemInterface)items.get(0)).getType()) {
					case WALLPAPER:
						WallpapersModel wallpapersModel = new WallpapersModel(application);
						wallpapersModel.insertPictureItems(items, 0, 0, signedIn);
						break;
					case MMS:
						MmsModel mmsModel = new MmsModel(application);
						mmsModel.insertPictureItems(items, 0, 0, signedIn);
						break;
					case SOUND:
						MusicModel soundModel = new MusicModel(application);
						soundModel.insertSounds(items, 0, 0, signedIn);
						break;
					case REALTONE:
						MusicModel realtoneModel = new MusicModel(application);
						realtoneModel.insertRealtones(items, 0, 0, 0, signedIn);
						break;
					case MP3:
						MusicModel mp3Model = new MusicModel(application);
						mp3Model.insertMp3s(items, 0, 0, 0, signedIn);
						break;
					case RBT:
						MusicModel rbtModel = new MusicModel(application);
						rbtModel.insertRbts(items, 0, 0, 0, signedIn);
						break;
					case GAME:
						GamesModel gamesModel = new GamesModel(application);
						gamesModel.insertGames(items, 0, 0, 0, signedIn);
						break;
					default :
						Log.error("Unknown type in saveBlocks()");
						break;
				}
			} catch (Exception e) {
				Log.error(e);
			}
		}
	}

}
