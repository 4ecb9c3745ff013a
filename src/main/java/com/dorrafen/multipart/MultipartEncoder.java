package com.dorrafen.multipart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * Builds a multipart/form-data body: text parts, file parts, then the closing boundary.
 */
public class MultipartEncoder {
    public static final byte[] CR_LF = "\r\n".getBytes();
    public static final byte[] TRANSFER_ENCODING = "Content-Transfer-Encoding: binary\r\n".getBytes();
    private static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final String boundary;
    /** "--boundary\r\n", the line that opens every part. */
    final byte[] boundaryLine;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public MultipartEncoder() {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 30; i++) {
            sb.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
        }
        boundary = sb.toString();
        boundaryLine = ("--" + boundary + "\r\n").getBytes();
    }

    /** Value for the request's Content-Type header. */
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** Adds a text field, sent as UTF-8. */
    public void addPart(String key, String value) throws IOException {
        body.write(boundaryLine);
        body.write(createContentDisposition(key, null));
        body.write(createContentType("text/plain; charset=UTF-8"));
        body.write(CR_LF);
        body.write(value.getBytes("UTF-8"));
        body.write(CR_LF);
    }

    /** Adds a file: its MultipartHeader, the file bytes, then CR_LF. */
    public void addFilePart(String key, File file, String mimeType) throws IOException {
        MultipartHeader part = new MultipartHeader(this, key, file, mimeType);
        body.write(part.header);
        InputStream in = new FileInputStream(part.file);
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                body.write(buf, 0, len);
            }
        } finally {
            in.close();
        }
        body.write(CR_LF);
    }

    /** Writes every part added so far and the closing boundary. */
    public void writeTo(OutputStream out) throws IOException {
        body.writeTo(out);
        out.write(("--" + boundary + "--\r\n").getBytes());
        out.flush();
    }

    /** Content-Disposition line; without filename when fileName is null. */
    byte[] createContentDisposition(String key, String fileName) {
        String line = "Content-Disposition: form-data; name=\"" + key + "\"";
        if (fileName != null) {
            line += "; filename=\"" + fileName + "\"";
        }
        return utf8(line + "\r\n");
    }

    byte[] createContentType(String mimeType) {
        return utf8("Content-Type: " + mimeType + "\r\n");
    }

    private static byte[] utf8(String s) {
        try {
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s.getBytes();
        }
    }
}
