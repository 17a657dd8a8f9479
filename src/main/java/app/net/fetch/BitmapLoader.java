/*
 * HttpTask that turns the response body into a Bitmap with BitmapFactory; subclasses supply
 * onResult and onRetry.
 */
package app.net.fetch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public abstract class BitmapLoader extends HttpTask<Bitmap> {

    public BitmapLoader(String url, String... params) {
        super(url, params);
    }

    @Override
    Bitmap decode(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

}
