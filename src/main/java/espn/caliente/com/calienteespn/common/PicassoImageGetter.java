package espn.caliente.com.calienteespn.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Loads each image of an HTML text with Picasso. The text first holds an empty placeholder, which
 * takes the picture, scaled to the TextView's width, when it arrives.
 */
public class PicassoImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public PicassoImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        ImagePlaceholder placeholder = new ImagePlaceholder();
        Picasso.get().load(source).into(placeholder);
        return placeholder;
    }

    private class ImagePlaceholder extends BitmapDrawable implements Target {
        private Drawable image;

        ImagePlaceholder() {
            super(context.getResources(), (Bitmap) null);
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            image = new BitmapDrawable(context.getResources(), bitmap);
            int width = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
            int height = bitmap.getHeight() * width / Math.max(bitmap.getWidth(), 1);
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            // Setting the same text again lays it out with the new image size.
            textView.setText(textView.getText());
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
