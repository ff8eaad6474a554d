/*
 * Builds a minimal APK-shaped byte layout in a temporary file, points a context's package resource
 * path at it, and checks the channel string that ExtUtil.getCommentDataFromApkFile returns for it.
 * channelOf writes the bytes and runs the reader, and the tests vary only the block's leading size
 * and the trailing zip comment.
 */
package com.dorrobex.apiManagerLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channel read out of an APK-like file: a signing block holding an ID-value pair, an empty
 * central directory, and the end record with an optional zip comment.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * leadingSize goes into the block's first size field, while the trailing size field is always
     * pairs + 24, so the two agree only when leadingSize is 57.
     */
    private String channelOf(long leadingSize, String comment) throws Exception {
        byte[] value = "huawei".getBytes(StandardCharsets.UTF_8);
        byte[] other = {1, 2, 3};
        byte[] commentBytes = comment.getBytes(StandardCharsets.UTF_8);
        // Each pair is an 8-byte length, a 4-byte ID and its value: (8 + 4 + 3) + (8 + 4 + 6) = 15
        // + 18 = 33 bytes.
        long pairs = (8 + 4 + other.length) + (8 + 4 + value.length);
        // 8 + 33 + 24 + 22 = 87 bytes plus the comment, where 22 is the fixed part of the end
        // record.
        ByteBuffer apk = ByteBuffer.allocate((int) (8 + pairs + 24 + 22 + commentBytes.length)).order(ByteOrder.LITTLE_ENDIAN);
        apk.putLong(leadingSize);
        apk.putLong(4 + other.length).putInt(0x7109871a).put(other);
        apk.putLong(4 + value.length).putInt(0x12801).put(value);
        // The trailer is the size counted after the first field (33 + 24 = 57), then the 16-byte
        // magic.
        apk.putLong(pairs + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The central directory is empty and starts right after the block, at offset 8 + 33 + 24 =
        // 65.
        int centralDirectory = apk.position();
        apk.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        // The central directory size is 0, followed by its offset, then the comment length and
        // bytes.
        apk.putInt(0).putInt(centralDirectory).putShort((short) commentBytes.length).put(commentBytes);

        final File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk.array());
        }
        // Only getPackageResourcePath is overridden, so the reader gets the written file as the
        // app's package path.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageResourcePath() {
                return file.getPath();
            }
        };
        return ExtUtil.getCommentDataFromApkFile(context);
    }

    @Test
    public void readsTheChannelWithAndWithoutAZipComment() throws Exception {
        long size = 15 + 18 + 24;
        assertEquals("huawei", channelOf(size, ""));
        // A non-empty comment moves the end record away from the file's end, and the channel is
        // still expected.
        assertEquals("huawei", channelOf(size, "signed by the build"));
    }

    @Test
    public void mismatchedBlockSizesAreAnError() throws Exception {
        // The leading 99 disagrees with the trailing 57.
        assertEquals(ExtUtil.RESULT_ERROR_SIZE_ERROR, channelOf(99, ""));
    }
}
