/*
 * Recursive copy, delete and size helpers over java.io.File. copy and its aliases run copyTree,
 * which walks folders depth-first and streams each file. Deletion empties a folder through
 * clearDirectory before removing it, and FileSize.calculate sums lengths while skipping symbolic
 * links. The copy methods throw IOException on failure, while delete and size swallow failures and
 * return quietly or 0.
 */
package app.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File tree helpers for clone data and its backups.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies what is under src into dst (created when missing): dst ends up holding src's files
     * and folders. A plain file src is copied to the file dst.
     */
    public static void copy(String src, String dst) throws IOException {
        copyTree(new File(src), new File(dst), null);
    }

    public static void copyContents(String src, String dst) throws IOException {
        copy(src, dst);
    }

    public static void copyDirectory(String src, String dst) throws IOException {
        copy(src, dst);
    }

    /** Like {@link #copy}, leaving out every file or folder that exclude accepts. */
    public static void copyDirectoryExcluding(String src, String dst, FileFilter exclude) throws IOException {
        copyTree(new File(src), new File(dst), exclude);
    }

    /** Deletes file, and everything under it when it is a folder. */
    public static void deleteRecursively(File file) {
        // A missing file stops here; for a plain file, clearDirectory finds no children and
        // returns.
        if (file == null || !file.exists()) {
            return;
        }
        clearDirectory(file);
        // The result of delete is ignored, so a file that cannot be removed stays without notice,
        // and so does a folder that kept a child.
        file.delete();
    }

    public static void deleteDir(File dir) {
        deleteRecursively(dir);
    }

    /** Deletes everything under dir and keeps dir itself. */
    public static void clearDirectory(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, which leaves nothing to
        // do.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    /** Last modification time in milliseconds, 0 when the file does not exist. */
    public static long getLastModified(File file) {
        // File.lastModified already gives 0 for a missing file, so only null needs a check here.
        return file == null ? 0 : file.lastModified();
    }

    public static long getLastModifiedTime(File file) {
        return getLastModified(file);
    }

    /** Like {@link FileSize#calculate}, 0 when the tree cannot be read. */
    public static long getFileSize(File file) {
        try {
            // A failure anywhere in the walk discards the partial sum and gives 0.
            return FileSize.calculate(file);
        } catch (IOException e) {
            return 0;
        }
    }

    public static long getFileSize(String path) {
        return path == null ? 0 : getFileSize(new File(path));
    }

    private static void copyTree(File src, File dst, FileFilter exclude) throws IOException {
        // A missing src is not a folder, so it takes the file branch, where FileInputStream throws
        // FileNotFoundException.
        if (src.isDirectory()) {
            // An existing dst folder is reused: matching files are overwritten and extra files in
            // it are left in place.
            if (!dst.isDirectory() && !dst.mkdirs()) {
                throw new IOException("cannot create " + dst);
            }
            File[] children = src.listFiles();
            // An unreadable folder is copied as an empty folder without an error.
            if (children == null) {
                return;
            }
            for (File child : children) {
                // The filter sees the source child, so exclusion goes by source paths and names,
                // and an excluded folder skips its whole subtree.
                if (exclude == null || !exclude.accept(child)) {
                    copyTree(child, new File(dst, child.getName()), exclude);
                }
            }
        } else {
            // Missing parent folders are created so that a plain-file copy works into a path whose
            // folders do not exist yet.
            File parent = dst.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            // FileOutputStream truncates an existing dst, and both streams close even when a read
            // or write throws.
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    /**
     * Sizes of files and folders, and their display form.
     */
    public static final class FileSize {

        private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

        private FileSize() {
        }

        /**
         * Bytes taken by the file, or by everything under it when it is a folder. Symbolic links
         * are not followed, so a clone's links into the host count nothing.
         */
        public static long calculate(File file) throws IOException {
            // A link counts 0 even when it points at a large file, and so does a missing file.
            if (file == null || !file.exists() || isSymlink(file)) {
                return 0;
            }
            if (!file.isDirectory()) {
                return file.length();
            }
            long total = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Folder entries themselves add nothing; only file lengths are summed.
                    total += calculate(child);
                }
            }
            return total;
        }

        private static boolean isSymlink(File file) throws IOException {
            File parent = file.getParentFile();
            // Resolving the parent first means only the last path element is tested, so links
            // higher up the path do not make the file count as a link.
            File inRealParent = parent == null ? file : new File(parent.getCanonicalFile(), file.getName());
            // If resolving the last name through links changes the path, that element is a link;
            // for example, dir/a pointing at /b resolves to /b, which differs from dir/a.
            return !inRealParent.getCanonicalFile().equals(inRealParent.getAbsoluteFile());
        }

        /** The size in the largest unit that keeps it at 1 or more, e.g. "512B", "1.50MB". */
        public static String format(long bytes) {
            // Below 1024, bytes print as a whole number with no decimals, e.g. 512 gives "512B".
            if (bytes < 1024) {
                return bytes + UNITS[0];
            }
            double value = bytes;
            int unit = 0;
            // Divides by 1024 until the value is under 1024 or the unit is TB; 1572864 bytes gives
            // 1.50MB, and sizes past TB stay in TB as large numbers.
            while (value >= 1024 && unit < UNITS.length - 1) {
                value /= 1024;
                unit++;
            }
            // Locale.US keeps the decimal point a dot whatever the device language.
            return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
        }

        public static String formatSize(long bytes) {
            return format(bytes);
        }
    }
}
