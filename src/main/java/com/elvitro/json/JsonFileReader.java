/*
 * Reads a whole asset file into a String by copying it through a 1 KB buffer into an in-memory
 * byte stream.
 */
package com.elvitro.json;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {
    public JsonFileReader() {
    }

    /**
     * 读取 assets 中的文件内容
     */
    public static String getJson(Context context, String fileName) {
        // Bytes collected before an IOException stay here, so a failed read returns the partial
        // content, and a failed open returns an empty string.
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        AssetManager am = context.getAssets();
        try (InputStream inputStream = am.open(fileName);
             BufferedInputStream bs = new BufferedInputStream(inputStream)) {
            int i = -1;
            byte[] bytes = new byte[1024];
            // Each pass writes only the i bytes actually read; a 2348-byte asset arrives as 1024,
            // 1024, then 300.
            while ((i = bs.read(bytes)) != -1) {
                arrayOutputStream.write(bytes, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayOutputStream.toString();
    }
}
