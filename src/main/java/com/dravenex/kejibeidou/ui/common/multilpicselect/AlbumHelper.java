/*
 * Reads every image on external storage from MediaStore and groups the images by folder (bucket)
 * into ImageBucket objects holding ImageItem entries. The result is cached in a process-wide
 * singleton. init must be called before any query, because it supplies the ContentResolver.
 * getImagesBucketList builds the cache on first use or on refresh: thumbnail paths are loaded
 * first into a map keyed by image id, then each image row is placed into its bucket and given its
 * thumbnail path if one was found.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统相册（MediaStore）读取图片，按文件夹（bucket）分组
 */
public class AlbumHelper {

    /**
     * The instance is created lazily by getHelper, which is synchronized so two threads cannot
     * create two instances.
     */
    private static AlbumHelper instance;

    private Context context;
    private ContentResolver cr;

    /**
     * 文件夹id -> 文件夹，保持MediaStore返回的顺序（新图片在前）
     */
    private final Map<String, ImageBucket> bucketList = new LinkedHashMap<>();
    /**
     * 图片id -> 缩略图路径
     */
    private final Map<String, String> thumbnailList = new HashMap<>();

    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * 初始化，使用前调用一次
     */
    public void init(Context context) {
        // Only the first init keeps a context. The application context is preferred so the
        // singleton does not hold on to an activity.
        if (this.context == null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            cr = this.context.getContentResolver();
        }
    }

    /**
     * 读取缩略图
     */
    private void getThumbnail() {
        thumbnailList.clear();
        String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
            if (cursor == null) {
                return;
            }
            int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            while (cursor.moveToNext()) {
                // The id column is read as an int and turned into a string so it matches the
                // string _ID read later in buildImagesBucketList.
                thumbnailList.put("" + cursor.getInt(imageIdColumn), cursor.getString(dataColumn));
            }
        } catch (RuntimeException e) {
            // 没有读取权限或没有外部存储时没有缩略图，直接用原图
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 读取所有图片并按文件夹分组
     */
    private void buildImagesBucketList() {
        bucketList.clear();
        // Thumbnails must be loaded before the image rows, since each row looks up its thumbnail
        // path in thumbnailList; an image with no thumbnail gets null.
        getThumbnail();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return;
            }
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                // Rows without a file path are skipped and are not counted in any bucket.
                if (path == null) {
                    continue;
                }
                String id = cursor.getString(idColumn);
                String bucketId = cursor.getString(bucketIdColumn);
                String bucketName = cursor.getString(bucketNameColumn);

                // The first row seen for a bucket id creates the bucket, using the name from that
                // row; later rows only append to it.
                ImageBucket bucket = bucketList.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = bucketName;
                    bucket.imageList = new ArrayList<>();
                    bucketList.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = id;
                item.imagePath = path;
                item.thumbnailPath = thumbnailList.get(id);
                bucket.imageList.add(item);
                bucket.count++;
            }
            // The flag is set only after a complete read. When the cursor is null or a query error
            // is caught, it is not set here, so the next call reads again even without refresh.
            hasBuildImagesBucketList = true;
        } catch (RuntimeException e) {
            // 没有读取权限或没有外部存储时相册为空
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取按文件夹分组的图片
     *
     * @param refresh true时重新从MediaStore读取
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // A new list is returned, but it holds the same cached ImageBucket and ImageItem objects,
        // so changes made to them (such as isSelected) stay in the cache.
        return new ArrayList<>(bucketList.values());
    }
}
