/*
 * Reads a value stored in the installed package file inside the id-tagged block just before the
 * zip central directory, and also returns the device Android ID. getCommentDataFromApkFile finds
 * the end-of-central-directory record from the file length and zip comment size, follows its
 * central-directory offset back to that block, checks that the block's two size fields agree, and
 * walks its entries looking for CHANNEL_KV_ID. Every multi-byte field goes through
 * readReversedData, which opens a fresh stream per read. Failures come back as the RESULT_ERROR_*
 * strings instead of exceptions.
 */
package com.dorrobex.apiManagerLibrary;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

public class ExtUtil {

    public static final String RESULT_ERROR_SIZE_ERROR = "unknown_sigSize_error";
    public static final String RESULT_ERROR_SIGN_ERROR = "CENTRAL_DIRECTORY_END_SIGN_ERROR";
    public static final String RESULT_ERROR_UN_KNOWN = "unknown";
    private static final int CENTRAL_DIRECTORY_END_SIGN = 0x06054B50;
    private static final int CHANNEL_KV_ID = 0x12801;
    /**
     * Swaps pairs in place from both ends; the middle byte of an odd-length array stays put, e.g.
     * {1,2,3} becomes {3,2,1}.
     */
    private static void reverseByteArray(byte[] array) {
        int length = array.length;
        for (int i = 0; i < length / 2; i++) {
            byte temp = array[i];
            array[i] = array[length - 1 - i];
            array[length - 1 - i] = temp;
        }
    }

    public static String getCommentDataFromApkFile(Context context) {
        String apkPath = context.getPackageResourcePath();
        android.util.Log.d("ExtUtil", "apkPath" + apkPath);
        ZipFile zipFile = null;
        try {
                zipFile = new ZipFile(apkPath);
                String zipComment = zipFile.getComment();
                int zipCommentLength = 0;
                if (zipComment == null || zipComment.isEmpty()) {
                    android.util.Log.d("ExtUtil", "zipComment  is Empty");
                } else {
                    // The comment's byte length (in the platform default charset) moves the record
                    // back from the file end; with no comment it stays 0.
                    zipCommentLength = zipComment.getBytes().length;
                }

                File apkFile = new File(apkPath);

                // The end-of-central-directory record is the last 22 bytes of the file before the
                // zip comment, and its first 4 bytes are the signature.
                int cenDirEndSign  = ByteBuffer.wrap(readReversedData(apkFile, apkFile.length() - 22 - zipCommentLength, 4)).getInt();
                // Matching works because reversing turns on-disk bytes 50 4B 05 06 into 06 05 4B
                // 50, which getInt reads big-endian as 0x06054B50.
                if (cenDirEndSign  != CENTRAL_DIRECTORY_END_SIGN) {
                    return RESULT_ERROR_SIGN_ERROR;
                }
                // offset of the central directory, stored 16 bytes into the end-of-central-directory record
                int cenDirEndOffset = ByteBuffer.wrap(readReversedData(apkFile,
                        apkFile.length() - (4 + 2 + 2 + 2 + 2 + 4 + 4 + 2 + zipCommentLength) + 16, 4)).getInt();
                // trailing block size field, followed by the 16-byte magic before the central directory
                long sigSizeOffset = cenDirEndOffset - 16 - 8;

                // The trailing size counts every block byte after the leading 8-byte size field.
                // Example: block at 1000 with size 200 ends at 1208, so sigSizeOffset is 1184,
                // sigBlockBase is 984, and the leading size is read at 984 + 16 = 1000.
                long sigSize1 = ByteBuffer.wrap(readReversedData(apkFile, sigSizeOffset, 8)).getLong();
                long sigBlockBase = sigSizeOffset - sigSize1;
                long sigSize2 = ByteBuffer.wrap(readReversedData(apkFile, sigBlockBase + 16, 8)).getLong();

                // Unequal sizes mean the offsets did not land on a consistent block, so no entry
                // walk is tried.
                if (sigSize1 != sigSize2) {
                    return RESULT_ERROR_SIZE_ERROR;
                }
                // Entries begin right after the leading 8-byte size field.
                long kvStartOffset = sigBlockBase + 16 + 8;
                // At most five entries are examined; a matching entry further on yields
                // RESULT_ERROR_UN_KNOWN.
                for (int i = 0; i < 5; i++) {
                    // Each entry is an 8-byte length, a 4-byte id, then length minus 4 value
                    // bytes, so the length covers id plus value.
                    long kvLength = ByteBuffer.wrap(readReversedData(apkFile, kvStartOffset, 8)).getLong();
                    int kv_id = ByteBuffer.wrap(readReversedData(apkFile, kvStartOffset + 8, 4)).getInt();
                    if (kv_id == CHANNEL_KV_ID) {
                        // get comment data
                        long dataOffset = kvStartOffset + 8 + 4;
                        int dataLength = (int) (kvLength - 4);
                        byte[] commentData  = readDataByOffset(apkFile, dataOffset, dataLength);
                        return new String(commentData, StandardCharsets.UTF_8);
                    } else {
                        // Adding 8 + kvLength skips the length field and what it counts; stopping
                        // at sigSizeOffset keeps the walk inside the block.
                        kvStartOffset += 8 + kvLength;
                        if (kvStartOffset >= sigSizeOffset) {
                            break;
                        }
                    }
                }
                return RESULT_ERROR_UN_KNOWN;
        } catch (Exception e) {
            android.util.Log.d("ExtUtil","getCommentDataFromApkFile error");
            e.printStackTrace();
            return RESULT_ERROR_UN_KNOWN;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens a new stream each call, skips offset bytes from the start, reads into a zero-filled
     * buffer of the requested length, then closes the stream.
     */
    private static byte[] readDataByOffset(File file, long offset, int length) throws Exception {
        InputStream is = new FileInputStream(file);
        is.skip(offset);
        byte[] buffer = new byte[length];
        is.read(buffer, 0, length);
        is.close();
        return buffer;
    }

    private static byte[] readReversedData(File file, long offset, int length) throws Exception {
        byte[] arr = readDataByOffset(file, offset, length);
        reverseByteArray(arr);
        return arr;
    }

    /**
     * A null setting value is returned as an empty string, so callers never receive null.
     */
    public static String getAndroidID(Context context) {
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (ANDROID_ID == null) {
            ANDROID_ID = "";
        }
        return ANDROID_ID;
    }
}
