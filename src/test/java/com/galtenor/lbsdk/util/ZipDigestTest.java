package com.galtenor.lbsdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipDigestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void digestsTheCentralDirectory() throws Exception {
        File zip = folder.newFile("game.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("a.txt"));
        out.write("first".getBytes(StandardCharsets.UTF_8));
        out.putNextEntry(new ZipEntry("b/c.txt"));
        out.write("second".getBytes(StandardCharsets.UTF_8));
        out.setComment("a comment moves the end record away from the file's end");
        out.close();

        /* 中央目录：第一个 PK\1\2 到 PK\5\6 之间 */
        byte[] bytes = Files.readAllBytes(zip.toPath());
        int start = indexOf(bytes, new byte[] {'P', 'K', 1, 2});
        int end = indexOf(bytes, new byte[] {'P', 'K', 5, 6});
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(bytes, start, end));

        assertEquals(ZipDigest.toHexString(sha1), ZipDigest.computeSha1(zip));
    }

    @Test
    public void notAZipGivesAnEmptyDigest() throws Exception {
        File file = folder.newFile("notes.txt");
        Files.write(file.toPath(), "no end of central directory record in here".getBytes(StandardCharsets.UTF_8));

        assertEquals("", ZipDigest.computeSha1(file));
    }

    private static int indexOf(byte[] bytes, byte[] pattern) {
        for (int i = 0; i + pattern.length <= bytes.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(bytes, i, i + pattern.length), pattern)) {
                return i;
            }
        }
        return -1;
    }
}
