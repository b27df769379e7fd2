/*
 * Copies an asset into a directory and keeps an MD5 digest beside it in a .digest text file, so a
 * later call copies again only when the asset's hash differs from the stored one. getAssetsFile
 * drives the flow. getInputStreamHash hashes one opened asset stream, digestToHexString turns the
 * digest into hex, and readFileText and writeTextFile load and save the digest as UTF-8 text.
 * Failures are logged and become an empty string or a null result.
 */
package com.velronor.visionsdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VisionUtils {

    public static final String EMPTY_STRING = "";
    protected static final boolean DEBUG = false;
    public static final String TAG = "VisionUtils";

    /**
     * Masks each byte to 0–255 and prints it as two lowercase hex digits: byte -1 gives "ff" and
     * 10 gives "0a". A 16-byte MD5 therefore becomes 32 characters.
     */
    public static String digestToHexString(byte[] digest) {
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    public static File getAssetsFile(Context context, File rootDir, String fileRelatePath) {
        return getAssetsFile(context, rootDir, fileRelatePath, fileRelatePath);
    }

    public static final String SAVE_NAME = ".SAVE";
    public static final String TEMP_NAME = ".TEMP";
    public static final String DIGEST_ALGORITHM = "MD5";
    public static final String DIGEST_EXT = ".digest";

    /**
     * Resets the stream, reads it to the end through a DigestInputStream so every byte updates the
     * MD5, closes it and returns the hex digest. An IO error or a missing algorithm returns an
     * empty string, which can never match a stored hash.
     */
    public static String getInputStreamHash(InputStream is) {
        System.currentTimeMillis();
        try {
            is.reset();
            byte[] buffer = new byte[2048];
            MessageDigest messageDigest = MessageDigest.getInstance(DIGEST_ALGORITHM);
            BufferedInputStream bis = new BufferedInputStream(is);
            DigestInputStream dis = new DigestInputStream(bis, messageDigest);

            while (dis.read(buffer) != -1) {
                // read the file and create a hash from the complete
                // file content
            }
            // close the stream; We don't need it now.
            is.close();
            byte[] digest = dis.getMessageDigest().digest();
            return digestToHexString(digest);
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return EMPTY_STRING;
    }

    /**
     * Lines are joined without their line breaks, which suits the one-line digest file. A read
     * error is logged and returns whatever was read before it.
     */
    public static String readFileText(File file) {
        StringBuilder stringBuilder = new StringBuilder();
        try (FileInputStream inputStream = new FileInputStream(file)) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Overwrites the file as UTF-8. If writing fails, the partial file is deleted, so the next
     * getAssetsFile call finds no digest and copies again.
     */
    public static void writeTextFile(File textFile, String text) {
        try {
            FileOutputStream outputStream = new FileOutputStream(textFile);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(text);
            bufferedWriter.close();
            outputStreamWriter.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            boolean delete = textFile.delete();
            if (!delete) {
                Log.w(TAG, "writeToFile: delete failed!");
            }
        }
    }

    /**
     * Copies assetName from the app's assets to rootDir/fileRelatePath and returns that file. The
     * digest sits next to it with ".digest" appended, for example models/a.bin and
     * models/a.bin.digest.
     */
    public static File getAssetsFile(Context context, File rootDir, String fileRelatePath, String assetName) {
        String filePath = fileRelatePath;
        File file = new File(rootDir, filePath);
        File parentFile = file.getParentFile();
        boolean exists = true;
        // mkdirs on the target path creates the missing parents but also makes a directory at the
        // target itself, which the isDirectory check below then deletes.
        if (parentFile == null || !parentFile.exists()) {
            // create parent file
            file.mkdirs();
        }
        File digestFile = new File(rootDir, filePath + DIGEST_EXT);
        try {
            if (file.isDirectory()) {
                // a directory at the target path is removed before copying
                file.delete();
            }
            InputStream assetsInput = context.getResources().getAssets().open(assetName);
            String hash = getInputStreamHash(assetsInput);
            // Hashing read the first stream to its end and closed it, so the asset is opened again
            // for the copy.
            assetsInput = context.getResources().getAssets().open(assetName);

            // If either the copy or its digest is missing, a copy is forced. When both are
            // present, the stored hash decides.
            if (!file.exists() || !digestFile.exists()) {
                exists = false;
            }
            if (exists) {
                // 检测assets是否有更新
                String newHash = hash;
                String oldHash = readFileText(digestFile);
                boolean assetsHasUpdate = !newHash.equals(oldHash);
                if (!assetsHasUpdate) {
                    // 未更新
                    assetsInput.close();
                    return file;
                }
            }
            // The digest is written only after the content is fully copied, so a failed copy never
            // records the new hash.
            try (InputStream copyInput = assetsInput) {
                file.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    while ((len = assetsInput.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    assetsInput.close();
                }
            }
            writeTextFile(digestFile, hash);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            final boolean deleteFailed = file.exists() && !file.delete();
            if (deleteFailed) {
                Log.w(TAG, "getAssetsFile: delete failed!");
            }
        }
        return null;
    }
}
