/*
 * Measures a single file, or the summed size of a directory tree, in bytes. It then converts the
 * total to B, KB, MB or GB rounded to two decimals. getFormattedSize picks the file path or the
 * recursive directory path, and formatSize scales the byte count by the type code.
 */
package com.melnono.health.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取指定文件大小
 */

public class FileSizeUtil
{
    /**
     * 获取文件指定文件夹
     * @param type 1B, 2KB, 3MB, 4GB
     */
	public static double getFormattedSize (String path, int type) {
        long blockSize = 0;
        File file = new File(path);


        try {
            if(file.isDirectory()){
                blockSize = getDirectorySize(file);
            }else{
                blockSize = getFileSize(file);
            }

        } catch (Exception e) {
            // blockSize is assigned only after a call returns, so any exception leaves the result
            // at 0 rather than reporting an error.
            e.printStackTrace();
        }
        return formatSize(blockSize, type);
	}

    /**
     * 获取指定文件
     */
    private static long getFileSize(File f) throws IOException
    {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(f);
            try {
                // For a freshly opened regular file, available() gives its full length; because it
                // returns an int, the value is capped at Integer.MAX_VALUE bytes.
                size = fis.available();
            } finally {
                fis.close();
            }
        }else{
                // As a side effect, a missing path is created as an empty file and reported as
                // size 0.
                f.createNewFile();
        }
        return size;
    }

    /**
     * 获取指定文件夹
     */
    private static long getDirectorySize(File f) throws IOException
    {
        long size = 0;
        // Each subdirectory recurses, so the result is the sum of the sizes of every regular file
        // below f.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++)
        {
            if (flist[i].isDirectory())
            {
                size = size + getDirectorySize(flist[i]);
            }
            else
            {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 计算文件大小
     */
    private static double formatSize(long fileS, int type) {
        // Locale.US forces a dot as the decimal separator so that Double.valueOf can parse the
        // text; for example, 1536 bytes with type 2 formats as 1.50 and parses to 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double res = 0;
        // A type other than 1 to 4 matches no case and returns 0.
        switch(type) {
            case 1:
                res = Double.valueOf(df.format((double) fileS));
                break;
            case 2:
                res = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case 3:
                res = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case 4:
                res = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
        }
        return res;
    }
}
