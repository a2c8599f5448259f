package ly.img.android.pesdk.backend.decoder;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Stand-in for the host editor's image decoder: the bytes of an image behind a file Uri or a
 * base64 data Uri, with the size and format that javax.imageio reads from them.
 */
public class ImageSource {
    private final byte[] bytes;
    private final int width;
    private final int height;
    private final ImageFormat imageFormat;

    private ImageSource(byte[] bytes) throws IOException {
        this.bytes = bytes;
        try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            ImageReader reader = ImageIO.getImageReaders(input).next();
            reader.setInput(input);
            width = reader.getWidth(0);
            height = reader.getHeight(0);
            imageFormat = new ImageFormat(reader.getOriginatingProvider().getMIMETypes()[0]);
            reader.dispose();
        }
    }

    public static ImageSource create(Uri uri) {
        try {
            if ("data".equals(uri.getScheme())) {
                String data = uri.getEncodedSchemeSpecificPart();
                return new ImageSource(Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1)));
            }
            return new ImageSource(Files.readAllBytes(new File(uri.getPath()).toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ImageFormat getImageFormat() {
        return imageFormat;
    }

    public String getAsBase64() {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static final class ImageFormat {
        private final String mimeType;

        private ImageFormat(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }
}
