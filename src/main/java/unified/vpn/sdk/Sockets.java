/*
 * Wraps an integer file descriptor in a java.net.Socket without opening any connection.
 * FileDescriptorAccessor writes the number into a shared FileDescriptor through reflection on its
 * private "descriptor" field. FileDescriptorSocket then builds a Socket around a NullSocketImpl
 * that carries a FileDescriptor but performs no I/O.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.util.Objects;

public class Sockets {


    @SuppressLint("DiscouragedPrivateApi")
    public static class FileDescriptorAccessor {

        @Nullable
        public static Field descriptorField;

        /**
         * One static instance is shared by all accessors; each new FileDescriptorAccessor
         * overwrites its descriptor, so it holds the number from the latest construction.
         */
        public static final FileDescriptor placeholderFd = new FileDescriptor();

        static {
            try {
                // If the field is absent, the exception is swallowed and descriptorField stays
                // null; the constructor then throws NullPointerException from requireNonNull.
                descriptorField = FileDescriptor.class.getDeclaredField("descriptor");
                descriptorField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
        }

        public FileDescriptorAccessor(int fd) {
            try {
                Objects.requireNonNull(descriptorField).set(placeholderFd, fd);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public static class NullSocketImpl extends SocketImpl {

        public NullSocketImpl(@NonNull FileDescriptor fileDescriptor) {
            // Stores the descriptor in SocketImpl's protected fd field, the only state this
            // implementation keeps.
            this.fd = fileDescriptor;
        }

        /**
         * This and the other lifecycle and option methods below are empty, so create, connect,
         * bind, listen, accept, close and setOption return without touching the descriptor.
         */
        @Override
        public void create(boolean stream) throws IOException {

        }

        @Override
        public void connect(String host, int port) throws IOException {

        }

        @Override
        public void connect(InetAddress address, int port) throws IOException {

        }

        @Override
        public void connect(SocketAddress address, int timeout) throws IOException {

        }

        @Override
        public void bind(InetAddress host, int port) throws IOException {

        }

        @Override
        public void listen(int backlog) throws IOException {

        }

        @Override
        public void accept(SocketImpl s) throws IOException {

        }

        @Nullable
        @Override
        public InputStream getInputStream() throws IOException {
            // Returns null instead of a stream, as getOutputStream also does.
            return null;
        }

        @Nullable
        @Override
        public OutputStream getOutputStream() throws IOException {
            return null;
        }

        @Override
        public int available() throws IOException {
            return 0;
        }

        @Override
        public void close() throws IOException {

        }

        @Override
        public void sendUrgentData(int data) throws IOException {

        }

        @Override
        public void setOption(int optID, Object value) throws SocketException {

        }

        @Override
        public Object getOption(int optID) throws SocketException {
            // Reports SO_REUSEADDR as enabled; any other option yields a plain new Object rather
            // than a typed value.
            if (optID == SO_REUSEADDR) {
                return Boolean.TRUE;
            }

            return new Object();
        }
    }


    public static class FileDescriptorSocket extends Socket {

        public FileDescriptorSocket(@NonNull FileDescriptor fileDescriptor) throws SocketException {
            // Uses Socket's protected SocketImpl constructor, so the Socket runs on the no-op
            // implementation instead of a platform one.
            super(new NullSocketImpl(fileDescriptor));
        }
    }
}
