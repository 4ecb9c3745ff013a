/*
 * Builds, once per file part, the header bytes written ahead of a file's contents in a multipart
 * body, using the boundary and header pieces supplied by a MultipartEncoder. The file is kept
 * alongside so its bytes can follow the header.
 */
package com.dorrafen.multipart;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Header bytes and file of one file part in a multipart body.
 */
final class MultipartHeader {
    public byte[] header;
    public File file;
    final MultipartEncoder encoder;

    public MultipartHeader(final MultipartEncoder encoder, String key, File file, String mimeType) {
        // Must be assigned before createHeader runs, because createHeader reads
        // encoder.boundaryLine and calls the encoder's builders; with the order swapped it would
        // throw NullPointerException.
        this.encoder=encoder;
        // Only the file's name goes into the header, not its path; a null file throws here.
        this.header = createHeader(key, file.getName(), mimeType);
        this.file = file;
    }

    private byte[] createHeader(String key, String name, String mimeType) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            bos.write(encoder.boundaryLine);
            bos.write(encoder.createContentDisposition(key, name));
            bos.write(encoder.createContentType(mimeType));
            bos.write(MultipartEncoder.TRANSFER_ENCODING);
            // The final CR_LF closes the header block before the file content.
            bos.write(MultipartEncoder.CR_LF);
        } catch (IOException e) {
            // On failure, whatever bytes were written so far are still returned as the header.
            Log.e("SimpleMultipartEntity", "createHeader ByteArrayOutputStream exception", e);
        }
        return bos.toByteArray();
    }

}
