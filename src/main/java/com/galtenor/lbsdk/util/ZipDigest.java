/*
 * Fingerprints a ZIP archive by hashing only its central directory. computeSha1 opens the file,
 * findEndOfCentralDirectory reads the directory's size and offset from the end record, digestRange
 * hashes exactly that byte range with SHA-1, and toHexString renders the digest in uppercase hex.
 */
package com.galtenor.lbsdk.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.zip.ZipException;

public class ZipDigest {
    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /* This looks up the End Of Central Directory Record and extracts a few
     * values we care about.
     */
    static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile raf) throws IOException {
        long fileLength = raf.length();
        // The end record is at least 22 bytes and may be followed by a comment of up to 65535
        // bytes, so the scan walks back from length - 22 by up to 65536 bytes; a 100-byte file
        // scans from 78 down to 0.
        long expectedPos = fileLength - 22;
        if (expectedPos < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        long minPos = expectedPos - 65536;
        if (minPos < 0) {
            minPos = 0;
        }

        // readInt is big-endian while ZIP fields are little-endian, so the signature constant is
        // byte-reversed to compare against the raw read.
        int sig = Integer.reverseBytes(101010256);

        do {
            raf.seek(expectedPos);

            if (raf.readInt() == sig) {
                raf.skipBytes(2); // diskNumber
                raf.skipBytes(2); // diskWithCentralDir
                raf.skipBytes(2); // numEntries
                raf.skipBytes(2); // totalNumEntries

                EndOfCentralDirectory eocd = new EndOfCentralDirectory();
                // Reversed then masked to an unsigned long; bytes 10 00 00 00 read as 0x10000000
                // and reverse to 16.
                eocd.centralDirectorySize = (Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL);
                eocd.centralDirectoryOffset = (Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL);

                return eocd;
            }
            expectedPos--;
        } while (expectedPos >= minPos);

        throw new ZipException("End Of Central Directory signature not found");
    }

    /**
     * 计算ZIP文件中央目录的sha1
     *
     * @param file zip文件
     * @return sha1
     * @throws IOException
     */
    public static String computeSha1(File file) throws IOException {
        // An open failure propagates, while any failure after opening, including SHA-1 being
        // unavailable, yields the empty string; once opened the file is closed in every case.
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        String sha1 = "";
        try {
            EndOfCentralDirectory eocd = ZipDigest.findEndOfCentralDirectory(raf);
            byte[] digest = ZipDigest.digestRange(raf, eocd);
            sha1 = ZipDigest.toHexString(digest);
        } catch (Exception ex) {
        } finally {
            raf.close();
        }
        return sha1;
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        char[] buffer = new char[bytes.length * 2];

        int i = 0;
        // Masking turns a negative byte into 0..255, so byte -1 becomes "FF"; i is incremented
        // between the two writes, so each byte fills slots 2i and 2i+1.
        for (int v : bytes) {
            v &= 0xFF;
            buffer[(i++ * 2)] = HEX_DIGITS[(v >>> 4)];
            buffer[(i * 2 - 1)] = HEX_DIGITS[(v & 0xF)];
        }
        return new String(buffer);
    }

    /**
     * Computes the SHA-1 of the central directory described by the given record.
     */
    static byte[] digestRange(RandomAccessFile raf, EndOfCentralDirectory eocd)
            throws IOException {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (Exception ex) {
            return null;
        }
        long remainingBytes = eocd.centralDirectorySize;
        raf.seek(eocd.centralDirectoryOffset);

        byte[] buffer = new byte[16384];
        // Reads at most 16384 bytes per pass, capped by what remains, so a 40000-byte directory is
        // read as 16384, 16384, 7232; a zero size digests nothing.
        int bytesRead = raf.read(buffer, 0, (int) Math.min(buffer.length, remainingBytes));
        while (bytesRead != -1) {
            md.update(buffer, 0, bytesRead);
            remainingBytes -= bytesRead;
            if (remainingBytes == 0)
                break;
            bytesRead =
                    raf.read(buffer, 0, (int) Math.min(buffer.length, remainingBytes));
        }
        return md.digest();
    }

    static class EndOfCentralDirectory {
        long centralDirectoryOffset;
        long centralDirectorySize;
    }
}
