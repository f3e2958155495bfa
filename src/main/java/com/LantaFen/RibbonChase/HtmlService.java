/*
 * Reads everything at a URL into memory in 4096-byte chunks, then decodes it with the given
 * charset. Any exception, such as an HTTP error or an unknown charset, is printed, and an empty
 * string is returned.
 */
package com.LantaFen.RibbonChase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class HtmlService {

    //读取urlString处的全部内容，按charset解码；失败时返回""
    public static String getHtmlContent(String urlString, String charset) {
        try (InputStream in = new URL(urlString).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
