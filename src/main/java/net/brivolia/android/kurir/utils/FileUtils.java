package net.brivolia.android.kurir.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This class should be used for reading and writing files on device.
 */
public class FileUtils {
    private final static String TAG = "FileUtils";

    /**
     * This method saves data string to the cached file.
     *
     * @return boolean
     */
    public static boolean cacheTextToFile(Context context, String cacheFolderName, String fileName, String dataString) {
        return cacheTextToFile(context, cacheFolderName, fileName, dataString, false);
    }

    /**
     * This method saves data string to the cached file.
     *
     * @param append true to append the string to the file, false to overwrite it.
     * @return boolean
     */
    public static boolean cacheTextToFile(Context context, String cacheFolderName, String fileName, String dataString, boolean append) {

        File cachedFolder = getDiskCacheDir(context, cacheFolderName);
        boolean dataSaved = false;
        // mkdir creates only the last folder level. If the parent cache directory is missing,
        // nothing is written and false is returned.
        if (!cachedFolder.exists() && !cachedFolder.mkdir()) {
            Log.e(TAG, "Failed to create directory <" + cacheFolderName + ">, file not cached!");
        } else {
            File cachedFile = new File(cachedFolder, fileName);
            try {
                // append false replaces the file's contents. Text is written in the platform
                // default charset.
                FileWriter writer = new FileWriter(cachedFile, append);
                try {
                    writer.write(dataString);
                } finally {
                    writer.close();
                }
                dataSaved = true;
            } catch (IOException e) {
                Log.e(TAG, "Error while caching text to file: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return dataSaved;
    }

    /**
     * This method deletes the data file from storage.
     *
     * @return boolean
     */
    public static boolean deleteCachedFile(Context context, String cacheFolderName, String filename) {

        File cachedFolder = getDiskCacheDir(context, cacheFolderName);
        File cachedFile = new File(cachedFolder, filename);
        boolean deleted = false;
        // Returns false both when the file is absent and when deletion fails.
        if (cachedFile.exists()) {
            Log.v(TAG, "Deleting file : " + cachedFile.getAbsolutePath());
            deleted = cachedFile.delete();
        } else {
            Log.v(TAG, "File <" + filename + "> dose not exists");
        }
        return deleted;
    }

    /**
     * This method converts cached data file to string.
     *
     * @return string
     * @throws IOException
     */
    public static String parseCachedFileToString(Context context, String cacheFolderName, String filename) throws IOException {

        File cachedFolder = getDiskCacheDir(context, cacheFolderName);
        File cachedFile = new File(cachedFolder, filename);

        // A missing file throws FileNotFoundException, so callers can check first with
        // checkIfCachedFileExists.
        BufferedReader bufferedReader = new BufferedReader(new FileReader(cachedFile));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        String ls = System.getProperty("line.separator");

        // Every line, including the last, gets the platform separator. So "a\r\nb" reads back as
        // "a\nb\n" on Android.
        try {
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }
        } finally {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }

        return stringBuilder.toString();
    }

    /**
     * This method checks if the cached data file exists.
     *
     * @return boolean
     */
    public static boolean checkIfCachedFileExists(Context context, String cacheFolderName, String filename) {
        File cachedFolder = getDiskCacheDir(context, cacheFolderName);
        File cachedFile = new File(cachedFolder, filename);
        return cachedFile.exists();
    }

    /**
     * Returns the named cache subfolder, on external storage when it is available.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {

        // External storage is used when it is mounted or not removable and its cache dir is
        // available. Otherwise the internal cache is used.
        final File externalCacheDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isExternalStorageRemovable() ?
                getExternalCacheDir(context) : null;
        final String cachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();

        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Get the external app cache directory.
     *
     * @param context The context to use
     * @return The external cache directory
     */
    @TargetApi(8)
    public static File getExternalCacheDir(Context context) {
        // FROYO is API level 8, the first with Context.getExternalCacheDir.
        if (hasFroyo()) {
            return context.getExternalCacheDir();
        }

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        // Builds the same layout by hand under the external storage root.
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Check if external storage is built-in or removable.
     *
     * @return True if external storage is removable (like an SD card), false otherwise.
     */
    @TargetApi(9)
    public static boolean isExternalStorageRemovable() {
        if (hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        // Before API level 9 the storage is treated as removable. The internal cache is then used
        // unless external storage is mounted.
        return true;
    }

    /**
     * Check if OS version has built-in external cache dir method.
     */
    private static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * Check if OS version can report whether external storage is removable.
     */
    private static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
