/*
 * Turns a content or file Uri into a filesystem path string, returning null when no path can be
 * found. getPath picks the branch by scheme and API level. On KitKat and later, content URIs go
 * through getDocumentPath, which decodes document ids by provider authority. Several branches end
 * in queryDataColumn, which reads the _data column from the first matching row.
 */
package app.util;

import static android.content.ContentResolver.SCHEME_CONTENT;
import static android.content.ContentResolver.SCHEME_FILE;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * Any query exception is swallowed and yields null, as does an empty or missing cursor; the
     * cursor is closed in every case.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(columnIndex);
            }
        } catch (Exception ignore) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getPath(Context context, Uri uri) {
        if (SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return getDocumentPath(context, uri);
            } else {
                return getContentPath(context, uri);
            }
        } else if (SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    // Since Android KitKat release.
    @SuppressLint("NewApi")
    public static String getDocumentPath(Context context, Uri uri) {
        String documentPath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:id, e.g. image:42 queries the images table with _id
            // = 42.
            final String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                final String type = documentId.split(":")[0];
                final String selection = "_id=?";
                final String[] selectionArgs = {documentId.split(":")[1]};
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An unrecognized type leaves contentUri null; the query then fails inside
                // queryDataColumn, the failure is caught there, and the path is null.
                documentPath = queryDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                Uri contentUri = Uri.parse("content://downloads/public_downloads");
                // The downloads document id must be a plain number here, or Long.valueOf throws.
                contentUri = ContentUris.withAppendedId(contentUri, Long.valueOf(documentId));
                documentPath = queryDataColumn(context, contentUri, null, null);
            } else if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                // Only the primary volume is resolved, e.g. primary:Download/a.txt becomes the
                // external storage directory plus /Download/a.txt; other volumes give null.
                if ("primary".equalsIgnoreCase(type)) {
                    documentPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        } else if (SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // Content URIs that are not document URIs are queried directly for their _data value.
            documentPath = queryDataColumn(context, uri, null, null);
        } else if (SCHEME_FILE.equals(uri.getScheme())) {
            documentPath = uri.getPath();
        }
        return documentPath;
    }

    public static String getContentPath(Context context, Uri uri) {
        return queryDataColumn(context, uri, null, null);
    }

    /**
     * The three authority checks decide which document id format getDocumentPath expects.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
