// Part of the stand-in for the app's API server (see ApiStandIn): images, pages, the APK and QR codes it serves.
package standin.api;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import standin.api.Json.Raw;
import standin.api.Json.Req;

/** Bytes the server hands out: generated images, QR codes, the APK download, small H5 pages. */
final class Media {
    static final String APK = "target/app.ap_";
    static final Pattern NAME = Pattern.compile("^[A-Za-z0-9_-]+$");

    private Media() {
    }

    static void register(ApiStandIn.Routes r) {
        r.get("/img/{file}", Media::image);
        r.get("/download/app.apk", Media::apk);
        r.get("/h5/{file}", Media::page);
    }

    /** /img/<name>.png: a solid-colour PNG, colour from the catalogue's imageColors or the name's hash. */
    static Object image(Req r) {
        String file = r.var("file");
        if (!file.endsWith(".png") || !NAME.matcher(file.substring(0, file.length() - 4)).matches()) {
            return notFound();
        }
        String name = file.substring(0, file.length() - 4);
        JsonObject colors = r.store.catalogue.has("imageColors") ? r.store.catalogue.getAsJsonObject("imageColors") : new JsonObject();
        Color c = colors.has(name) ? Color.decode(colors.get(name).getAsString())
                : Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        int w = name.startsWith("banner") ? 750 : 400;
        int h = name.startsWith("banner") ? 300 : 400;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[w];
        Arrays.fill(row, c.getRGB());
        for (int y = 0; y < h; y++) {
            img.setRGB(0, y, w, 1, row, 0, w);
        }
        return new Raw(200, "image/png", png(img));
    }

    /** The build's own packaged app (target/app.ap_) as the update download. */
    static Object apk(Req r) throws IOException {
        Path p = Paths.get(System.getProperty("standin.apk", APK));
        if (!Files.isRegularFile(p)) {
            return notFound();
        }
        return new Raw(200, "application/vnd.android.package-archive", Files.readAllBytes(p));
    }

    static Object page(Req r) {
        String file = r.var("file");
        JsonObject pages = r.store.catalogue.has("pages") ? r.store.catalogue.getAsJsonObject("pages") : new JsonObject();
        String name = file.endsWith(".html") ? file.substring(0, file.length() - 5) : file;
        if (!pages.has(name)) {
            return notFound();
        }
        return new Raw(200, "text/html; charset=utf-8",
                r.store.html(pages.get(name).getAsString()).getBytes(StandardCharsets.UTF_8));
    }

    static Raw notFound() {
        return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A QR code (black on white, margin 1) for text, as PNG bytes. */
    static byte[] qrPng(String text, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new IllegalStateException("QR encoding failed", e);
        }
    }

    static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
