/*
 * Caches splash banners on external storage and picks one to show. downloadSplashImages starts a
 * SplashDownloader thread that keeps type-"10" entries inside their display window and downloads
 * their main and logo images into the app's external files "splash/" folder. The thread then
 * writes the kept entries to splash.txt as a serialized map and deletes every other file there.
 * getSplashData later reads splash.txt, keeps the entries whose window includes now, and returns
 * paths and fields for one chosen at random. Both sides rebuild file names with buildFileName, so
 * the naming rules must match.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import app.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class SplashUtils {

    private static final String LOG_TAG = "u";

    /**
     * One instance serves one run. downloadedFileNames collects every name attempted, including
     * failed and already-present files, and decides what cleanup keeps.
     */
    private static class SplashDownloader extends Thread {
        private final String directory;
        private final int maxWidth;
        private final List splashList;
        /**
         * Owned by this thread only; each instance has its own list.
         */
        private final List downloadedFileNames = new ArrayList();

        @SuppressWarnings("rawtypes")
        public SplashDownloader(String directory, int maxWidth, List splashList) {
            this.directory = directory;
            this.maxWidth = maxWidth;
            this.splashList = splashList;
        }

        /**
         * Main images are stored under the bare last path segment and logos under a "logo_"
         * prefix. An existing file counts as success and is not fetched again. The name is
         * recorded before downloading, so cleanup keeps it even when the download fails.
         */
        private boolean downloadImage(String url, boolean isLogo, boolean reSize) {
            if (TextUtils.isEmpty(url)) return false;

            String fileName = buildFileName(url, "");
            if (isLogo) {
                fileName = buildFileName(url, "logo_");
            }

            String filePath = directory + fileName;
            downloadedFileNames.add(fileName);

            if (!(new File(filePath).exists())) {
                // reqHeight 0 makes loadBitmapFromUrl sample the image height against maxWidth,
                // which is the display height here.
                Bitmap bitmap = ImageUtils.loadBitmapFromUrl(url, maxWidth, 0);
                if (reSize) bitmap = ImageUtils.resizeBitmapByWidth(bitmap, maxWidth);

                return bitmap != null ? saveBitmap(bitmap, filePath) : false;
            } else {
                return true;
            }
        }

        /**
         * PNG is chosen when ".png" appears anywhere in the path; otherwise JPEG at quality 100 is
         * used. The bitmap is recycled after writing, so callers must not use it afterwards.
         */
        private boolean saveBitmap(Bitmap bitmap, String filePath) {
            try {
                File newdir = new File(directory);
                if (!newdir.isDirectory()) {
                    newdir.mkdirs();
                }

                CompressFormat fmt = CompressFormat.JPEG;

                if (filePath.toLowerCase(Locale.getDefault()).contains(".png")) {
                    fmt = CompressFormat.PNG;
                }

                // Write to a timestamped temporary file first, then move it into place
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                // The temp name is the target's last segment with a timestamp prefix, such as
                // "<yyyyMMddHHmmss>_a.jpg". Because that name is not in downloadedFileNames, a
                // leftover temp file is removed by the cleanup in run.
                String tmpFilePath = directory + buildFileName(filePath, sdf.format(new Date()) + "_");

                try (FileOutputStream out = new FileOutputStream(tmpFilePath)) {
                    bitmap.compress(fmt, 100, out);
                    out.flush();
                }
                bitmap.recycle();
                moveFile(tmpFilePath, filePath);

                return true;
            } catch (Exception e) {
                Logger.warn(LOG_TAG, "download bitmap : " + e);
            }

            return false;
        }

        /**
         * Does nothing when the source is missing. The copy fallback moves 1 KB at a time and
         * deletes the source afterwards; copy errors are only logged.
         */
        private void moveFile(String oldFilePath, String newFilePath) {
            File oldFile = new File(oldFilePath);
            File newFile = new File(newFilePath);

            if (oldFile.exists()) {
                // Fall back to copying when the rename fails
                if (!oldFile.renameTo(newFile)) {
                    try {
                        int buffer_size = 1024;
                        byte[] buffer = new byte[buffer_size];
                        try (FileInputStream fis = new FileInputStream(oldFile);
                             FileOutputStream fos = new FileOutputStream(newFile)) {

                            int readcnt = 0;
                            while ((readcnt = fis.read(buffer, 0, buffer_size)) != -1) {
                                fos.write(buffer, 0, readcnt);
                            }
                        }
                        oldFile.delete();
                    } catch (Exception e) {
                        Logger.warn(LOG_TAG, "rename file : " + e);
                    }
                }
            }
        }

        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        public void run() {
            List splashDataList = new ArrayList();

            for (Object object : splashList) {
                Map map = (Map) object;

                String displayStartDate = (String) map.get("displayStartDate");
                String displayEndDate = (String) map.get("displayEndDate");
                String bannerType = (String) map.get("bannerType");
                String areaCode = (String) map.get("areaCode");
                String textContents = (String) map.get("textContents");

                if (bannerType != null && SplashUtils.isDisplayDate(displayStartDate, displayEndDate) && bannerType.equals("10")) {
                    String imagePath = (String) map.get("imagePath");
                    // The same areaCode that turns on resizing here is the one getSplashData
                    // reports as movingYn "Y".
                    boolean mainImageSaved = downloadImage(imagePath, false, "8000171".equals(areaCode));

                    String imagePathOver = (String) map.get("imagePathOver");
                    boolean overImageSaved = downloadImage(imagePathOver, true, false);

                    // An entry is kept only when its main image is on disk. imagePathOver is
                    // stored only when the logo was saved, so getSplashData then returns a null
                    // logo path.
                    if (mainImageSaved) {
                        Map hashMap = new HashMap();
                        hashMap.put("displayStartDate", displayStartDate);
                        hashMap.put("displayEndDate", displayEndDate);
                        hashMap.put("areaCode", areaCode);
                        hashMap.put("imagePath", imagePath);

                        if (overImageSaved) hashMap.put("imagePathOver", imagePathOver);

                        hashMap.put("textContents", textContents);
                        hashMap.put("bannerName", map.get("bannerName"));
                        splashDataList.add(hashMap);
                    }
                }
            }

            Map tempMap = new HashMap();
            tempMap.put("splashDataList", splashDataList);
            // splash.txt is rewritten even when no entry qualifies, which clears earlier entries.
            SplashUtils.writeMapToFile(this.directory + "splash.txt", tempMap);

            // Remove files that are no longer referenced by the current splash data
            File[] files = new File(this.directory).listFiles();
            // listFiles returns null when the folder does not exist, for example when no image was
            // ever saved.
            if (files == null) return;

            for (File file : files) {
                String fileName = file.getName();
                // Images from earlier runs that no current entry uses are deleted here, along with
                // leftover temp files.
                if (!fileName.equals("splash.txt") && !downloadedFileNames.contains(fileName)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Both bounds are inclusive. The current time is formatted and parsed again to drop
     * milliseconds. Null or malformed dates make this false.
     */
    public static boolean isDisplayDate(String displayStartDate, String displayEndDate) {
        if (displayStartDate == null || displayEndDate == null) return false;
        // SimpleDateFormat is lenient by default, and parse may ignore text after the pattern, so
        // loosely formed dates can still pass.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        String curDateString = sdf.format(new Date());
        Date curDate = null;
        Date startDate = null;
        Date endDate = null;

        try {
            curDate = sdf.parse(curDateString);
            startDate = sdf.parse(displayStartDate);
            endDate = sdf.parse(displayEndDate);

            if (curDate != null &&
                    curDate.compareTo(startDate) >= 0 && curDate.compareTo(endDate) <= 0) {
                return true;
            }
        } catch (ParseException e) {
            Logger.warn(LOG_TAG, "checkDisplayDate : " + e);
        }

        return false;
    }

    @SuppressWarnings("rawtypes")
    public static void downloadSplashImages(Context context, List splashList) {
        if (!isExternalStorageMounted()) return;
        if (context.getExternalFilesDir(null) == null) return;

        File storage = context.getExternalFilesDir(null);
        String directory = null;

        if (storage != null) {
            directory = storage.getAbsoluteFile() + "/splash/";
            int maxWidth = ImageUtils.getDisplayHeight(context);
            SplashDownloader downloader = new SplashDownloader(directory, maxWidth, splashList);
            downloader.start();
        }
    }

    /**
     * Returns null for an empty path, a missing or undecodable file, or running out of memory
     * while decoding.
     */
    public static Bitmap loadBitmapFile(String filePath) {
        Bitmap image = null;

        try {
            if (!TextUtils.isEmpty(filePath)) {
                if ((new File(filePath)).exists()) {
                    image = BitmapFactory.decodeFile(filePath);
                }
            }
        } catch (OutOfMemoryError oom) {
            Logger.warn(LOG_TAG, oom.toString());
        }

        return image;
    }

    /**
     * Takes the text after the last "/" and adds the prefix. For example, "img/a.jpg" with "logo_"
     * gives "logo_a.jpg", and a string without "/" is prefixed whole. Query strings stay in the
     * name.
     */
    private static String buildFileName(String fullPath, String prefix) {
        int index = fullPath.lastIndexOf("/") + 1;
        return  index != -1 ? (prefix + fullPath.substring(index)) : fullPath;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map getSplashData(Context context) {
        Map returnMap = new HashMap();

        if (!isExternalStorageMounted()) return returnMap;
        if (context.getExternalFilesDir(null) == null) return returnMap;

        File storage = context.getExternalFilesDir(null);
        String directory = null;

        if (storage != null) {
            directory = storage.getAbsoluteFile() + "/splash/";
        }

        Map map = readMapFromFile(directory + "splash.txt");
        if (map == null) return returnMap;

        List validSplashDataList = new ArrayList();
        List allSplashDataList = (List) map.get("splashDataList");

        if (allSplashDataList != null && allSplashDataList.size() > 0) {
            for (Object object : allSplashDataList) {
                Map splashData = (Map) object;

                String displayStartDate = (String) splashData.get("displayStartDate");
                String displayEndDate = (String) splashData.get("displayEndDate");

                boolean isDisplayDate = isDisplayDate(displayStartDate, displayEndDate);
                if (isDisplayDate) {
                    validSplashDataList.add(splashData);
                }
            }
        }

        if (validSplashDataList.size() > 0) {
            // Pick one of the currently valid splash entries at random
            int specificRow = (int)(Math.random() * validSplashDataList.size());

            String imageUrl = (String) ((Map) validSplashDataList.get(specificRow)).get("imagePath");
            String logoImageUrl = (String) ((Map) validSplashDataList.get(specificRow)).get("imagePathOver");
            String areaCode = (String) ((Map) validSplashDataList.get(specificRow)).get("areaCode");
            String textContents = (String) ((Map) validSplashDataList.get(specificRow)).get("textContents");

            String imageFilePath = (!TextUtils.isEmpty(imageUrl)) ? (directory + buildFileName(imageUrl, "")) : null;
            String logoImageFilePath = (!TextUtils.isEmpty(logoImageUrl)) ? (directory + buildFileName(logoImageUrl, "logo_")) : null;
            String movingYn = "8000171".equals(areaCode) ? "Y" : "N";

            returnMap.put("mainImagePath", imageFilePath);
            returnMap.put("logoImagePath", logoImageFilePath);
            returnMap.put("movingYn", movingYn);
            returnMap.put("backgroundColor", textContents);
            returnMap.put("bannerName", ((Map) validSplashDataList.get(specificRow)).get("bannerName"));
        }

        return returnMap;
    }

    private static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    @SuppressWarnings("rawtypes")
    public static Map readMapFromFile(String filePath) {
        HashMap map = null;

        try {
            if (!new File(filePath).exists()) return null;

            try (FileInputStream fis = new FileInputStream(filePath);
                 ObjectInputStream is = new ObjectInputStream(fis)) {
                map = (HashMap) is.readObject();
            }
        } catch (Exception e) {
            Logger.warn(LOG_TAG, e.toString());
        }

        return map;
    }

    @SuppressWarnings("rawtypes")
    public static void writeMapToFile(String filePath, Map map) {
        try {
            File file = new File(filePath);

            if (!file.exists()) {
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }

                file.createNewFile();
            }

            try (FileOutputStream fos = new FileOutputStream(filePath);
                 ObjectOutputStream os = new ObjectOutputStream(fos)) {
                os.writeObject(map);
            }
        } catch (Exception e) {
            Logger.warn(LOG_TAG, e.toString());
        }
    }
}
