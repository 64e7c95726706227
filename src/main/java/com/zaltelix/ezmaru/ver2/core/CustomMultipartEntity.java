/*
 * Wraps a multipart HTTP entity so that, while its body is being written, the running byte count
 * is reported to a progress listener. The constructors pass mode, boundary and charset on to the
 * parent and keep the listener. writeTo wraps the caller's stream in CountingOutputStream, which
 * forwards each chunk and then reports the total so far.
 */
package com.zaltelix.ezmaru.ver2.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 전송된 바이트 수를 ProgressListener 로 알려주는 MultipartEntity.
 */
public class CustomMultipartEntity extends MultipartEntity {

    private final ProgressListener mListener;

    public CustomMultipartEntity(final ProgressListener listener) {
        super();
        this.mListener = listener;
    }

    public CustomMultipartEntity(final HttpMultipartMode mode, ProgressListener listener) {
        super(mode);
        this.mListener = listener;
    }

    public CustomMultipartEntity(HttpMultipartMode mode, final String boundary, final Charset charset, ProgressListener listener) {
        super(mode, boundary, charset);
        this.mListener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // A fresh counter is built on every call, so writing the entity a second time starts the
        // count again from zero.
        super.writeTo(new CountingOutputStream(outstream, this.mListener));
    }

    public static interface ProgressListener {
        void transferred(long num);
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long transferred;

        public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            // The listener gets the cumulative total, not the chunk size: writes of 4096 then 1024
            // bytes report 4096 then 5120. Only this array overload counts; FilterOutputStream's
            // single-byte write goes to the wrapped stream without a report.
            this.transferred += len;
            this.listener.transferred(this.transferred);
        }
    }
}
