/*
 * Wraps another request body so that upload progress is reported as a percentage while OkHttp
 * writes it. writeTo routes the bytes through a CountingSink, which adds each chunk's size to a
 * running total and calls the listener after every write. Length and media type are taken from the
 * wrapped body.
 */
package app.remote;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Sink;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {
    public final RequestBody body;
    public final ProgressListener listener;

    public interface ProgressListener {
        void onProgress(int percentage);
    }

    public final class CountingSink extends ForwardingSink {
        public long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // The percentage is bytes written over total length, computed in float so the division
            // does not truncate to 0: 2500 of 10000 bytes gives 25.
            listener.onProgress((int) (100F * bytesWritten / contentLength()));
        }
    }

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferSink = Okio.buffer(new CountingSink(sink));
        body.writeTo(bufferSink);
        // Flushing pushes bytes still held in the buffer through the counting sink, so the final
        // progress call happens before writeTo returns.
        bufferSink.flush();
    }
}
