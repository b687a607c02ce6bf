/*
 * Shows the image files found in the screenRunner tmp folder as a three-column grid of rounded
 * thumbnails. onCreate builds the grid and adapter first, then starts mTask. On a background
 * thread, the task scans the folder, creates and saves any missing thumbnail beside its source,
 * and sends one IconItemInfo per image through mHandler. The handler runs on the main thread and
 * appends each item to GalleryAdapter. getView then loads the thumbnail file through mapLoader,
 * which caches decoded bitmaps by path.
 */
package com.dorneno.screenrunner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorneno.utils.AppUtils;
import com.dorneno.utils.ImageUtils;
import com.dorneno.utils.MxThumbnailUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class GalleryActivity extends Activity {
	private static final String TAG = "gallery";
	/**
	 * Thumbnail size in pixels, set in setupUI and read by getIconThumail on the task's background
	 * thread.
	 */
	private int mThumbnailWidth;
	private int mThumbnailHeight;

	private GalleryAdapter mAdapter;
	private static final String APP_PATH = "/sdcard/screenRunner/";
	private static final String APP_TMP_PATH = APP_PATH + "tmp/";
	private static final String PREFIX_THUMBNAIL = "thumbnail_";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupUI(this);
		// setupUI must run first, because the task needs the thumbnail size and the handler adds
		// to mAdapter, both set there. The task ignores the argument.
		mTask.execute("");
	}

	private void setupUI(Context context) {
		mThumbnailWidth = context.getResources().getDimensionPixelSize(
				R.dimen.thumbnail_btimap_width);
		mThumbnailHeight = context.getResources().getDimensionPixelSize(
				R.dimen.thumbnail_btimap_height);
		GridView gridView = createView(context);

		mAdapter = new GalleryAdapter(this);
		gridView.setAdapter(mAdapter);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		setContentView(gridView, params);
	}

	private GridView createView(Context context) {
		int horizontalSpacing = context.getResources().getDimensionPixelSize(
				R.dimen.gallery_horizontal_spacing);

		int verticalSpacing = context.getResources().getDimensionPixelSize(
				R.dimen.gallery_vertical_spacing);

		GridView gridView = new GridView(context);
		gridView.setScrollBarStyle(GridView.SCROLLBARS_OUTSIDE_OVERLAY);
		gridView.setHorizontalSpacing(horizontalSpacing);
		gridView.setVerticalSpacing(verticalSpacing);
		gridView.setGravity(Gravity.CENTER);
		gridView.setSelector(R.drawable.qd_item_bg);
		int itemWidth = context.getResources().getDimensionPixelSize(
				R.dimen.gallery_item_width);
		gridView.setColumnWidth(itemWidth);
		// Three fixed columns; with STRETCH_COLUMN_WIDTH each column widens from
		// gallery_item_width to share any leftover row width.
		gridView.setNumColumns(3);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(params);

		int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.gallery_padding_horizontal);
		int vertialPadding = getResources().getDimensionPixelSize(R.dimen.gallery_padding_vertical);
		gridView.setPadding(horizontalPadding, vertialPadding, horizontalPadding, vertialPadding);
		return gridView;
	}

	/**
	 * One grid entry: path is the source image, thumbnail_path is the file the grid shows, and
	 * name is the thumbnail file name. This class never sets id.
	 */
	public static class IconItemInfo {
		public int id;
		public String path;
		public String thumbnail_path;
		public String name;
	}

	class GalleryAdapter extends BaseAdapter {
		private ArrayList<IconItemInfo> mList;
		private Context mContext;

		public GalleryAdapter(Context context) {
			mList = new ArrayList<IconItemInfo>();
			mContext = context;
		}

		/**
		 * Null items are ignored. Each added item refreshes the grid, so cells appear one at a
		 * time as the scan reports them.
		 */
		public void addItem(IconItemInfo info) {
			if (info != null) {
				mList.add(info);
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DiySkinItemView itemView;
			// Recycled views are cast to DiySkinItemView, which holds because this adapter creates
			// no other view type.
			if (convertView == null) {
				itemView = new DiySkinItemView(mContext);
			} else {
				itemView = (DiySkinItemView) convertView;
			}
			IconItemInfo info = (IconItemInfo) getItem(position);
			// The bitmap is decoded on the main thread the first time a path is shown and served
			// from cache after that; a null bitmap leaves the cell blank.
			Bitmap map = mapLoader.getBitmap(info.thumbnail_path);
			itemView.mIcon.setImageBitmap(map);

			return itemView;
		}
	}

	/**
	 * Path-keyed bitmap cache. Entries are only added, never removed, so decoded thumbnails stay
	 * in memory while the activity lives.
	 */
	class AsyncImageLoader {
		private HashMap<String, Bitmap> mBitmapCache;

		public AsyncImageLoader() {
			mBitmapCache = new HashMap<String, Bitmap>();
		}

		public Bitmap getBitmap(String path) {
			if (mBitmapCache.containsKey(path)) {
				return mBitmapCache.get(path);
			}
			return loadBitmap(path);
		}

		private Bitmap loadBitmap(String path) {
			Log.i(TAG, "loadBitmap   path: " + path);
			Bitmap map = null;
			// Null or empty paths yield null without reading a file. A failed decode also returns
			// null and is not cached, so getView retries it each time.
			if (path != null && !"".equals(path)) {
				map = BitmapFactory.decodeFile(path);
				Log.i(TAG, "map: " + map);
				if (map != null) {
					mBitmapCache.put(path, map);
					Log.i(TAG, " put key: " + path);
				}
			}

			return map;
		}
	}

	public AsyncImageLoader mapLoader = new AsyncImageLoader();

	class DiySkinItemView extends FrameLayout {
		public ImageView mIcon;

		public DiySkinItemView(Context context) {
			super(context);
			inflate(context, R.layout.diy_skin_item_view, this);

			mIcon = (ImageView) findViewById(R.id.diy_skin_icon);

			int itemWidth = context.getResources().getDimensionPixelSize(
					R.dimen.gallery_item_width);
			int itemHeight = context.getResources().getDimensionPixelSize(
					R.dimen.gallery_item_height);

			setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages sent from
	 * doInBackground are handled there, where the adapter may be changed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			IconItemInfo info = (IconItemInfo) msg.obj;
			mAdapter.addItem(info);
		}

	};

	/**
	 * Scales the image to the stored thumbnail size, rounds its corners with radius 5, then
	 * recycles the intermediate bitmap. The caller saves the returned one.
	 */
	private Bitmap getIconThumail(String path) {
		Log.i("thumail", "getDiySkinThumail is working");

		Bitmap temp = MxThumbnailUtils.extractThumbnail(this, path,
				mThumbnailWidth, mThumbnailHeight);
		Bitmap src = ImageUtils.getRoundedCornerBitmap(temp, 5.0f, 5.0f);
		temp.recycle();

		return src;
	}

	AsyncTask<String, Integer, Integer> mTask = new AsyncTask<String, Integer, Integer>() {
		protected Integer doInBackground(String... params) {

			// Returns -1 when there is no SD card or no tmp directory; a finished scan returns
			// null. Nothing here reads the result.
			if (false == AppUtils.checkSDCard()) {
				return -1;
			}

			File tmpFile = new File(APP_TMP_PATH);
			if (false == tmpFile.exists() || false == tmpFile.isDirectory()) {
				return -1;
			}

			File[] files = tmpFile.listFiles();

			for (File file : files) {
				if (false == file.isFile()) {
					continue;
				}

				String filename = file.getName();
				String absolutePath = file.getAbsolutePath();
				String canonicalPaht = null;
				try {
					canonicalPaht = file.getCanonicalPath();
				} catch (IOException e) {
					e.printStackTrace();
				}
				String path = file.getPath();

				Log.i(TAG, "filename: " + filename + " absolutePath: "
						+ absolutePath + " canonicalPaht: " + canonicalPaht
						+ " path: " + path);

				// Any file whose name contains thumbnail_ anywhere counts as a thumbnail and is
				// skipped as a source.
				if (filename.contains(PREFIX_THUMBNAIL)) {
					continue;
				}

				// For example, tmp/a.jpg pairs with tmp/thumbnail_a.jpg. The lookup uses the
				// listing taken before the loop, so a thumbnail already on disk is reused;
				// otherwise one is generated and saved.
				String thumnailName = PREFIX_THUMBNAIL + filename;
				if (false == checkPicIsExits(thumnailName, files)) {
					Bitmap map = getIconThumail(file.getPath());
					String thumnailPath = file.getParent() + "/" + thumnailName;
					AppUtils.saveBitmapToFile(map, thumnailPath);

					IconItemInfo info = new IconItemInfo();
					info.name = thumnailName;
					info.path = file.getPath();
					info.thumbnail_path = thumnailPath;
					onReceiveIconItem(info);
				} else {
					IconItemInfo info = new IconItemInfo();
					info.name = thumnailName;
					info.path = file.getPath();
					info.thumbnail_path = file.getParent() + "/" + info.name;
					onReceiveIconItem(info);
				}
			}
			return null;
		}

		private boolean checkPicIsExits(String fileName, File[] files) {
			boolean ret = false;
			Log.i(TAG, "checkThumbnailPic fileName: " + fileName);
			for (File file : files) {
				String filename = file.getName();
				if (filename.equals(fileName)) {
					ret = true;
					break;
				}
			}
			return ret;
		}

		private void onReceiveIconItem(IconItemInfo info) {
			Log.i(TAG, "filename: " + info.name + " thumbnailPath: "
					+ info.thumbnail_path + " path: " + info.path);
			Message message = new Message();
			message.obj = info;

			mHandler.sendMessage(message);
		}

	};
}
